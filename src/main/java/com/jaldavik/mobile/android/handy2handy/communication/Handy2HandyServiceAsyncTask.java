/*
 * Runs one H2H service call through the shared IHandy2HandyService and reports the outcome to
 * ServiceResponseCallbacks. The constructor reads the BIC and bank code from GiroPayManagerImpl
 * once, at creation. doInBackground locks the service, sets those two values on it and runs the
 * first task passed in. onPostExecute then calls onError or onServicePostExecute. The task classes
 * are inner classes, so each one must be created from an instance of this class, whose service it
 * calls, and is then handed to that same instance to run.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.GetKwittEventResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ModifyKwittEventExpenseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ModifyKwittEventResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.PaymentInfoResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RawResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RemoveKwittEventExpenseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TimestampSyncResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UpdateNotificationTargetResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UploadImageResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventExpense;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Each instance is meant for a single call; the BIC and bank code it applies are fixed when it is
 * constructed, not when it runs.
 */
public class Handy2HandyServiceAsyncTask extends
        MultithreadedAsyncTask<Handy2HandyServiceAsyncTask.Handy2HandyServiceTask, Void, BaseResponse> {
    /**
     * Service shared with other instances; it is also the lock that keeps the setBic, setBankCode
     * and request steps together.
     */
    private final IHandy2HandyService h2h;
    private final ServiceResponseCallbacks callbacks;
    /**
     * Set only when a task throws Handy2HandyServiceException; onPostExecute checks it before the
     * response, so a stored exception always goes to onError.
     */
    private Handy2HandyServiceException exception;
    /**
     * Registration BIC if a registration with a non-null BIC exists, otherwise the actual bank
     * account's BIC, otherwise null.
     */
    private final String bic;
    /**
     * Comes only from the actual bank account; null when there is none, even if a registration BIC
     * was found.
     */
    private final String bankCode;
    
    public Handy2HandyServiceAsyncTask(IHandy2HandyService handy2HandyService,
            ServiceResponseCallbacks callbacks) {
        this.h2h = handy2HandyService;
        this.callbacks = callbacks;
        GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
        KwittBankAccount kba = giroPayManager.getActualBankAccount();
        Registration registration = giroPayManager.getRegistration();

        // Example: a registration whose BIC is null plus a bank account whose BIC is set gives the
        // account's BIC; neither one present gives null.
        bic = registration != null && registration.getBic() != null ? registration.getBic()
                : kba != null ? kba.getBic() : null;
        bankCode = kba != null ?  kba.getBankCodeNumber() : null;
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        // The superclass step runs before the callbacks are called.
        super.onPostExecute(response);
        // Two error cases: a stored service exception is passed on as is, while a null response
        // with no stored exception becomes a new exception carrying the h2h_service_error text. A
        // null response comes from a task returning null or from any other exception caught below.
        if (response == null || exception != null) {
            if (exception != null) {
                callbacks.onError(exception);
            } else {
                callbacks.onError(new Handy2HandyServiceException(SFApplication
                        .getContext()
                        .getString(R.string.h2h_service_error)));
            }

        } else {
            // Reached only with a non-null response and no stored exception; the caller gets the
            // base type and must cast it to the task's own response type.
            callbacks.onServicePostExecute(response);
        }

    }

    /**
     * Only tasks[0] is executed; calling with no task would fail on the index, and that failure
     * lands in the generic catch, leaving the response null.
     */
    @Override
    protected BaseResponse doInBackground(Handy2HandyServiceTask... tasks) throws FingerprintSSLHandshakeException {
        BaseResponse response = null;
        try {
            // Without this lock another instance could replace the BIC or bank code on the shared
            // service between the set calls and the request, so the request would go out under the
            // wrong bank.
            synchronized (h2h) {
                h2h.setBic(bic);
                h2h.setBankCode(bankCode);
                // execute this task
                response = tasks[0].execute();
            }
        } catch (Handy2HandyServiceException e) {
            // Stored instead of thrown so that onPostExecute can report it through onError; the
            // response remains null.
            exception = e;
        } catch (FingerprintSSLHandshakeException fingerprintSSLHandshakeException) {
            // Rethrown rather than stored, so this failure leaves doInBackground and is never
            // passed to onError.
            throw fingerprintSSLHandshakeException;
        } catch (Exception e) {
            // ignore other exceptions
        }

        // Null whenever the task threw or returned null; onPostExecute turns that into an error
        // callback.
        return response;
    }

    /**
     * This is the super class for a H2H service task.
     */
    public abstract class Handy2HandyServiceTask<T extends BaseResponse> {
        /**
         * Each subclass passes its constructor arguments to exactly one service method and returns
         * that method's result unchanged.
         */
        public abstract T execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException;
    }

    /* ********************************* TASKS HERE *********************************** */

    public class GetNewDataTask extends Handy2HandyServiceTask<TimestampSyncResponse> {
        private final Participant participant;
        /**
         * Passed to getNewData unchanged; this class neither checks nor converts it.
         */
        private final long timestamp;

        public GetNewDataTask(Participant participant, long timestamp) {
            this.participant = participant;
            this.timestamp = timestamp;
        }

        @Override
        public TimestampSyncResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.getNewData(participant, timestamp);
        }
    }

    /**
     * Returns the image as a RawResponse rather than a parsed response type.
     */
    public class GetKwittImageTask extends Handy2HandyServiceTask<RawResponse> {
        private final Participant participant;
        private final KwittImage kwittImage;

        public GetKwittImageTask(Participant participant, KwittImage kwittImage) {
            this.participant = participant;
            this.kwittImage = kwittImage;
        }

        @Override
        public RawResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.getKwittImage(participant, kwittImage);
        }
    }

    /**
     * The constructor takes the event id first, but the service call takes the participant first.
     */
    public class GetKwittEventTask extends Handy2HandyServiceTask<GetKwittEventResponse> {
        private final String kwittEventId;
        private final Participant participant;

        public GetKwittEventTask(String kwittEventId, Participant participant) {
            this.kwittEventId = kwittEventId;
            this.participant = participant;
        }

        @Override
        public GetKwittEventResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            // Arguments are reordered here to fit the service method's signature.
            return h2h.getKwittEventRequest(participant, kwittEventId);
        }
    }

    /**
     * Reports through the base response type, so the caller must know the concrete response to
     * cast to.
     */
    public class GetClientConfigurationTask extends
            Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;

        public GetClientConfigurationTask(Participant participant) {
            this.participant = participant;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.getClientConfiguration(participant);
        }
    }

    /**
     * Sends only the participant; no BIC-specific argument beyond what doInBackground already sets
     * on the service.
     */
    public class DeleteParticipantTask extends Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;

        public DeleteParticipantTask(Participant participant) {
            this.participant = participant;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.deleteParticipant(participant);
        }
    }

    /**
     * Transaction and message are forwarded together in one createTransaction call.
     */
    public class CreateTransactionTask extends Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;
        private final Transaction transaction;
        private final TransactionMessage transactionMessage;

        public CreateTransactionTask(Participant participant,
                                     Transaction transaction,
                                     TransactionMessage transactionMessage) {
            this.participant = participant;
            this.transaction = transaction;
            this.transactionMessage = transactionMessage;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.createTransaction(participant, transaction,
                    transactionMessage);
        }
    }

    /**
     * Same arguments as CreateTransactionTask, but they go to confirmTransactionMessage.
     */
    public class ConfirmTransactionTask extends Handy2HandyServiceTask<BaseResponse> {

        private final Participant participant;
        private final Transaction transaction;
        private final TransactionMessage transactionMessage;

        public ConfirmTransactionTask(Participant participant,
                                      Transaction transaction,
                                      TransactionMessage transactionMessage) {
            this.participant = participant;
            this.transaction = transaction;
            this.transactionMessage = transactionMessage;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.confirmTransactionMessage(participant, transaction,
                    transactionMessage);
        }
    }

    /**
     * The list of contact ids is forwarded as given; this task does not check it for null or
     * empty.
     */
    public class LookupParticipantInfoTask extends Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;
        private final List<String> contactIds;

        public LookupParticipantInfoTask(Participant participant,
                List<String> contactIds) {
            this.participant = participant;
            this.contactIds = contactIds;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.lookupParticipantInfo(participant, contactIds);
        }
    }

    /**
     * Again the event id comes first in the constructor and second in the service call.
     */
    public class MarkKwittEventReadTask extends Handy2HandyServiceTask<RawResponse> {
        private final String kwittEventId;
        private final Participant participant;

        public MarkKwittEventReadTask(String kwittEventId, Participant participant) {
            this.kwittEventId = kwittEventId;
            this.participant = participant;
        }

        @Override
        public RawResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.markKwittEventReadRequest(participant, kwittEventId);
        }
    }

    /**
     * The constructor order is event, expense, participant; the service call expects participant,
     * event, expense.
     */
    public class ModifyKwittEventExpenseTask extends
            Handy2HandyServiceTask<ModifyKwittEventExpenseResponse> {
        private final KwittEvent kwittEvent;
        private final KwittEventExpense kwittEventExpense;
        private final Participant participant;

        public ModifyKwittEventExpenseTask(KwittEvent kwittEvent,
                KwittEventExpense kwittEventExpense, Participant participant) {
            this.kwittEvent = kwittEvent;
            this.kwittEventExpense = kwittEventExpense;
            this.participant = participant;
        }

        @Override
        public ModifyKwittEventExpenseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.modifyKwittEventExpenseRequest(participant, kwittEvent, kwittEventExpense);
        }
    }

    /**
     * Only the members passed in as changed are sent, together with the event and participant.
     */
    public class ModifyKwittEventMembersTask extends Handy2HandyServiceTask<RawResponse> {
        private final KwittEvent kwittEvent;
        private final Participant participant;
        private final List<H2HContact> changedMembers;

        public ModifyKwittEventMembersTask(KwittEvent kwittEvent,
                                           Participant participant,
                                           List<H2HContact> changedMembers) {
            this.kwittEvent = kwittEvent;
            this.participant = participant;
            this.changedMembers = changedMembers;
        }

        @Override
        public RawResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.modifyKwittEventMembersRequest(participant, kwittEvent,
                    changedMembers);
        }
    }

    /**
     * The participant may be null, as the annotation allows, and is passed on to
     * modifyKwittEventRequest without a check.
     */
    public class ModifyKwittEventTask extends Handy2HandyServiceTask<ModifyKwittEventResponse> {
        private final KwittEvent kwittEvent;
        private final Participant participant;
        private final String kwittImageId;

        public ModifyKwittEventTask(KwittEvent kwittEvent,
                                    @Nullable Participant participant,
                                    String kwittImageId) {
            this.kwittEvent = kwittEvent;
            this.participant = participant;
            // The image id is forwarded as given and may refer to an image uploaded earlier
            // through UploadKwittImageTask.
            this.kwittImageId = kwittImageId;
        }

        @Override
        public ModifyKwittEventResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.modifyKwittEventRequest(participant, kwittEvent, kwittImageId);
        }
    }

    /**
     * Calls getTransactions; the name differs from the service method it uses.
     */
    public class PullTransactionsTask extends
            Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;

        public PullTransactionsTask(Participant participant) {
            this.participant = participant;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.getTransactions(participant);
        }
    }

    /**
     * Uses a session id and a Registration instead of a Participant; force is passed through
     * unchanged.
     */
    public class RegisterParticipantTask extends
            Handy2HandyServiceTask<BaseResponse> {
        private final String sessionId;
        private final Registration registration;
        /**
         * Forwarded unchanged to registerParticipant; its effect lies in the service.
         */
        private final boolean force;

        public RegisterParticipantTask(String sessionId,
                Registration registration, boolean force) {
            this.sessionId = sessionId;
            this.registration = registration;
            this.force = force;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.registerParticipant(sessionId, registration, force);
        }
    }

    /**
     * Same argument reordering as ModifyKwittEventExpenseTask, sent to the remove request.
     */
    public class RemoveKwittEventExpenseTask extends
            Handy2HandyServiceTask<RemoveKwittEventExpenseResponse> {
        private final KwittEvent kwittEvent;
        private final KwittEventExpense kwittEventExpense;
        private final Participant participant;

        public RemoveKwittEventExpenseTask(KwittEvent kwittEvent,
                KwittEventExpense kwittEventExpense, Participant participant) {
            this.kwittEvent = kwittEvent;
            this.kwittEventExpense = kwittEventExpense;
            this.participant = participant;
        }

        @Override
        public RemoveKwittEventExpenseResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.removeKwittEventExpenseRequest(participant, kwittEvent, kwittEventExpense);
        }
    }

    /**
     * Same three arguments as the other transaction tasks, sent to replyTransactionMessage.
     */
    public class ReplyTransactionMessageTask extends Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;
        private final Transaction transaction;
        private final TransactionMessage transactionMessage;

        public ReplyTransactionMessageTask(Participant participant,
                Transaction transaction, TransactionMessage transactionMessage) {
            this.participant = participant;
            this.transaction = transaction;
            this.transactionMessage = transactionMessage;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h
                    .replyTransactionMessage(participant, transaction, transactionMessage);
        }
    }

    /**
     * The whole contact list is sent in one syncContacts call.
     */
    public class SyncContactsTask extends Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;
        private final List<H2HContact> contacts;

        public SyncContactsTask(Participant participant, List<H2HContact> contacts) {
            this.participant = participant;
            this.contacts = contacts;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.syncContacts(participant, contacts);
        }
    }

    /**
     * Gets payment info for a single contact and returns a PaymentInfoResponse.
     */
    public class UpdateContactPaymentInfoTask extends
            Handy2HandyServiceTask<PaymentInfoResponse> {

        private final Participant participant;
        private final H2HContact transactionPartner;

        public UpdateContactPaymentInfoTask(Participant participant,
                H2HContact transactionPartner) {
            this.participant = participant;
            this.transactionPartner = transactionPartner;
        }

        @Override
        public PaymentInfoResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.updateContactPaymentInfo(participant,
                    transactionPartner);
        }
    }

    /**
     * Sends only the participant; which notification target is used is up to the service method.
     */
    public class UpdateNotificationTargetTask extends
            Handy2HandyServiceTask<UpdateNotificationTargetResponse> {
        private final Participant participant;

        public UpdateNotificationTargetTask(Participant participant) {
            this.participant = participant;
        }

        @Override
        public UpdateNotificationTargetResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.updateParticipantNotificationTarget(participant);
        }
    }

    /**
     * The bank account object and the force flag are passed with the participant to
     * updateParticipant.
     */
    public class UpdateParticipantTask extends
            Handy2HandyServiceTask<BaseResponse> {
        private final Participant participant;
        private final KwittBankAccount accountDto;
        private final boolean force;

        public UpdateParticipantTask(Participant participant,
                KwittBankAccount accountDto, boolean force) {
            this.participant = participant;
            this.accountDto = accountDto;
            this.force = force;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.updateParticipant(participant, accountDto, force);
        }
    }

    /**
     * Takes the same arguments as RegisterParticipantTask but calls updatePhoneHash.
     */
    public class UpdatePhoneHashTask extends Handy2HandyServiceTask<BaseResponse> {
        private final String sessionId;
        private final Registration registration;
        private final boolean force;

        public UpdatePhoneHashTask(String sessionId, Registration registration, boolean force) {
            this.sessionId = sessionId;
            this.registration = registration;
            this.force = force;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.updatePhoneHash(sessionId, registration, force);
        }
    }

    /**
     * Constructor order is image, participant; the service call reverses it.
     */
    public class UploadKwittImageTask extends Handy2HandyServiceTask<UploadImageResponse> {
        private final KwittImage kwittImage;
        private final Participant participant;

        public UploadKwittImageTask(KwittImage kwittImage, Participant participant) {
            this.kwittImage = kwittImage;
            this.participant = participant;
        }

        @Override
        public UploadImageResponse execute() throws Handy2HandyServiceException,
                FingerprintSSLHandshakeException {
            return h2h.uploadKwittImageRequest(participant, kwittImage);
        }
    }

    /**
     * The only task that sends just a phone number, with no participant or registration.
     */
    public class ValidateTask extends Handy2HandyServiceTask<BaseResponse> {
        private final String phoneNumber;

        public ValidateTask(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public BaseResponse execute() throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
            return h2h.validateParticipantPhoneNumber(phoneNumber);
        }
    }

}
