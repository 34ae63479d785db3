/*
 * Shows the form for creating or editing a transfer template, and fills in the hooks of
 * TransferFragmentBase for that case. createPresenter builds a TransferPresenter around a
 * TransferCoreVorlageSepa core, an instant payment data service and an SfcManager, and most
 * actions go through that presenter. Whether mImportedData is set picks the screen title and
 * whether the delete button is shown. The transfer button starts disabled and a shared TextWatcher
 * enables it after any edit of the name, IBAN, amount or purpose field. onActivityCreated sets
 * mEditType separately, from the fragment arguments.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.smob.android.R;
import app.strings.StringTable;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreVorlageSepa;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenter;

public class TransferFragmentVorlage extends TransferFragmentBase {
    /**
     * Edit-type values: mEditType holds EDITTYPE_UNKWOWN until onActivityCreated replaces it with
     * one of the other two.
     */
    public static final int EDITTYPE_UNKWOWN = 0;
    public static final int EDITTYPE_CREATE_NEW_TEMPLATE = 1;
    public static final int EDITTYPE_EDIT_EXISTING_TEMPLATE = 2;

    /**
     * Root view inflated in onCreateView; createComponents and setupIbanFromClipboard read this
     * field rather than a method parameter.
     */
    private View view;
    public int mEditType = EDITTYPE_UNKWOWN;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.transfer_input_form_vorlage,
                container, false);
        return view;
    }

    @Override
    protected void createPresenter() {
        // The presenter gets the template SEPA core, this fragment as its view, the instant
        // payment service and an SfcManager built from the server_type string resource and the
        // fingerprint manager singleton.
        final InstantPaymentDataService service = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
        final SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
        mPresenter = new TransferPresenter(new TransferCoreVorlageSepa(getActivity()), this, service, sfcManager);
    }

    @Override
    protected void destroyPresenter() {
        mPresenter.onDestroy();
    }

    @Override
    protected void createComponents() {
        // Only the receiver and purpose views are set up here, both on the stored root view.
        mComponentManager.initRecieverView(view);
        mComponentManager.initPurposeView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No imported data means a new template; otherwise an existing one is being edited and can
        // be deleted.
        if (mImportedData == null) {
            getActivity().setTitle(R.string.nbf_template_new_title);
        } else {
            getActivity().setTitle(R.string.nbf_template_edit_title);
            Button deleteTemplateButton = view.findViewById(R.id.btn_template_delete);
            deleteTemplateButton.setVisibility(View.VISIBLE);
            // The delete action is passed this fragment's transfer type, which is always VORLAGE.
            deleteTemplateButton.setOnClickListener(v -> mPresenter.executeDeleteAction(getTransferType()));
        }
        // Disabled until the first text change; textChangedWatcher enables it and nothing in this
        // class disables it again.
        mComponentManager.transferButton.setEnabled(false);
        mComponentManager.receiverNameEdit.addTextChangedListener(textChangedWatcher);
        mComponentManager.receiverIbanEdit.addTextChangedListener(textChangedWatcher);
        mComponentManager.amountEdit.addTextChangedListener(textChangedWatcher);
        mComponentManager.purposeEdit.addTextChangedListener(textChangedWatcher);

        setupIbanFromClipboard(this.view);
    }

    /**
     * Left empty, so having no source accounts causes no extra handling on this screen.
     */
    @Override
    protected void handleNoSourceAccounts() {
        // nothing to do
    }

    @Override
    protected void createInputListener() {
        mComponentManager.transferButton.setOnClickListener(mPresenter.getTransferButtonOnClickListener(false, true));
        // Detaches the component manager's button background watcher from the amount field and
        // drops one entry from requiredFields, so the shared required-field handling no longer
        // covers that field on this form.
        mComponentManager.amountEdit.removeTextChangedListener(mComponentManager.buttonBackgroundWatcher);
        mComponentManager.requiredFields.remove(StringTable.get(5712));
    }


    @Override
    public void updateView(String viewKey, String value) {
        // Keys that match no case fall through to the empty default and are ignored.
        switch (viewKey) {
            case "amount": {
                mComponentManager.completeBetrag(value);
                break;
            }
            case "receiver.name": {
                // important: do not autocomplete
                final EmpfaengerAutoCompleteAdapter adapter = (EmpfaengerAutoCompleteAdapter) mComponentManager.receiverNameEdit.getAdapter();
                mComponentManager.receiverNameEdit.setAdapter(null);
                mComponentManager.receiverNameEdit.setText(value);
                mComponentManager.receiverNameEdit.setAdapter(adapter);
                break;
            }
            case "receiver.bic": {
                mComponentManager.receiverBicEdit.setText(value);
                break;
            }
            case "receiver.iban": {
                mComponentManager.receiverIbanEdit.setText(value);
                break;
            }
            case "purpose": {
                mComponentManager.purposeEdit.setText(value);
                break;
            }
            case "transferbutton": {
                mComponentManager.transferButton.setText(value);
                break;
            }
            default:
        }
    }


    @Override
    protected void onSourceAccountSelected(int position) {
        super.onSourceAccountSelected(position);
        // Refreshes the transfer button label once the base class has handled the new account; any
        // return value is ignored.
        mPresenter.getTransferButtonLabel();
    }

    /**
     * Registered on four input fields in onViewCreated. Any change enables the button, including
     * clearing a field.
     */
    private final TextWatcher textChangedWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing  to do
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing  to do
        }

        @Override
        public void afterTextChanged(Editable s) {
            mComponentManager.transferButton.setEnabled(true);
        }
    };

    @Override
    public TransferTypes.TransferType getTransferType() {
        return TransferTypes.TransferType.VORLAGE;
    }

    @Override
    public TransferData getBaseDataInput() {
        final TransferData transferData = super.getBaseDataInput();
        if (mImportedData != null) {
            // Copies the template id from the imported data into the collected input, so the
            // presenter works on that template; for a new template the base value stays.
            transferData.idVorlage = mImportedData.idVorlage;
        }
        return transferData;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Any of three cases counts as creating a new template: no arguments, no "TRANSFER_DATA"
        // key, or a null value under that key.
        if (getArguments() == null
                || !getArguments().containsKey("TRANSFER_DATA")
                || getArguments().getSerializable("TRANSFER_DATA") == null) {
            mEditType = EDITTYPE_CREATE_NEW_TEMPLATE;
        } else {
            mEditType = EDITTYPE_EDIT_EXISTING_TEMPLATE;
        }
    }

    public void deleteTemplate(){
        mPresenter.deleteTemplate();
    }
}
