package unnamed;

import java.util.List;

/**
 * A stored protocol as the older protocol screens list it: a view of the smob store's
 * {@code Protokoll} (see {@link AccountRegistry.ProtocolStore}).
 */
public class Protocol {

	/** HBCI protocols come from the bank dialogues; all others show as cloud protocols. */
	public enum Type {
		HBCI, CLOUD
	}

	public long id;
	public Type type;
	public String accountName;
	/** "true" when the bank answered with an error. */
	public String hint;
	public String date;
	public String displayText;
	public List<ProtocolEntry> entries;
}
