/*
 * Declares the client calls to the Handy2Handy server: participant registration and updates,
 * contact syncing, transactions and their messages, message and Kwitt images, client
 * configuration, and Kwitt events with their expenses and members. Apart from the two setters,
 * each call returns a response object and declares both Handy2HandyServiceException and
 * FingerprintSSLHandshakeException, so every caller must handle a service error and a certificate
 * fingerprint mismatch during the TLS handshake. Most calls take the acting Participant first. The
 * three calls made before a Participant can be used take a phone hash instead.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.DeregistrationResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.GetClientConfigurationResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.GetKwittEventResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ModifyKwittEventExpenseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ModifyKwittEventResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.PaymentInfoResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RawResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RegistrationResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.RemoveKwittEventExpenseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.SyncContactsResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TimestampSyncResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UpdateNotificationTargetResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UpdateRegistrationResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.UploadImageResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ValidationResponse;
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

public interface IHandy2HandyService {

    /**
     * Plain setters with no response and no checked exceptions, unlike every other member here, so
     * they cannot report a failure to the caller.
     */
    void setBankCode(String bankCode);

    void setBic(String bic);

    /**
     * Takes a phone hash and a Registration rather than a Participant. The useContactSyncing flag
     * travels with the registration call itself.
     */
    RegistrationResponse registerParticipant(String phoneHash, Registration registration, boolean useContactSyncing)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Has the same parameters and the same RegistrationResponse type as registerParticipant, so a
     * caller can handle the result of both calls with one code path.
     */
    RegistrationResponse updatePhoneHash(String phoneHash, Registration registration, boolean useContactSyncing)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Besides the participant, it takes the bank account and a paymentDisabled flag, so one call
     * changes payment details and payment availability together.
     */
    UpdateRegistrationResponse updateParticipant(Participant participant, KwittBankAccount bankAccount,
                                                 boolean paymentDisabled)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    DeregistrationResponse deleteParticipant(Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    UpdateNotificationTargetResponse updateParticipantNotificationTarget(Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Takes the whole contact list in one call, and returns one SyncContactsResponse for the
     * batch.
     */
    SyncContactsResponse syncContacts(Participant participant, List<H2HContact> contact)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Works on a single contact, unlike syncContacts, and returns PaymentInfoResponse.
     */
    PaymentInfoResponse updateContactPaymentInfo(Participant participant, H2HContact contact)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * The Transaction and its first TransactionMessage go in the same call. The generic
     * BaseResponse is the only result type.
     */
    BaseResponse createTransaction(Participant sender, Transaction transaction, TransactionMessage transactionMessage)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    TransactionResponse getTransactions(Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * The receiver, not the sender, is the acting participant here and in
     * confirmTransactionMessage. The two calls differ in their result types: BaseResponse here,
     * RawResponse there.
     */
    BaseResponse replyTransactionMessage(Participant receiver, Transaction transaction, TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    RawResponse confirmTransactionMessage(Participant receiver, Transaction transaction, TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * The caller supplies lastSyncTime as a long, so it must keep the value from its previous sync
     * to pass in here.
     */
    TimestampSyncResponse getNewData(Participant participant, long lastSyncTime)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    BaseResponse downloadMessageImage(Participant participant, Transaction transaction, TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    UploadImageResponse uploadTransactionImageRequest(Participant sender, TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    GetClientConfigurationResponse getClientConfiguration(Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Needs only a phone hash, so it can run before any Participant exists.
     */
    ValidationResponse validateParticipantPhoneNumber(String phoneHash)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    GetKwittEventResponse getKwittEventRequest(Participant sender, String kwittId)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * The name may be null, as the annotation declares, so implementations must accept a call that
     * carries no name.
     */
    ModifyKwittEventResponse modifyKwittEventRequest(Participant sender, KwittEvent kwittEvent, @Nullable String name)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    ModifyKwittEventExpenseResponse modifyKwittEventExpenseRequest(Participant sender, KwittEvent kwittEvent, KwittEventExpense expense)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    RemoveKwittEventExpenseResponse removeKwittEventExpenseRequest(Participant sender, KwittEvent kwittEvent, KwittEventExpense expense)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Passes members as H2HContact values and returns only a RawResponse, with no typed result.
     */
    RawResponse modifyKwittEventMembersRequest(Participant sender, KwittEvent kwittEvent, List<H2HContact> contacts)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Looks up several participants at once by a list of phone hashes.
     */
    BaseResponse lookupParticipantInfo(Participant sender, List<String> phoneHashes)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    UploadImageResponse uploadKwittImageRequest(Participant sender, KwittImage image)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    /**
     * Returns the image as a RawResponse rather than through a typed response.
     */
    RawResponse getKwittImage(Participant sender, KwittImage kwittImage)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;

    RawResponse markKwittEventReadRequest(Participant sender, String kwittId)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException;
}
