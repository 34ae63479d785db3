package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Starts the check before handy2handy's older contact lists refresh; its screen
 * ({@link Callbacks}) hears whether to refresh or which error stopped it.
 */
public class ContactsLoader {

	public interface Callbacks {
		void onRefresh(boolean forceReload);

		/** 410: the registration is no longer valid, -1: no connection to the module. */
		void onLoadError(int code);

		void loadContacts();
	}

	public Callbacks callbacks;
	public final ContactsLoaderCallbacks loaderCallbacks;

	public ContactsLoader(FragmentActivity activity) {
		loaderCallbacks = new ContactsLoaderCallbacks(activity);
	}
}
