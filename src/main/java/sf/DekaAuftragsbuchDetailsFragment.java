/*
 * Shows one order of a depot's order book as a plain list of six values and offers a delete menu
 * entry. On delete it builds a Fondsorder from the current account's depot and from the order's
 * number, buy/sell/switch flag and holder. It wraps this in a deletion transaction and hands it to
 * the hosting activity to confirm. The order comes in through newInstance; the account id travels
 * in the arguments.
 */
package sf;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.AuftragsbuchRueckmeldenModel;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.transaction.FondsorderLoeschenTransaction;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;

/**
 * One order of the Deka order book: its values, and a menu entry that hands the host the order's
 * deletion to confirm.
 */
public class DekaAuftragsbuchDetailsFragment extends ListFragment {

    /**
     * Id of the delete entry, matched in onOptionsItemSelected.
     */
    private static final int MENU_DELETE = 1;

    /** The host confirms and runs a deletion and shows another screen. */
    public interface Host {
        void confirmDeletion(BusinessTransaction deletion);

        void showScreen(int screenId, boolean reloadRequired);
    }

    private AuftragsbuchRueckmeldenModel order;

    public static DekaAuftragsbuchDetailsFragment newInstance(Context context, long accountId, AuftragsbuchRueckmeldenModel order) {
        Bundle args = new Bundle();
        // Same key the order list fragment uses for its account id.
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        DekaAuftragsbuchDetailsFragment f = new DekaAuftragsbuchDetailsFragment();
        f.setArguments(args);
        // The order is held on the fragment itself, not in the arguments bundle.
        f.order = order;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu exists only when an order does, so the delete path below can read the order's
        // fields.
        setHasOptionsMenu(order != null);
        ArrayList<String> rows = new ArrayList<>();
        if (order != null) {
            rows.add(order.getOrdernummer());
            rows.add(order.getKennzeichenKaufVerkaufTausch());
            rows.add(order.getAuftragsstatus());
            rows.add(order.getBetragDerTransaktion());
            rows.add(order.getStueckzahl());
            rows.add(order.getKontoinhaber());
        }
        // Without an order the list is empty.
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.key_status_fondsorder_loeschen_transaction);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Konto konto = ArgHelper.getAktKonto(this);
        // Falls back to the default handling for any other item, when no current account is found,
        // or when the activity is not a Host; no deletion is built then.
        if (item.getItemId() != MENU_DELETE || konto == null || !(getActivity() instanceof Host)) {
            return super.onOptionsItemSelected(item);
        }
        Fondsorder fondsorder = new Fondsorder();
        // Uses the same account-to-depot mapping as the order list, so both refer to the depot
        // identically.
        fondsorder.depot = DekaAuftragsbuchFragment.depotOf(konto);
        fondsorder.ordernummer = order.getOrdernummer();
        fondsorder.kennzeichenKaufVerkaufTausch = order.getKennzeichenKaufVerkaufTausch();
        fondsorder.kontoinhaber = order.getKontoinhaber();
        ((Host) getActivity()).confirmDeletion(new FondsorderLoeschenTransaction(konto.getBenutzer().getHbciBenutzer(),
                konto.getAccount(), fondsorder));
        // Reports the item as handled once the deletion has gone to the host.
        return true;
    }
}
