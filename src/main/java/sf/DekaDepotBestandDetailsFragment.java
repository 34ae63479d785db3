package sf;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.dekadepots.DekaFragmentViewId;
import com.jaldavik.smob.android.model.DepotBestandPosten;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A Deka depot holding: its name, ISIN, units and price, then one row per subaccount; a
 * subaccount's row starts a buy order on it. The menu's buy, sell and savings plan entries are the
 * host's.
 */
public class DekaDepotBestandDetailsFragment extends ListFragment {

    /** The host shows the view {@code callViewId} for an order of {@code orderType} (1 buy, 2 sell). */
    public interface Host {
        void showOrderView(int callViewId, int orderType, String unterkontoMerkmal);
    }

    private final ArrayList<String> unterkonten = new ArrayList<>();
    private int firstUnterkontoRow;

    public static DekaDepotBestandDetailsFragment newInstance(Context context, long accountId) {
        Bundle args = new Bundle();
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        DekaDepotBestandDetailsFragment f = new DekaDepotBestandDetailsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ArrayList<String> rows = new ArrayList<>();
        DekaBestandSelection selection = DekaDepotStore.getInstance().selection;
        DepotBestandPosten posten = selection != null ? selection.posten : null;
        if (posten != null) {
            rows.add(posten.getBezeichnungAsString());
            rows.add(posten.kennnummer);
            rows.add(posten.stueckzahl);
            rows.add(posten.kurs != null ? posten.kurs + " " + posten.depotWaehrung + " (" + posten.kursDatum + ")" : null);
            // A value the bank left out is no row.
            rows.removeAll(Collections.singleton(null));
            firstUnterkontoRow = rows.size();
            for (String unterkonto : selection.unterkonten) {
                unterkonten.add(unterkonto);
                rows.add(unterkonto != null ? unterkonto : "");
            }
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.deka_depot_details, menu);
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {
        int index = position - firstUnterkontoRow;
        if (index < 0 || index >= unterkonten.size() || !(getActivity() instanceof Host)) {
            return;
        }
        ((Host) getActivity()).showOrderView(DekaFragmentViewId.FONDS_ORDER_INPUT.getId(), 1,
                unterkonten.get(index));
    }
}
