/*
 * Lists the stored accounts, one row per account with its name above its number, and passes taps,
 * long presses and menu choices to a listener the host activity provides. refresh fills the
 * accounts field and the adapter's rows from the same read and in the same order, so a row's
 * position indexes the account behind it, and both click handlers rely on that. The listener is
 * looked up from the activity on each event rather than kept. Menu item ids come from the order of
 * the title array and are decoded by the switch, so the two must change together.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

/**
 * The older banking screen's account list: the stored accounts by name and number. A tap chooses
 * one, a long press opens its settings; the menu leads to the app's other areas through the host.
 */
public class AccountListFragment extends ListFragment {

	/** What the host does for the account list. */
	public interface AccountListListener extends FragmentListener {

		/**
		 * Receives the account's id narrowed from long to int, as the click handler passes it.
		 */
		void onAccountSelected(int accountUid);

		void onAccountLongPressed(int ktonr);

		void onManageAccounts();

		void onMessages();

		void onSettings();

		void onContact();

		/**
		 * The only callback that is handed the current activity.
		 */
		void showSfpContent(Activity currentActivity);

		void onCharting();

		void onTransfer();

		void onCloud();

		void onExit();
	}

	/**
	 * Kept in the same order as the adapter's rows; refresh clears and refills it rather than
	 * replacing it.
	 */
	private final List<Konto> accounts = new ArrayList<>();

	public static Fragment create() {
		return new AccountListFragment();
	}

	/**
	 * Looked up anew on each call, so it throws when the fragment is detached or the activity is
	 * not a ListenerProvider.
	 */
	private AccountListListener listener() {
		return (AccountListListener) ((ListenerProvider) requireActivity()).getListener(AccountListListener.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu below is not called for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
				// Returning true consumes the long press, so no normal item click follows it.
				listener().onAccountLongPressed((int) accounts.get(position).getId());
				return true;
			}
		});
		refresh();
	}

	/** Reads the stored accounts again. */
	public void refresh() {
		accounts.clear();
		accounts.addAll(DataManager.getInstance().getKonten());
		final List<String> rows = new ArrayList<>();
		for (final Konto konto : accounts) {
			rows.add(konto.getAccountName() + "\n" + konto.getAccountNumber());
		}
		// While the fragment has no context, only the accounts field is reloaded and the adapter
		// is left as it was.
		if (getContext() != null) {
			setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
		}
	}

	@Override
	public void onListItemClick(ListView list, View item, int position, long id) {
		listener().onAccountSelected((int) accounts.get(position).getId());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item ids follow array position: the first title gets id 1 and the ninth gets id 9,
		// matching the switch cases below.
		final int[] titles = { R.string.kontenverwaltung, R.string.postfach, R.string.einstellungen, R.string.kontakt,
				R.string.angebote, R.string.auswertungen, R.string.ueberweisung, R.string.cloud_settings, R.string.beenden };
		for (int i = 0; i < titles.length; i++) {
			menu.add(Menu.NONE, i + 1, i, titles[i]);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final AccountListListener listener = listener();
		switch (item.getItemId()) {
		case 1: listener.onManageAccounts(); return true;
		case 2: listener.onMessages(); return true;
		case 3: listener.onSettings(); return true;
		case 4: listener.onContact(); return true;
		case 5: listener.showSfpContent(requireActivity()); return true;
		case 6: listener.onCharting(); return true;
		case 7: listener.onTransfer(); return true;
		case 8: listener.onCloud(); return true;
		case 9: listener.onExit(); return true;
		// Any other id, such as an item added by the activity, goes to the superclass.
		default: return super.onOptionsItemSelected(item);
		}
	}
}
