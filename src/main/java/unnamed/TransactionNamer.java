package unnamed;

import android.content.Context;

import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;

/**
 * The readable name of an HBCI transaction, as the protocol lists show it.
 */
public class TransactionNamer {

	private final HbciStringResourcesProvider provider;

	public TransactionNamer(final Context context) {
		provider = new HbciStringResourcesProvider(context);
	}

	public String name(final String transaction) {
		return provider.getHBCIStringResource(transaction);
	}
}
