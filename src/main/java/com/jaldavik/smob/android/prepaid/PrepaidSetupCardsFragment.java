/*
 * Provides the base screen for entering a prepaid card: it inflates the form and keeps its text
 * fields and spinners in protected fields. It also offers helpers to validate input, build spinner
 * adapters and save the card. onCreateView must have run before any helper that touches those
 * views. validateInput returns 0 when every field passes. createOrUpdatePrepaidCard writes the
 * card to the database, and its boolean result can be handed to showCreateOrUpdateToast. The
 * carrier and amount spinners read their rows from the carriers and amountsWithCurrency lists
 * through the adapters built here.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SFActivityHelper;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.databinding.PrepaidSetupCardsBinding;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.view.PrepaidAccountSpinner;
import com.jaldavik.smob.android.view.SpinnerWithHint;

import java.util.ArrayList;
import java.util.List;

public class PrepaidSetupCardsFragment extends NavigationCallbackBaseFragment {

    private static final String TAG = LogUtils.getLogTag(PrepaidSetupCardsFragment.class);

    protected SFActivityHelper helper;
    protected TextInputEditText prepaidDescriptionEditText;
    protected TextInputEditText rufnummerEditText;
    protected SpinnerWithHint amountSpinner;
    protected SpinnerWithHint carrierSpinner;
    protected Button buttonPrepaid;
    protected PrepaidAccountSpinner kontenSpinner;
    protected TextView uiNoAccountAvailable;
    protected long mobileProviderId;
    protected long accountId;
    protected String number;
    protected String description;
    protected String carrier;
    protected int amount;
    protected Konto konto;
    protected String pleaseChoose;


    protected boolean kontenSpinnerInitialised = true;
    protected boolean carrierSpinnerInitialised = true;
    protected boolean amountSpinnerInitialised = true;

    /**
     * The carriers and amountsWithCurrency lists are handed to the adapters as their data, so
     * edits to them reach the spinners once the adapter is notified.
     */
    protected List<String> carriers = new ArrayList<String>();
    protected List<Integer> amounts = new ArrayList<Integer>();
    protected List<String> amountsWithCurrency = new ArrayList<String>();

    protected RechargePrePaidCarrierInfo selectedRechargePrePaidCarrierInfo = null;
    protected RechargePrePaidCarrierInfo selectedRechargePrePaidCarrierInfoTmp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new SFActivityHelper(getActivity());
        // A retained instance keeps these fields, such as the lists and the current selection,
        // when the activity is recreated for a configuration change.
        setRetainInstance(true);
    }

    /**
     * Creates the fragment by class name through its no-argument constructor and uses extras as
     * its arguments bundle.
     */
    public static Fragment createInstance(Context context, Bundle extras) {
        return Fragment.instantiate(
                context,
                PrepaidSetupCardsFragment.class.getName(), extras);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PrepaidSetupCardsBinding binding = PrepaidSetupCardsBinding.inflate(inflater, container, false);
        // Rebuilt here because a retained fragment outlives its first activity, so the helper is
        // bound again to the activity that now hosts the view.
        helper = new SFActivityHelper(getActivity());

        pleaseChoose = getString(R.string.prepaid_bittewaehlen_hint);

        buttonPrepaid = binding.btnDone;

        carrierSpinner = binding.swhCarrierSpinner;
        amountSpinner = binding.swhAmountSpinner;

        rufnummerEditText = binding.edittextPrepaidMobilfunknummer;
        prepaidDescriptionEditText = binding.edittextPrepaidBezeichnung;

        kontenSpinner = binding.asAccountSpinner;
        uiNoAccountAvailable = binding.transferSourceAccountWarning;

        kontenSpinner.initAdapter(TransferTypes.TransferType.HKPPD);

        // Each spinner shows its edit icon only while enabled; INVISIBLE rather than GONE keeps
        // the icon's space, so the card layout does not shift.
        binding.asAccountSpinner.setOnEnableStatusChangeListener(isEnabled ->
                {
                    binding.ivAccountEdit.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
                });
        // A tap anywhere on the surrounding card opens the spinner, so the whole card is the touch
        // target.
        binding.mcvAccountCard.setOnClickListener(view -> kontenSpinner.performClick());

        binding.swhCarrierSpinner.setOnEnableStatusChangeListener(isEnabled ->
                {
                    binding.ivCarrierEdit.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
                });
        binding.mcvCarrierCard.setOnClickListener(view -> carrierSpinner.performClick());

        binding.swhAmountSpinner.setOnEnableStatusChangeListener(isEnabled ->
                {
                    binding.ivAmountEdit.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
                });
        binding.mcvAmountCard.setOnClickListener(view -> amountSpinner.performClick());

        return binding.getRoot();
    }

    /**
     * Protected so subclasses can change the phone number rule. validateInput calls it only after
     * ruling out null or blank input.
     */
    protected boolean validateMobileNumber(String mobileNumber) {
        return WebUtils.isPhoneNumber(mobileNumber);
    }

    /**
     * Saves the card held by the given carrier info. An id above 0 means the card exists and is
     * updated; otherwise it is created, so an id of 0 takes the create path. The tracking event is
     * sent only after the database call returns, so a thrown SFSQLiteException skips tracking and
     * yields false.
     */
    protected boolean createOrUpdatePrepaidCard(RechargePrePaidCarrierInfo selectedRechargePrePaidCarrierInfoT) {
        try {

            boolean success;
            if (selectedRechargePrePaidCarrierInfoT.getId() > 0) {
                success = DataManager.getInstance().getPrepaidDbAdapter().update(selectedRechargePrePaidCarrierInfoT.getPrepaidCard());
                TrackingUtils.track(TrackingEvent.HL_LADEVORLAGE_AENDERN);
            } else {
                success = DataManager.getInstance().getPrepaidDbAdapter().create(selectedRechargePrePaidCarrierInfoT.getPrepaidCard());
                TrackingUtils.track(TrackingEvent.HL_LADEVORLAGE_ERSTELLEN);
            }

            return success;
        } catch (SFSQLiteException e) {
            return false;
        }
    }

    /**
     * Shows a long toast for a result of createOrUpdatePrepaidCard; getString needs the fragment
     * to be attached to a context.
     */
    protected void showCreateOrUpdateToast(boolean success) {

        if (success) {
            Toast.makeText(getContext(), getString(R.string.prepaid_card_saved), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.prepaid_card_not_saved), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Checks the fields in a fixed order and returns the message resource id of the first failure,
     * or 0 when all pass. For example, a blank description with an empty number reports
     * prepaid_no_description. Text counts as empty when it is only whitespace, and for amount only
     * zero is rejected.
     */
    protected int validateInput(String description, String mobileNumber, Konto konto, String carrier, int amount) {
        // description
        if (description == null || description.trim().length() == 0) {
            return R.string.prepaid_no_description;
        }

        // mobileNumber
        if (mobileNumber == null || mobileNumber.trim().length() == 0) {
            return R.string.prepaid_no_mobile;
        }

        // mobileNumber
        if (!validateMobileNumber(mobileNumber)) {
            return R.string.prepaid_only_german_number;
        }

        if (konto == null) {
            return R.string.prepaid_no_konto;
        }

        // carrier
        if (carrier == null || carrier.trim().length() == 0) {
            return R.string.prepaid_no_carrier;
        }

        // amount
        if (amount == 0) {
            return R.string.prepaid_no_amount;
        }

        return 0;
    }

    /**
     * The chosen-item layout draws the selected carrier in the closed spinner, and the dialog
     * layout draws each row of the drop-down list.
     */
    protected ArrayAdapter<String> createNewCarrierAdapter() {
        ArrayAdapter<String> carriersAdapter = new ArrayAdapter<String>(getContext(), R.layout.prepaid_spinner_chosen_item, carriers);
        carriersAdapter.setDropDownViewResource(R.layout.prepaid_spinner_dialog_item);

        return carriersAdapter;
    }

    /**
     * Same setup as the carrier adapter, but over the display strings in amountsWithCurrency
     * rather than the numeric amounts list.
     */
    protected ArrayAdapter<String> createNewAmountAdapter() {
        ArrayAdapter<String> amountAdapter = new ArrayAdapter<String>(getContext(), R.layout.prepaid_spinner_chosen_item, amountsWithCurrency);
        amountAdapter.setDropDownViewResource(R.layout.prepaid_spinner_dialog_item);

        return amountAdapter;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
}
