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

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.transaction.DekaFondsorderNeuPruefungTransaction;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.dekadepots.DekaFragmentViewId;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Kontoverbindung2;

/**
 * A Deka fund order's input: the amount in euros (empty: the whole holding) of a buy or sell of the
 * selected holding; the host runs its check at the bank, and on success {@link #onOrderChecked()} goes
 * on to the order check.
 */
public class DekaFondsorderInputFragment extends Fragment {

    /** The host runs an order's check. */
    public interface Host {
        void runOrderCheck(BusinessTransaction request);
    }

    private EditText amount;

    public static DekaFondsorderInputFragment newInstance(Context context, Bundle args) {
        DekaFondsorderInputFragment f = new DekaFondsorderInputFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deka_order_input, container, false);
        amount = view.findViewById(R.id.deka_amount);
        Bundle last = requireArguments().getBundle("INTENT_LAST_INPUT_STATE");
        if (last != null) {
            amount.setText(last.getString("amount"));
        }
        view.findViewById(R.id.deka_next).setOnClickListener(v -> check());
        return view;
    }

    private void check() {
        Konto konto = ArgHelper.getAktKonto(this);
        // After the process was recreated the store is empty: nothing to order on.
        DekaInputState state = DekaDepotStore.getInstance().inputState(
                requireArguments().getString("INTENT_DEPOT_BESTAND"));
        if (konto == null || state == null || !(getActivity() instanceof Host)) {
            return;
        }
        String unterkonto = requireArguments().getString("INTENT_UNTERKONTOMERKMAL");
        Kontoverbindung2 depot = DekaAuftragsbuchFragment.depotOf(konto);
        depot.unterkontomerkmal = unterkonto != null && !unterkonto.isEmpty() ? unterkonto : state.unterkonto;
        Betrag1 betrag = null;
        if (amount.length() > 0) {
            betrag = new Betrag1();
            betrag.wert = new BDecimal(amount.getText().toString());
            betrag.waehrung = "EUR";
        }
        String kz = requireArguments().getInt("INTENT_BUY_OR_SELL") == 2 ? Fondsorder.KZ_VERKAUF : Fondsorder.KZ_KAUF;
        Fondsorder order = new Fondsorder(kz, depot, state.isin, betrag, null, null);
        DekaDepotStore.getInstance().order = order;
        DekaDepotStore.getInstance().orderCheck = new DekaFondsorderNeuPruefungTransaction(
                konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), order);
        ((Host) getActivity()).runOrderCheck(DekaDepotStore.getInstance().orderCheck);
    }

    /** The check succeeded: on to the order check, keeping the amount for a way back. */
    public void onOrderChecked() {
        if (!(getActivity() instanceof DekaViewHost)) {
            return;
        }
        Bundle last = new Bundle();
        last.putString("amount", amount != null ? amount.getText().toString() : null);
        ((DekaViewHost) getActivity()).callView(new Intent()
                .putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.FONDS_ORDER_CHECK.getId())
                .putExtra("INTENT_LAST_INPUT_STATE", last));
    }
}
