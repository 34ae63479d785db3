/*
 * Drives one money transaction screen flow from the first amount entry to the server reply, and
 * holds its state across activity changes. initViewModel picks a TransactionMode from the
 * container and sets a starting TransactionRequestState. doTransactions then either shows a
 * dialog, runs the HBCI bank transfer first, or goes straight to the Kwitt server request.
 * onHbciPostExecute continues to the Kwitt request only on success. Every step reports progress
 * through the transactionRequestState LiveData and reaches the UI through getActivity(), so
 * setCurrentActivity must be called before any flow starts.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.net.HttpURLConnection;
import java.util.Collections;

import app.strings.StringTable;

/**
 * Acts as its own HBCI callback: executeHbciTransaction passes this instance, so both
 * onHbciPostExecute and getActivity are called back on it.
 */
public class TransactionViewModel extends ViewModel implements HbciCallback {

    /**
     * Keys read from the Bundle of the Message handed to onHbciPostExecute.
     */
    private static final String MSG_SUCCESS = "MSG_SUCCESS";
    private static final String MSG_HBCI_STATUS = "MSG_HBCI_STATUS";

    /**
     * Compared against getAmountInCent, so this is a limit of 3000 cents; in doTransactions,
     * amounts above it trigger the amount warning unless a TAN is forced, and trackTransaction
     * uses it to split the amount events.
     */
    public final static int MAX_DKHHU_AMOUNT = 3000;
    /**
     * Set with setValue where the caller runs synchronously (initViewModel,
     * updateTransactionPartnerPaymentInfo), and with postValue elsewhere, so a getValue right
     * after a postValue may still return the old state.
     */
    private final MutableLiveData<TransactionRequestState> transactionRequestState = new MutableLiveData<>();
    private TransactionMode transactionMode;
    /**
     * Must be set before doTransactions for modes that reach needsHbciTransactionFirst or the
     * Kwitt requests, and before trackTransaction, because all of them dereference it without a
     * check.
     */
    public TransactionMessage pendingTransactionMessage;
    /**
     * Becomes true only after a successful HBCI result; from then on needsHbciTransactionFirst
     * returns false, and a failing Kwitt request shows the transfer-without-rest toast and
     * finishes the activity.
     */
    private boolean paymentDone = false;
    /**
     * When true, onHbciPostExecute ignores the message status and treats the result as CANCELED.
     */
    private boolean transactionCancelled = false;
    private BaseTransactionActivity currentActivity;
    private TransactionContainer transactionContainer;
    /**
     * Only ever switched on, by setForceTanUsage; once true, doTransactions skips the
     * first-transaction and amount dialogs, and handleHbciError no longer offers the TAN dialog
     * for limit errors.
     */
    private boolean forceTanUsage;
    /**
     * Owned by this view model: replacing or clearing it recycles the previous bitmap, and
     * onCleared recycles it at the end.
     */
    private Bitmap imageForTransfer;

    /**
     * UI states published through transactionRequestState; the two failure states differ in
     * whether the screen may offer a retry.
     */
    public enum TransactionRequestState {
        ENTERING_AMOUNT, REQUESTING_PAYMENT_INFO, ENTERING_MESSAGE_TEXT, REQUESTING_HBCI_SERVER, REQUESTING_KWITT_SERVER, FAILURE_CANNOT_TRY_AGAIN,
        REQUEST_KWITT_FAILED_CAN_TRY_AGAIN
    }

    public TransactionMode getMode() {
        return transactionMode;
    }

    public TransactionContainer getTransactionContainer() {
        return transactionContainer;
    }

    public LiveData<TransactionRequestState> getTransactionRequestState() {
        return transactionRequestState;
    }

    /**
     * Chosen once in initViewModel from the container; only setUseStoredPaymentInfo changes it
     * afterwards, from CREATE_OFFER_TO_UNREGISTERED to CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED.
     */
    public enum TransactionMode {
        SEND_MONEY_TO_REGISTERED,
        REPLY_TO_REGISTERED,
        ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED,
        REQUEST_MONEY_FROM_REGISTERED,
        CREATE_OFFER_TO_UNREGISTERED,
        CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED,
        CONFIRM_OFFER_TO_UNREGISTERED,
        SHARE_REQUEST_WITH_UNREGISTERED,
    }

