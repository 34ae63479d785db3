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
}
