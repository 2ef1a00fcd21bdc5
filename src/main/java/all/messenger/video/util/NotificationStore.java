/*
 * Wraps the Room notification database. Each method fetches NotiDatabase for the given context,
 * checks it and its DAO for null, and then deletes, inserts, counts or lists rows. A missing
 * database or DAO makes clear and save do nothing, makes the count return 0 and makes the list
 * return null. Static wrappers cover clearing, counting and listing, while saving goes through
 * store directly.
 */
package all.messenger.video.util;

import all.messenger.video.room.noti_db.NotiDao;
import all.messenger.video.room.noti_db.NotiDatabase;
import all.messenger.video.room.noti_db.NotificationEntity;

import android.content.Context;

import java.util.List;

public final class NotificationStore {
	public static final StoreImpl store = new StoreImpl();


	public static final void clearAll(Context context) {
		store.clearAll(context);
	}

	public static final int getCount(Context context) {
		return store.getCount(context);
	}

	public static final List<NotificationEntity> getAllNotifications(Context context) {
		return store.getAllNotifications(context);
	}

	public static final class StoreImpl {
		private StoreImpl() {
		}

		public final void clearAll(Context context) {
			NotiDatabase instance = NotiDatabase.Companion.getDatabase(context);
			if (instance != null) {
				NotiDao notiDao = instance.notiDao();
				if (notiDao != null) {
					notiDao.deleteAll();
					return;
				}
			}

		}

		public final void saveNotification(Context context, NotificationEntity notification) {
			NotiDatabase instance = NotiDatabase.Companion.getDatabase(context);
			// Notifications with an empty title are dropped before any insert.
			if (AppHelper.Companion.isNotEmpty(notification.getTitle()) && instance != null) {
				NotiDao notiDao = instance.notiDao();
				if (notiDao != null) {
					notiDao.insert(notification);
					return;
				}
			}

		}

		public final int getCount(Context context) {
			NotiDatabase instance = NotiDatabase.Companion.getDatabase(context);
			if (instance != null) {
				NotiDao notiDao = instance.notiDao();
				if (notiDao != null) {
					// The count comes straight from the DAO; the fallback 0 below covers only a
					// missing database or DAO.
					return notiDao.getCount();
				}
			}

			return 0;
		}

		public final List<NotificationEntity> getAllNotifications(Context context) {
			NotiDatabase instance = NotiDatabase.Companion.getDatabase(context);
			if (instance != null) {
				NotiDao notiDao = instance.notiDao();
				if (notiDao != null) {
					return notiDao.getAll();
				}
			}

			// Callers must handle null here, as distinct from an empty list returned by the DAO.
			return null;
		}
	}
}