    /**
     * Initialises only once: the first non-null container wins, and later calls return false
     * without touching mode or state. A null container also returns false and leaves the view
     * model uninitialised.
     */
    public boolean initViewModel(TransactionContainer container) {
        if(this.transactionContainer == null && container != null) {
            this.transactionContainer = container;
            transactionMode = determineTransactionMode();
            // Accepting or declining, or a container with a Kwitt event id, starts in
            // ENTERING_AMOUNT. setValue is synchronous here, so the state check in
            // updateTransactionPartnerPaymentInfo passes immediately and the partner's payment
            // info is fetched.
            if (getMode().equals(TransactionMode.ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED) || container.getKwittEventId() != null) {
                transactionRequestState.setValue(TransactionRequestState.ENTERING_AMOUNT);
                updateTransactionPartnerPaymentInfo();
            } else if ((isMoneyRequest() || isMoneyTransmission()) && !container.hasAmount()) {
                transactionRequestState.setValue(TransactionRequestState.ENTERING_AMOUNT);
            } else {
                transactionRequestState.setValue(TransactionRequestState.ENTERING_MESSAGE_TEXT);
            }

            return true;
        }
        return false;
    }

    /**
     * Returns null both when no bitmap is set and when the stored one has already been recycled,
     * so callers never receive a recycled bitmap.
     */
    public Bitmap getImageForTransfer() {
        return hasImageForTransfer() ? imageForTransfer : null;
    }

    public boolean hasImageForTransfer() {
        return imageForTransfer != null && ! imageForTransfer.isRecycled();
    }

	/**
	 * Recycles the bitmap only while it is still usable, then drops the reference in every case.
	 */
	public void clearImageForTransfer(){
        if (hasImageForTransfer()) {
            imageForTransfer.recycle();
        }
        imageForTransfer = null;
    }

    /**
     * Recycles any previous bitmap before storing the new one, so callers must not keep using a
     * bitmap they handed in earlier.
     */
    public void setImageForTransfer(Bitmap bitmap) {
        clearImageForTransfer();
        imageForTransfer = bitmap;
    }

    public void setTransactionCancelled(boolean cancelled) {
        this.transactionCancelled = cancelled;
    }

    /**
     * Without a transaction, the mode comes from the message action plus what the contact's
     * feature set allows. With a transaction, it comes from the transaction status. For example,
     * an existing transaction with status PROVIDED yields CONFIRM_OFFER_TO_UNREGISTERED.
     */
    private TransactionMode determineTransactionMode() {

        if (transactionContainer.getTransaction() == null) {

            TransactionMessage.ACTION messageAction = transactionContainer.getMessageAction();
            switch (messageAction) {
                case SEND:
                    // A SEND to a registered contact becomes SEND_MONEY_TO_REGISTERED only if the
                    // feature set allows sending this amount. Otherwise it falls back to an offer
                    // flow, even for a registered contact.
                    if(! transactionContainer.isToUnregistered() && isSendSupported())
                    {
                        return TransactionMode.SEND_MONEY_TO_REGISTERED;
                    }
                    else{
                        // An explicitly set payment info means an IBAN is already known, which
                        // later makes needsHbciTransactionFirst true for this mode.
                        if (transactionContainer.isPaymentInfoExplicitlySet()) {
                            return TransactionMode.CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED;
                        } else {
                            return TransactionMode.CREATE_OFFER_TO_UNREGISTERED;
                        }
                    }
                // Same check for requests. For example, with a 5000 cent amount and a request
                // maximum of 2500, isRequestSupported is false and the flow becomes
                // SHARE_REQUEST_WITH_UNREGISTERED.
                case REQUEST:
                    if(! transactionContainer.isToUnregistered() && isRequestSupported())
                    {
                        return TransactionMode.REQUEST_MONEY_FROM_REGISTERED;
                    }
                    else {
                        return TransactionMode.SHARE_REQUEST_WITH_UNREGISTERED;
                    }
            }

        } else {
            // A REQUESTED transaction with no contact id is handled as a shareable request. This
            // check must run before the status switch, which would otherwise map REQUESTED to
            // ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED.
            if(TextUtils.isEmpty(transactionContainer.getTransaction().getContactId()) && STATUS.REQUESTED.equals(transactionContainer.getTransaction().getStatus())) {
                return TransactionMode.SHARE_REQUEST_WITH_UNREGISTERED;
            }
            // Statuses not listed here leave the switch and reach the exception below.
            switch (transactionContainer.getTransaction().getStatus()) {
                case REMINDED:
                case REQUESTED:
                    return TransactionMode.ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED;
                case OFFERED:
                    return TransactionMode.CREATE_OFFER_TO_UNREGISTERED;
                case PROVIDED:
                    return TransactionMode.CONFIRM_OFFER_TO_UNREGISTERED;
                case SENT:
                    return TransactionMode.REPLY_TO_REGISTERED;
            }
        }

        // Reached for any message action other than SEND or REQUEST, and for any unlisted
        // transaction status, so initViewModel fails for such containers.
        throw new RuntimeException(StringTable.get(16746));
    }

