/*
 * Lists the stored depot holdings of the selected account and passes the full holding record of a
 * tapped row to the host. The host activity must be a ListenerProvider whose DepotListener
 * receives the choice and keeps the list view's saved state. That state is saved when the view is
 * destroyed and restored once the new rows are set. Rows and the holdings list are filled in the
 * same loop, so a row's position indexes its holding.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.DepotBestandPosten;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen depot's stored holdings (title, quantity, price); a tap chooses one. Made to keep the
 * choice marked, the list shows the holding chosen.
 */
public class DepotHoldingsFragment extends ListFragment {

	/** What the host does for the holdings list. */
	public interface DepotListener extends FragmentListener {

		/**
		 * Receives the full holding record looked up by account id and holding id when a row is
		 * tapped.
		 */
		void setSelectedDepot(DepotBestandPosten selectedDepot);
	}

	/**
	 * Runs parallel to the adapter's rows and is cleared on each view creation, so a recreated
	 * view does not add every holding twice.
	 */
	private final List<DepotTurnoverListDto> holdings = new ArrayList<>();

	public static Fragment create(boolean markChoice) {
		final DepotHoldingsFragment fragment = new DepotHoldingsFragment();
		final Bundle arguments = new Bundle();
		arguments.putBoolean("markChoice", markChoice);
		fragment.setArguments(arguments);
		return fragment;
	}

	private DepotListener listener() {
		// Throws ClassCastException when the activity is not a ListenerProvider or its listener is
		// not a DepotListener.
		return (DepotListener) ((ListenerProvider) requireActivity()).getListener(DepotListener.class);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final List<String> rows = new ArrayList<>();
		holdings.clear();
		final SelectableAccount account = AccountRegistry.bankingState.getSelectedAccount();
		// With no selected account the list is empty.
		if (account != null) {
			try {
				for (final IListDto dto : DataManager.getInstance().getUmsatzDbAdapter().loadAllDepotTurnoverListDtos(account.getId())) {
					if (dto instanceof DepotTurnoverListDto) {
						final DepotTurnoverListDto holding = (DepotTurnoverListDto) dto;
						holdings.add(holding);
						rows.add(holding.getTitle() + "\n" + holding.getAnzahl() + "  " + holding.getAktKurs());
					}
				}
			} catch (SFSQLiteException e) {
				// On a read error, the holdings read before it stay in the list and rows stays in
				// step with it.
				Log2.error("DepotHoldingsFragment", "holdings not readable", e);
			}
		}
		// The activated row layout lets the single-choice mode below highlight the chosen row.
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, rows));
		if (requireArguments().getBoolean("markChoice")) {
			getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		}
		// Restoring after the adapter and choice mode are set brings back the scroll position and
		// the checked row on the new rows.
		if (listener().getSavedState() != null) {
			getListView().onRestoreInstanceState(listener().getSavedState());
		}
	}

	@Override
	public void onDestroyView() {
		listener().setSavedState(getListView().onSaveInstanceState());
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView list, View item, int position, long id) {
		// The account is read again at tap time, and position indexes holdings because both lists
		// were filled in step.
		listener().setSelectedDepot(DataManager.getInstance().getDepotPostenById(
				AccountRegistry.bankingState.getSelectedAccount().getId(), holdings.get(position).getPostenId()));
	}
}
