package unnamed;

/**
 * A stored protocol as the support request lists it: its key in the protocol store and what the
 * list shows of it.
 */
public class ProtocolInfo {

	/** HBCI protocols come from the bank dialogues; all others are cloud protocols. */
	public enum ProtocolType {
		HBCI, CLOUD
	}

	public long id;
	/** The protocol's key in the store (see {@link AccountRegistry.Accounts#lookupKey}). */
	public String key;
	public String date;
	public String accountName;
	public String reference;
	public String transactionName;
	/** "true" when the bank answered with an error. */
	public String hintFlag;
	public ProtocolType type;
}
