/*
 * Keeps one process-wide Room database holding cat_table, stored in the file named by
 * DATABASE_NAME. The static getDatabase forwards to Companion. The synchronized getDatabase in
 * Companion builds the database on the first call and caches it in INSTANCE. Later calls return
 * the cached object and ignore the context they are given. Callers reach the rows through
 * categoryDao.
 */
package all.messenger.video.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * The only instance
     */
    private static volatile AppDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    /**
     * Database name
     */
    private static String DATABASE_NAME = "cat_data.db";

    /**
     * Gets the singleton instance of the database
     *
     * @param context The context
     * @return The singleton instance of the database
     */

    public static AppDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    /**
     * Replaces the cached database outright. Passing null makes the next getDatabase call build a
     * new one.
     */
    public static void setINSTANCE(AppDatabase appDatabase) {
        INSTANCE = appDatabase;
    }

    public static String getDATABASE_NAME() {
        return DATABASE_NAME;
    }

    public static AppDatabase getINSTANCE() {
        return INSTANCE;
    }


    /**
     * Gets the category DAO
     *
     * @return The dao implementation
     */
    public abstract CategoryDao categoryDao();


    public static final class Companion {

        private Companion() {
        }

        private final AppDatabase buildDatabase(Context context) {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, getDatabaseName());
            // Lets DAO calls run on the main thread instead of Room throwing there.
            builder.allowMainThreadQueries();
            RoomDatabase database = builder.build();
            return (AppDatabase) database;
        }

        /**
         * The check and the build both run under the Companion lock, so two concurrent first calls
         * cannot each see null and build separate databases.
         */
        public final synchronized AppDatabase getDatabase(Context context) {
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
