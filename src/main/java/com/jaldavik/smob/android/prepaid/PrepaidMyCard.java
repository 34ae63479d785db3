/*
 * Shows one saved prepaid template read-only and lets the user pick only the recharge amount
 * before the purchase is handed to the host activity. onAttach makes sure the host implements
 * Callback. onCreateView lets the superclass build the widgets, then wires the amount and purchase
 * listeners. configLayout locks the account and carrier spinners. importPrepaidDataFromActivity
 * fills the form from the template passed in the arguments and refreshes its carrier name and
 * allowed amounts from the account. The state is shared through inherited fields (konto,
 * selectedRechargePrePaidCarrierInfo, carriers, amounts, amountsWithCurrency). The edit menu item
 * sends step id 5 with the template, and back sends step id 3.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.util.List;

public class PrepaidMyCard extends PrepaidSetupCardsFragment {
    /**
     * Implemented by the host activity, which receives the paying account, the template with its
     * chosen amount and mobile number, and the fields shown in the TAN dialog.
     */
    public static interface Callback {
        void executePrepaidTransfer(Konto konto,
                RechargePrePaidCarrierInfo rechargePrePaidCarrierInfo,
                TanDialogFields inputList);
    }

    /**
     * Set in onAttach; attaching fails there when the host does not implement Callback, so after a
     * successful attach this is non-null.
     */
    Callback callback;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.prepaid_my_card_title);
        setHasOptionsMenu(true);

    }

    public static PrepaidMyCard createInstance(final Context context,
            final Bundle arguments) {
        return (PrepaidMyCard) Fragment.instantiate(context, PrepaidMyCard.class.getName(),
                arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callback) {
            callback = (Callback) context;
        }
        else {
            // Fails fast during attach, so a host without Callback crashes at once instead of on
            // the first purchase tap.
            throw new RuntimeException(context.toString()
                    + " must implement ActivityCallback");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // The superclass inflates the layout and creates the spinners, button and edit texts, so
        // every listener below has to be set after this call.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        amountSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent,
                            final View view, final int position, final long id) {
                        // The amount is written straight into the template. The position indexes
                        // amounts, while the initial selection is looked up in
                        // amountsWithCurrency, so this relies on both lists being filled from the
                        // same template in the same order.
                        selectedRechargePrePaidCarrierInfo.setAmount(amounts
                                .get(position));
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> arg0) {
                    }
                });

        buttonPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UIUtils.hideKeyboardInFragment(getView(), getActivity()
                        .getApplicationContext());
                // The stored number is rewritten through WebUtils.formatMobileNumber on the
                // template object itself before the transfer starts.
                selectedRechargePrePaidCarrierInfo
                        .setMobileNumber(WebUtils
                                .formatMobileNumber(selectedRechargePrePaidCarrierInfo
                                        .getMobileNumber()));

                // konto is non-null here because importPrepaidDataFromActivity disables this
                // button when the account lookup fails.
                callback.executePrepaidTransfer(konto, selectedRechargePrePaidCarrierInfo
                        , getTanDialogFields());
            }

        });

        // configLayout runs before the import, so the import's error branches can disable the
        // amount spinner and the button after the base setup.
        configLayout();
        importPrepaidDataFromActivity();
        return rootView;
    }

    private void configLayout() {
        buttonPrepaid.setText(R.string.prepaid_nkartekaufen);
        kontenSpinner.setEnabled(false);
        carrierSpinner.setEnabled(false);
    }

    private void importPrepaidDataFromActivity() {
        // The arguments must hold a RechargePrePaidCarrierInfo under INTENT_PREPAID_ID; the row
        // click in the furnished-cards list sends it under that key.
        selectedRechargePrePaidCarrierInfo = (RechargePrePaidCarrierInfo) getArguments()
                .getSerializable("INTENT_PREPAID_ID");

        prepaidDescriptionEditText.setText(selectedRechargePrePaidCarrierInfo
                .getDescription());
        prepaidDescriptionEditText.setEnabled(false);

        rufnummerEditText.setText(selectedRechargePrePaidCarrierInfo
                .getMobileNumber());
        rufnummerEditText.setEnabled(false);

        // The template's purchaser account id is resolved against the current accounts; null means
        // that account is gone, so the purchase is blocked and an error text is shown.
        konto = DataManager.getInstance().getKonto(
                selectedRechargePrePaidCarrierInfo.getPurchaserAcountId());
        if (konto == null) {
            amountSpinner.setEnabled(false);
            buttonPrepaid.setEnabled(false);
            uiNoAccountAvailable.setVisibility(View.VISIBLE);
            uiNoAccountAvailable.setText(getActivity().getString(
                    R.string.prepaid_error_account_deleted));

        }
        else {
            kontenSpinner.setSelection(konto);

            final List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfos = konto
                    .getRechargePrePaidCarrierInfos();
            carriers.clear();

            // Collects every carrier name of the account and copies the current name and allowed
            // amounts of the carrier with the template's provider id into the template. Example:
            // carriers A (id 1) and B (id 2), template id 2, gives carriers [A, B], takes B's
            // data, and selects index 1 below.
            for (RechargePrePaidCarrierInfo prepaidCarrier : rechargePrePaidCarrierInfos) {
                carriers.add(prepaidCarrier.getCarrierName());
                if (prepaidCarrier.getMobileProviderId() == selectedRechargePrePaidCarrierInfo
                        .getMobileProviderId()) {
                    selectedRechargePrePaidCarrierInfo.setCarrierName(prepaidCarrier
                            .getCarrierName());
                    selectedRechargePrePaidCarrierInfo.setAllowedRechargeAmount(prepaidCarrier
                            .getAllowedRechargeAmount());
                }
            }

            carrierSpinner.setAdapter(createNewCarrierAdapter());
            // The carrier is matched by name, using the name that the loop has just copied into
            // the template.
            carrierSpinner.setSelection(carriers
                    .indexOf(selectedRechargePrePaidCarrierInfo
                            .getCarrierName()));

            amounts.clear();
            amounts.addAll(selectedRechargePrePaidCarrierInfo
                    .getAllowedRechargeAmount());

            amountsWithCurrency.clear();
            amountsWithCurrency.addAll(selectedRechargePrePaidCarrierInfo
                    .getAllowedRechargeAmountWithCurrency());

            amountSpinner.setAdapter(createNewAmountAdapter());
            // Preselects the template's stored amount by its currency-formatted text; the listener
            // set earlier writes the matching raw amount back.
            amountSpinner.setSelection(amountsWithCurrency
                    .indexOf(selectedRechargePrePaidCarrierInfo
                            .getAmountWithCurrency()));

            // When an SMS-TAN warning applies, the account spinner is reduced to this one account
            // and the purchase stays disabled, with the mobile_tan_popup text shown instead.
            if (TransferUtils.isSmsTanWarningNeeded(konto)) {
                final KontoVector warningKontoAsVector = new KontoVector();
                warningKontoAsVector.add(konto);
                kontenSpinner.reset();
                kontenSpinner.initAdapter(warningKontoAsVector);
                kontenSpinner.setSelection(kontenSpinner.getKonto(kontenSpinner
                        .getTop()));
                amountSpinner.setEnabled(false);
                buttonPrepaid.setEnabled(false);
                uiNoAccountAvailable.setVisibility(View.VISIBLE);
                uiNoAccountAvailable.setText(getActivity().getString(
                        R.string.mobile_tan_popup));
            }

            
        }
    }

    /**
     * Builds the TAN dialog rows in display order: account name, masked account number, bank code
     * and the chosen amount, each with its own field key.
     */
    private TanDialogFields getTanDialogFields() {
        TanDialogFields inputList = new TanDialogFields();

        inputList.addField(R.string.prepaid_tan_label_auftraggeber,
                konto.getAccountName(), StringTable.get(17780));
        inputList.addField(
                R.string.prepaid_tan_label_kto,
                UIBaseUtils.maskAccountNumber(konto.getAccountNumber()),
                "source_iban");
        inputList.addField(R.string.prepaid_tan_label_blz,
                konto.getBankCodeNumber(), "source_iban_acc");
        inputList.addField(R.string.prepaid_tan_label_betrag,
                getAmountAsString(selectedRechargePrePaidCarrierInfo.getAmount()),
                "amount_value");

        return inputList;
    }

    private String getAmountAsString(int amountValue) {
        // The integer amount from the template is shown only through
        // StringFormatUtils.formatDezimal; no other conversion happens here.
        return StringFormatUtils.formatDezimal(amountValue);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.prepaid_laden, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Editing sends step id 5 together with the template as it currently stands, including any
        // amount picked on this screen.
        if (item.getItemId() == R.id.menu_edit_prepaid) {
            final Intent ret = new Intent();

            ret.putExtra("INTENT_CALL_VIEW_ID", 5);
            ret.putExtra("INTENT_PREPAID_ID",
                    selectedRechargePrePaidCarrierInfo);

            mCallbacks.navigateToStep(ret);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        final Intent ret = new Intent();

        ret.putExtra("INTENT_CALL_VIEW_ID", 3);

        mCallbacks.navigateToStep(ret);
    }

}
