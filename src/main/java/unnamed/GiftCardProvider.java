package unnamed;

import java.io.Serializable;

/** A merchant whose gift cards can be bought: its id and name. */
public class GiftCardProvider implements Serializable {

	private static final long serialVersionUID = 1L;

	public final int id;
	public final String name;

	public GiftCardProvider(final int id, final String name) {
		this.id = id;
		this.name = name;
	}
}
