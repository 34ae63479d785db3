/*
 * Lists the stored giro turnovers of the account selected in the banking state, up to 500 loaded
 * from DataManager, one two-line row each. The hosting activity must be a ListenerProvider that
 * returns a TurnoverListListener; that listener keeps the list's scroll state across view
 * recreation and receives the tapped turnover's id. The turnovers field runs parallel to the
 * adapter's rows, so a row's position indexes its turnover.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto;
import com.jaldavik.smob.android.data.DataManager;

import java.util.ArrayList;
import java.util.List;

/** The chosen account's stored turnovers (date, name, purpose); a tap chooses one. */
public class TurnoverListFragment extends ListFragment {

	/** What the host does for the turnover list. */
	public interface TurnoverListListener extends FragmentListener {

		void onTurnoverSelected(int turnoverId);
	}

	private final List<GiroTurnoverListDto> turnovers = new ArrayList<>();

	public static Fragment create() {
		return new TurnoverListFragment();
	}

	private TurnoverListListener listener() {
		return (TurnoverListListener) ((ListenerProvider) requireActivity()).getListener(TurnoverListListener.class);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final List<String> rows = new ArrayList<>();
		// Cleared first because onViewCreated runs again each time the view is recreated; stale
		// entries would shift positions against the new rows.
		turnovers.clear();
		final SelectableAccount account = AccountRegistry.bankingState.getSelectedAccount();
		final List<IListDto> stored = account == null ? null : DataManager.getInstance().loadGiroUmsaetze(account.getId(), 500);
		if (stored != null) {
			for (final IListDto dto : stored) {
				// Entries of other DTO types get neither a row nor a slot, keeping both lists in
				// step.
				if (dto instanceof GiroTurnoverListDto) {
					final GiroTurnoverListDto turnover = (GiroTurnoverListDto) dto;
					turnovers.add(turnover);
					rows.add(turnover.getBookingDate() + "  " + turnover.getName() + "\n" + turnover.getVwz());
				}
			}
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
		if (listener().getSavedState() != null) {
			getListView().onRestoreInstanceState(listener().getSavedState());
		}
	}

	@Override
	public void onDestroyView() {
		// Saved through the listener, which outlives this view, for the next onViewCreated to
		// restore.
		listener().setSavedState(getListView().onSaveInstanceState());
		super.onDestroyView();
	}

	@Override
	public void onListItemClick(ListView list, View item, int position, long id) {
		listener().onTurnoverSelected((int) turnovers.get(position).getId());
	}
}
