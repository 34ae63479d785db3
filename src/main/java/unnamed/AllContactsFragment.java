package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import java.util.ArrayList;
import java.util.List;

/**
 * handy2handy's older list of all stored contacts but the blocked ones, by name; a tap hands the
 * contact to the screen ({@link ContactSelection.Listener}).
 */
public class AllContactsFragment extends ListFragment {

	private ArrayAdapter<H2HContact> adapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new ArrayAdapter<H2HContact>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<H2HContact>()) {
			@Override
			public View getView(int position, View convertView, android.view.ViewGroup parent) {
				final View row = super.getView(position, convertView, parent);
				((android.widget.TextView) row).setText(getItem(position).getDisplayName());
				return row;
			}
		};
		setListAdapter(adapter);
		reload();
	}

	/** The contacts this list shows. */
	protected IH2HPersistenceProvider.QUERY query() {
		return IH2HPersistenceProvider.QUERY.CONTACTS_ALL_EXCEPT_BLOCKED;
	}

	/** Reads the contacts again from the store. */
	public void reload() {
		if (adapter == null || !GiroPayManagerImpl.isInitialized()) {
			return;
		}
		final IH2HPersistenceProvider provider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
		final List<H2HContact> contacts = provider.getAll(provider.load(query()), IH2HPersistenceProvider.TYPE.CONTACT);
		adapter.clear();
		adapter.addAll(contacts);
	}

	/** Shows the progress instead of the list while contacts load. */
	public void setLoading(boolean isLoading) {
		if (getView() != null) {
			setListShown(!isLoading);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		if (getActivity() instanceof ContactSelection.Listener) {
			((ContactSelection.Listener) getActivity()).onContactSelected(adapter.getItem(position));
		}
	}
}
