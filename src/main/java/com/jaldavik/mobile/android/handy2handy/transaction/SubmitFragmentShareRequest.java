/*
 * A SubmitFragment variant that asks a contact to pay by sharing plain text rather than sending a
 * message. The view setup matches the offer variant: the message and photo controls are hidden,
 * and a hint and the amount are shown. Submitting builds a text from the contact's first name
 * part, the amount in euros and the user's own formatted IBAN, with the topic added when message
 * text exists. It then opens a share chooser and finishes the activity. If a message is created
 * for a transaction that is already stored, the link is shared again.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.Amount;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.ShareUtils;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import app.strings.StringTable;

public class SubmitFragmentShareRequest extends SubmitFragment {

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is built first, so the shared controls used below exist.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        TransactionContainer transactionContainer = getTransactionContainer();

        // Controls verstecken, die nur bei Nachricht schreiben sinnvoll sind
        submitPhotoCardview.setVisibility(View.GONE);
        messageEditText.setVisibility(View.GONE);

        // The hint view is looked up only when a view came back; it names the contact by display
        // name.
        if (v != null) {
            TextView notifyInfo = (TextView) v.findViewById(R.id.h2h_notify_info);
            notifyInfo.setText(getString(R.string.h2h_notify_x_to_request_money,
                    transactionContainer.getContact().getDisplayName()));
            notifyInfo.setVisibility(View.VISIBLE);
        }

        // Amount eintragen
        amountTextView.setText(Utils.getDisplayAmount(transactionContainer.getAmountInCent()));
        amountTextView.setTextColor(getResources().getColor(R.color.nbf_currency_02));

        return v;
    }

    @Override
    protected void updatePaymentInfoFields() {
        // Replaces the base behaviour without calling super. The name line shows a placeholder
        // when there are several phone numbers, otherwise the phone number. The IBAN line gets a
        // status text whether or not the contact is registered.
        H2HContact contact = getTransactionContainer().getContact();

        // Name oder Telefonnummer
        receiverNameTextView.setText(contact.hasMultiplePhoneNumbers() ? getText(R.string.h2h_multiple_phone_numbers)
                : contact.getPhoneNumber());

        if (contact.isRegistered()) {
            // bei registrierten Personen wird die IBAN nicht angezeigt
            receiverIbanTextView.setText(R.string.h2h_ccm_request_money_not_supported);
        } else {
            receiverIbanTextView.setText(R.string.h2h_not_registered);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#doSubmitButtonAction()
     */
    @Override
    public void doSubmitButtonAction() {

        // The IBAN placed in the share text comes from the user's own registration, not from the
        // contact.
        Registration reg = GiroPayManagerImpl.getInstance().getRegistration();
        TransactionContainer transactionContainer = getTransactionContainer();
        H2HContact contact = transactionContainer.getContact();

        // Splits the contact name into at most two parts at the first separator match. Split
        // always returns at least one element, so names[0] exists and holds the whole name when
        // nothing matches.
        String[] names = contact.getName().split(StringTable.get(3417), 2);

        String message;
        // A null or empty topic selects the template without a topic; otherwise the message text
        // is put between the name and the amount.
        if (StringUtils.isNullOrEmpty(transactionContainer.getMessageText())) {
            // The cent amount becomes an EUR Amount, whose toString() gives the amount text used
            // in the share message.
            message = getString(R.string.h2h_single_share_without_topic, names[0], Amount.createEurAmount(
                    transactionContainer.getAmountInCent()).toString(), IbanFormatter.format(reg.getIban()));
        } else {
            message = getString(R.string.h2h_single_share_with_topic, names[0], transactionContainer.getMessageText(),
                    Amount.createEurAmount(transactionContainer.getAmountInCent()).toString(),
                    IbanFormatter.format(reg.getIban()));
        }

        // The chooser gets the request title as subject, and a prompt naming the contact by
        // display name.
        Intent intent = ShareUtils.shareChooserIntent(getString(R.string.h2h_single_share_request_title), message,
                getString(R.string.h2h_intent_chooser_notify_offer, contact.getDisplayName()));

        getActivity().startActivity(intent);
        // The hosting activity is finished right after the chooser is started.
        getActivity().finish();
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onPostMessageCreated(com.jaldavik.mobile.android.handy2handy.model.TransactionMessage)
     */
    @Override
    protected void onPostMessageCreated(TransactionMessage message) {

        // For a transaction that is already stored, the link is shared again and tracked as a
        // repeat request, and the base handling is skipped.
        if (getTransactionContainer().isTransactionAlreadyPersisted()) {
            // Transaktion existiert bereits -> Link erneut teilen
            onShareLink();
            TrackingUtils.track(TrackingEvent.H2_TF_IBAN_ERNEUT_ANFORDERN);
        } else {
            super.onPostMessageCreated(message);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // Tracks this screen on every resume, after the base class has resumed.
        TrackingUtils.track(TrackingScreen.H2_IBAN_ANFORDERN);
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getButtonTextResId()
     */
    @Override
    int getButtonTextResId() {
        // Once the transaction is stored the label reads "notify again", matching the re-share
        // path above.
        return getTransactionContainer().isTransactionAlreadyPersisted() ? R.string.h2h_notify_again
                : R.string.h2h_notify;
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getMaxMessageLength()
     */
    @Override
    int getMaxMessageLength() {
        // No length limit applies; the message field is hidden in this variant.
        return Integer.MAX_VALUE;
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isPictureSupported()
     */
    @Override
    boolean isPictureSupported() {
        return true;
    }
}
