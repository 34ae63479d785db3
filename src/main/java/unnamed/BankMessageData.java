package unnamed;

/**
 * The subject and text of a message from the bank, from which a BankMessage is made.
 */
public class BankMessageData {

	public final String subject;
	public final String text;

	public BankMessageData(final String subject, final String text) {
		this.subject = subject;
		this.text = text;
	}
}
