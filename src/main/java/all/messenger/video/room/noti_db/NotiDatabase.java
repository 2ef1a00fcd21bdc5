/*
 * Keeps one process-wide Room database for notifications, stored in the file named by
 * DATABASE_NAME. The static getDatabase forwards to Companion. The synchronized getDatabase in
 * Companion builds the database on the first call and afterwards returns the cached INSTANCE,
 * ignoring the context it is given. Callers reach the noti_db table through notiDao.
 */
package all.messenger.video.room.noti_db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class NotiDatabase extends RoomDatabase {
    /**
     * The only instance
     */
    private static volatile NotiDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    /**
     * Database name
     */
    private static String DATABASE_NAME = "noti_db.db";

    public static NotiDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    /**
     * Replaces the cached database outright. Setting null makes the next getDatabase call build a
     * fresh one.
     */
    public static void setINSTANCE(NotiDatabase appDatabase) {
        INSTANCE = appDatabase;
    }

    public static String getDATABASE_NAME() {
        return DATABASE_NAME;
    }

    public static NotiDatabase getINSTANCE() {
        return INSTANCE;
    }

    /**
     * Gets the notification DAO
     *
     * @return The dao implementation
     */
    public abstract NotiDao notiDao();

    public static final class Companion {

        private Companion() {
        }

        private final NotiDatabase buildDatabase(Context context) {
            RoomDatabase.Builder<NotiDatabase> builder = Room.databaseBuilder(context, NotiDatabase.class, getDatabaseName());
            // Lets DAO calls run on the main thread rather than Room throwing there.
            builder.allowMainThreadQueries();
            RoomDatabase database = builder.build();
            return (NotiDatabase) database;
        }

        /**
         * Gets the singleton instance of the database
         *
         * @param context The context
         * @return The singleton instance of the database
         */
        public final synchronized NotiDatabase getDatabase(Context context) {
            // The check and the build both run under the Companion lock, so concurrent first calls
            // create only one database.
            if (getINSTANCE() == null) {
                setINSTANCE(buildDatabase(context));
            }
            return getINSTANCE();
        }

        public final String getDatabaseName() {
            return getDATABASE_NAME();
        }
    }


}
