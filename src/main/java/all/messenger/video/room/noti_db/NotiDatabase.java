package all.messenger.video.room.noti_db;

import android.content.Context;

import b.r.e_2;
import b.r.f_2;

/**
 * Keeps a single cached instance in INSTANCE after the first getDatabase call; the file is named
 * by DATABASE_NAME.
 */
public abstract class NotiDatabase extends f_2 {
    /**
     * The only instance
     */
    private static volatile NotiDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    /**
     * Database name
     */
    private static String DATABASE_NAME = "noti_db.db";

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
            f_2.a_2 builder = e_2.a(context, NotiDatabase.class, getDatabaseName());
            builder.a();
            f_2 database = builder.b();
            return (NotiDatabase) database;
        }

        /**
         * Gets the singleton instance of the database
         *
         * @param context The context
         * @return The singleton instance of the database
         */
        public final NotiDatabase getDatabase(Context context) {
            // Builds only on the first call; later calls return the cached instance and ignore the
            // context passed in.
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
