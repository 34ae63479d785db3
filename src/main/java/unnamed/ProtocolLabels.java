package unnamed;

import android.content.Context;

import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;

/**
 * The display names of HBCI transactions, as the newer protocol screens localize them.
 */
public class ProtocolLabels {

	private final HbciStringResourcesProvider provider;

	public ProtocolLabels(final Context context) {
		provider = new HbciStringResourcesProvider(context);
	}

	public String translate(final String transactionName) {
		return provider.getHBCIStringResource(transactionName);
	}
}
