package all.messenger.video.test;

import android.content.Context;

import b.r.e_2;
import b.r.f_2;

public abstract class PendingTransactionDatabase extends f_2 {

	private static PendingTransactionDatabase instance;

	public abstract PendingTransactionDao getTransactionDao();

	/**
	 * Synchronized so that racing first calls share one instance. Later calls return it whatever
	 * context they pass.
	 */
	public synchronized static PendingTransactionDatabase getInstance(Context context) {
		if (instance == null) {
			// Builds the "pendingTransDB" database once and reuses it afterwards.
			f_2.a_2 builder = e_2.a(context, PendingTransactionDatabase.class, "pendingTransDB");
			builder.a();
			builder.c();
			instance = (PendingTransactionDatabase) builder.b();
		}
		return instance;
	}
}
