/*
 * Collects the monthly rate for a new savings plan and builds the plan from it. The amount is read
 * only when the next button is tapped. The holding's ISIN and subaccount come from the
 * DekaDepotStore input state keyed by the depot argument. The finished plan goes into the store's
 * savingsPlan, where the check screen reads it, and the host is asked to show that screen flagged
 * as a new plan.
 */
package sf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jaldavik.hbci.model.Fondssparplan;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.dekadepots.DekaFragmentViewId;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.math.BDecimal;

import java.util.Calendar;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;

/**
 * A new Deka savings plan on the selected holding: its monthly rate in euros, first paid on this
 * day next month; goes on to the savings plan check.
 */
public class DekaSparplanAnlageFragment extends Fragment {

    private EditText amount;

    public static DekaSparplanAnlageFragment newInstance(Context context, Bundle args) {
        DekaSparplanAnlageFragment f = new DekaSparplanAnlageFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deka_order_input, container, false);
        amount = view.findViewById(R.id.deka_amount);
        view.findViewById(R.id.deka_next).setOnClickListener(v -> next());
        return view;
    }

    private void next() {
        Konto konto = ArgHelper.getAktKonto(this);
        // After the process was recreated the store is empty: nothing to order on.
        DekaInputState state = DekaDepotStore.getInstance().inputState(
                requireArguments().getString("INTENT_DEPOT_BESTAND"));
        // An empty amount, no account, no input state for the key or an activity that is no
        // DekaViewHost leaves the screen as it is, with no message.
        if (konto == null || state == null || amount.length() == 0 || !(getActivity() instanceof DekaViewHost)) {
            return;
        }
        // The subaccount always comes from the input state here, while the order input screen
        // prefers one passed in its arguments.
        Kontoverbindung2 depot = DekaAuftragsbuchFragment.depotOf(konto);
        depot.unterkontomerkmal = state.unterkonto;
        Betrag1 rate = new Betrag1();
        // The entered text goes unchanged to BDecimal; the rate is always in euros.
        rate.wert = new BDecimal(amount.getText().toString());
        rate.waehrung = "EUR";
        // The first payment is one month from now: started on 10 May, it is 10 June. Calendar
        // clamps a day the next month lacks, so 31 January gives the last day of February.
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 1);
        Fondssparplan plan = new Fondssparplan();
        plan.setKontoverbindungAuftraggeber(depot);
        plan.setIsin(state.isin);
        plan.setBetragDerTransaktion(rate);
        plan.setTurnus(Fondssparplan.TURNUS_MONATLICH);
        plan.setDatumErsteAusfuehrung(first);
        // Replaces any plan still in the store; the check screen takes the plan from there, not
        // from the intent.
        DekaDepotStore.getInstance().savingsPlan = plan;
        ((DekaViewHost) getActivity()).callView(new Intent()
                .putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.SPARPLAN_CHECK.getId())
                .putExtra("INTENT_IS_NEUANLAGE", true));
    }
}
