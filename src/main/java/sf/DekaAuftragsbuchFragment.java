/*
 * Lists a depot account's order book, one text row per order. On creation it may build an order
 * book request for the account's depot and ask the hosting activity to run it. It does so only
 * when a reload is required, the current account is found, the activity is a Host and no HBCI task
 * is running. The host later calls showResults, which copies the request's results into orders and
 * the adapter in the same order. A tapped row's position therefore picks the matching order, which
 * goes to the host for its details.
 */
package sf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.AuftragsbuchAnfordernModel;
import com.jaldavik.hbci.model.AuftragsbuchRueckmeldenModel;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.transaction.AuftragsbuchAnfordernTransaction;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

import hbci.parser.groups.Kontoverbindung2;

/**
 * The Deka depot's order book: asks the host to request it when a reload is required, lists the
 * orders of the answer; a chosen order goes to the host for its details.
 */
public class DekaAuftragsbuchFragment extends ListFragment {

    /** The host shows an order's details, runs the request and leaves the screen. */
    public interface Host {
        void showOrderDetails(AuftragsbuchRueckmeldenModel order);

        void runRequest(Konto konto, BusinessTransaction request);

        void exit();
    }

    /**
     * Set only through newInstance.
     */
    private boolean reloadRequired;
    /**
     * Stays null unless onCreate started a request; showResults then does nothing.
     */
    private AuftragsbuchAnfordernTransaction request;
    private final List<AuftragsbuchRueckmeldenModel> orders = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static DekaAuftragsbuchFragment newInstance(Context context, long accountId,
            boolean reloadRequired) {
        Bundle args = new Bundle();
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        DekaAuftragsbuchFragment f = new DekaAuftragsbuchFragment();
        f.setArguments(args);
        f.reloadRequired = reloadRequired;
        return f;
    }

    /**
     * Copies the account's number, subaccount mark, bank code and country code into the depot's
     * connection fields. The details fragment reuses this mapping.
     */
    static Kontoverbindung2 depotOf(Konto konto) {
        Kontoverbindung2 depot = new Kontoverbindung2();
        depot.kontoNummer = konto.getAccount().kontoNr;
        depot.unterkontomerkmal = konto.getAccount().unterkontomerkmal;
        depot.kreditinstitutscode = konto.getAccount().blz;
        depot.laenderkennzeichen = konto.getAccount().laenderKennzeichen;
        return depot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty; only showResults fills it.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        setListAdapter(adapter);
        Konto konto = ArgHelper.getAktKonto(this);
        // If any of these conditions fails, no request is made and the list stays empty.
        if (reloadRequired && konto != null && getActivity() instanceof Host
                && !HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            AuftragsbuchAnfordernModel model = new AuftragsbuchAnfordernModel();
            model.setKontoverbindungAuftraggeber(depotOf(konto));
            request = new AuftragsbuchAnfordernTransaction(konto.getBenutzer().getHbciBenutzer(),
                    konto.getAccount(), model);
            ((Host) getActivity()).runRequest(konto, request);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes orders directly; this holds because showResults adds one adapter
        // row per order, in the same order.
        if (getActivity() instanceof Host) {
            ((Host) getActivity()).showOrderDetails(orders.get(position));
        }
    }

    /** Lists the orders the request brought back. */
    public void showResults() {
        // Before onCreate, without a request, or before results arrive, the list is left as it is.
        if (adapter == null || request == null || request.getResults() == null) {
            return;
        }
        // Clearing first makes a repeated call replace the rows instead of appending them again.
        orders.clear();
        orders.addAll(request.getResults());
        adapter.clear();
        for (AuftragsbuchRueckmeldenModel order : orders) {
            // Each row joins the order number, the buy/sell/switch flag and the status, separated
            // by two spaces.
            adapter.add(order.getOrdernummer() + "  " + order.getKennzeichenKaufVerkaufTausch() + "  "
                    + order.getAuftragsstatus());
        }
    }
}
