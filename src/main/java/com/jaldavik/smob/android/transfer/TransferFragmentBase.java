/*
 * Abstract base fragment for a transfer form. An inner ComponentManager binds the input views and
 * attaches text watchers, focus and editor-action listeners. Validation, date handling, data
 * import and instant-payment checks go to an ITransferPresenter that the subclass creates. The
 * lifecycle order is fixed: onAttach demands the host callback, onCreate reads the arguments and
 * the saved template state, and onViewCreated builds components, creates the presenter, preselects
 * the source account and then imports data. onActivityCreated wires the presenter to the host and
 * starts the Gini flow. mKonto, mImportedData and requiredFields are shared state, and the
 * presenter reports back through markError, handleError, colorButton and setViewVisibility.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.ArgHelper;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.filter.BicInputFiter;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.filter.FilterIbanBic;
import com.jaldavik.smob.android.filter.IbanInputFilter;
import com.jaldavik.smob.android.instantpayment.InstantPaymentAsset;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.AutoCompleteSuggestion;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.ReferenceAccount;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.phototransfer.PhotoTransferUtils;
import com.jaldavik.smob.android.transfer.presenter.ITransferPresenter;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenterHkcum;
import com.jaldavik.smob.android.transfer.view.TransferDataPicker;
import com.jaldavik.smob.android.utils.ClipboardUtils;
import com.jaldavik.smob.android.validation.OfflineValidator;
import com.jaldavik.smob.android.validation.ValidationResult;
import com.jaldavik.smob.android.view.PagingSpinner;
import com.jaldavik.smob.android.view.SwipeAccountSelectorView;
import com.jaldavik.smob.android.view.TextIconButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Subclasses supply the views through createComponents, the presenter through createPresenter and
 * destroyPresenter, and the transfer type. mPresenter is dereferenced without null checks in
 * listeners and lifecycle methods, so createPresenter must assign it before any view event or
 * lifecycle step that uses it.
 */