    /**
     * Both the feature flag and the maximum amount are looked up by the contact's feature set
     * name. The amount limit is inclusive: an amount equal to the maximum is still supported.
     */
    private boolean isRequestSupported() {
        ClientConfiguration clientConfiguration = GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration();
        H2HContact contact = transactionContainer.getContact();
        long amount = transactionContainer.getAmountInCent();
        return (clientConfiguration.isRequestMoney(contact.getFeatureSetName()) && amount <= clientConfiguration.getRequestMoneyMaxAmount(contact.getFeatureSetName()));
    }

    /**
     * Mirrors isRequestSupported with the send flag and the send maximum, again with an inclusive
     * limit.
     */
    private boolean isSendSupported() {
        ClientConfiguration clientConfiguration = GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration();
        H2HContact contact = transactionContainer.getContact();
        long amount = transactionContainer.getAmountInCent();
        return (clientConfiguration.isSendMoney(contact.getFeatureSetName()) && amount <= clientConfiguration.getSendMoneyMaxAmount(contact.getFeatureSetName()));
    }


    /**
     * get activity
     *
     * @return {@link BaseTransactionActivity}
     */
    @Override
    public BaseTransactionActivity getActivity() {
        // Returns whatever activity was set last, so asynchronous callbacks act on the activity
        // that is current when they run, not on the one that started the request.
        return currentActivity;
    }


