/*
 * A SubmitFragment variant that asks a contact to send money. It hides the message and photo
 * controls and shows the amount, a hint naming the contact, and status text where an IBAN would
 * go. Submitting branches on whether the contact is registered. For a registered contact it builds
 * a share text from the amount and the stored KwittEvent, opens a chooser and finishes the
 * activity. For an unregistered contact it first clears old stored payment info, then looks up
 * info kept for the contact. If some is found, a dialog lets the user choose between creating a
 * new message in the background and reusing the stored info.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.BackgroundWorkerAsyncTask;
import com.jaldavik.mobile.android.handy2handy.utils.ShareUtils;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

public class SubmitFragmentCreateOffer extends SubmitFragment {

    /**
     * Callback that TransactionActivity.showSubmitDialog reports to; true means the user confirmed
     * a new request, false means the stored payment info should be used.
     */
    public interface OpenDialogCallback {

        void handleDialogResult(boolean result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is built first, so the shared controls below exist before this variant
        // hides and fills them.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Controls verstecken, die nur bei Nachricht schreiben sinnvoll sind
        submitPhotoCardview.setVisibility(View.GONE);
        messageEditText.setVisibility(View.GONE);

        // The hint view is looked up only when a view came back; it names the contact by display
        // name.
        if (v != null) {
            TextView notifyInfo = (TextView) v.findViewById(R.id.h2h_notify_info);
            notifyInfo.setText(getString(R.string.h2h_notify_x_to_send_money,
                    getTransactionContainer().getContact().getDisplayName()));
            notifyInfo.setVisibility(View.VISIBLE);
        }

        // Amount eintragen
        amountTextView.setText(Utils.getDisplayAmount(getTransactionContainer().getAmountInCent()));
        amountTextView.setTextColor(getResources().getColor(R.color.nbf_currency_02));

        return v;
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#updatePaymentInfoFields ()
     */
    @Override
    protected void updatePaymentInfoFields() {
        // Replaces the base behaviour without calling super. The name line shows a placeholder
        // text when the contact has several phone numbers, otherwise the phone number. The IBAN
        // line shows a status text in both cases.
        H2HContact contact = getTransactionContainer().getContact();

        // Name oder Telefonnummer
        receiverNameTextView.setText(contact.hasMultiplePhoneNumbers() ? getText(R.string.h2h_multiple_phone_numbers)
                : contact.getPhoneNumber());

        if (contact.isRegistered()) {
            // bei registrierten Personen wird die IBAN nicht angezeigt
            receiverIbanTextView.setText(R.string.h2h_ccm_send_money_not_supported);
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
        TransactionContainer transactionContainer = getTransactionContainer();
        H2HContact contact = transactionContainer.getContact();

        // Registered contacts are notified through a share intent; unregistered ones go through
        // the stored-payment-info check first.
        if (contact.isRegistered()) {
            notifyRegistered();
        } else {
            notifyUnregistered();
        }
    }

    /**
     * Decides between creating a new message and reusing payment info stored for this contact.
     */
    private void notifyUnregistered() {
        // Old entries are removed before the lookup, so only entries left after this cleanup can
        // trigger the dialog.
        GiroPayManagerImpl.getInstance().deleteOldPaymentInfo();
        IH2HPersistenceProvider dbProvider = GiroPayManagerImpl.getInstance().getPersistanceProvider();

        // The contact's Google lookup key is the only selection argument for the payment-info
        // query.
        final String[] selArgs = new String[]{getTransactionContainer().getContact().getGoogleLookUpKey()};
        // Takes the first loaded row as a PaymentInfo; null means nothing is stored for this
        // contact.
        final PaymentInfo paymentInfo = (PaymentInfo) dbProvider.getFirst(
                dbProvider.load(IH2HPersistenceProvider.QUERY.PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY, selArgs),
                IH2HPersistenceProvider.TYPE.PAYMENT_INFO);

        // The dialog shows when the stored info was created. Confirming starts createMessageTask
        // in the background; declining passes the stored info to the activity.
        if (paymentInfo != null) {
            TransactionActivity act = (TransactionActivity) getActivity();

            OpenDialogCallback confirmButtonListener = new OpenDialogCallback() {
                @Override
                public void handleDialogResult(boolean result) {
                    if (result) {
                        // Benutzer hat bestaetigt
                        new BackgroundWorkerAsyncTask<>(createMessageTask).execute();
                    } else {
                        // Benutzer hat abgelehnt -> gespeicherte Zahlungsinfo verwenden
                        TransactionActivity transActivity = (TransactionActivity) getActivity();
                        transActivity.onUseStoredPaymentInfoClicked(paymentInfo);
                    }
                }
            };
            act.showSubmitDialog(paymentInfo.getCreatedAt(), confirmButtonListener);
        } else {
            // With no stored info there is nothing to ask, so the message is created straight
            // away.
            new BackgroundWorkerAsyncTask<>(createMessageTask).execute();
        }
    }

    /**
     * Builds the share text from the display amount and the event name. If the container's event
     * id has no KwittEvent, it returns without any visible effect.
     */
    private void notifyRegistered() {
        TransactionContainer transactionContainer = getTransactionContainer();
        H2HContact contact = transactionContainer.getContact();

        KwittEvent event = (GiroPayManagerImpl.getInstance().getKwittEventRepository().getKwittEvent(transactionContainer
                .getKwittEventId()));
        if (event == null)
            return;

        String betrag = transactionContainer.getDisplayAmount();
        String title = getString(R.string.h2h_ccm_send_notification_title);
        String shareBody = getString(R.string.h2h_ccm_send_notification_text, betrag, event.getEventName());

        // The chooser title names the contact.
        Intent intent = ShareUtils.shareChooserIntent(title, shareBody,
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
        // repeat request, and the base handling is skipped. Otherwise the base class handles the
        // new message.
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
        // Tracks this screen each time it resumes, after the base class has resumed.
        super.onResume();
        TrackingUtils.track(TrackingScreen.H2_IBAN_ANFORDERN);
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#isAnonymous()
     */
    @Override
    protected boolean isAnonymous() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.jaldavik.mobile.android.handy2handy.transaction.SubmitFragment#getButtonTextResId()
     */
    @Override
    int getButtonTextResId() {
        // The label switches to "notify again" once the transaction is stored, matching the
        // re-share path in onPostMessageCreated.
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
