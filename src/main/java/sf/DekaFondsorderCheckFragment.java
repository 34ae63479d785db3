/*
 * Shows the result of a fund order check and lets the user submit the order. The confirmation, the
 * order and the holding selection all come from the shared DekaDepotStore singleton, which the
 * order input screen fills beforehand; this screen keeps nothing but its arguments. Tapping the
 * cost button only asks the app's PermissionHelper for the storage permission with the activity as
 * callback, so the activity has to call openCostInformation once it is granted. Submit builds the
 * TAN dialog fields and a submission transaction for the host, which calls onOrderSubmitted on
 * success.
 */
package sf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.Fondsorder;
import com.jaldavik.hbci.model.FondsorderBestaetigung;
import com.jaldavik.hbci.transaction.DekaFondsorderNeuEinreichenTransaction;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.dekadepots.DekaFragmentViewId;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.webviews.PdfBlobUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A checked Deka fund order: the bank's confirmation, its cost information (a PDF, opened once the
 * storage permission is granted: {@link #openCostInformation()}) and the submission, which the host runs;
 * on success {@link #onOrderSubmitted()} returns to the depot details.
 */
public class DekaFondsorderCheckFragment extends ListFragment {

    /**
     * Request code handed to the permission helper together with the storage permission.
     */
    private static final int REQUEST_STORAGE = 31;

    /** The host runs an order's submission with its TAN dialog fields. */
    public interface Host {
        /**
         * Called by submit with a new submission transaction built from the store's order.
         */
        void submitTransaction(BusinessTransaction request, TanDialogFields params);
    }

    public static DekaFondsorderCheckFragment newInstance(Context context, String depotKey, long accountId) {
        Bundle args = new Bundle();
        args.putString("INTENT_DEPOT_BESTAND", depotKey);
        args.putLong("com.jaldavik.smob.android.data.ACCOUNT_ID", accountId);
        DekaFondsorderCheckFragment f = new DekaFondsorderCheckFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Null while the store holds no order check, e.g. after the process was recreated; the callers
     * then show or open nothing.
     */
    private FondsorderBestaetigung confirmation() {
        DekaDepotStore store = DekaDepotStore.getInstance();
        return store.orderCheck != null ? store.orderCheck.getFondsorderBestaetigung() : null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deka_order_check, container, false);
        FondsorderBestaetigung confirmation = confirmation();
        ArrayList<String> rows = new ArrayList<>();
        // Without a confirmation the list stays empty and the cost button is hidden.
        if (confirmation != null) {
            rows.add(confirmation.institutsname);
            rows.add(confirmation.isin);
            // Amounts become text via toString; absent ones enter as null and are dropped below.
            rows.add(confirmation.gegenwertInEuro != null ? confirmation.gegenwertInEuro.toString() : null);
            rows.add(confirmation.ausgabeaufschlag != null ? confirmation.ausgabeaufschlag.toString() : null);
            rows.add(confirmation.bezeichnungRisikostufe);
            // Removes every null row, so the list holds only the fields the bank filled; with no
            // front-end load, for example, four rows remain.
            rows.removeAll(Collections.singleton(null));
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        View costs = view.findViewById(R.id.deka_ex_ante);
        // The button is visible only when the confirmation carries the cost PDF bytes.
        costs.setVisibility(confirmation != null && confirmation.exAntePdf != null ? View.VISIBLE : View.GONE);
        // The activity must implement PermissionHelper.PermissionCallback, or this cast throws on
        // tap; the PDF itself is opened in openCostInformation.
        costs.setOnClickListener(v -> ((SFApplication) requireActivity().getApplicationContext()).getPermissionHelper()
                .executeAfterPermissions(requireActivity(), (PermissionHelper.PermissionCallback) requireActivity(),
                        REQUEST_STORAGE, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, null));
        view.findViewById(R.id.deka_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        Konto konto = ArgHelper.getAktKonto(this);
        Fondsorder order = DekaDepotStore.getInstance().order;
        // Without an account, an order in the store or a Host activity the tap does nothing and
        // shows no message.
        if (konto == null || order == null || !(getActivity() instanceof Host)) {
            return;
        }
        DekaBestandSelection selection = DekaDepotStore.getInstance().selection;
        TanDialogFields fields = new TanDialogFields();
        // The holding's name comes from the store's selection and may be null; shares and price
        // limit are turned into text only when set, and the last field is always null.
        fields.setFieldsForDkdfo(order.isin,
                selection != null && selection.posten != null ? selection.posten.getBezeichnungAsString() : null,
                order.depot.unterkontomerkmal, order.fondsanteile != null ? String.valueOf(order.fondsanteile) : null,
                order.preislimit != null ? String.valueOf(order.preislimit.wert) : null, null);
        ((Host) getActivity()).submitTransaction(
                new DekaFondsorderNeuEinreichenTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), order),
                fields);
    }

    /** The storage permission granted: opens the order's cost information. */
    public void openCostInformation() {
        FondsorderBestaetigung confirmation = confirmation();
        if (confirmation == null || confirmation.exAntePdf == null) {
            return;
        }
        // The PDF bytes are re-encoded as unwrapped Base64 because PdfBlobUtil takes a Base64
        // string; its result is the intent started here.
        startActivity(new PdfBlobUtil(requireContext())
                .convertBase64StringToPdfAndStoreIt(Base64.encodeToString(confirmation.exAntePdf, Base64.NO_WRAP)));
    }

    /** The order was submitted: back to the depot details. */
    public void onOrderSubmitted() {
        // The toast appears even when the activity is no DekaViewHost; only the navigation back to
        // the depot details is then skipped.
        StarMoneyToast.showToast(requireContext(), R.string.fondsorder_eingereicht);
        if (getActivity() instanceof DekaViewHost) {
            ((DekaViewHost) getActivity()).callView(new Intent()
                    .putExtra("INTENT_CALL_VIEW_ID", DekaFragmentViewId.DEPOT_DETAILS.getId()));
        }
    }
}
