/*
 * Lets the user type a transaction amount for the contact held in the activity's
 * TransactionViewModel, checks it against the limits, and passes it to
 * TransactionActivity.onAmountChosen. Each onResume resets the field, attaches a fresh
 * AmountUtils.AmountTextWatcher that reports back through afterAmountChanged and getAmountString,
 * and sets up the continue button. Subclasses supply the description text, the upper limit and the
 * limit message through the three abstract methods. getMaxAmount is only called from the click
 * handler, after onResume has loaded the container.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

/**
 * Fragment from which the user can set the amount of a transaction with another Kwitt user.
 */
public abstract class AmountFragment extends Fragment implements
        AmountUtils.AmountTextWatcherCallback {

    /**
     * Enabled only while AmountUtils.validAmount accepts the current text; this is checked on
     * resume and after every amount change.
     */
    private Button buttonContinue;
    private TextView descriptionTextView;
    private EditText amountEditText;
    private TextView currencyTextView;
    /**
     * Loaded from the view model in each onResume; subclasses read it through
     * getTransactionContainer.
     */
    private TransactionContainer transactionContainer;
    private AmountUtils.AmountTextWatcher amountTextWatcher;
    /**
     * Cap for non-request transactions to unregistered contacts, compared directly with the parsed
     * amount.
     */
    private static final int MAX_INVITATION_AMOUNT = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the views are looked up here; text and listeners are set in onResume so they are
        // rebuilt each time the fragment comes back to the front.
        View rootView = inflater.inflate(R.layout.fragment_transaction_amount, container, false);

        descriptionTextView = rootView.findViewById(R.id.h2h_transaction_amount_description);
        amountEditText = rootView.findViewById(R.id.h2h_tie_transaction_amount_edittext);
        currencyTextView = rootView.findViewById(R.id.h2h_tv_amount_currency);
        buttonContinue = rootView.findViewById(R.id.h2h_button_amount_next);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a login timeout the method stops here, so the container, text, watcher and button
        // listener are not set in this pass.
        if (LoginManager.getInstance().isTimeout()) {
            return;
        }

        // The view model is scoped to the activity, so this reads the same transaction container
        // as onActivityCreated and the activity.
        TransactionViewModel transactionViewModel = new ViewModelProvider(getActivity()).get(TransactionViewModel.class);
        transactionContainer = transactionViewModel.getTransactionContainer();
        descriptionTextView.setText(getString(getDescriptionResId(), transactionContainer.getContact().getDisplayName()));

        // The old watcher is detached before the text is reset, so the reset does not run through
        // it and repeated resumes do not stack watchers on the field.
        if (amountTextWatcher != null) {
            amountEditText.removeTextChangedListener(amountTextWatcher);
        }
        amountEditText.setText(getString(R.string.h2h_amount_base));

        // this is so viewing the view by the accessibility will cause the cursor at the ending of it
        // instead of in the beginning
        amountEditText.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                moveCursorToEndOfAmount(amountEditText.getText().length());
            }
        });

        // The new watcher is attached only after the base text is in place, so it reports only
        // later edits.
        amountTextWatcher = new AmountUtils.AmountTextWatcher(this);
        amountEditText.addTextChangedListener(amountTextWatcher);

        buttonContinue.setEnabled(AmountUtils.validAmount(amountEditText.getText().toString()));
        buttonContinue.setOnClickListener( v -> {

            String amountString = amountEditText.getText().toString();

            // An empty field does nothing: no toast and no navigation.
            if(amountString.isEmpty()){
                return;
            }

            long amountValue = AmountUtils.stringToAmount(amountString);
            long maxAmount = getMaxAmount();

            Utils.hideKeyboardInFragment(amountEditText, getActivity());

            // The invitation cap is checked first, and only for non-request actions to
            // unregistered contacts. Sending 3500 to an unregistered contact shows the invitation
            // toast even if getMaxAmount() is higher. A request for the same amount skips this
            // check and goes on to the max check.
            if (transactionContainer.getMessageAction() != TransactionMessage.ACTION.REQUEST
                    && !transactionContainer.getContact().isRegistered() && amountValue > MAX_INVITATION_AMOUNT) {
                H2HToast.showInsignificantToast(SFApplication.getContext(),
                        getString(R.string.h2h_you_can_only_send_x_per_invitation,
                                Utils.getDisplayAmount(MAX_INVITATION_AMOUNT)));
            } else if (maxAmount < amountValue) {
                // The limit is divided by 100.0 as a double, so a limit of 50000 reaches the
                // format string as 500.0.
                H2HToast.showInsignificantToast(SFApplication.getContext(),
                        getString(getMaxAmountResId(),
                                maxAmount / 100.));
            } else {
                ((TransactionActivity) getActivity())
                        .onAmountChosen(amountValue);
            }
        });

        Utils.showKeyboard(getActivity());
        amountEditText.requestFocus();
    }

    /**
     * Read by the text watcher; before onCreateView has run the field is null, and the base amount
     * string is returned instead.
     */
    @Override
    public String getAmountString() {
        return (null != amountEditText) ?
                amountEditText.getText().toString() :
                getString(R.string.h2h_amount_base);
    }

    /**
     * Watcher callback: writes back the reformatted text, puts the cursor after the last
     * character, replaces the currency label only when it differs, and re-evaluates the continue
     * button.
     */
    @Override
    public void afterAmountChanged(String newAmountValue, String newAmountCurrency) {

        amountEditText.setText(newAmountValue);

        // update cursor position
        moveCursorToEndOfAmount(amountEditText.getText().length());

        if (!newAmountCurrency.equals(currencyTextView.getText().toString())) {
            currencyTextView.setText(newAmountCurrency);
        }

        buttonContinue.setEnabled(AmountUtils.validAmount(amountEditText.getText().toString()));
    }

    /**
     * Sets up the activity toolbar with the contact's display name as title, and shows the
     * registered icon only for registered contacts. It needs getView() to be non-null, so it runs
     * after onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TransactionActivity hostingActivity = (TransactionActivity) getActivity();
        Toolbar toolbar_transaction = getActivity().findViewById(R.id.toolbar);
        ImageView contactRegisteredImage = (ImageView) getView().findViewById(R.id.h2h_toolbar_contact_registered_icon);

        ((BaseFragmentActivity) getActivity()).attachToolbar(toolbar_transaction);
        ActionBar supportActionBar = hostingActivity.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowTitleEnabled(true);
        TransactionViewModel transactionViewModel = new ViewModelProvider(hostingActivity).get(TransactionViewModel.class);

        H2HContact contact = transactionViewModel.getTransactionContainer().getContact();
        supportActionBar.setTitle(contact.getDisplayName());
        contactRegisteredImage.setVisibility(contact.isRegistered() ? View.VISIBLE : View.GONE);
    }

    private void moveCursorToEndOfAmount(int position) {
        amountEditText.setSelection(position);
    }

    /**
     * Package-private accessor for subclasses; it is null until onResume has loaded the container.
     */
    TransactionContainer getTransactionContainer() {
        return transactionContainer;
    }

    /**
     * Format string resource that takes the contact's display name as its one argument.
     */
    abstract int getDescriptionResId();

    /**
     * Upper limit in the same unit as the parsed amount; larger amounts are rejected with a toast.
     */
    abstract long getMaxAmount();

    /**
     * Format string resource that receives the limit divided by 100 as a double.
     */
    abstract int getMaxAmountResId();
}
