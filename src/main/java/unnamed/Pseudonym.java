package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The conversation of handy2handy's older transaction screens with one counterpart: the
 * transfers between them, the state of the last one and, once given, the counterpart's IBAN.
 */
public class Pseudonym implements Serializable {

	public String id;
	public TransactionStatus status;
	public String iban;
	/** The user the conversation's transfer is addressed to (who answers it). */
	public String ownerId;
	public final List<Transaction> transactions = new ArrayList<>();

	public Pseudonym(String id) {
		this.id = id;
	}

	public void addTransaction(Transaction transaction) {
		transactions.add(transaction);
	}

	public void setStatus(TransactionStatus status) {
		this.status = status;
	}

	/** A transfer only recorded here (its send failed, the server never answered it) and not aborted yet. */
	public boolean canCancel() {
		for (Transaction transaction : transactions) {
			if (transaction.serverId == null && transaction.status != TransactionStatus.ABORTED) {
				return true;
			}
		}
		return false;
	}

	/** Drops the transfers only recorded here: they and the conversation stand aborted. */
	public void cancel() {
		for (Transaction transaction : transactions) {
			if (transaction.serverId == null) {
				transaction.status = TransactionStatus.ABORTED;
			}
		}
		status = TransactionStatus.ABORTED;
	}
}
