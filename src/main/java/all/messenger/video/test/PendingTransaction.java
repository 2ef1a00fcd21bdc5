package all.messenger.video.test;

import androidx.annotation.Keep;

/**
 * Represents a transaction as it is stored in database.
 */
@Keep
public class PendingTransaction {

	/**
	 * Primary key of the table, so there is at most one row per type.
	 */
	public final String type;
	/**
	 * Counter stored in the NOT NULL integer column data.
	 */
	public int data;
	public final long date;
	public String response;

	public PendingTransaction(String type, int data, long date, String response) {
		this.type = type;
		this.data = data;
		this.date = date;
		this.response = response;
	}
}
