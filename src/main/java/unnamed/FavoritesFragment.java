package unnamed;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * handy2handy's older favourites: the registered contacts that are not blocked. With none, its
 * empty text leads to the list of all contacts.
 */
public class FavoritesFragment extends AllContactsFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEmptyText(getString(R.string.h2h_favorites_empty));
		getListView().getEmptyView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() instanceof ContactSelection.Listener) {
					((ContactSelection.Listener) getActivity()).showAllContacts();
				}
			}
		});
	}

	@Override
	protected IH2HPersistenceProvider.QUERY query() {
		return IH2HPersistenceProvider.QUERY.CONTACTS_REGISTERED_AND_NOT_BLOCKED;
	}
}
