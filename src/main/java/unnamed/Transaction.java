package unnamed;

import java.io.Serializable;

/**
 * One step of a money transfer between two handy2handy users as the older transaction screens
 * keep it: what was done (its action), its state, amount, text and picture.
 */
public class Transaction implements Serializable {

	/** What a user does with a transfer. */
	public enum Action {
		SEND, REQUEST, ACCEPT, DECLINE, ABORT, ACCEPT_IBAN, ACKNOWLEDGE
	}

	public long id;
	public Action action;
	public TransactionStatus status;
	public long amount;
	public String message;
	public boolean hasImage;
	public byte[] image;

	public Transaction(long id, Action action) {
		this.id = id;
		this.action = action;
	}
}
