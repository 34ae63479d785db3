package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift card merchants the app offers. The list of merchants came from the gift card server,
 * which is not in the tree; until one is loaded the list is empty.
 */
public class GiftCardManager {

	public List<GiftCardProvider> providers = new ArrayList<>();

	/** Gift cards of at least one merchant are offered. */
	public boolean isAvailable() {
		return !providers.isEmpty();
	}
}
