/*
 * Declares how a pending transaction is looked up by its type and how one is stored.
 */
package all.messenger.video.test;

public interface PendingTransactionDao {

	PendingTransaction findByType(String transactionType);

	void insert(PendingTransaction response);
}
