/*
 * Shows a Deka depot's turnovers as plain text rows. newInstance puts the account id into the
 * arguments and keeps the first-load flag in a field. onCreate sets up an empty adapter. It builds
 * a one-year turnover request and hands it to the host only when four things hold: the flag is
 * set, an account resolves, the activity is a Host and no HBCI task is running. The fragment keeps
 * that request, so the host must call showResults once it has run to copy the answer into the
 * adapter.
 */
package sf;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.UmsatzdatenAbfragenModel;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.transaction.DekaUmsatzdatenAbfragenTransaction;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;

import java.util.Calendar;

/**
 * The Deka depot's turnover list: on its first creation it asks the host to request the depot's
 * turnovers of the last year; refreshed with the answer of that request.
 */
public class DekaDepotUmsatzListeFragment extends ListFragment {

    /** The host runs the request the list asks for. */
    public interface Host {
        void runRequest(Konto konto, BusinessTransaction request);
    }

    /**
     * Set only by newInstance and not stored in the arguments, so a fragment the system recreates
     * through the no-argument constructor sees false and requests nothing.
     */
    private boolean firstLoad;
    /**
     * Null until onCreate has sent a request; showResults reads the turnovers from this object.
     */
    private DekaUmsatzdatenAbfragenTransaction request;
    private ArrayAdapter<Object> adapter;

    public static DekaDepotUmsatzListeFragment newInstance(Context context, long accountId,
            boolean firstLoad) {
        Bundle args = new Bundle();
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        DekaDepotUmsatzListeFragment f = new DekaDepotUmsatzListeFragment();
        f.setArguments(args);
        f.firstLoad = firstLoad;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        setListAdapter(adapter);
        Konto konto = ArgHelper.getAktKonto(this);
        // A transaction already running in the task manager blocks a new request, so a busy
        // manager leaves the list empty.
        if (firstLoad && konto != null && getActivity() instanceof Host
                && !HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            UmsatzdatenAbfragenModel model = new UmsatzdatenAbfragenModel();
            Calendar from = Calendar.getInstance();
            // The window starts at this moment one year back and ends now: created on 15 March, it
            // covers 15 March of the previous year up to the current time.
            from.add(Calendar.YEAR, -1);
            model.setDepot(DekaAuftragsbuchFragment.depotOf(konto));
            model.setVonDatum(from);
            model.setBisDatum(Calendar.getInstance());
            request = new DekaUmsatzdatenAbfragenTransaction(konto.getBenutzer().getHbciBenutzer(),
                    konto.getAccount(), model);
            ((Host) getActivity()).runRequest(konto, request);
        }
    }

    /** Shows the turnovers the request brought back. */
    public void showResults() {
        // Returns quietly when called before onCreate, when no request was sent or when the
        // request brought no turnovers; the list keeps its current rows.
        if (adapter == null || request == null || request.getUmsaetzdaten() == null) {
            return;
        }
        // Clearing first makes a second call replace the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(request.getUmsaetzdaten());
    }
}
