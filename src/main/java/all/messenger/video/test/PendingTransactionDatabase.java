/*
 * Keeps one process-wide Room database named pendingTransDB and exposes its DAO through
 * getTransactionDao(). getInstance() builds the database on the first call and returns the same
 * object afterwards.
 */
package all.messenger.video.test;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class PendingTransactionDatabase extends RoomDatabase {

	private static PendingTransactionDatabase instance;

	public abstract PendingTransactionDao getTransactionDao();

	/**
	 * The method is synchronized on the class, so two threads making the first call at once cannot
	 * build two instances. Any context passed after the first call is ignored.
	 */
	public synchronized static PendingTransactionDatabase getInstance(Context context) {
		if (instance == null) {
			// Builds the "pendingTransDB" database once and reuses it afterwards.
			RoomDatabase.Builder<PendingTransactionDatabase> builder = Room.databaseBuilder(context, PendingTransactionDatabase.class, "pendingTransDB");
			// Lets queries run on the main thread, where PendingTransactionHelper calls the DAO
			// directly.
			builder.allowMainThreadQueries();
			// When no migration exists for the stored schema version, Room drops and recreates the
			// tables, and the stored rows are lost.
			builder.fallbackToDestructiveMigration();
			instance = builder.build();
		}
		return instance;
	}
}
