/*
 * Base fragment for transfer forms. It inflates the subclass's layout, holds the activity-scoped
 * TransferModel and the presenter a subclass creates, and offers init methods that find each input
 * view and connect it to the presenter through the listeners in ExtendedObjects. It also
 * implements the UiComponents calls the presenter uses to write field text, toggle views and show
 * dialogs. It is handed to IbanTextWatcher as its IbanInputObserver, switching the IBAN input
 * filter off and on and moving the IBAN caret. The field listeners call presenter when they fire,
 * so presenter must be set before user input arrives.
 */
package com.jaldavik.smob.android.transfer_new.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.strings.StringTable;

import com.google.android.material.textfield.TextInputEditText;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.filter.BicInputFiter;
import com.jaldavik.smob.android.filter.IbanInputFilter;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.transfer.EmpfaengerAutoCompleteAdapter;
import com.jaldavik.smob.android.transfer.IbanTextWatcher;
import com.jaldavik.smob.android.transfer_new.model.TransferModel;
import com.jaldavik.smob.android.transfer_new.presenter.BankTransferPresenter;
import com.jaldavik.smob.android.view.SwipeAccountSelectorView;

import java.util.Vector;

public abstract class TransferUiComponents extends BaseFragment
        implements TransferInterfaces.UiComponents, IbanTextWatcher.IbanInputObserver {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives recreation.
     */
    protected TransferModel model;

    /**
     * Assigned by the subclass; every field listener forwards to it.
     */
    protected BankTransferPresenter presenter;

    protected SwipeAccountSelectorView remitterAccountSelector;
    protected TextView sourceAccountErrorText;
    protected TextView targetAccountErrorText;

    protected TextInputEditText recieverIbanEdit;
    protected TextInputEditText recieverBicEdit;
    protected AutoCompleteTextView recieverNameEdit;
    protected TextInputEditText amountEdit;
    protected TextInputEditText purposeEdit;

    protected Button transferButton;

    protected TextView smsWarning;

    /**
     * Kept as a field so that beginContentChange and endContentChange can switch it off and on
     * again.
     */
    protected IbanInputFilter ibanInputFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields, presenter included, across configuration
        // changes instead of building a new fragment.
        setRetainInstance(true);
        model = new ViewModelProvider(getActivity()).get(TransferModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutRessource(), container, false);
    }

    protected abstract int getLayoutRessource();

    public void initRemitterAccountSelector(
            final View view,
            final Vector<Long> selectableIbans) {

        remitterAccountSelector =
                (SwipeAccountSelectorView) view.findViewById(R.id.transferSourceAccountChooseKto);
        sourceAccountErrorText =
                (TextView) view.findViewById(R.id.transferSourceAccountSMSWarning);

        remitterAccountSelector.initAdapter(selectableIbans);
        remitterAccountSelector.setOnAccountSelectedListener(
                new SwipeAccountSelectorView.SwipeListener() {
                    @Override
                    public void onAccountSelected(long id) {
                        presenter.onRemitterAccountSelected(id);
                    }
                });
        // A negative account id in the model means no account is selected yet, so the first
        // selectable entry is preselected; a stored selection is left alone.
        if (model.getIdKonto() < 0) {
            remitterAccountSelector.setSelection(0);
        }
    }

    public void initReceivernameInputField(
            final View view,
            final Activity activity) {
        recieverNameEdit = (AutoCompleteTextView) view.findViewById(TransferInterfaces.ID_RECEIVERNAME_EDIT);
        recieverNameEdit.setAdapter(new EmpfaengerAutoCompleteAdapter(activity, null));
        recieverNameEdit.setOnItemClickListener(new ExtendedObjects.EnhItemClickListener() {
            @Override
            public void onListItemClicked(Object item) {
                presenter.onAutocompleteSuggestionSelected((AutoCompleteListItem) item);
            }
        });
        recieverNameEdit.addTextChangedListener(new ExtendedObjects.EnhTextWatcher() {
            @Override
            public void onTextInputChanged(String formattedValue, int cursorPosition) {
                presenter.onReceivernameInputChanged(formattedValue);
            }
        });
        recieverNameEdit.setOnEditorActionListener(new ExtendedObjects.EnhTextEditActionListener());
        recieverNameEdit.setOnFocusChangeListener(new ExtendedObjects.EnhErrorCleanerListener());
    }

    public void initExecutionDateInputField(final View view) {
        //NOP
    }

    public void initIbanBicInputField(final View view) {
        // Each call creates a new filter and stores it here, so the observer callbacks toggle the
        // instance the IBAN field actually uses.
        ibanInputFilter = new IbanInputFilter();
        recieverIbanEdit = (TextInputEditText) view.findViewById(TransferInterfaces.ID_IBAN_EDIT);
        UIUtils.addFilter(recieverIbanEdit, ibanInputFilter);
        recieverIbanEdit.addTextChangedListener(new ExtendedObjects.EnhTextWatcher() {
            @Override
            public void onTextInputChanged(String formattedValue, int cursorPosition) {
                presenter.onIbanInputChanged(formattedValue);
            }
        });
        // This fragment is passed as the watcher's IbanInputObserver, which is where the methods
        // below come from.
        recieverIbanEdit.addTextChangedListener(new IbanTextWatcher(this));
        recieverIbanEdit.setOnEditorActionListener(new ExtendedObjects.EnhTextEditActionListener());
        recieverIbanEdit.setOnFocusChangeListener(new ExtendedObjects.EnhErrorCleanerListener());
        recieverBicEdit = (TextInputEditText) view.findViewById(TransferInterfaces.ID_BIC_EDIT);
        // The BIC filter instance is not stored, because nothing toggles it.
        UIUtils.addFilter(recieverBicEdit, new BicInputFiter());
        recieverBicEdit.addTextChangedListener(new ExtendedObjects.EnhTextWatcher() {
            @Override
            public void onTextInputChanged(String formattedValue, int cursorPosition) {
                presenter.onBicInputChanged(formattedValue);
            }
        });
        recieverBicEdit.setOnEditorActionListener(new ExtendedObjects.EnhTextEditActionListener());
        recieverBicEdit.setOnFocusChangeListener(new ExtendedObjects.EnhErrorCleanerListener());
    }

    public void initAmountInputField(final View view) {
        amountEdit = (TextInputEditText) view.findViewById(TransferInterfaces.ID_AMOUNT_EDIT);
        amountEdit.addTextChangedListener(new ExtendedObjects.EnhTextWatcher() {
            @Override
            public void onTextInputChanged(String formattedValue, int cursorPosition) {
                // Unlike the other fields, the amount field also passes the change offset from
                // EnhTextWatcher on to the presenter.
                presenter.onAmountInputChanged(formattedValue, cursorPosition);
            }
        });
        amountEdit.setOnEditorActionListener(new ExtendedObjects.EnhTextEditActionListener());
        amountEdit.setOnFocusChangeListener(new ExtendedObjects.EnhErrorCleanerListener());
    }

    public void initPurposeInputField(final View view) {
        purposeEdit = (TextInputEditText) view.findViewById(TransferInterfaces.ID_PURPOSE_EDIT);
        purposeEdit.addTextChangedListener(new ExtendedObjects.EnhTextWatcher() {
            @Override
            public void onTextInputChanged(String formattedValue, int cursorPosition) {
                presenter.onPurposeInputChanged(formattedValue);
            }
        });
        purposeEdit.setOnEditorActionListener(new ExtendedObjects.EnhTextEditActionListener());
        purposeEdit.setOnFocusChangeListener(new ExtendedObjects.EnhErrorCleanerListener());
    }

    public void initAdditionalFunctions(final View view) {
        //NOP
    }

    @Override
    public void beginContentChange() {
        // With the filter disabled, text written during the content change is not filtered;
        // endContentChange must follow to restore filtering.
        ibanInputFilter.setEnabled(false);
    }

    @Override
    public void endContentChange() {
        ibanInputFilter.setEnabled(true);
    }

    @Override
    public void oneLeft() {
        recieverIbanEdit.setSelection(
                recieverIbanEdit.getSelectionStart() - 1);
    }

    @Override
    public void oneRight() {
        String ibanInputContent = recieverIbanEdit.getText().toString();
        // When the content ends with the looked-up string table entry, the text is trimmed and the
        // caret is placed before its last character. Trimmed to length L, the caret goes to L-1,
        // and the step right below then moves it to L, the end.
        if (ibanInputContent.endsWith(StringTable.get(14304))) {
            recieverIbanEdit.setText(
                    ibanInputContent.trim());
            recieverIbanEdit.setSelection(
                    recieverIbanEdit.length() - 1);
        }
        recieverIbanEdit.setSelection(
                recieverIbanEdit.getSelectionStart() + 1);
    }

    @Override
    public void clearLast() {
        final String ibanInputContent = recieverIbanEdit.getText().toString();
        // Drops the final character, for example "ABCD" becomes "ABC".
        final String ibanInputContentModified =
                ibanInputContent.substring(0, ibanInputContent.length() - 1);
        recieverIbanEdit.setText(ibanInputContentModified);
    }

    @Override
    public void setCursor(int cursorPos) {
        recieverIbanEdit.setSelection(cursorPos);
    }

    @Override
    public void setText(int fieldId, String text) {
        // A negative selectionTo sends the caret to the end of the text.
        setText(fieldId, text, -1);
    }

    @Override
    public void setText(int fieldId, String text, int selectionTo) {
        final View field = getView().findViewById(fieldId);
        // Ids that do not resolve to an EditText are ignored.
        if (field instanceof EditText) {
            final EditText editText = (EditText) field;
            editText.setText(text);
            // Out-of-range positions fall back to the end. For text "12,50" (length 5),
            // selectionTo 3 puts the caret at 3, while -1 or 5 put it at 5.
            if (selectionTo < 0
                    || selectionTo >= text.length()) {
                editText.setSelection(text.length());
            } else {
                editText.setSelection(selectionTo);
            }
        }
    }

    @Override
    public void setText(int fieldId, int title) {
        // Resolves the string resource and delegates, so the caret ends after the text.
        setText(fieldId, getString(title));
    }

    @Override
    public void setVisibilityOfUiComponent(int componentId, boolean visibility) {
        // false uses GONE, so the hidden component also gives up its layout space.
        this.getView().findViewById(componentId).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInfoDialog(int message) {
        // message is a string resource id; the dialog is shown on the activity's support fragment
        // manager.
        BaseDialogFragment.createInfoDialog(getString(message))
                .show(getActivity().getSupportFragmentManager());
    }
}
