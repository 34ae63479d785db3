package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;

/**
 * The loader of {@link ContactsLoader}: checks that handy2handy is set up (-1 if not) and
 * registered (410 if not), then lets the screen refresh its contacts.
 */
public class ContactsLoaderCallbacks implements LoaderManager.LoaderCallbacks<Integer> {

	public ContactsLoader contactsLoader;
	public final FragmentActivity activity;

	public ContactsLoaderCallbacks(FragmentActivity activity) {
		this.activity = activity;
	}

	/** 200 when the contacts can be refreshed, else the code that stops it. */
	static int check() {
		if (!GiroPayManagerImpl.isInitialized()) {
			return -1;
		}
		return GiroPayManagerImpl.getInstance().hasRegistration() ? 200 : 410;
	}

	@Override
	public Loader<Integer> onCreateLoader(int id, Bundle args) {
		return new CheckLoader(activity);
	}

	@Override
	public void onLoadFinished(Loader<Integer> loader, Integer code) {
		if (contactsLoader == null || contactsLoader.callbacks == null) {
			return;
		}
		if (code == 200) {
			contactsLoader.callbacks.onRefresh(false);
		} else {
			contactsLoader.callbacks.onLoadError(code);
		}
	}

	@Override
	public void onLoaderReset(Loader<Integer> loader) {
	}

	static final class CheckLoader extends AsyncTaskLoader<Integer> {

		CheckLoader(Context context) {
			super(context);
		}

		@Override
		protected void onStartLoading() {
			forceLoad();
		}

		@Override
		public Integer loadInBackground() {
			return check();
		}
	}
}