    public void setCurrentActivity(BaseTransactionActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * do HBCI and send immediately if possible
     */
    public void doTransactions() {

        // first Transaction Alert
        TransactionMode mode = getMode();
        // The first-transaction check has priority over the HBCI check. A first send, or a first
        // send after an account change, shows an explanatory dialog unless a TAN is already
        // forced.
        if ((mode == TransactionMode.SEND_MONEY_TO_REGISTERED || mode == TransactionMode.CONFIRM_OFFER_TO_UNREGISTERED)
                && (isFirstSendMoneyTransaction() || isFirstSendMoneyTransactinAfterAccountChange())) {
            if (! forceTanUsage) {
                showFirstTransactionAlert();
            } else {
                executeHbciTransaction();
            }
        } else if (needsHbciTransactionFirst()) {
            // For example, 4500 cents without a forced TAN exceeds 3000 and shows the amount
            // warning. Once setForceTanUsage has been called, the same call goes straight to
            // executeHbciTransaction.
            if (! forceTanUsage && transactionContainer.getAmountInCent() > MAX_DKHHU_AMOUNT) {
                getActivity().showAmountWarningDialog();
            } else {
                executeHbciTransaction();
            }
        } else {
            doKwittTransactionRequest();
        }
    }

    /**
     * Picks one of six dialogs from three inputs: whether a mobile TAN is configured, whether push
     * TAN migration is supported, and whether this is the very first send or the first after an
     * account change.
     */
    private void showFirstTransactionAlert() {
        GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();

        if (giroPayManager.hasMobileTanConfigured()) {
            if (giroPayManager.supportsPushTanMigration()) {
                if (isFirstSendMoneyTransaction()) {
                    getActivity().showFirstTransactionSms2PushTANPossibleDialog();
                } else {
                    getActivity().showFirstTransactionAfterAccountChangeSms2PushTANPossibleDialog();
                }
            } else {
                if (isFirstSendMoneyTransaction()) {
                    getActivity().showFirstTransactionSms2PushTANNotPossibleDialog();
                } else {
                    getActivity().showFirstTransactionAfterAccountChangeSms2PushTANNotPossibleDialog();
                }
            }

        } else {
            if (isFirstSendMoneyTransaction()) {
                getActivity().showFirstTransactionDkhhvDialog();
            } else {
                getActivity().showFirstTransactionAfterAccountChangeDkhhvDialog();
            }
        }
    }

    /**
     * get is first time giro transfer was send
     *
     * @return boolean
     */
    private boolean isFirstSendMoneyTransaction() {
        // The persisted flag is inverted: the send counts as the first one until
        // saveDidFirstSendMoneyTransaction(true) has been stored.
        try {
            return !GiroPayManagerImpl.getInstance().getPersistanceProvider().isDidFirstSendMoneyTransaction();
        } catch (SFSQLiteException e) {
            // on error, treat it as the first transaction
            return true;
        }
    }

    /**
     * get is first time giro transfer was send after an account change
     *
     * @return boolean
     */
    private boolean isFirstSendMoneyTransactinAfterAccountChange() {
        try {
            return !GiroPayManagerImpl.getInstance().getPersistanceProvider().isDidFirstSendMoneyTransactionAfterAccountChange();
        } catch (SFSQLiteException e) {
            // on error, treat it as the first transaction
            return true;
        }
    }

    /**
     * Publishes REQUESTING_HBCI_SERVER before starting the transfer. An
     * UnsupportedOperationException is turned into the non-retryable failure state plus a dialog.
     */
    private void executeHbciTransaction() {
        try {
            transactionRequestState.postValue(TransactionRequestState.REQUESTING_HBCI_SERVER);
            GiroPayManagerImpl.getInstance().executeHbciTransaction(transactionContainer, this, forceTanUsage);
        } catch (UnsupportedOperationException e) {
            transactionRequestState.postValue(TransactionRequestState.FAILURE_CANNOT_TRY_AGAIN);
            getActivity().showOperationNotSupportedDialog();
        }
    }


    @Override
    public void onHbciPostExecute(int requestedTransactionType, Message msg) {

        HbciStatus status;

        // A cancellation overrides whatever status the message carries. Otherwise the status is
        // parsed by its enum name, so the message must carry a valid HbciStatus name.
        if (this.transactionCancelled) {
            status = HbciStatus.CANCELED;
        } else {
            status = HbciStatus.valueOf(msg.getData().getString(MSG_HBCI_STATUS));
        }

        // Success needs all three: no cancellation, the MSG_SUCCESS flag, and a status other than
        // MOBILE_TAN_ERROR. A MOBILE_TAN_ERROR is routed to handleHbciError even when the flag is
        // true.
        boolean success = msg.getData() != null && msg.getData().getBoolean(MSG_SUCCESS);
        if (! this.transactionCancelled && success && status != HbciStatus.MOBILE_TAN_ERROR) {
            Transaction transaction = transactionContainer.getTransaction();
            // The transaction is saved locally as paid but not yet confirmed by Kwitt, with the
            // outgoing message and optional image attached, before the server request is made.
            transaction.setStatus(STATUS.HBCI_OKAY_KWITT_PENDING);
            transaction.addMessage(transactionContainer.createMessage(getImageForTransfer()));

            IH2HPersistenceProvider h2HPersistenceProvider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
            h2HPersistenceProvider.saveTransaction(transaction);
            // Both first-send flags are set together, so neither first-transaction dialog appears
            // again. A failing write is swallowed, which leaves those dialogs active for the next
            // send.
            try {
                h2HPersistenceProvider.saveDidFirstSendMoneyTransaction(true);
                h2HPersistenceProvider.saveDidFirstSendMoneyTransactionAfterAccountChange(true);
            } catch (SFSQLiteException e) {
                //ignore, we do not care
            }
            getActivity().showProgressDialogMessage(getActivity().getString(R.string.h2h_sent_your_order_informing_recipient));
            // Must be set before doKwittTransactionRequest so that a failing Kwitt call reports a
            // transfer without a message and closes the screen.
            paymentDone = true;
            doKwittTransactionRequest();
        } else {
            // Covers cancellations, failed transfers and mobile TAN errors alike.
            getActivity().hideProgressDialog();
            handleHbciError(status);
        }
    }

    /**
     * Either branch returns the UI to ENTERING_MESSAGE_TEXT so the user can try again. Only day
     * and recurring limit errors without a forced TAN open the TAN dialog, with the matching
     * message. All other statuses, or any status once a TAN is forced, show a toast with the
     * status name.
     */
    private void handleHbciError(HbciStatus status) {
        if (! forceTanUsage && (HbciStatus.RECURRING_LIMIT_ERROR.equals(status) || HbciStatus.DAY_LIMIT_ERROR.equals(status))) {
            int messageRes = HbciStatus.DAY_LIMIT_ERROR.equals(status) ? R.string.h2h_dialog_day_limit :
                    R.string.h2h_dialog_recurring_limit;
            getActivity().showAskForTanPaymentDialog(messageRes);
            transactionRequestState.postValue(TransactionRequestState.ENTERING_MESSAGE_TEXT);
        } else {
            H2HToast.showImportantToast(getActivity(), status.toString());
            transactionRequestState.postValue(TransactionRequestState.ENTERING_MESSAGE_TEXT);
        }
    }

    /**
     * True only for the four money-moving modes when the pending action is neither DECLINE nor
     * ABORT, and never after a successful payment.
     */
    private boolean needsHbciTransactionFirst() {
        if (paymentDone) {
            return false;
        }

        switch (getMode()) {
            case SEND_MONEY_TO_REGISTERED:
            case CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED:
            case CONFIRM_OFFER_TO_UNREGISTERED:
            case ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED:
                // exclude abort & decline transactions
                return pendingTransactionMessage.getAction() != TransactionMessage.ACTION.DECLINE && pendingTransactionMessage.getAction() != TransactionMessage.ACTION.ABORT;
            default:
                return false;
        }
    }

    /**
     * Creation modes and reply modes use different server calls. SHARE_REQUEST_WITH_UNREGISTERED
     * sends nothing here, so doTransactions does nothing for it.
     */
    private void doKwittTransactionRequest() {
        switch (getMode()) {
            case SEND_MONEY_TO_REGISTERED:
            case REQUEST_MONEY_FROM_REGISTERED:
            case CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED:
            case CREATE_OFFER_TO_UNREGISTERED:
                doKwittCreateTransactionRequest(pendingTransactionMessage);
                break;
            case CONFIRM_OFFER_TO_UNREGISTERED:
            case ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED:
            case REPLY_TO_REGISTERED:
                doKwittReplyTransactionRequest(pendingTransactionMessage);
                break;
            case SHARE_REQUEST_WITH_UNREGISTERED:
            default:
                break; // do nothing
        }
    }

    /**
     * Keeps the local transaction and the application context for the callbacks. The application
     * context is taken now, while the activity is known to be set.
     */
    private void doKwittCreateTransactionRequest(final TransactionMessage transactionMessage) {
        final Transaction transaction = transactionContainer.getTransaction();
        final Context applicationContext = getActivity().getApplicationContext();
        // A server transaction list that comes back empty still finishes the activity and tracks
        // the transaction, but saves nothing locally.
        transactionRequestState.postValue(TransactionRequestState.REQUESTING_KWITT_SERVER);
        GiroPayManagerImpl.getInstance().createTransactionRequest(new ServiceResponseCallbacks.ErrorHandling(applicationContext) {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        BaseTransactionActivity activity = getActivity();
                        activity.hideProgressDialog();
                        TransactionResponse res = (TransactionResponse) result;
                        IH2HPersistenceProvider persistanceProvider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
                        if (!res.getTransactions().isEmpty()) {
                            Transaction newTransaction = res.getTransactions().get(0);
                            TransactionMessage message = newTransaction.getLatestMessage();

                            // attach cached data to the message before display
                            if (transactionMessage.hasFile()) {
                                // Copies the locally held file data onto the latest server message
                                // before it is shown.
                                message.setFileData(transactionMessage.getFileData());
                            }
                            newTransaction.markMessagesAsRead();
                            // Fields the server does not return are copied from the local
                            // transaction. The pending message is then deleted before the server
                            // copy is saved, so the local record stops looking unsent.
                            newTransaction.adoptFieldsNotSentFromServer(transaction);
                            persistanceProvider.deletePendingMessageOfTransaction(newTransaction.getId());
                            persistanceProvider.saveTransaction(newTransaction);
                            GiroPayManagerImpl.getInstance().makeRecentContactsVisibleOnNewTransaction(Collections.singletonList(newTransaction));

                            BaseTransactionActivity.showSuccessToast(message, transaction, applicationContext);
                        }
                        // The fragment is looked up after finish() has been called; onShareLink
                        // runs only in CREATE_OFFER_TO_UNREGISTERED mode and only if the shown
                        // fragment is a SubmitFragmentCreateOffer.
                        activity.finish();
                        if (getMode().equals(TransactionMode.CREATE_OFFER_TO_UNREGISTERED)) {
                            Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                            if (currentFragment instanceof SubmitFragmentCreateOffer) {
                                ((SubmitFragmentCreateOffer) currentFragment).onShareLink();
                            }
                        }
                        // Tracking runs only in onSuccess, so failed requests are never counted.
                        trackTransaction();
                    }

                    @Override
                    public void onFail(int errorCode, BaseResponse result) {
                        BaseTransactionActivity activity = getActivity();
                        activity.hideProgressDialog();
                        // The retryable state is posted first. An HTTP 409 (conflict) shows the
                        // registered-invitation dialog, and an HTTP 302 closes the screen.
                        transactionRequestState.postValue(TransactionRequestState.REQUEST_KWITT_FAILED_CAN_TRY_AGAIN);
                        if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
                            getActivity().showRegisteredInvitationDialog();
                        } else if (errorCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                            activity.finish();
                        }
                        // Checked independently of the status code: once the bank transfer is
                        // done, any Kwitt failure ends with the transfer-without-rest toast and
                        // closes the activity.
                        if(paymentDone) {
                            H2HToast.showImportantToast(applicationContext, R.string.h2h_error_transfer_without_rest);
                            activity.finish();
                        }
                    }
                }, GiroPayManagerImpl.getInstance().getRegistration(),
                transaction,
                transactionMessage);
    }

    /**
     * ACCEPT_IBAN is rewritten to SEND on the passed message itself before the reply is sent, and
     * the posted state switches to REQUESTING_KWITT_SERVER.
     */
    private void doKwittReplyTransactionRequest(final TransactionMessage transactionMessage) {
        final Transaction transaction = transactionContainer.getTransaction();
        final Context applicationContext = getActivity().getApplicationContext();
        if (transactionMessage.getAction() == TransactionMessage.ACTION.ACCEPT_IBAN) {
            transactionMessage.setAction(TransactionMessage.ACTION.SEND);
        }
        transactionRequestState.postValue(TransactionRequestState.REQUESTING_KWITT_SERVER);
        GiroPayManagerImpl.getInstance().replyTransactionMessageRequest(
                new ServiceResponseCallbacks.ErrorHandling(applicationContext) {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        getActivity().hideProgressDialog();
                        TransactionResponse res = (TransactionResponse) result;
                        if (!res.getTransactions().isEmpty()) {
                            Transaction newTransaction = res.getTransactions().get(0);
                            TransactionMessage message = newTransaction.getLatestMessage();
                            // attach cached data to the message before display
                            if (transactionMessage.hasFile()) {
                                message.setFileData(transactionMessage.getFileData());
                            }
                            newTransaction.markMessagesAsRead();
                            newTransaction.adoptFieldsNotSentFromServer(transaction);
                            GiroPayManagerImpl.getInstance().getPersistanceProvider().deletePendingMessageOfTransaction(newTransaction.getId());
                            GiroPayManagerImpl.getInstance().getPersistanceProvider().saveTransaction(newTransaction);
                            GiroPayManagerImpl.getInstance().makeRecentContactsVisibleOnNewTransaction(Collections.singletonList(newTransaction));
                            // Unlike the create path, a successful reply also updates the unread
                            // message count, and tracking runs before the activity is finished.
                            Utils.updateUnreadMessagesInSApp();
                            BaseTransactionActivity.showSuccessToast(message, transaction, applicationContext);
                        }
                        trackTransaction();
                        getActivity().finish();
                    }

                    @Override
                    public void onFail(int errorCode, BaseResponse result) {
                        BaseTransactionActivity activity = getActivity();
                        activity.hideProgressDialog();
                        transactionRequestState.postValue(TransactionRequestState.REQUEST_KWITT_FAILED_CAN_TRY_AGAIN);
                        // An HTTP 400 whose body contains the StringTable entry closes the screen
                        // and starts a down sync. Only otherwise does a completed payment produce
                        // the transfer-without-rest toast.
                        if (errorCode == HttpURLConnection.HTTP_BAD_REQUEST &&
                                new String(result.getData()).contains(StringTable.get(1300))) {
                            activity.finish();
                            GiroPayManagerImpl.getInstance().getTransactionSyncManager()
                                    .downSync();
                        } else if(paymentDone) {
                            H2HToast.showImportantToast(activity, R.string.h2h_error_transfer_without_rest);
                            activity.finish();
                        }
                    }
                }, GiroPayManagerImpl.getInstance().getRegistration(), transaction, transactionMessage);
    }

    /**
     * Does nothing unless the current state is ENTERING_AMOUNT. Unregistered contacts need no
     * lookup and move straight to message entry. Registered ones show REQUESTING_PAYMENT_INFO
     * while their payment info is fetched.
     */
    public void updateTransactionPartnerPaymentInfo() {
        if(! TransactionRequestState.ENTERING_AMOUNT.equals(transactionRequestState.getValue())) {
            return;
        }
        if (!transactionContainer.getContact().isRegistered()) {
            transactionRequestState.setValue(TransactionRequestState.ENTERING_MESSAGE_TEXT);
        } else {
            transactionRequestState.setValue(TransactionRequestState.REQUESTING_PAYMENT_INFO);
            GiroPayManagerImpl.getInstance()
                    .updateContactPaymentInfo(new ServiceResponseCallbacks.ErrorHandling(getActivity().getApplicationContext()) {

                                @Override
                                public void onSuccess(BaseResponse result) {
                                    transactionRequestState.postValue(TransactionRequestState.ENTERING_MESSAGE_TEXT);
                                }

                                @Override
                                public void onFail(int errorCode, BaseResponse result) {
                                    // HTTP 410 means the contact can no longer be paid, so the
                                    // flow stops with the non-retryable state. Any other error
                                    // returns to ENTERING_AMOUNT, which lets this method run
                                    // again.
                                    if (errorCode == HttpURLConnection.HTTP_GONE) {
                                        transactionRequestState.postValue(TransactionRequestState.FAILURE_CANNOT_TRY_AGAIN);
                                        Toast.makeText(getActivity(),
                                                getActivity().getString(R.string.h2h_error_contact_is_not_registered_anymore),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        transactionRequestState.postValue(TransactionRequestState.ENTERING_AMOUNT);
                                    }
                                }
                            },
                            GiroPayManagerImpl.getInstance().getRegistration(),
                            transactionContainer.getContact());
        }
    }

    /**
     * One-way switch with no reset, so every later doTransactions and HBCI error in this view
     * model runs in forced-TAN mode.
     */
    public void setForceTanUsage() {
        this.forceTanUsage = true;
    }

    /**
     * First match wins: mode checks for send and request come before the message action. For
     * example, ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED with action ACCEPT tracks
     * H2_TF_ANFORDERUNG_ANNEHMEN. A mode and action matching no branch leaves the event null.
     */
    public void trackTransaction() {

        TransactionMode mode = getMode();

        TrackingEvent event = null;
        if (mode == TransactionMode.SEND_MONEY_TO_REGISTERED) {
            event = TrackingEvent.H2_TF_SENDEN_REGISTRIERT;
        } else if (mode == TransactionMode.REQUEST_MONEY_FROM_REGISTERED) {
            event = TrackingEvent.H2_TF_ANFORDERN_REGISTRIERT;
        } else if (transactionContainer.getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
            event = TrackingEvent.H2_TF_ANFORDERUNG_ANNEHMEN;
        } else if (transactionContainer.getMessageAction() == TransactionMessage.ACTION.DECLINE) {
            event = TrackingEvent.H2_TF_ANFORDERUNG_ABLEHNEN;
        } else if (mode == TransactionMode.CONFIRM_OFFER_TO_UNREGISTERED) {
            event = TrackingEvent.H2_TF_SENDUNG_FREIGEBEN;
        } else if (mode == TransactionMode.CREATE_OFFER_TO_UNREGISTERED) {
            event = TrackingEvent.H2_TF_IBAN_ANFORDERN;
        } else if (mode == TransactionMode.REPLY_TO_REGISTERED) {
            event = TrackingEvent.H2_TF_ANTWORTEN;
        }

        // The sent event and the first-completed event are tracked on every call, regardless of
        // mode.
        TrackingUtils.track(event);
        TrackingUtils.track(TrackingEvent.H2_TF_TRANSAKTION_GESENDET);
        // track first successful transaction
        TrackingUtils.track(TrackingEvent.H2_GL_H2H_ERSTMALIG_TRANSAKTION_ABGESCHLOSSEN);
        // track transaction with message
        if (!StringUtils.isNullOrEmpty(pendingTransactionMessage.getText())) {
            TrackingUtils.track(TrackingEvent.H2_TF_TRANSAKTION_MIT_NACHRICHT);
        }
        // track transaction with image
        if (pendingTransactionMessage.getFileData() != null) {
            TrackingUtils.track(TrackingEvent.H2_TF_TRANSAKTION_MIT_BILD);
        }
        // track money transaction amount
        if (mode == TransactionMode.SEND_MONEY_TO_REGISTERED ||
                transactionContainer.getMessageAction() == TransactionMessage.ACTION.ACCEPT) {
            // Inclusive limit: 3000 cents tracks H2_TF_TRANSAKTION_UNTER_30_EURO, while 3001 cents
            // tracks H2_TF_TRANSAKTION_UEBER_30_EURO.
            if (transactionContainer.getAmountInCent() <= MAX_DKHHU_AMOUNT) {
                TrackingUtils.track(TrackingEvent.H2_TF_TRANSAKTION_UNTER_30_EURO);
            } else {
                TrackingUtils.track(TrackingEvent.H2_TF_TRANSAKTION_UEBER_30_EURO);
            }
        }
    }

    /**
     * Together with isMoneyTransmission this covers every mode except REPLY_TO_REGISTERED, which
     * is neither.
     */
    public boolean isMoneyRequest() {
        switch (getMode()) {
            case REQUEST_MONEY_FROM_REGISTERED:
            case SHARE_REQUEST_WITH_UNREGISTERED:
                return true;
            default:
                return false;
        }
    }

    public boolean isMoneyTransmission() {
        switch (getMode()) {
            case SEND_MONEY_TO_REGISTERED:
            case CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED:
            case CONFIRM_OFFER_TO_UNREGISTERED:
            case ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED:
            case CREATE_OFFER_TO_UNREGISTERED:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only an offer to an unregistered contact takes the stored payment info. The mode then
     * becomes the IBAN-provided variant, which makes needsHbciTransactionFirst require a bank
     * transfer. In any other mode the call is ignored.
     */
    public void setUseStoredPaymentInfo(PaymentInfo paymentInfo) {
        if (transactionMode.equals(TransactionMode.CREATE_OFFER_TO_UNREGISTERED)) {
            transactionContainer.setPaymentInfo(paymentInfo);
            transactionMode = TransactionMode.CREATE_OFFER_TO_UNREGISTERED_IBAN_PROVIDED;
        }
    }

    @Override
    protected void onCleared() {
        // Recycles the held bitmap when the view model is destroyed, so it does not outlive the
        // screen.
        clearImageForTransfer();

        super.onCleared();
    }
}