public abstract class TransferFragmentBase extends BaseFragment implements
        UiHelperPurposeLineTextWatcher.Callbacks {
    protected static final String TAG = LogUtils.getLogTag(TransferFragmentBase.class);
    private static final String KEY_SAVE_TEMPLATE = "KEY_SAVE_TEMPLATE";

    /**
     * Assigned in onAttach from the hosting context and handed to the presenter in
     * onActivityCreated. The import buttons use it to request camera permission.
     */
    public TransferActivityCallback transferActivityCallback;

    /** The currently active account konto */
    protected Konto mKonto;

    /**
     * Set from the "TRANSFER_DATA" argument or from setImportedData. When non-null, its idAccount
     * picks the initial source account, and its transferId, sepaDescriptor and sepaPainMessage are
     * copied into every getBaseDataInput result.
     */
    protected TransferData mImportedData;
    /**
     * Read with a default of -1 when the argument is absent, and passed unchanged to
     * presenter.importTransferData in onViewCreated.
     */
    protected int mQrCodeImportError;
    /**
     * When true, onViewCreated keeps mImportedData but skips handing it to the presenter for
     * import.
     */
    protected boolean giroCodeNoValidAccount;
    /**
     * Copied from the imported data's isQrCodeTransfer in onViewCreated, and only when imported
     * data exists.
     */
    protected boolean mCalledFromQrCode;
    protected ITransferPresenter mPresenter;
    /**
     * A non-null value makes initialSourceAccountSelect skip the preselection and makes
     * onActivityCreated start the Gini flow. clearGiniIntent removes it from the arguments, but
     * this field is left unchanged.
     */
    protected Intent giniIntent;

    /**
     * Container class for UI components
     */
    public class ComponentManager implements
            IbanTextWatcher.IbanInputObserver, ITransferPresenter.InstantPaymentCallback {
        /**
         * Holds the tags of the fields that must be non-empty before buttonBackgroundWatcher
         * colors the button active. initAmountView adds "amount" each time it runs, so a layout
         * that uses both initReferenceAccountView and initRecieverView holds it twice. That does
         * no harm, because the check only ever clears the flag.
         */
        public List<String> requiredFields = new ArrayList<>();

        // account selectors
        public SwipeAccountSelectorView sourceAccountSelector;
        public TextView sourceAccountErrorText;
        public PagingSpinner referenceAccountSelector;
        public TextView targetAccountErrorText;

        // receiver
        public TextInputLayout receiverNameLayout;
        public AutoCompleteTextView receiverNameEdit;

        public TextInputLayout receiverIbanLayout;
        public TextInputEditText receiverIbanEdit;

        public TextInputLayout receiverBicLayout;
        public TextInputEditText receiverBicEdit;

        // purpose
        public TextInputLayout purposeLayout;
        public TextInputEditText purposeEdit;

        // date
        public TransferDataPicker standingOrderCycle;
        public TransferDataPicker firstExecutionDate;
        public TransferDataPicker lastExecutionDate;

        // amount
        public TextInputLayout amountLayout;
        public TextInputEditText amountEdit;

        public MaterialButton transferButton;

        public TextIconButton fromTemplate;
        public TextIconButton fromQRCode;
        public TextIconButton fromPhoto;

        // template save checkBox
        public ViewGroup toTemplateContainer;
        public TextView toTemplateLabel;
        public SwitchCompat toTemplateSwitch;

        // instant payment
        public ViewGroup instantPaymentContainer;
        public TextView instantPaymentLabel;
        public ImageView instantPaymentInfo;
        public SwitchCompat instantPaymentSwitch;
        public ProgressBar instantPaymentProgress;

        public List<String> getRequiredFields() {
            return requiredFields;
        }

        /**
         * Wires the three import buttons. Every click also dismisses a pending clipboard-IBAN
         * snackbar through hideIbanNotification. The permission request codes 2 (photo) and 3 (QR)
         * come back through onCameraPermissionAllowed, which starts the matching scan.
         */
        public void initDataImportView(View view) {
            fromTemplate = (TextIconButton) view.findViewById(R.id.button_vorlage_auswaehlen);
            fromTemplate.setOnClickListener(v -> {
                mPresenter.startTemplateSelection();
                hideIbanNotification();
            });

            fromPhoto = (TextIconButton) view.findViewById(R.id.button_photo_transfer);
            fromPhoto.setOnClickListener(v -> {
                transferActivityCallback.requestCameraPermission(2);
                hideIbanNotification();
            });
            // The photo button is hidden entirely when PhotoTransferUtils disallows photo
            // transfer. modifyLayoutProperties can still change its enabled state.
            fromPhoto.setVisibility(PhotoTransferUtils.getInstance().isPhotoTransferAllowed(getActivity())
                    ? View.VISIBLE
                    : View.GONE);

            fromQRCode = (TextIconButton) view.findViewById(R.id.button_qr_transfer);
            fromQRCode.setOnClickListener(v -> {
                transferActivityCallback.requestCameraPermission(3);
                hideIbanNotification();
            });
        }

        /**
         * The adapter is initialised with the transfer type. Every selection, including one made
         * programmatically through setSelection, is forwarded with its position to
         * onSourceAccountSelected.
         */
        public void initSourceAccountView(View view) {
            sourceAccountSelector = (SwipeAccountSelectorView) view.findViewById(R.id.transferSourceAccountChooseKto);
            sourceAccountSelector.initAdapter(getTransferType());
            sourceAccountSelector
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int pos, long id) {
                            onSourceAccountSelected(pos);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

            sourceAccountErrorText = (TextView) view.findViewById(R.id.transferSourceAccountSMSWarning);
        }

        /**
         * Layout variant without receiver fields: it sets up amount, purpose and the transfer
         * button. The receiver views stay null here, which the null checks in
         * buttonBackgroundWatcher tolerate.
         */
        public void initReferenceAccountView(View view) {
            referenceAccountSelector = (PagingSpinner) view.findViewById(R.id.transferTargetAccountChooseKto);
            initAmountView(view);
            initPurposeView(view);
            initTransferButtonView(view);
            targetAccountErrorText = (TextView) view.findViewById(R.id.transferTargetAccountError);
        }

        /**
         * The tag matches the "transferbutton" key used by setViewVisibility and
         * setViewOnClickListener. The button starts in the disabled colors until the watcher finds
         * every required field filled.
         */
        private void initTransferButtonView(View view) {
            transferButton = (MaterialButton) view.findViewById(R.id.buttonbar_btn1);
            transferButton.setTag("transferbutton");
            colorButtonDisabled();
        }

        /**
         * The amount field gets three watchers that run in registration order. The first sanitises
         * separators, the second recolors the button and the third re-checks instant payment. The
         * amount is also registered as a required field.
         */
        private void initAmountView(View view) {
            amountLayout = (TextInputLayout) view.findViewById(R.id.til_transfer_amount);
            amountEdit = (TextInputEditText) view.findViewById(R.id.tie_amount_input);
            amountEdit.setTag("amount");
            amountEdit.setOnFocusChangeListener(focusChangeListener);
            amountEdit.addTextChangedListener(amountChangeListenter);
            amountEdit.addTextChangedListener(buttonBackgroundWatcher);
            amountEdit.addTextChangedListener(instantPaymentConditionWatcher);
            amountEdit.setOnEditorActionListener(editorActionListener);
            requiredFields.add("amount");
        }

        /**
         * Layout variant with receiver name, IBAN and BIC. It also sets up the amount field and
         * the transfer button. The BIC is not required by default, and handleReceiverData adds its
         * tag on demand.
         */
        public void initRecieverView(View view) {
            // amount
            initAmountView(view);

            // receiver name
            receiverNameLayout = (TextInputLayout) view.findViewById(R.id.til_receiver_name);
            receiverNameEdit = (AutoCompleteTextView) view.findViewById(R.id.actv_receiver_name);
            EmpfaengerAutoCompleteAdapter amountAdapter = new EmpfaengerAutoCompleteAdapter(getActivity(), null);
            receiverNameEdit.setAdapter(amountAdapter);
            receiverNameEdit.setOnFocusChangeListener(focusChangeListener);
            receiverNameEdit.setOnEditorActionListener(editorActionListener);
            // Choosing a suggestion fills the receiver name, the purpose, IBAN and BIC and, for
            // templates, the amount. The tracking event records whether the entry came from a
            // template or from a turnover.
            receiverNameEdit.setOnItemClickListener((parent, view1, position, id) -> {
                AutoCompleteListItem suggestion = (AutoCompleteListItem) parent.getItemAtPosition(position);

                // Section headers and items that are not real suggestions cannot be applied, so
                // the half-typed name is cleared.
                if (suggestion.isSection()
                        || !(suggestion instanceof AutoCompleteSuggestion)) {
                    // forget about it
                    receiverNameEdit.setText("");
                    return;
                }

                AutoCompleteSuggestion realSuggestion = (AutoCompleteSuggestion) suggestion;

                // A template that is no longer valid only shows an info dialog. The fields keep
                // their current content.
                if (realSuggestion.isVorlage() && !realSuggestion.isValid()) {
                    BaseDialogFragment.createInfoDialog(getString(R.string.templates_has_to_be_migrated))
                            .show(getChildFragmentManager());

                    return;
                }

                receiverNameEdit.setText(realSuggestion.getEmpfaenger());
                purposeEdit.setText(realSuggestion.getVwz());

                // Non-SEPA suggestions clear IBAN and BIC so that values from an earlier entry do
                // not remain alongside the new receiver.
                if (realSuggestion.isSepa()) {
                    receiverIbanEdit.setText(realSuggestion.getIban());
                    receiverBicEdit.setText(realSuggestion.getBic());
                } else {
                    receiverBicEdit.setText("");
                    receiverIbanEdit.setText("");
                }

                if (realSuggestion.isVorlage()) {
                    // completeBetrag formats the template amount without passing it through
                    // amountChangeListenter's checks.
                    completeBetrag(realSuggestion.getBetrag());
                    TrackingUtils.track(TrackingEvent.T_AUTOCOMPLETE_ITEM_AUS_VORLAGE);
                } else {
                    TrackingUtils.track(TrackingEvent.T_AUTOCOMPLETE_ITEM_AUS_UMSATZ);
                }
            });
            receiverNameEdit.setTag("receiver.name");
            receiverNameEdit.addTextChangedListener(buttonBackgroundWatcher);
            requiredFields.add("receiver.name");

            // receiver IBAN
            receiverIbanLayout = (TextInputLayout) view.findViewById(R.id.til_receiver_iban);
            receiverIbanEdit = (TextInputEditText) view.findViewById(R.id.tie_receiver_iban);
            receiverIbanEdit.setTag("receiver.iban");
            receiverIbanEdit.setOnFocusChangeListener(focusChangeListener);
            receiverIbanEdit.setOnEditorActionListener(editorActionListener);
            receiverIbanEdit.addTextChangedListener(buttonBackgroundWatcher);
            requiredFields.add("receiver.iban");
            // Every IBAN change re-runs handleReceiverData, which shows or hides the BIC field and
            // adds or removes its required-field tag.
            receiverIbanEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    handleReceiverData();
                }
            });
            // This is the shared ibanInputFilter instance. The IbanTextWatcher observer callbacks
            // beginContentChange and endContentChange turn this same instance off and on.
            UIUtils.addFilter(receiverIbanEdit, TransferFragmentBase.this.ibanInputFilter);
            // The ComponentManager passes itself as observer, so the watcher can move the cursor
            // and clear characters through oneLeft, oneRight, clearLast and setCursor.
            receiverIbanEdit.addTextChangedListener(new IbanTextWatcher(this));

            // receiver BIC
            receiverBicLayout = (TextInputLayout) view.findViewById(R.id.til_receiver_bic);
            receiverBicEdit = (TextInputEditText) view.findViewById(R.id.tie_receiver_bic);
            receiverBicEdit.setTag("receiver.bic");
            receiverBicEdit.setOnFocusChangeListener(focusChangeListener);
            receiverBicEdit.setOnEditorActionListener(editorActionListener);
            // BIC changes also re-run handleReceiverData, because a non-empty BIC alone is enough
            // to keep the BIC field shown.
            receiverBicEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    handleReceiverData();
                }
            });
            UIUtils.addFilter(receiverBicEdit, new FilterIbanBic());

            initTransferButtonView(view);
        }

        /**
         * Only the button-coloring watcher is attached to the purpose field. Its character and
         * length filters are set later in updateFilters.
         */
        public void initPurposeView(View view) {
            // purpose
            purposeLayout = (TextInputLayout) view.findViewById(R.id.til_transfer_reference);
            purposeEdit = (TextInputEditText) view.findViewById(R.id.tie_transfer_reference);
            purposeEdit.setTag("purpose");
            purposeEdit.addTextChangedListener(buttonBackgroundWatcher);
        }

        /**
         * Each date picker is optional per layout. A missing one stays null, and
         * checkScheduledTransferConditions and disableWidgets skip it.
         */
        public void initExecutionDateView(View view) {
            standingOrderCycle = (TransferDataPicker) view.findViewById(R.id.transferCycleContainer);
            if (standingOrderCycle != null) {
                standingOrderCycle.setTag("cyclus");
            }

            firstExecutionDate = (TransferDataPicker) view.findViewById(R.id.transferFirstExecdateContainer);
            if (firstExecutionDate != null) {
                firstExecutionDate.setTag("firstexecdate");
            }

            lastExecutionDate = (TransferDataPicker) view.findViewById(R.id.transferLastExecdateContainer);
            if (lastExecutionDate != null) {
                lastExecutionDate.setTag("lastexecdate");
            }
        }

        /**
         * The instant-payment views are optional. Toggling the switch enables or disables the
         * first execution date and asks the presenter for a new initial first execution date for
         * this transfer type.
         */
        public void initInstantPaymentToggleView(View view) {
            instantPaymentContainer = (ViewGroup) view.findViewById(R.id.ll_instant_payment_container);
            instantPaymentLabel = (TextView) view.findViewById(R.id.tv_instant_payment_label);
            instantPaymentInfo = (ImageView) view.findViewById(R.id.iv_instant_payment_info);
            instantPaymentSwitch = view.findViewById(R.id.sc_instant_payment_switch);
            instantPaymentProgress = (ProgressBar) view.findViewById(R.id.pb_instant_payment_progress);

            if (instantPaymentSwitch != null) {
                instantPaymentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    checkScheduledTransferConditions(true);
                    mPresenter.getInitialFirstExecDate(getTransferType());
                });
            }

            if (instantPaymentInfo != null) {
                instantPaymentInfo.setOnClickListener(v -> {
                    String title = getString(R.string.instant_payment_title);
                    String message = getString(R.string.instant_payment_information);
                    // The info dialog starts with the generic title and text. Both are replaced by
                    // the bank's function name and charge text only when an asset exists for the
                    // selected account's blz and neither value is null or empty.
                    InstantPaymentDataService instantPaymentDataService = new InstantPaymentDataService(
                            new InstantPaymentDataKeyValueDbRepository()
                    );

                    String blz = mPresenter.getSelectedAccount().getAccount().blz;
                    InstantPaymentAsset asset = instantPaymentDataService.findAssetByBlz(blz);
                    if (asset != null
                            && !StringUtils.isNullOrEmpty(asset.getFunctionName())
                            && !StringUtils.isNullOrEmpty(asset.getChargeText())) {
                        title = asset.getFunctionName();
                        message = asset.getChargeText();
                    }
                    BaseDialogFragment.createInfoDialog(title, message)
                            .show(getChildFragmentManager());
                });
            }
        }

        /**
         * The switch is used without a null check, so any layout that calls this must contain it.
         * Its initial state comes from saveTemplate, which onCreate restores from the saved
         * instance state before onViewCreated builds the components.
         */
        public void initTemplateCheckBoxView(View view) {
            toTemplateContainer = (ViewGroup) view.findViewById(R.id.ll_save_to_templates_container);
            toTemplateLabel = (TextView) view.findViewById(R.id.tv_save_to_templates_label);
            toTemplateSwitch = view.findViewById(R.id.sc_save_to_templates_switch);

            toTemplateSwitch.setChecked(saveTemplate);

            // Keeps saveTemplate in step with the switch so that onSaveInstanceState can persist
            // it. Tracking fires only when the switch is turned on.
            toTemplateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                saveTemplate = isChecked;
                if (isChecked) {
                    TrackingUtils.track(TrackingEvent.V_ALS_VORLAGE_SPEICHERN);
                }
            });
        }

        /**
         * Called on the initial view setup and on every source-account change. Existing filters
         * are removed through UIUtils before the DTAUS filter for the current user mode and the
         * length limits are added. The name is limited to 70 characters and the purpose to 140.
         * Fields that are null in this layout are skipped.
         */
        public void updateFilters(boolean isSepaUser) {
            if (receiverNameEdit != null) {
                UIUtils.removeFilters(receiverNameEdit, InputFilter.class);
                UIUtils.addFilter(receiverNameEdit, new FilterDTAUS(isSepaUser));
                UIUtils.addFilter(receiverNameEdit, new InputFilter.LengthFilter(70));
            }

            if (purposeEdit != null) {
                UIUtils.removeFilters(purposeEdit, InputFilter.class);
                UIUtils.addFilter(purposeEdit, new FilterDTAUS(isSepaUser));
                UIUtils.addFilter(purposeEdit, new InputFilter.LengthFilter(140));
            }
        }

        /**
         * Decides whether the BIC field is shown and required. The first branch applies when the
         * IBAN text has at least 3 characters or a BIC is entered, and the account has no user or
         * IBAN-only does not apply. Example: IBAN "AB" with an empty BIC takes the else branch,
         * which hides the BIC and drops its required tag.
         */
        private void handleReceiverData() {
            final String iban = receiverIbanEdit.getText().toString();
            final String bic = receiverBicEdit.getText().toString();
            Benutzer benutzer = null;
            if (mKonto != null && mKonto.getAccount() != null) {
                benutzer = mKonto.getAccount().getAktuellerBenutzer();
            }

            // ibanOnly is true only when the IBAN starts like a national IBAN and the current user
            // supports IBAN-only transfers. In that case the BIC is hidden even with 3 or more
            // characters typed.
            boolean ibanOnly = SepaUtils.startsLikeNationalIban(iban) && benutzer != null &&
                    SepaDescriptorHelper.isIbanOnlySupported(benutzer);

            // The tag from O.a(1650) is the requiredFields entry this method adds and removes. The
            // contains check keeps repeated text changes from adding it more than once.
            String tag = app.strings.O.a(1650);

            if (((iban != null && iban.length() >= 3) || !TextUtils.isEmpty(bic)) &&
                    (benutzer == null || ibanOnly == false)) {

                if (SepaUtils.startsLikeIban(receiverIbanEdit.getText().toString())) {
                    UIUtils.addFilter(receiverBicEdit, bicInputFilter);
                }

                // When SepaUtils reports IBAN-only support for this user and IBAN, this branch
                // changes nothing, so the BIC field keeps whatever visibility it had before.
                if (!SepaUtils.isIbanOnlySupported(benutzer, receiverIbanEdit.getText().toString())) {
                    receiverBicEdit.setVisibility(View.VISIBLE);
                    if (!requiredFields.contains(tag)) {
                        requiredFields.add(tag);
                    }
                }
            } else {
                receiverBicEdit.setVisibility(View.GONE);
                requiredFields.remove(tag);
            }
        }

        /**
         * The sanitising watcher is detached while the formatted amount is written, so the
         * formatted string skips its checks and does not replace oldText. The watcher is then
         * reattached.
         */
        public void completeBetrag(String amount) {
            amountEdit.removeTextChangedListener(amountChangeListenter);
            amountEdit.setText(StringFormatUtils.formatAmount(amount));
            amountEdit.addTextChangedListener(amountChangeListenter);
        }

        /**
         * Runs after every change to a watched field. It first notifies the onInputChanged hook,
         * then checks each required tag for an empty field and recolors the button. The false
         * argument means colorButton only recolors and leaves the enabled state alone.
         */
        TextWatcher buttonBackgroundWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(false);
                boolean isAllSet = true;

                // The null checks let the same tag list work for layouts that lack some views. A
                // tag whose view is null counts as filled.
                for (String requiredField : requiredFields) {
                    switch (requiredField) {
                        case "amount":
                            if (amountEdit != null && amountEdit.getText().toString().isEmpty()) {
                                isAllSet = false;
                            }
                            break;
                        case "receiver.iban":
                            if (receiverIbanEdit != null && receiverIbanEdit.getText().toString().isEmpty()) {
                                isAllSet = false;
                            }
                            break;
                        case "receiver.name":
                            if (receiverNameEdit != null && receiverNameEdit.getText().toString().isEmpty()) {
                                isAllSet = false;
                            }
                            break;
                        // Besides the three fixed tags, only the tag equal to the string from
                        // O.a(9530) is checked, against the BIC field. Any other tag in the list
                        // is ignored.
                        default:
                            if (requiredField.equals(app.strings.O.a(9530))
                                    && receiverBicEdit != null && receiverBicEdit.getText().toString().isEmpty()) {
                                isAllSet = false;
                            }
                            break;
                    }
                }

                colorButton(isAllSet, false);
            }
        };

        /**
         * keeps the amount input valid: a single decimal separator, at most 9 digits
         * before and 2 digits after it and no leading zero
         */
        TextWatcher amountChangeListenter = new TextWatcher() {

            // The last accepted amount text. It is restored whenever an edit breaks a rule. It
            // starts as the string from O.a(9510).
            String oldText = app.strings.O.a(9510);

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Dots are converted to commas, so either separator may be typed. Example: "12.5"
                // becomes "12,5", giving pos1 = pos2 = 2.
                String result = s.toString().replaceAll("\\.", ",");
                int pos1 = result.indexOf(",");
                int pos2 = result.lastIndexOf(",");

                // Rejection examples: "1,2,3" has pos1 = 1 and pos2 = 3, so it holds more than one
                // separator. "1234567890" has no separator and a length of 10, which exceeds 9.
                // Both restore oldText.
                if (pos1 != pos2 || // several separators
                        // too long before separator
                        pos1 > 9 ||
                        // no separator and too long amount
                        (pos1 == -1 && result.length() > 9)) {

                    // Replacing the content re-triggers this watcher with oldText. That text
                    // passes the checks and is stored again.
                    s.replace(0, s.length(), oldText);
                    return;
                }

                // A leading zero is allowed only when a separator follows it. "05" is rejected,
                // while "0", "0,5" and "0.5" pass this check.
                if (result.length() > 1 &&
                        result.charAt(0) == '0' &&
                        result.charAt(1) != ',') {
                    s.replace(0, s.length(), oldText);
                    return;
                }

                if (pos1 != -1) {
                    // At most two decimal places are allowed. "1,234" has three after the comma
                    // and is reverted.
                    if (result.substring(pos1 + 1).length() > 2) {
                        s.replace(0, s.length(), oldText);

                        return;
                    }

                    // This is reached when a dot was converted. Writing the comma version back
                    // fires this watcher again on the normalised text, and that second pass stores
                    // it in oldText. The early return keeps the dot version out of oldText.
                    if (!result.equals(s.toString())) {
                        s.replace(0, s.length(), result);

                        return;
                    }
                }

                // This is reached only for text that passes every rule and needed no rewrite.
                oldText = result;
            }
        };

        /**
         * reacts to the "next" action in the required-field edit text views so that
         * the next field will get focus
         */
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

            // Moves focus along the fixed order name, IBAN, BIC when visible, amount, purpose.
            // Returning false leaves the action to the default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    View nextField = null;
                    String tag = (String) v.getTag();
                    switch (tag) {
                        case "amount":
                            nextField = purposeEdit;
                            break;
                        case "receiver.name":
                            nextField = receiverIbanEdit;
                            break;
                        // A hidden BIC field is skipped, so focus goes straight from the IBAN to
                        // the amount.
                        case "receiver.iban":
                            nextField = receiverBicEdit.getVisibility() == View.VISIBLE
                                    ? receiverBicEdit
                                    : amountEdit;
                            break;
                        default:
                            // Among other tags, only the one equal to the string from O.a(9505) is
                            // handled, and it jumps to the amount. Any other tag returns false and
                            // leaves the action unhandled.
                            if (!tag.equals(app.strings.O.a(9505))) {
                                return false;
                            }
                            nextField = amountEdit;
                            break;
                    }

                    nextField.requestFocus();

                    return true;
                }

                return false;
            }
        };

        /**
         * reacts to focus change events of the required-field edit text views so
         * that errors are reset when the user enters the field to correct something
         * or performs a plausibility test when a field is left where possible
         */
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes can arrive after the fragment is detached. Returning early then
                // avoids getString and presenter calls.
                if (!isAdded()) {
                    return;
                }

                // Views without a String tag are ignored. This also keeps the casts in the
                // switches below from failing.
                if (!(v.getTag() instanceof String))
                    return;

                // Compared in both default branches. Matching focus events clear the purpose error
                // on entry and trim and validate the purpose on exit.
                final String purposeTag = app.strings.O.a(9539);

                if (hasFocus) {
                    switch ((String) v.getTag()) {
                        case "amount":
                            // On entry the separators are stripped and the whole amount is
                            // selected, so the user edits the plain number or types over it. The
                            // setText passes through amountChangeListenter.
                            amountEdit.setText(StringFormatUtils
                                    .removeAmountSeparator(amountEdit.getText().toString()));
                            amountEdit.selectAll();
                            amountLayout.setError(null);
                            break;
                        case "receiver.name":
                            receiverNameLayout.setError(null);
                            break;
                        case "receiver.bic":
                            receiverBicLayout.setError(null);
                            break;
                        case "receiver.iban":
                            receiverIbanLayout.setError(null);
                            break;
                        default:
                            if (v.getTag().equals(purposeTag)) {
                                purposeLayout.setError(null);
                            }
                            break;
                    }
                } else {
                    // On exit the field is validated, and the fields that feed the instant-payment
                    // check trigger it again. BIC and IBAN share one account validation, which
                    // receives both current values.
                    switch ((String) v.getTag()) {
                        case "amount":
                            // The amount is reformatted for display first. The presenter then gets
                            // the version without separators for validation.
                            completeBetrag(amountEdit.getText().toString());
                            mPresenter.validateBetrag(StringFormatUtils.removeAmountSeparator(amountEdit.getText().toString()));
                            checkInstantPaymentConditions();
                            break;
                        case "receiver.name":
                            mPresenter.validateEmpfaengerName(receiverNameEdit.getText().toString());
                            break;
                        case "receiver.bic":
                        case "receiver.iban":
                            mPresenter.validateEmpfaengerkonto(
                                    receiverIbanEdit.getText().toString(),
                                    receiverBicEdit.getText().toString()
                            );
                            checkInstantPaymentConditions();
                            break;
                        default:
                            if (v.getTag().equals(purposeTag)) {
                                // The purpose is trimmed before validation, so the validator never
                                // sees leading or trailing whitespace.
                                trimPurpose();
                                mPresenter.validateVerwendungszweck(purposeEdit.getText().toString(), false);
                            }
                            break;
                    }
                }
            }
        };

        /**
         * Re-runs the instant-payment check on every amount edit, not only when the amount field
         * loses focus.
         */
        TextWatcher instantPaymentConditionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInstantPaymentConditions();
            }
        };

        /**
         * Called by the presenter with the availability result. An unavailable service also
         * unchecks an active toggle, which re-enables the first execution date. The label and the
         * switch are enabled only while the service is available.
         */
        @Override
        public void onInstantPaymentAvailable(boolean isAvailable) {
            if (!isAvailable && instantPaymentSwitch.isChecked()) {
                uncheckInstantPaymentToggle();
            }

            instantPaymentLabel.setEnabled(isAvailable);
            instantPaymentSwitch.setEnabled(isAvailable);

        }

        @Override
        public void onShowInstantPaymentProgress() {
            if (instantPaymentProgress != null) {
                instantPaymentProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideInstantPaymentProgress() {
            if (instantPaymentProgress != null) {
                instantPaymentProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Returns early for layouts without an instant-payment switch. Otherwise it reads the
         * unformatted IBAN and the BIC as getBaseDataInput decides them, so the BIC is left out
         * exactly when the transfer data would leave it out. It passes itself as the callback for
         * the result.
         */
        public void checkInstantPaymentConditions() {
            if (instantPaymentSwitch == null) {
                return;
            }

            TransferData transferData = getBaseDataInput();
            String recipientIban = transferData.accNumber;
            String recipientBic = transferData.bankCode;
            String amount = StringFormatUtils.removeAmountSeparator(amountEdit.getText().toString());

            mPresenter.checkInstantPaymentConditions(
                    recipientIban,
                    recipientBic,
                    amount,
                    this
            );
        }

        /**
         * setChecked also fires the switch listener when the state changes, and that listener
         * requests a new initial first execution date from the presenter.
         */
        public void uncheckInstantPaymentToggle() {
            instantPaymentSwitch.setChecked(false);
            checkScheduledTransferConditions(true);
        }

        public void trimPurpose() {
            purposeEdit.setText(purposeEdit.getText().toString().trim());
        }

        /**
         * The first execution date is enabled only when the caller allows it and instant payment
         * is not checked. Example: isEnabled true with the switch checked leaves the date
         * disabled. Layouts without the date picker return at once.
         */
        public void checkScheduledTransferConditions(boolean isEnabled) {
            if (firstExecutionDate == null) return;

            final boolean isInstantChecked = (instantPaymentSwitch != null && instantPaymentSwitch.isChecked());
            firstExecutionDate.setEnabled(!isInstantChecked && isEnabled);
        }

        /**
         * Lets the presenter show or hide views by tag. Tags not listed here are ignored.
         */
        public void setViewVisibility(String tag, boolean visible) {
            int value = visible ? View.VISIBLE : View.GONE;

            switch (tag) {
                case "reference.accounts":
                    referenceAccountSelector.setVisibility(value);
                    break;
                case "purpose":
                    purposeLayout.setVisibility(value);
                    purposeEdit.setVisibility(value);
                    break;
                case "amount":
                    amountLayout.setVisibility(value);
                    amountEdit.setVisibility(value);
                    break;
                case "transferbutton":
                    transferButton.setVisibility(value);
                    break;
                case "errortext":
                    targetAccountErrorText.setVisibility(value);
                    break;
            }
        }

        /**
         * Only the "transferbutton" key is supported. Other identifiers are ignored.
         */
        public void setViewOnClickListener(String tag, View.OnClickListener onClickListener) {
            switch (tag) {
                case "transferbutton":
                    transferButton.setOnClickListener(onClickListener);
                    break;
            }
        }

        /**
         * Color the button used for transfers to give feedback whether it is active.
         */
        protected void colorButtonActive() {
            transferButton.setBackgroundTintList(AppCompatResources.getColorStateList(getContext(), R.color.button_background_active));
            transferButton.setTextColor(getResources().getColor(R.color.button_textcolor));
        }

        protected void colorButtonDisabled() {
            transferButton.setBackgroundTintList(AppCompatResources.getColorStateList(getContext(), R.color.button_background));
            transferButton.setTextColor(getResources().getColor(R.color.button_textcolor_disabled));
        }

        /**
         * Called by IbanTextWatcher. The shared IBAN filter stays off until endContentChange is
         * called.
         */
        @Override
        public void beginContentChange() {
            ibanInputFilter.setEnabled(false);
        }

        @Override
        public void endContentChange() {
            ibanInputFilter.setEnabled(true);
        }

        /**
         * Cursor callbacks from IbanTextWatcher. oneLeft moves the cursor one position back from
         * the current selection start.
         */
        @Override
        public void oneLeft() {
            receiverIbanEdit.setSelection(receiverIbanEdit.getSelectionStart() - 1);
        }

        /**
         * When the text ends in a space, the cursor has wrapped into a new group. The space is
         * trimmed and the cursor put one before the end, then moved right by one. Example: "DE12 "
         * becomes "DE12", the selection goes to 3 and then to 4, the end.
         */
        @Override
        public void oneRight() {
            String content = receiverIbanEdit.getText().toString();
            if (content.endsWith(" ")) {
                // wrapped into next group
                receiverIbanEdit.setText(content.trim());
                receiverIbanEdit.setSelection(receiverIbanEdit.length() - 1);
            }
            receiverIbanEdit.setSelection(receiverIbanEdit.getSelectionStart() + 1);
        }

        /**
         * Removes the last character. The text must not be empty, because substring(0, -1) would
         * throw.
         */
        @Override
        public void clearLast() {
            String current = receiverIbanEdit.getText().toString();
            String stripped = current.substring(0, current.length() - 1);
            receiverIbanEdit.setText(stripped);
        }

        @Override
        public void setCursor(int pos) {
            receiverIbanEdit.setSelection(pos);
        }
    }

    /**
     * Single BIC filter instance. handleReceiverData adds it to the BIC field when the IBAN text
     * starts like an IBAN.
     */
    protected final InputFilter bicInputFilter = new BicInputFiter();

    /**
     * Shared with the ComponentManager's IBAN observer callbacks, which switch it off and on
     * through setEnabled.
     */
    protected IbanInputFilter ibanInputFilter = new IbanInputFilter();

    /**
     * Hook called in onViewCreated after any imported data has been handed to the presenter.
     */
    protected abstract void handleNoSourceAccounts();

    /**
     * Hook called in onViewCreated and again on every source-account selection, so it may run
     * several times for one view.
     */
    protected abstract void createInputListener();

    /**
     * Runs first in onViewCreated and must call the ComponentManager init methods this layout
     * needs. Later steps use the selector and the button.
     */
    protected abstract void createComponents();

    /**
     * Must assign mPresenter. It runs before initialSourceAccountSelect, which already notifies
     * the presenter.
     */
    protected abstract void createPresenter();

    /**
     * Called from onDestroyView before the view hierarchy is torn down.
     */
    protected abstract void destroyPresenter();

    /**
     * Used for the selector adapter, for presenter date requests and as the idTransferType of
     * built TransferData.
     */
    public abstract TransferTypes.TransferType getTransferType();

    /**
     * Created together with the fragment. Its view fields are filled only when createComponents
     * calls the init methods.
     */
    protected ComponentManager mComponentManager = new ComponentManager();


    /**
     * Fails fast when the host does not implement TransferActivityCallback, because import buttons
     * and presenter flows call it without checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof TransferActivityCallback)) {
            throw new IllegalStateException("Activity must implement TransferActivityCallback");
        }

        transferActivityCallback = (TransferActivityCallback) context;
    }

    /**
     * Reads the current account and the optional import, QR-error, Giro-code and Gini arguments.
     * saveTemplate is restored only when the fragment is recreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKonto = ArgHelper.getAktKonto(this);

        if (getArguments() != null) {
            // Import transfer data, if any was passed in
            mImportedData = getArguments().containsKey("TRANSFER_DATA") ?
                    (TransferData) getArguments().getSerializable("TRANSFER_DATA") :
                    null;

            mQrCodeImportError = getArguments().getInt("EXTRA_TRANSFER_QR_IMPORT_ERROR", -1);
            giroCodeNoValidAccount = getArguments().getBoolean(
                    "EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT", false);

            giniIntent = getArguments().getParcelable("INTENT_EXTRA_GINI_INTENT");
        }

        if (savedInstanceState != null) {
            saveTemplate = savedInstanceState.getBoolean(KEY_SAVE_TEMPLATE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters. initialSourceAccountSelect needs both the selector from createComponents
        // and mPresenter from createPresenter. Its setSelection can trigger
        // onSourceAccountSelected, which uses both.
        createComponents();
        createPresenter();
        initialSourceAccountSelect();
        createInputListener();

        if (mImportedData != null) {
            mCalledFromQrCode = mImportedData.isQrCodeTransfer;
            if (!giroCodeNoValidAccount) {
                mPresenter.importTransferData(mImportedData, mQrCodeImportError);
            }
        }
        handleNoSourceAccounts();

        // getArguments() is dereferenced here without a null check, so this fragment requires an
        // arguments bundle. Editing stays allowed by default.
        boolean isEditingAllowed = getArguments().getBoolean("EXTRA_IS_EDITING_ALLOWED", true);
        if (!isEditingAllowed) {
            disableWidgets();
        }

        // For this flag the import buttons are hidden. They are used without null checks, so
        // initDataImportView must have run.
        final boolean isRuecktransferAllowed = getArguments().getBoolean("EXTRA_IS_RUECKUEBERWEISUNG", false);
        if (isRuecktransferAllowed) {
            mComponentManager.fromTemplate.setVisibility(View.GONE);
            mComponentManager.fromQRCode.setVisibility(View.GONE);
            mComponentManager.fromPhoto.setVisibility(View.GONE);
        }

        Benutzer benutzer = null;
        if (mKonto != null && mKonto.getAccount() != null) {
            benutzer = mKonto.getAccount().getAktuellerBenutzer();
        }

        // create proper input filters
        if (benutzer != null) {
            boolean isSepaUser = supportsExtendedDtausCharSet(benutzer);
            mComponentManager.updateFilters(isSepaUser);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class destroys the view.
        destroyPresenter();
        super.onDestroyView();
    }

    /**
     * The presenter receives the host callback only here, after onViewCreated. For a Gini intent
     * it selects the first Gini account and syncs the selector. It then starts Gini directly if
     * privacy was accepted, or only after the privacy dialog. Without Gini accounts the host shows
     * the no-valid-accounts info.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.setTransferActivityCallback(transferActivityCallback);

        if (giniIntent != null) {
            if (mPresenter.hasGiniTransferAccounts()) {
                mKonto = mPresenter.selectFirstGiniAccount();
                mComponentManager.sourceAccountSelector.setSelection(mKonto);
                if (PreferenceManager.getInstance().isGiniPrivacyAccepted()) {
                    mPresenter.startGiniFromIntent(giniIntent);
                } else {
                    transferActivityCallback.requestGiniPrivacyDialog(
                            () -> mPresenter.startGiniFromIntent(giniIntent)
                    );
                }
            } else {
                transferActivityCallback.displayNoValidAccountsInfo();
            }
        }
    }

    /**
     * Persists the template switch state, which onCreate restores.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_SAVE_TEMPLATE, saveTemplate);
    }

    /**
     * The date and standing-order cycle events below are forwarded unchanged to the presenter,
     * together with the picker id and tag.
     */
    public void onDateChanged(int id, String tag, int year, int month, int day) {
        mPresenter.onDateChanged(id, tag, year, month, day);
    }

    public void onDatePickerOkClicked(int id, String tag) {
        mPresenter.onDatePickerOkClicked(id, tag);
    }

    public void handleDatePickerCancel(int id, String tag) {
        mPresenter.handleDatePickerCancel(id, tag);
    }

    public void handleStandingOrderCycleSelection(int id, String tag, int repeatFrequencyId) {
        mPresenter.handleStandingOrderCycleSelection(id, tag, repeatFrequencyId);
    }

    public boolean isValidDate(int id, String tag, int year, int monthOfYear, int dayOfMonth) {
        return mPresenter.isValidDate(id, tag, year, monthOfYear, dayOfMonth);
    }

    public void startPhotoTranfer() {
        mPresenter.startPhotoTransfer();
    }

    /**
     * A recreated fragment then reads no Gini intent in onCreate. The current giniIntent field
     * keeps its value.
     */
    public void clearGiniIntent() {
        getArguments().remove("INTENT_EXTRA_GINI_INTENT");
    }

    /**
     * Hides the import and template controls and disables every input and date picker. Each view
     * is null-checked because layouts differ in which components they create.
     */
    public void disableWidgets() {
        if (mComponentManager.fromTemplate != null) {
            mComponentManager.fromTemplate.setVisibility(View.GONE);
        }
        if (mComponentManager.fromQRCode != null) {
            mComponentManager.fromQRCode.setVisibility(View.GONE);
        }
        if (mComponentManager.fromPhoto != null) {
            mComponentManager.fromPhoto.setVisibility(View.GONE);
        }
        if (mComponentManager.toTemplateContainer != null) {
            mComponentManager.toTemplateContainer.setVisibility(View.GONE);
        }
        if (mComponentManager.amountEdit != null) {
            mComponentManager.amountEdit.setEnabled(false);
        }
        if (mComponentManager.amountLayout != null) {
            mComponentManager.amountLayout.setEnabled(false);
        }
        if (mComponentManager.receiverNameEdit != null) {
            mComponentManager.receiverNameEdit.setEnabled(false);
        }
        if (mComponentManager.receiverNameLayout != null) {
            mComponentManager.receiverNameLayout.setEnabled(false);
        }
        if (mComponentManager.receiverIbanEdit != null) {
            mComponentManager.receiverIbanEdit.setEnabled(false);
        }
        if (mComponentManager.receiverIbanLayout != null) {
            mComponentManager.receiverIbanLayout.setEnabled(false);
        }
        if (mComponentManager.receiverBicLayout != null) {
            mComponentManager.receiverBicLayout.setEnabled(false);
        }
        if (mComponentManager.receiverBicEdit != null) {
            mComponentManager.receiverBicEdit.setEnabled(false);
        }
        if (mComponentManager.purposeLayout != null) {
            mComponentManager.purposeLayout.setEnabled(false);
        }
        if (mComponentManager.purposeEdit != null) {
            mComponentManager.purposeEdit.setEnabled(false);
        }
        if (mComponentManager.firstExecutionDate != null) {
            mComponentManager.firstExecutionDate.setEnabled(false);
        }
        if (mComponentManager.standingOrderCycle != null) {
            mComponentManager.standingOrderCycle.setEnabled(false);
        }
        if (mComponentManager.lastExecutionDate != null) {
            mComponentManager.lastExecutionDate.setEnabled(false);
        }
        if (mComponentManager.instantPaymentLabel != null) {
            mComponentManager.instantPaymentLabel.setEnabled(false);
        }
        if (mComponentManager.instantPaymentSwitch != null) {
            mComponentManager.instantPaymentSwitch.setEnabled(false);
        }
    }

    /**
     * Mirrors the template switch. It is kept in a field so it survives recreation through the
     * saved instance state.
     */
    private boolean saveTemplate;

    /**
     * Set by setupIbanFromClipboard and cleared by hideIbanNotification after dismissal.
     */
    private Snackbar snackbar;

    /**
     * Ignored when no source account can be shown. Otherwise it sets mKonto, notifies the
     * observers and validates the sender. It then rebuilds the listeners and filters for the new
     * user and runs the instant-payment check before and after the refreshView hook. Accounts that
     * need a parameter refresh also get an info dialog.
     */
    protected void onSourceAccountSelected(int selectedPos) {
        if (sourceAccountsAvailable()) {
            mKonto = mComponentManager.sourceAccountSelector.getKonto(selectedPos);
            mPresenter.notifyKontoChangeObservers(mKonto, (HbciCallback) getActivity());
            mPresenter.validateAbsenderKonto(true, true);

            createInputListener();

            Benutzer benutzer = null;
            if (mKonto != null && mKonto.getAccount() != null) {
                benutzer = mKonto.getAccount().getAktuellerBenutzer();
            }
            boolean isSepaUser = supportsExtendedDtausCharSet(benutzer);

            mComponentManager.updateFilters(isSepaUser);
            mComponentManager.checkInstantPaymentConditions();
            refreshView();
            mComponentManager.checkInstantPaymentConditions();

            if (mKonto != null && mKonto.isAccountParameterRefreshRequired()) {
                BaseDialogFragment.createInfoDialog(getString(R.string.sepa_msg_daten_hinterlegen))
                        .show(getChildFragmentManager());
            }
        }
    }

    /**
     * The photo button is enabled only for a Sparkasse bank code. Third-party accounts are allowed
     * unless the import is a photo transfer. The button is enabled without an import if any
     * accounts exist. With an import, a photo transfer from a non-Sparkasse account gives !(true
     * && true) = false, so the button is disabled.
     */
    public void modifyLayoutProperties() {
        final boolean isSparkasse = mKonto != null && HbciUtils.isSparkassenBlz(mKonto.getBankCodeNumber());
        mComponentManager.fromPhoto.setEnabled(isSparkasse);

        mComponentManager.sourceAccountSelector
                .setThirdPartyAccountAllowed(mImportedData == null
                        || !mImportedData.isPhotoTransfer);

        mComponentManager.transferButton
                .setEnabled(mImportedData == null
                        ? DataManager.getInstance().konten.size() > 0
                        : !(mImportedData.isPhotoTransfer && !isSparkasse));
    }

    /**
     * False when there are no accounts, no selector or an empty selector, or when every known
     * account is hidden because of SMS-TAN. Example: with 3 accounts of which 3 are hidden, 3 == 3
     * gives false.
     */
    protected boolean sourceAccountsAvailable() {
        return DataManager.getInstance().hasAccounts()
                && mComponentManager.sourceAccountSelector != null
                && mComponentManager.sourceAccountSelector.getCount() > 0
                && mComponentManager.sourceAccountSelector
                    .getNumAccountsNotShownInSpinnerBecauseOfSmsTan()
                != DataManager.getInstance().konten.size();
    }

    /**
     * Hook for subclasses, called from onSourceAccountSelected between the two instant-payment
     * checks.
     */
    protected void refreshView() {
    }

    /**
     * pre-selects account for this transfer; if there is no kto given, then we
     * try to get the account of the imported transfer data
     */
    private void initialSourceAccountSelect() {
        if (!sourceAccountsAvailable() || giniIntent != null) {
            // no account has been initialized (yet) or we are building
            // a Gini intent (which will select an account whose data has
            // been retrieved with Gini) - nothing to select
            if (mKonto != null) {
                mPresenter.notifyKontoChangeObservers(mKonto, (HbciCallback) getActivity());
            }
        } else {
            // pre-select as configured
            if (mKonto == null) {
                // Without a current account, the account named by the imported data is used, and
                // otherwise the first entry.
                final Konto selectedAccount = getSelectedAccount();
                if (selectedAccount != null) {
                    mComponentManager.sourceAccountSelector.setSelection(selectedAccount);
                } else {
                    mComponentManager.sourceAccountSelector.setSelection(0);
                }
            } else {
                mComponentManager.sourceAccountSelector.setSelection(mKonto);
            }
        }
    }

    /**
     * Returns null when mImportedData is not set. An idAccount of -1 means the data names no account.
     */
    private Konto getSelectedAccount() {
        if (mImportedData != null && mImportedData.idAccount != -1L) {
            return DataManager.getInstance().getKonto(mImportedData.idAccount);
        }

        return null;
    }

    /**
     * Today's date shows the transfer_asap string. Any other date shows its formatted form with a
     * short weekday.
     */
    public String getFirstExecPickerLabel(@NonNull DateUtils.SimpleDate selectedDate) {
        if (selectedDate.isToday()) {
            return getString(R.string.transfer_asap);
        } else {
            return selectedDate.getFormattedDateWithDowShort();
        }
    }

    /**
     * Builds the transfer from the current fields. mKonto and the amount, name, IBAN and purpose
     * views must be non-null. checkInstantPaymentConditions also uses it to read the recipient
     * IBAN and BIC.
     */
    public TransferData getBaseDataInput() {
        TransferData transferData = new TransferData();
        transferData.idAccount = mKonto.getId();
        transferData.senderAccNumber = mKonto.getAccountNumber();
        transferData.senderAccName = mKonto.getAccountName();
        transferData.amount = StringFormatUtils.removeAmountSeparator(mComponentManager.amountEdit.getText().toString());
        transferData.receiver = mComponentManager.receiverNameEdit.getText().toString();
        // The IBAN is stored unformatted, while the raw field text is used for the IBAN-only
        // checks below.
        transferData.accNumber = IbanFormatter.unformat(mComponentManager.receiverIbanEdit.getText().toString());

        Benutzer benutzer = null;
        if (mKonto != null && mKonto.getAccount() != null) {
            benutzer = mKonto.getAccount().getAktuellerBenutzer();
        }

        final String iban = mComponentManager.receiverIbanEdit.getText().toString();

        // The BIC is taken only when SepaUtils does not report IBAN-only support for this user and
        // IBAN, and the national-IBAN rule does not apply. Otherwise bankCode keeps whatever value
        // a new TransferData has.
        if ((benutzer == null
                || !SepaUtils.startsLikeNationalIban(iban)
                || !SepaDescriptorHelper.isIbanOnlySupported(benutzer))
                && !SepaUtils.isIbanOnlySupported(benutzer, iban)) {

            transferData.bankCode = mComponentManager.receiverBicEdit.getText().toString();
        }

        transferData.purposeLines = mComponentManager.purposeEdit.getText().toString();
        // Every transfer built here is marked as SEPA, whatever the source account.
        transferData.setIsSepaTransfer(true);
        transferData.idTransferType = getTransferType();

        // Identifiers and SEPA data of an imported transfer are carried over, so the built
        // transfer keeps the imported transfer's identity.
        if (mImportedData != null) {
            transferData.transferId = mImportedData.transferId;
            transferData.sepaDescriptor = mImportedData.sepaDescriptor;
            transferData.sepaPainMessage = mImportedData.sepaPainMessage;
        }

        // Layouts without the switch leave instantPayment at its TransferData default.
        if (mComponentManager.instantPaymentSwitch != null) {
            transferData.instantPayment = mComponentManager.instantPaymentSwitch.isChecked();
        }

        return transferData;
    }

    /**
     * Replaces the imported data used by getBaseDataInput, modifyLayoutProperties and
     * getSelectedAccount. It does not trigger a new import.
     */
    public void setImportedData(TransferData t) {
        mImportedData = t;
    }

    /**
     * Forwards an activity result, such as a template, scan or photo selection, to the presenter.
     */
    public void importTransferData(int resultCode, Intent intent) {
        mPresenter.importTransferData(resultCode, intent);
    }

    /**
     * Hook for a transaction cancelled by the user. The base does nothing.
     */
    public void handleTransactionCancelInFragment() {
        // for derived classes
    }

    /**
     * Hook for transaction warnings. The base returns false.
     */
    public boolean handleTransactionWarningsInFragment() {
        // for derived classes
        return false;
    }

    /**
     * Saves the executed transfer as a template only when the switch is present and checked.
     */
    public void handleTransactionSuccessInFragment(TransferData transferData) {
        if (isSaveToTemplatesChecked()) {
            try {
                mPresenter.saveTransferAsTemplate(transferData);
            } catch (SFSQLiteException e) {
                // the template is not saved if the database fails
            }
        }
    }

    /**
     * False for layouts without the template switch.
     */
    public boolean isSaveToTemplatesChecked() {
        return mComponentManager.toTemplateSwitch != null
                && mComponentManager.toTemplateSwitch.isChecked();
    }

    /**
     * Only a purpose error with state INVALID is acted on. The purpose text is replaced by its
     * converted lines, and all other tags are ignored.
     */
    public void handleError(String callerTag, ValidationResult error) {
        if (!isAdded()) {
            return;
        }

        switch (callerTag) {
            case "purpose":
                if (error.errorState.equals(OfflineValidator.PurposeErrors.INVALID)) {
                    String purpose = mComponentManager.purposeEdit.getText().toString();
                    mComponentManager.purposeEdit.setText(TransferData.getConvertedPurposeLines(purpose));
                }
                break;
        }
    }

    /**
     * Maps validator tags to layouts. An IBAN checksum error shares the IBAN layout, and unknown
     * tags are ignored. The isAdded check guards getString.
     */
    public void markError(String callerTag, @StringRes int errorResId) {
        if (!isAdded()) {
            return;
        }

        switch (callerTag) {
            case "amount":
                mComponentManager.amountLayout.setError(getString(errorResId));
                break;
            case "receiver.name":
                mComponentManager.receiverNameLayout.setError(getString(errorResId));
                break;
            case "receiver.iban.checksum":
            case "receiver.iban":
                mComponentManager.receiverIbanLayout.setError(getString(errorResId));
                break;
            case "receiver.bic":
                mComponentManager.receiverBicLayout.setError(getString(errorResId));
                break;
            case "purpose":
                mComponentManager.purposeLayout.setError(getString(errorResId));
                break;
        }
    }

    public void updateView(String callerTag, String callerParam) {
        // for derived classes
    }

    /**
     * Installs the presenter's validating click listener on the transfer button.
     */
    @Override
    public void setActionValidateDataToButton() {
        mComponentManager.transferButton.setOnClickListener(
                mPresenter.getTransferButtonOnClickListener(false, true));
    }

    /**
     * Delegates to the ComponentManager's tag-based visibility switch. Unknown identifiers have no
     * effect.
     */
    public void setViewVisibility(String identifier, boolean visibility) {
        mComponentManager.setViewVisibility(identifier, visibility);
    }

    public void setViewOnClickListener(String identifier, View.OnClickListener onClickListener) {
        mComponentManager.setViewOnClickListener(identifier, onClickListener);
    }

    /**
     * Hides the keyboard, then finishes the activity. Result code 1006 is set only when the
     * launching intent has the boolean extra from O.a(1049) set to true.
     */
    @SuppressWarnings("UnusedParameters")
    public void callExit(boolean finishingSuccess) {
        UIUtils.hideKeyboardInFragment(getView(), getActivity());

        if (getActivity() != null) {
            if (getActivity().getIntent().getBooleanExtra(app.strings.O.a(1049), false)) {
                getActivity().setResult(1006);
            }

            getActivity().finish();
        }
    }


    public ComponentManager getmComponentManager() {
        return mComponentManager;
    }

    /**
     * Uses the activity title as the dialog title, so the fragment must be attached.
     * hideProgressDialog removes it through the same fragment manager.
     */
    public void showProgressDialog(int resId) {
        BaseProgressDialogFragment.createIndeterminateProgressDialog(
                getActivity().getTitle().toString(),
                getString(resId)).show(getActivity().getSupportFragmentManager());
    }

    public void hideProgressDialog() {
        BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
    }

    /**
     * The selector receives focus only when it exists and is focusable.
     */
    public void requestFocusOnSourceAccountSelector() {
        if (mComponentManager.sourceAccountSelector != null
                && mComponentManager.sourceAccountSelector.isFocusable()) {
            mComponentManager.sourceAccountSelector.requestFocus();
        }
    }

    /**
     * True only when a user exists and SepaDescriptorHelper reports IBAN-only support. The result
     * selects the FilterDTAUS mode in updateFilters.
     */
    public static boolean supportsExtendedDtausCharSet(Benutzer benutzer) {
        return benutzer != null
                && SepaDescriptorHelper.isIbanOnlySupported(benutzer);
    }

    /**
     * Request codes match initDataImportView: 3 comes from the QR button and starts the scan, and
     * 2 comes from the photo button and starts Gini capture. Any other code is ignored.
     */
    public void onCameraPermissionAllowed(int requestCode) {
        switch (requestCode) {
            case 3:
                mPresenter.startQrCodeScan();
                break;
            case 2:
                mPresenter.startGiniCapture();
                break;
        }
    }

    /**
     * Pairs each existing view with its shared-element name. The source entry uses the selector's
     * view for the current account's name, and views missing from the layout are left out.
     */
    public List<Pair<View, String>> getSharedViews() {
        List<Pair<View, String>> sharedViews = new ArrayList<>();

        if (mComponentManager != null) {
            if (mComponentManager.sourceAccountSelector != null) {
                sharedViews.add(
                        new Pair<>(
                                mComponentManager.sourceAccountSelector.getViewForAccountName(mKonto),
                                "source_name"
                        )
                );
            }

            if (mComponentManager.receiverNameEdit != null) {
                sharedViews.add(new Pair<>(mComponentManager.receiverNameEdit, "receiver_name"));
            }

            if (mComponentManager.receiverIbanEdit != null) {
                sharedViews.add(new Pair<>(mComponentManager.receiverIbanEdit, "receiver_iban"));
            }

            if (mComponentManager.amountEdit != null) {
                sharedViews.add(new Pair<>(mComponentManager.amountEdit, "amount_value"));
            }
        }

        return sharedViews;
    }

    /**
     * Safe to call when no snackbar is shown, because the field is null then.
     */
    private void hideIbanNotification() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Colors the transfer button; a button of an account that needs its parameters
     * refreshed is always disabled.
     */
    public void colorButton(boolean isActive, boolean updateEnabledState) {
        // With updateEnabledState false, as used by buttonBackgroundWatcher, the enabled state is
        // left unchanged and only the colors change. A null mKonto also leads to the disabled
        // path.
        if (mKonto != null && !mKonto.isAccountParameterRefreshRequired()) {
            if (isActive) {
                mComponentManager.colorButtonActive();
            } else {
                mComponentManager.colorButtonDisabled();
            }
            if (updateEnabledState) {
                mComponentManager.transferButton.setEnabled(isActive);
            }
            return;
        }
        mComponentManager.transferButton.setEnabled(false);
        mComponentManager.colorButtonDisabled();
    }

    public void onInputChanged(boolean switchOff) {
        // for derived classes
    }

    /**
     * Implemented by the hosting activity, which onAttach enforces. The fragment and presenter use
     * it for permissions, Gini privacy, date pickers and executing the transfer.
     */
    public interface TransferActivityCallback {
        void finishVorlage(TransferTypes.TransferType requestTransferType, final int errorState);

        void verifyAndExecuteTransfer(
                TransferTypes.TransferType requestTransferType,
                Konto konto,
                TransferData transferData,
                TanDialogFields tanFields
        );

        boolean isNewTemplate();

        void showYearMonthDatePicker(Calendar date);

        void startIbanConvertActivity();

        void requestCameraPermission(int requestCode);

        void displayNoValidAccountsInfo();

        void requestGiniPrivacyDialog(GiniPrivacySuccessCallback giniPrivacySuccessCallback);

        interface GiniPrivacySuccessCallback {
            void onGiniPrivacyAccepted();
        }
    }

    /**
     * Tries to figure out a valid IBAN in the clipboard and provides an element to copy the IBAN into the edit-field.
     */
    protected void setupIbanFromClipboard(final View view) {
        // Works only inside TransferActivity, whose flag makes the hint appear once for that
        // activity and only while no receiver IBAN is typed. Setting the flag before the snackbar
        // keeps it from reappearing on a second call.
        if (!(getActivity() instanceof TransferActivity)) return;

        TransferActivity transferActivity = (TransferActivity) getActivity();
        final boolean isUserNotified = transferActivity.getIbanClipboardNotificationShown();
        final boolean noReceiverIbanTyped = mComponentManager.receiverIbanEdit.getText().toString().trim().isEmpty();

        if (!isUserNotified && noReceiverIbanTyped) {
            transferActivity.setIbanClipboardNotificationShown(true);

            snackbar = ClipboardUtils.INSTANCE.setupSnackBarForValidIbanInClipboard(
                    getActivity(),
                    view,
                    (String ibanInClipboard) -> {
                        // Writing the IBAN text fires the IBAN watchers, so the BIC visibility and
                        // button colors update as if typed. The callback returns null.
                        mComponentManager.receiverIbanEdit.setText(ibanInClipboard);

                        return null;
                    }
            );
        }
    }

    /**
     * Handles the result of the reference-account fetch. mPresenter must be a
     * TransferPresenterHkcum, or the cast fails. The fetch counts as success when the message is
     * MSG_HBCI_OK, or when errors were counted but MessageUtils finds no HBCI errors among the
     * responses. The limit error and the general error go to onError, and anything else goes to
     * onAbort.
     */
    void postExecuteHkcub(Message msg) {
        final int MSG = msg.getData().getInt("MSG_ERROR_ID");
        final int errorCount = msg.getData().getInt("MSG_CNT_HBCI_ERRORS");

        Map<com.jaldavik.smob.android.model.Benutzer, Set<Rueckmeldung>> rueckmeldungen =
                HbciTransactionTaskManager.getInstance().getHbciRueckmeldung();

        TransferPresenterHkcum presenter = (TransferPresenterHkcum) mPresenter;

        if (MSG == HbciTransactionTaskManager.MSG_HBCI_OK ||
                (errorCount > 0 &&
                        !MessageUtils.containsHbciErrors(rueckmeldungen))) {

            // Copied into a new Vector because the shared DataManager list is cleared at the end
            // of this method. A null list yields an empty result.
            Vector<ReferenceAccount> childAccounts =
                    new Vector<>();
            if (DataManager.getInstance().referenceAccounts != null) {
                childAccounts.addAll(DataManager
                        .getInstance()
                        .referenceAccounts);
            }

            presenter.getReferenceAccountListener().onAccountsReceived(
                    presenter.getFetchAccount(), childAccounts
            );
        } else if (MSG == HbciTransactionTaskManager.MSG_HBCI_LIMIT_ERROR ||
                MSG == HbciTransactionTaskManager.MSG_HBCI_ERROR) {
            presenter.getReferenceAccountListener().onError(
                    presenter.getFetchAccount()
            );
        } else {
            presenter.getReferenceAccountListener().onAbort(
                    presenter.getFetchAccount()
            );
        }
        if (DataManager.getInstance().referenceAccounts != null) {
            // clear the stored reference accounts after they have been retrieved
            DataManager.getInstance().referenceAccounts.clear();
        }
    }

}
