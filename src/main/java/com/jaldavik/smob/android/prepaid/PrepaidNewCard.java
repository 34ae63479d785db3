/*
 * Form for creating a prepaid template: the user picks an account, then one of that account's
 * carriers, then an allowed amount, and enters a description and a mobile number. The choices
 * cascade through listeners. Picking an account rebuilds the carrier list. Picking a carrier sets
 * selectedRechargePrePaidCarrierInfo and rebuilds the amount lists. Picking an amount stores it.
 * The inherited fields carrier and amount keep earlier choices, so they survive an account or
 * carrier change when the new option still offers them. Saving runs validateInput, fills the
 * template, stores it and navigates on success. Back goes to step id 3 when templates exist and to
 * 99 otherwise.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.transfer.core.TransferCoreBase;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class PrepaidNewCard extends PrepaidSetupCardsFragment {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.prepaid_new_card_title);
    }

    public static PrepaidNewCard createInstance(final Context context,
            final Bundle arguments) {
        return (PrepaidNewCard) Fragment.instantiate(context, PrepaidNewCard.class.getName(),
                arguments);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView so the widgets exist; it can disable the whole form before
        // any listener is attached.
        userHasSmsTan();

        kontenSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                            View selectedItemView, int position, long id) {
                        // konto follows every account change, and the carrier listener below reads
                        // its carrier list at the same index it shows.
                        konto = kontenSpinner.getKonto(position);

                        final List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfos = konto
                                .getRechargePrePaidCarrierInfos();
                        carriers.clear();

                        // An account with a null carrier list is handled like one with no
                        // carriers: carriers stays empty and the else branch runs.
                        if (rechargePrePaidCarrierInfos != null) {
                            for (int i = 0; i < rechargePrePaidCarrierInfos.size(); i++) {
                                carriers.add(rechargePrePaidCarrierInfos
                                        .get(i).getCarrierName());
                            }
                        }

                        // When the account offers no carriers, the carrier spinner is emptied and
                        // disabled, and carrier and amount are cleared.
                        if (!carriers.isEmpty()) {
                            carrierSpinner.setAdapter(createNewCarrierAdapter());
                            carrierSpinner.hint = pleaseChoose;
                            carrierSpinner.setEnabled(true);

                            // An earlier carrier choice is kept only when the new account offers
                            // it. Example: X was chosen and the new account offers [Y, X], so
                            // index 1 is selected. If it offers only [Y], carrier and amount
                            // reset, and the amount spinner is cleared, disabled and given the new
                            // carrier text as its hint.
                            if (carrier != null
                                    && carrier.trim().length() > 0) {
                                if (carriers.contains(carrier)) {
                                    carrierSpinner
                                            .setSelection(carriers
                                                    .indexOf(carrier));
                                }
                                else {
                                    carrier = StringTable.get(6171);
                                    amount = 0;

                                    amountSpinner
                                            .setAdapter(createNewAmountAdapter());
                                    amountSpinner.hint = carrier;
                                    amountSpinner.setEnabled(false);
                                }
                            }

                        }
                        else {
                            carrierSpinner.setAdapter(createNewCarrierAdapter());
                            carrierSpinner.setEnabled(false);
                            carrier = null;
                            amount = 0;
                            amountSpinner.setEnabled(false);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        carrierSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView,
                            View selectedItemView, int position, long id) {
                        // The spinner position is used as an index into the account's carrier
                        // infos, which works because carriers was filled from that list in the
                        // same order.
                        selectedRechargePrePaidCarrierInfo = konto
                                .getRechargePrePaidCarrierInfos().get(
                                        position);

                        carrier = (String) carrierSpinner
                                .getItemAtPosition(position);
                        amounts.clear();

                        amounts.addAll(selectedRechargePrePaidCarrierInfo
                                .getAllowedRechargeAmount());

                        amountsWithCurrency.clear();
                        amountsWithCurrency
                                .addAll(selectedRechargePrePaidCarrierInfo
                                        .getAllowedRechargeAmountWithCurrency());

                        amountSpinner.setAdapter(createNewAmountAdapter());
                        amountSpinner.hint = pleaseChoose;
                        amountSpinner.setEnabled(true);

                        // A previously chosen amount survives only when the new carrier allows it.
                        // Example: amount 15 with allowed [10, 15, 30] selects index 1, while
                        // allowed [10, 30] resets amount to 0 so validation sees no amount.
                        if (amount != 0) {
                            if (amounts.contains(amount)) {
                                amountSpinner
                                        .setSelection(amounts
                                                .indexOf(amount));
                            }
                            else {
                                amount = 0;
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        amountSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent,
                            final View view, final int position, final long id) {
                        // Stores the raw amount at the spinner position from amounts, not its
                        // currency-formatted text.
                        amount = amounts.get(position);
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {
                    }
                });

        buttonPrepaid.setOnClickListener(v -> {
            UIUtils.hideKeyboardInFragment(getView(), getContext());

            // Missing text becomes null instead of throwing, and validateInput receives it as it
            // is.
            description = (prepaidDescriptionEditText.getText() == null) ? null
                    : prepaidDescriptionEditText.getText().toString();

            number = (rufnummerEditText.getText() != null) ? rufnummerEditText
                    .getText().toString() : null;

            // validateInput returns 0 for valid input and otherwise a string resource id, which is
            // shown as a toast in the else branch.
            final int validateRet = validateInput(description, number, konto,
                    carrier, amount);
            // Only valid input reaches the setters; an invalid form leaves
            // selectedRechargePrePaidCarrierInfo unchanged.
            if (validateRet == 0) {
                selectedRechargePrePaidCarrierInfo.setDescription(description);
                selectedRechargePrePaidCarrierInfo.setMobileNumber(number);
                selectedRechargePrePaidCarrierInfo.setPurchaserAcountId(konto
                        .getId());
                selectedRechargePrePaidCarrierInfo.setCarrierName(carrier);
                selectedRechargePrePaidCarrierInfo.setAmount(amount);
                // The currency is fixed to the one for Locale.GERMANY, the euro, whatever the
                // device locale is.
                selectedRechargePrePaidCarrierInfo.setCurrency(Currency
                        .getInstance(Locale.GERMANY));
                // The boolean result drives both the success or failure toast and whether the
                // screen moves on; on failure the user stays on the filled form.
                final boolean result = createOrUpdatePrepaidCard(selectedRechargePrePaidCarrierInfo);
                showCreateOrUpdateToast(result);
                if (result) {
                    final Intent ret = new Intent();
                    // The extra key comes from StringTable, and the value 3 matches the step id
                    // used for the template list on back.
                    ret.putExtra(StringTable.get(15458),
                            3);
                    mCallbacks.navigateToStep(ret);
                }
            }
            else {
                Toast.makeText(getContext(), getString(validateRet),
                        Toast.LENGTH_LONG).show();
            }
        });

        configLayout();
        return rootView;
    }

    private void configLayout() {
        // Selecting the top account fires the account listener, which fills the carrier spinner
        // for that account.
        kontenSpinner.setSelection(kontenSpinner.getKonto(kontenSpinner
                .getTop()));
        // Carrier and amount start disabled; the account and carrier listeners enable them once
        // there are options to pick.
        carrierSpinner.setEnabled(false);
        amountSpinner.setEnabled(false);
        buttonPrepaid.setText(R.string.prepaid_neuekarte_speichern);
    }

    private void userHasSmsTan() {
        // The form is locked only when both hold: no account is listed and the SMS-TAN check for
        // "PPD" and "HKPPD" reports the business case as unsupported.
        if (kontenSpinner.getCount() < 1
                && TransferCoreBase.isGvNotSupportetBecauseOfSmsTan("PPD",
                        "HKPPD")) {
            kontenSpinner.setEnabled(false);
            carrierSpinner.setEnabled(false);
            buttonPrepaid.setEnabled(false);
            amountSpinner.setEnabled(false);
            uiNoAccountAvailable.setVisibility(View.VISIBLE);
            uiNoAccountAvailable.setText(getActivity().getString(
                    R.string.mobile_tan_popup));
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass's back handling runs first, and this method then chooses the next step.
        super.onBackPressed();
        try {
            // Any stored template leads back to the list (step id 3); with none stored, step id 99
            // is sent. If the read throws SFSQLiteException, no step is requested.
            if (!DataManager
                    .getInstance()
                    .getPrepaidDbAdapter()
                    .readAll()
                    .isEmpty()) {
                final Intent ret = new Intent();
                ret.putExtra("INTENT_CALL_VIEW_ID", 3);
                mCallbacks.navigateToStep(ret);
            }
            else {
                final Intent ret = new Intent();
                ret.putExtra("INTENT_CALL_VIEW_ID", 99);
                mCallbacks.navigateToStep(ret);
            }
        }
        catch (final SFSQLiteException e) {

        }
    }
}
