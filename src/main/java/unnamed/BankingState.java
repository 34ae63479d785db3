package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;

import java.util.List;

/** The banking side's state as the older slide menu reads it: the accesses, the channel's topics, the network. */
public class BankingState {

	/** The user's bank accesses, read from the store when used. */
	public final List<BankAccount> accounts = AccountRegistry.session.accounts;

	/** The channel's topic menu, null while the store is not open. */
	public TopicMenuManager getTopicMenuManager() {
		return DataManager.getInstance() == null || DataManager.getInstance().getJsonKeyValueDbAdapter() == null ? null
				: new TopicMenuManager(DataManager.getInstance().getJsonKeyValueDbAdapter());
	}

	/** The device has a network connection. */
	public static boolean isOnline() {
		final ConnectivityManager connectivity = (ConnectivityManager) BankingApplication.getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
