package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What was read from a girogo card's purse: its balance in cents and its last transactions (as the
 * card lists them). The card's NFC reading is not in the tree.
 */
public class VendingPurseContent implements Serializable {

	private static final long serialVersionUID = 1L;

	public long balance;
	public final List<String> transactions = new ArrayList<>();
}
