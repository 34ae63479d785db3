/*
 * Hosts the bank-transfer input form. It supplies the transfer layout, marks the shared model as
 * UEBERWEISUNG on first creation, and builds a BankTransferPresenter over that model and a new
 * BankingTransactionWrapperHbciImpl. The presenter is created once the view exists, attached in
 * onResume and detached in onPause, so it can only call back into the fragment while the fragment
 * is in the foreground. initUi then sets up each input section in form order.
 */
package com.jaldavik.smob.android.transfer_new.view;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.transfer_new.banking.BankingTransactionWrapperHbciImpl;
import com.jaldavik.smob.android.transfer_new.presenter.BankTransferPresenter;

public class BankTransferFragment extends TransferUiComponents implements TransferInterfaces.TransferFragment {

    public static final String TAG = "BankTransferFragment";


    public static BankTransferFragment createInstance() {
        return new BankTransferFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation sets the type; on recreation the activity-scoped model keeps the
        // type chosen earlier.
        if (savedInstanceState == null) {
            model.setViewType(ViewType.UEBERWEISUNG);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final BankingTransactionWrapperHbciImpl client = new BankingTransactionWrapperHbciImpl();
        presenter = new BankTransferPresenter(model, client);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding comes before the presenter's onViewCreated so that any view calls it makes reach
        // this fragment.
        presenter.bind(this);
        presenter.onViewCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unbind();
    }

    @Override
    protected int getLayoutRessource() {
        return R.layout.transfer_input_form_ueberweisung;
    }

    @Override
    public void setTitle(int resId) {
        getActivity().setTitle(resId);
    }

    @Override
    public void initUi() {
        initRemitterAccountSelector(getView(), presenter.getRemitterAccounts());
        initReceivernameInputField(getView(), getActivity());
        initIbanBicInputField(getView());
        initAmountInputField(getView());
        initPurposeInputField(getView());
        initExecutionDateInputField(getView());
        initAdditionalFunctions(getView());
    }
}
