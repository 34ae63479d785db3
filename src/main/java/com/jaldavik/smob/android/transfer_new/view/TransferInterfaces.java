/*
 * Declares the contract between the transfer presenter and its fragment. The presenter receives
 * lifecycle and field-input events from the view. The view exposes calls to set field text, toggle
 * visibility, show info dialogs and build its UI.
 */
package com.jaldavik.smob.android.transfer_new.view;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.AutoCompleteListItem;

import java.util.Vector;

public interface TransferInterfaces {

    /**
     * Layout ids of the form's editable fields, shared so a presenter's setText call can name a
     * field and the view can look it up.
     */
    int ID_RECEIVERNAME_EDIT = R.id.actv_receiver_name;
    int ID_IBAN_EDIT = R.id.tie_receiver_iban;
    int ID_BIC_EDIT = R.id.tie_receiver_bic;
    int ID_AMOUNT_EDIT = R.id.tie_amount_input;
    int ID_PURPOSE_EDIT = R.id.tie_transfer_reference;

    interface BankTransferPresenter {

        /**
         * bind and unbind frame the period in which the presenter may call back into the given
         * view.
         */
        void bind(TransferFragment view);

        void unbind();

        void onViewCreated();

        void onRemitterAccountSelected(long selectablePos);

        void onReceivernameInputChanged(String formattedValue);

        void onIbanInputChanged(String formattedValue);

        void onBicInputChanged(String formattedValue);

        void onAmountInputChanged(String formattedValue, int cursorPosition);

        void onPurposeInputChanged(String formattedValue);

        void onAutocompleteSuggestionSelected(AutoCompleteListItem item);

        Vector<Long> getRemitterAccounts();

        int getNumOfRemitterAccountsNotShownBecauseOfSmsTan();
    }

    interface UiComponents {

        void setTitle(int title);

        void setText(int fieldId, String text);

        void setText(int fieldId, String text, int selectionTo);

        void setText(int fieldId, int title);

        void setVisibilityOfUiComponent(int componentId, boolean visibility);

        void showInfoDialog(int message);
    }

    interface TransferFragment extends UiComponents {
        void initUi();
    }

}
