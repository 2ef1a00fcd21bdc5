/*
 * Static shortcuts over the shared PendingTransactionDatabase: read the row for a type, test
 * whether such a row exists, and raise a counter per type that is stored in the data field.
 */
package all.messenger.video.test;

import android.content.Context;

public class PendingTransactionHelper {

	public static PendingTransaction getPendingTransaction(Context c, String type) {
		return PendingTransactionDatabase.getInstance(c).getTransactionDao().findByType(type);
	}

	public static void incrementCount(Context c, String type) {
		// The row is looked up twice, and a missing row counts as 0. A first call therefore stores
		// data 1, and a row with data 4 becomes 5. The new row has a null response and the current
		// time, and replaces the old row through INSERT OR REPLACE.
		int count = getPendingTransaction(c, type) != null ? getPendingTransaction(c, type).data : 0;
		PendingTransaction transaction = new PendingTransaction(type, count + 1, System.currentTimeMillis(), null);
		PendingTransactionDatabase.getInstance(c).getTransactionDao().insert(transaction);
	}

	public static boolean hasPendingTransaction(Context c, String type) {
		PendingTransaction transaction = PendingTransactionDatabase.getInstance(c).getTransactionDao().findByType(type);
		return transaction != null;
	}
}
