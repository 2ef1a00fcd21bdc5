package all.messenger.video.room.noti_db;

import java.util.List;

public interface NotiDao {

    /**
     * Inserts a notification into the table, replacing one with the same title.
     *
     * @param category The notification
     */
    void insert(NotificationEntity category);

    /**
     * Returned in ascending date order, oldest first; empty when the table is empty.
     */
    List<NotificationEntity> getAll();

    void deleteAll();

    int getCount();
}
