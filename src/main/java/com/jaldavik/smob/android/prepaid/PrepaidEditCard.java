/*
 * Fragment for editing an existing prepaid top-up card, reusing the views and shared fields of
 * PrepaidSetupCardsFragment. onCreateView wires three chained spinners (account, then carrier,
 * then amount) and the save button, then loads the card from the fragment arguments and sets up
 * the spinners for it. Each spinner listener skips one selection event while its "Initialised"
 * flag is false, so selections made in code can pass without resetting the loaded values. Saving
 * compares the form with the loaded card: an unchanged card just navigates on, while a changed one
 * is validated, written into the same object, stored and then navigated. The host activity must
 * implement Callback, which the delete menu item uses, and all navigation goes through mCallbacks.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.KontoVector;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class PrepaidEditCard extends PrepaidSetupCardsFragment {

    /**
     * Host activity, cast in onAttach; only the delete menu item uses it.
     */
    private Callback dialogCallback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.prepaid_edit_card_title);
        // Without this, onCreateOptionsMenu is not called and the delete item never appears.
        setHasOptionsMenu(true);
    }

    /**
     * The args become the fragment arguments, and importPrepaidDataFromActivity reads the card
     * from them under the key from StringTable.get(774), so callers must put the card there.
     */
    public static PrepaidEditCard createInstance(Context context, Bundle args) {
        return (PrepaidEditCard) Fragment.instantiate(context, PrepaidEditCard.class.getName(), args);
    }

    public interface Callback {
        void showDeleteTemplateDialog(Intent intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails as soon as the fragment is attached, rather than later when the delete item is
        // tapped.
        if (context instanceof Callback) {
            dialogCallback = (Callback) context;
        } else {
            throw new RuntimeException("Activity must implement Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The listeners below use kontenSpinner, carrierSpinner, amountSpinner, buttonPrepaid and
        // the shared lists, so these must be ready once this call returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Konto auswaehlen
        kontenSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The event fired while the flag is false is skipped.
                // importPrepaidDataFromActivity sets the flag back to false before it selects an
                // account in code.
                if (kontenSpinnerInitialised) {
                    konto = kontenSpinner.getKonto(position);
                    List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfoList = konto.getRechargePrePaidCarrierInfos();

                    // carriers is refilled in the order of the account's carrier list, so carrier
                    // spinner position i matches index i of getRechargePrePaidCarrierInfos(). The
                    // carrier listener relies on this.
                    carriers.clear();

                    for (int i = 0; i < rechargePrePaidCarrierInfoList.size(); i++) {
                        final RechargePrePaidCarrierInfo rechargePrePaidCarrierInfo = rechargePrePaidCarrierInfoList.get(i);
                        carriers.add(rechargePrePaidCarrierInfo.getCarrierName());
                    }

                    if (!carriers.isEmpty()) {
                        carrierSpinner.setAdapter(createNewCarrierAdapter());
                        carrierSpinner.hint = pleaseChoose;
                        carrierSpinner.setEnabled(true);

                        // Keeps the earlier carrier if the new account offers the same name. For
                        // example, if "X" is at index 2, selecting 2 fires the carrier listener,
                        // which reloads the amounts. If the name is not offered, carrier becomes
                        // the StringTable.get(350) text, amount is reset to 0 and the amount
                        // spinner is disabled with that text as its hint.
                        if ((carrier != null) && (carrier.trim().length() > 0)) {
                            if (carriers.contains(carrier)) {
                                carrierSpinner.setSelection(carriers.indexOf(carrier));
                            } else {
                                carrier = StringTable.get(350);
                                amount = 0;
                                amountSpinner.setAdapter(createNewAmountAdapter());
                                amountSpinner.hint = carrier;
                                amountSpinner.setEnabled(false);
                            }
                        }
                    }
                } else {
                    kontenSpinnerInitialised = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Anbieter auswaehlen
        carrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (carrierSpinnerInitialised) {

                    // The position indexes straight into the account's carrier list, which
                    // carriers mirrors one to one.
                    selectedRechargePrePaidCarrierInfoTmp = konto.getRechargePrePaidCarrierInfos().get(position);
                    carrier = (String) carrierSpinner.getItemAtPosition(position);
                    mobileProviderId = selectedRechargePrePaidCarrierInfoTmp.getMobileProviderId();
                    amounts.clear();
                    amounts.addAll(selectedRechargePrePaidCarrierInfoTmp.getAllowedRechargeAmount());
                    amountsWithCurrency.clear();
                    List<String> amountsWithCurrencyTmp = selectedRechargePrePaidCarrierInfoTmp.getAllowedRechargeAmountWithCurrency();
                    amountsWithCurrency.addAll(amountsWithCurrencyTmp);

                    amountSpinner.setAdapter(createNewAmountAdapter());
                    amountSpinner.hint = pleaseChoose;
                    amountSpinner.setEnabled(true);

                    // The earlier amount is kept only if the new carrier allows it. The int is
                    // boxed for contains and indexOf. For example, amount 15 with allowed [15, 30]
                    // selects index 0, while allowed [20, 50] resets amount to 0.
                    if (amount != 0) {
                        if (amounts.contains(amount)) {
                            amountSpinner.setSelection(amounts.indexOf(amount));
                        } else {
                            amount = 0;
                        }
                    }
                } else {
                    carrierSpinnerInitialised = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Betrag auswaehlen
        amountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (amountSpinnerInitialised) {
                    // Assumes the amount adapter lists its entries in the same order as amounts.
                    amount = amounts.get(position);
                } else {
                    amountSpinnerInitialised = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Neue Karte speichern
        buttonPrepaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds a string resource id for the toast, and 0 means the input is valid.
                int error = 0;
                Intent intent;

                UIUtils.hideKeyboardInFragment(getView(), getActivity().getApplicationContext());

                // Reads the edit texts again so the change check compares what is on screen now.
                description = prepaidDescriptionEditText.getText().toString();
                number = rufnummerEditText.getText().toString();

                boolean prepaidCardChanged = isPrepaidCardChanged();
                // Key under which the card is put into the navigation intent.
                String prepaidIdKey = StringTable.get(362);

                // If nothing changed, validation and saving are skipped and the card is just
                // handed to the next step.
                if (prepaidCardChanged) {

                    error = validateInput(description, number, konto, carrier, amount);

                    if (error == 0) {
                        // The loaded object itself is changed, so the intent below carries the new
                        // values. The currency is fixed to the one for Locale.GERMANY, which is
                        // the euro.
                        selectedRechargePrePaidCarrierInfo.setDescription(description);
                        selectedRechargePrePaidCarrierInfo.setMobileNumber(number);
                        selectedRechargePrePaidCarrierInfo.setPurchaserAcountId(konto.getId());
                        selectedRechargePrePaidCarrierInfo.setCarrierName(carrier);
                        selectedRechargePrePaidCarrierInfo.setMobileProviderId(mobileProviderId);
                        selectedRechargePrePaidCarrierInfo.setAmount(amount);
                        selectedRechargePrePaidCarrierInfo.setCurrency(Currency.getInstance(Locale.GERMANY));

                        // A toast is shown for success and for failure, but the app navigates on
                        // only after success. After a failure the form stays open for another try.
                        boolean isCreatedOrUpdatedPrepaidCard = createOrUpdatePrepaidCard(selectedRechargePrePaidCarrierInfo);
                        showCreateOrUpdateToast(isCreatedOrUpdatedPrepaidCard);
                        if (isCreatedOrUpdatedPrepaidCard) {
                            intent = new Intent();
                            intent.putExtra("INTENT_CALL_VIEW_ID", 4);
                            intent.putExtra(prepaidIdKey, selectedRechargePrePaidCarrierInfo);
                            mCallbacks.navigateToStep(intent);
                        }
                    } else {
                        // getString(error) resolves the resource id that validateInput returned.
                        Toast.makeText(getActivity().getApplicationContext(), getString(error), Toast.LENGTH_LONG).show();
                    }
                } else {
                    intent = new Intent();
                    intent.putExtra("INTENT_CALL_VIEW_ID", 4);
                    intent.putExtra(prepaidIdKey, selectedRechargePrePaidCarrierInfo);
                    mCallbacks.navigateToStep(intent);
                }
            }
        });

        // These run after the listeners are attached, so the selections made in code during the
        // import reach the listeners. The Initialised flags then decide whether each listener
        // reacts.
        configLayout();
        importPrepaidDataFromActivity();

        return rootView;
    }

    private void configLayout() {
        buttonPrepaid.setText(R.string.prepaid_neuekarte_speichern);
    }

    /**
     * Returns at the first difference, checked in this order: description, number, account,
     * carrier, amount. For example, with the same text, the same account and the same carrier, a
     * loaded amount of 15 against a chosen 30 gives true. A null konto, or one with a different
     * id, always counts as a change. This includes the SMS-TAN case, where the import sets konto
     * to null.
     */
    private boolean isPrepaidCardChanged() {

        boolean isChanged = !description.equals(selectedRechargePrePaidCarrierInfo.getDescription());

        if (isChanged) {
            return isChanged;
        }

        isChanged = !number.equals(selectedRechargePrePaidCarrierInfo.getMobileNumber());

        if (isChanged) {
            return isChanged;
        }

        if (konto != null && konto.getId() == selectedRechargePrePaidCarrierInfo.getPurchaserAcountId()) {
            isChanged = !carrier.equals(selectedRechargePrePaidCarrierInfo.getCarrierName());

            if (isChanged) {
                return isChanged;
            }

            isChanged = !(amount == selectedRechargePrePaidCarrierInfo.getAmount());

            return isChanged;
        }

        // Kein Konto oder anderes Konto gewaehlt
        return true;
    }


    /**
     * Copies the card's fields into the shared state and fills the edit texts. It then sets up the
     * spinners for one of these cases: account missing, SMS-TAN warning, or a normal account.
     */
    private void importPrepaidDataFromActivity() {

        // The arguments must hold the card. If it is null, the getter calls below throw a
        // NullPointerException.
        selectedRechargePrePaidCarrierInfo = (RechargePrePaidCarrierInfo) getArguments().getSerializable(StringTable.get(774));

        description = selectedRechargePrePaidCarrierInfo.getDescription();
        number = selectedRechargePrePaidCarrierInfo.getMobileNumber();
        accountId = selectedRechargePrePaidCarrierInfo.getPurchaserAcountId();
        carrier = selectedRechargePrePaidCarrierInfo.getCarrierName();
        mobileProviderId = selectedRechargePrePaidCarrierInfo.getMobileProviderId();
        amount = selectedRechargePrePaidCarrierInfo.getAmount();

        prepaidDescriptionEditText.setText(selectedRechargePrePaidCarrierInfo.getDescription());
        rufnummerEditText.setText(selectedRechargePrePaidCarrierInfo.getMobileNumber());

        // Kontoauswahl
        konto = DataManager.getInstance().getKonto(selectedRechargePrePaidCarrierInfo.getPurchaserAcountId());

        if (konto == null) {
            // The account is gone and the spinner offers no other account, so the whole form is
            // disabled, including the save button.
            if (kontenSpinner.getCount() < 1) {

                uiNoAccountAvailable.setVisibility(View.VISIBLE);
                if (kontenSpinner.getNumAccountsNotShownInSpinnerBecauseOfSmsTan() > 0) {
                    uiNoAccountAvailable.setText(getActivity().getString(R.string.prepaid_error_account_deleted));
                } else {
                    uiNoAccountAvailable.setText(getActivity().getString(R.string.prepaid_error_account_deleted));
                }
                kontenSpinner.setEnabled(false);
                carrierSpinner.setEnabled(false);
                amountSpinner.setEnabled(false);
                buttonPrepaid.setEnabled(false);
            } else {
                //Es gab ein Konto, wurde aber ebenfalls geloescht
                uiNoAccountAvailable.setVisibility(View.VISIBLE);
                uiNoAccountAvailable.setText(getActivity().getString(R.string.prepaid_error_account_deleted));

                // Passing -1 clears the account selection. Carrier and amount stay disabled until
                // the user picks an account, which fires the account listener. Save stays enabled,
                // and validateInput then judges the null account.
                kontenSpinner.setSelection(-1);
                carrierSpinner.setEnabled(false);
                amountSpinner.setEnabled(false);
            }
        } else {
            //      prüfen auf Konto mit smsTan
            if (TransferUtils.isSmsTanWarningNeeded(konto)) {
                //    statisch setzen
                if (kontenSpinner.getCount() > 0) {
                    // Warnhinweis anzeigen
                    uiNoAccountAvailable.setVisibility(View.VISIBLE);
                    uiNoAccountAvailable.setText(getActivity().getString(R.string.mobile_tan_popup));

                    KontoVector tmp = new KontoVector();
                    tmp.add(konto);
                    // For now the spinner shows only this account. The flag is set to false so the
                    // selection event that follows is skipped.
                    kontenSpinner.reset();
                    kontenSpinner.initAdapter(tmp);
                    kontenSpinnerInitialised = false;
                    // getTop() is a view pixel offset here, used as the index for getKonto.
                    kontenSpinner.setSelection(kontenSpinner.getKonto(kontenSpinner.getTop()));
                    //Wert von statisch wieder entfernen
                    kontenSpinner.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                kontenSpinner.reset();
                                kontenSpinner.initAdapter(TransferTypes.TransferType.HKPPD);
                                kontenSpinner.performClick();
                                kontenSpinner.setOnTouchListener(null);
                            }
                            return true;
                        }
                    });

                    List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfoList = konto.getRechargePrePaidCarrierInfos();

                    carriers.clear();

                    // Matches the stored card by mobileProviderId and copies over the account's
                    // current carrier name and allowed amounts. This lets the selection by name
                    // and the amount list below line up with the account. For example, if the
                    // card's provider id equals an entry's id, that entry's name replaces the
                    // stored name.
                    for (int i = 0; i < rechargePrePaidCarrierInfoList.size(); i++) {
                        final RechargePrePaidCarrierInfo rechargePrePaidCarrierInfo = rechargePrePaidCarrierInfoList.get(i);
                        carriers.add(rechargePrePaidCarrierInfo.getCarrierName());

                        if (rechargePrePaidCarrierInfo.getMobileProviderId() == selectedRechargePrePaidCarrierInfo.getMobileProviderId()) {
                            selectedRechargePrePaidCarrierInfo.setCarrierName(rechargePrePaidCarrierInfo.getCarrierName());
                            List<Integer> amounts = rechargePrePaidCarrierInfo.getAllowedRechargeAmount();
                            selectedRechargePrePaidCarrierInfo.setAllowedRechargeAmount(amounts);
                        }
                    }

                    carrierSpinner.setAdapter(createNewCarrierAdapter());
                    // Set to false before setSelection so the carrier listener skips this event
                    // and does not reload amounts or reset amount.
                    carrierSpinnerInitialised = false;
                    carrierSpinner.setSelection(carriers.indexOf(selectedRechargePrePaidCarrierInfo.getCarrierName()));
                    carrierSpinner.setEnabled(false);

                    amounts.clear();
                    amounts.addAll(selectedRechargePrePaidCarrierInfo.getAllowedRechargeAmount());
                    amountsWithCurrency.clear();
                    amountsWithCurrency.addAll(selectedRechargePrePaidCarrierInfo.getAllowedRechargeAmountWithCurrency());
                    amountSpinner.setAdapter(createNewAmountAdapter());
                    amountSpinnerInitialised = false;

                    // Selects by the currency-formatted string. indexOf gives -1 if the stored
                    // amount is no longer offered.
                    String amountTmp = selectedRechargePrePaidCarrierInfo.getAmountWithCurrency();
                    amountSpinner.setSelection(amountsWithCurrency.indexOf(amountTmp));
                    amountSpinner.setEnabled(false);

                    // With konto null, a save always counts as a change. Validation then sees no
                    // account until the user picks one from the full list.
                    konto = null;
                } else {
                    // Warnhinweis anzeigen
                    uiNoAccountAvailable.setVisibility(View.VISIBLE);
                    uiNoAccountAvailable.setText(getActivity().getString(R.string.mobile_tan_popup));
                    // Here the account spinner has no entries, so all three flags are cleared. The
                    // form shows the card read-only with saving disabled, and no touch listener
                    // restores the list.
                    kontenSpinnerInitialised = false;
                    carrierSpinnerInitialised = false;
                    amountSpinnerInitialised = false;

                    KontoVector tmp = new KontoVector();
                    tmp.add(konto);
                    kontenSpinner.reset();
                    kontenSpinner.initAdapter(tmp);
                    kontenSpinner.setSelection(kontenSpinner.getKonto(kontenSpinner.getTop()));
                    kontenSpinner.setEnabled(false);

                    List<RechargePrePaidCarrierInfo> rechargePrePaidCarrierInfoList = konto.getRechargePrePaidCarrierInfos();

                    carriers.clear();

                    for (int i = 0; i < rechargePrePaidCarrierInfoList.size(); i++) {
                        final RechargePrePaidCarrierInfo rechargePrePaidCarrierInfo = rechargePrePaidCarrierInfoList.get(i);
                        carriers.add(rechargePrePaidCarrierInfo.getCarrierName());

                        if (rechargePrePaidCarrierInfo.getMobileProviderId() == selectedRechargePrePaidCarrierInfo.getMobileProviderId()) {
                            selectedRechargePrePaidCarrierInfo.setCarrierName(rechargePrePaidCarrierInfo.getCarrierName());
                            selectedRechargePrePaidCarrierInfo.setAllowedRechargeAmount(rechargePrePaidCarrierInfo.getAllowedRechargeAmount());
                        }
                    }

                    carrierSpinner.setAdapter(createNewCarrierAdapter());
                    carrierSpinner.setSelection(carriers.indexOf(selectedRechargePrePaidCarrierInfo.getCarrierName()));
                    carrierSpinner.setEnabled(false);

                    amounts.clear();
                    amounts.addAll(selectedRechargePrePaidCarrierInfo.getAllowedRechargeAmount());
                    amountsWithCurrency.clear();
                    amountsWithCurrency.addAll(selectedRechargePrePaidCarrierInfo.getAllowedRechargeAmountWithCurrency());
                    amountSpinner.setAdapter(createNewAmountAdapter());
                    amountSpinner.setSelection(amountsWithCurrency.indexOf(selectedRechargePrePaidCarrierInfo.getAmountWithCurrency()));
                    amountSpinner.setEnabled(false);
                    buttonPrepaid.setEnabled(false);
                }

            } else {
                // A normal account, so it is simply selected. Whether this reloads the carriers
                // depends on the value kontenSpinnerInitialised has at this point.
                kontenSpinner.setSelection(konto);
            }
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the delete item to the menu from super.
        inflater.inflate(R.menu.prepaid_delete, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == R.id.menu_delete_prepaid) {
            // Passes the loaded card, including any edits made to it by an earlier save, to the
            // host's delete dialog under "INTENT_PREPAID_ID".
            dialogCallback.showDeleteTemplateDialog(new Intent().putExtra("INTENT_PREPAID_ID", selectedRechargePrePaidCarrierInfo));
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Goes to the same step as a save, but unsaved form edits are dropped. The card goes under the
     * literal key "INTENT_PREPAID_ID", not the StringTable key that the save path uses.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("INTENT_CALL_VIEW_ID", 4);
        intent.putExtra("INTENT_PREPAID_ID", selectedRechargePrePaidCarrierInfo);
        mCallbacks.navigateToStep(intent);
    }

}
