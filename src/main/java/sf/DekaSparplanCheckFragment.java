/*
 * Lists a savings plan taken from DekaDepotStore and submits it. The plan is the one the creation
 * screen put into the store. The INTENT_IS_NEUANLAGE argument decides whether submit builds a
 * new-plan transaction or a change transaction. The holding's name for the TAN dialog comes from
 * the store's selection, and the activity must implement DekaSparplanScreens.Host to run the
 * submission.
 */
package sf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.hbci.transaction.FondssparplanAendernTransaction;
import com.jaldavik.hbci.transaction.FondssparplanNeuTransaction;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A Deka savings plan to submit: its ISIN, rate, period and first payment; the host runs the
 * submission of a new plan, or of a change to one.
 */
public class DekaSparplanCheckFragment extends ListFragment {

    /**
     * Both values go into the arguments, so they survive a recreated fragment; the plan itself
     * lives only in the store.
     */
    public static DekaSparplanCheckFragment newInstance(Context context,
            long accountId, boolean isNeuanlage) {
        Bundle args = new Bundle();
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        args.putBoolean("INTENT_IS_NEUANLAGE", isNeuanlage);
        DekaSparplanCheckFragment f = new DekaSparplanCheckFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deka_sparplan_check, container, false);
        Fondssparplan plan = DekaDepotStore.getInstance().savingsPlan;
        ArrayList<String> rows = new ArrayList<>();
        // With no plan in the store the list stays empty; the submit button is still shown but its
        // tap does nothing.
        if (plan != null) {
            rows.add(plan.getIsin());
            rows.add(plan.getBetragDerTransaktion() != null ? plan.getBetragDerTransaktion().toString() : null);
            rows.add(plan.getZahlungsperiode());
            rows.add(plan.getDatumErsteAusfuehrungAsHbciString());
            // Drops each value the plan lacks, so a plan without a payment period, for example,
            // shows three rows.
            rows.removeAll(Collections.singleton(null));
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        view.findViewById(R.id.deka_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        Konto konto = ArgHelper.getAktKonto(this);
        Fondssparplan plan = DekaDepotStore.getInstance().savingsPlan;
        // Returns without any message when the account, the plan or a Host activity is missing.
        if (konto == null || plan == null || !(getActivity() instanceof DekaSparplanScreens.Host)) {
            return;
        }
        DekaBestandSelection selection = DekaDepotStore.getInstance().selection;
        TanDialogFields fields = new TanDialogFields();
        // The subaccount is read from the plan's ordering account, which the creation screen
        // always sets before storing the plan.
        fields.setFieldsForDkdfe(plan.getIsin(),
                selection != null && selection.posten != null ? selection.posten.getBezeichnungAsString() : null,
                plan.getKontoverbindungAuftraggeber().unterkontomerkmal,
                String.valueOf(plan.getBetragDerTransaktion()), plan.getZahlungsperiode());
        // Reads the flag stored by newInstance; a missing argument counts as false and so builds a
        // change transaction.
        BusinessTransaction request = requireArguments().getBoolean("INTENT_IS_NEUANLAGE")
                ? new FondssparplanNeuTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), plan)
                : new FondssparplanAendernTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), plan);
        ((DekaSparplanScreens.Host) getActivity()).submitTransaction(request, fields);
    }
}
