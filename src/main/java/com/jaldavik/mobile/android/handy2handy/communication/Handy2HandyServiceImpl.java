/*
 * Sends signed HTTP requests for phone validation, registration, participant updates, contact
 * sync, transactions, events, expenses and images, and returns the response objects. Each public
 * method follows the same path: it builds a request with the shared version header and a fresh
 * authorization string, points it at a host chosen from the stored bank code and BIC, and runs it
 * through doRequest. It then usually calls process() on the response and sometimes records the
 * exchange in the protocol log. Authorization strings come from getAuthorization, which uses a MAC
 * keyed by a secret to sign a random salt, a timestamp in seconds and an id. Validation and
 * registration are signed with app-level credentials, and the other calls with a participant's or
 * registration's own id and secret. bankCode and bic are mutable instance state, so setBic,
 * setBankCode or updateParticipant change the host for every later call on the same instance.
 */
package com.jaldavik.mobile.android.handy2handy.communication;

import com.jaldavik.mobile.android.base.app.Fields;
import com.jaldavik.mobile.android.base.app.PromonSaromService;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpObjectRequester;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.communication.request.BaseRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ContactLookupRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.GetClientConfigurationRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.GetKwittEventRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.GetKwittImageRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.MarkKwittEventReadRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ModifyKwittEventExpenseRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ModifyKwittEventMembersRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ModifyKwittEventRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ParticipantRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.PaymentInfoRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.RegistrationRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.RemoveKwittEventExpenseRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.SyncContactsRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.TimestampSyncRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.TransactionRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.UploadKwittImageRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.UploadTransactionImageRequest;
import com.jaldavik.mobile.android.handy2handy.communication.request.ValidationRequest;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.ContactLookupResponse;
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
import com.jaldavik.mobile.android.handy2handy.model.NotificationTarget;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.ServerWarningEntity;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.io.IOException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.annotation.Nullable;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.codec.binary.Base64;

import app.strings.O;

public class Handy2HandyServiceImpl implements IHandy2HandyService {
    /**
     * Name of the response header whose first value, when present, becomes the share link of the
     * first transaction returned by createTransaction.
     */
    private static final String TX_SHARE_URL = "X-URL";

    /**
     * Passed into every request built here; updateParticipantNotificationTarget also reads its
     * productid when it creates a missing notification target.
     */
    private final VersionHeader versionHeader;

    /**
     * App-level id, used with appSecret only to sign validation and registration requests; other
     * calls sign with the participant's or registration's own credentials.
     */
    private String authorizationId;

    /**
     * Key bytes for the MAC in createDigest when app-level requests are signed.
     */
    private byte[] appSecret;

    /**
     * Together with bic, this selects the server host in setHostBaseUrl; it stays unset until
     * setBankCode or updateParticipant stores a value, and it is kept for all later calls on this
     * instance.
     */
    private String bankCode;

    private String bic;

    /**
     * Loads the app credentials from the Fields object; getBytes() uses the platform default
     * charset, so for non-ASCII secrets the key bytes depend on that charset.
     */
    public Handy2HandyServiceImpl(final VersionHeader versionHeader) {
        this.versionHeader = versionHeader;
        final Fields fields = new PromonSaromService().getFields();
        this.authorizationId = fields.getH2hAuthorizationId();
        this.appSecret = fields.getH2hAppSecret().getBytes();
    }

    /**
     * Takes the app credentials from the caller instead of from Fields; the secret array reference
     * is stored as given.
     */
    public Handy2HandyServiceImpl(final VersionHeader versionHeader,
            final String authorizationId, final byte[] appSecret) {
        this.versionHeader = versionHeader;
        this.authorizationId = authorizationId;
        this.appSecret = appSecret;
    }

    @Override
    public ValidationResponse validateParticipantPhoneNumber(
            final String phoneNumberToValidate) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Signed with the app-level credentials rather than a participant's, and, like every call
        // here, with a new salt and timestamp.
        final ValidationRequest request = new ValidationRequest(versionHeader,
                phoneNumberToValidate, getAuthorization(authorizationId,
                        appSecret));
        setHostBaseUrl(request);
        final ValidationResponse validationResponse = new ValidationResponse();
        doRequest(request, validationResponse);
        // process() runs unconditionally here, before the validation entry is written to the
        // protocol.
        validationResponse.process();
        writeToProtocol(request, validationResponse,
                R.string.protocol_name_kwitt_validation);
        return validationResponse;
    }

    @Override
    public RegistrationResponse registerParticipant(
            final String phoneNumberToValidate, final Registration registration,
            final boolean force)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Plain client registration, signed with the app-level credentials; updatePhoneHash sends
        // the same request class with a different type and signer.
        final RegistrationRequest.RegistrationType type = RegistrationRequest.RegistrationType.REGISTER_CLIENT;
        final RegistrationRequest request = new RegistrationRequest(
                versionHeader, phoneNumberToValidate, registration,
                getAuthorization(authorizationId, appSecret), type);
        // The force flag is set after construction and before the host is resolved and the request
        // is sent.
        request.setForce(force);
        setHostBaseUrl(request);
        final RegistrationResponse registrationResponse = new RegistrationResponse();
        doRequest(request, registrationResponse);
        registrationResponse.process();
        writeToProtocol(request, registrationResponse,
                R.string.protocol_name_kwitt_registration);
        return registrationResponse;
    }

    @Override
    public RegistrationResponse updatePhoneHash(
            final String phoneNumberToValidate, final Registration registration,
            final boolean force)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Same request class as registerParticipant, but typed CHANGE_PHONE_HASH and signed with
        // the registration's own id and secret instead of the app credentials.
        final RegistrationRequest.RegistrationType type = RegistrationRequest.RegistrationType.CHANGE_PHONE_HASH;
        final RegistrationRequest request = new RegistrationRequest(
                versionHeader, phoneNumberToValidate, registration,
                getAuthorization(registration.getId(), registration.getSecret()),
                type);
        request.setForce(force);
        setHostBaseUrl(request);
        final RegistrationResponse registrationResponse = new RegistrationResponse();
        doRequest(request, registrationResponse);
        registrationResponse.process();
        writeToProtocol(request, registrationResponse,
                R.string.protocol_name_kwitt);
        return registrationResponse;
    }

    @Override
    public UpdateRegistrationResponse updateParticipant(
            final Participant participant, final KwittBankAccount kwittBankAccount, final boolean force)
                    throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Signed with the participant's own id and secret, as all participant-level calls below
        // are.
        final ParticipantRequest request = new ParticipantRequest(versionHeader, participant,
                ParticipantRequest.TransactionType.UPDATE_PARTICIPANT, getAuthorization(
                        participant.getId(), participant.getSecret()));
        request.setForce(force);
        // The account's bank code and BIC are stored on this instance before setHostBaseUrl, so
        // this request and every later one are routed by the new values.
        setBankCode(kwittBankAccount.getBankCodeNumber());
        setBic(kwittBankAccount.getBic());
        setHostBaseUrl(request);
        final UpdateRegistrationResponse updateResponse = new UpdateRegistrationResponse();
        // The response is returned without process() and without a named protocol entry; only
        // doRequest may log it.
        doRequest(request, updateResponse);
        return updateResponse;
    }

    @Override
    public DeregistrationResponse deleteParticipant(final Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Deregistration uses the same request class as updates, with the DELETE_PARTICIPANT type;
        // the response is returned unprocessed.
        final ParticipantRequest request = new ParticipantRequest(versionHeader, participant,
                ParticipantRequest.TransactionType.DELETE_PARTICIPANT, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final DeregistrationResponse deregisterResponse = new DeregistrationResponse();
        doRequest(request, deregisterResponse);
        return deregisterResponse;
    }

    @Override
    public UpdateNotificationTargetResponse updateParticipantNotificationTarget(
            final Participant participant) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        final ParticipantRequest request = new ParticipantRequest(versionHeader, participant,
                ParticipantRequest.TransactionType.UPDATE_PARTICIPANT_PUSH_DATA, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        // Fills a missing notification target in place on the caller's participant: OS "ANDROID",
        // the device token from the GCM provider and the product id from the version header. A
        // target that already exists is left as it is.
        if (participant.getNotificationTarget() == null) {
            final String pushToken = GiroPayManagerImpl.getInstance().getGcmProvider()
                    .getRegistrationToken();
            final NotificationTarget notificationTarget = new NotificationTarget();
            notificationTarget.setOs("ANDROID");
            notificationTarget.setDeviceToken(pushToken);
            notificationTarget.setProductId(versionHeader.productid);
            participant.setNotificationTarget(notificationTarget);
        }
        final UpdateNotificationTargetResponse pushTokenResponse = new UpdateNotificationTargetResponse();
        doRequest(request, pushTokenResponse);
        return pushTokenResponse;
    }

    @Override
    public SyncContactsResponse syncContacts(final Participant participant, final List<H2HContact> participants) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // The contact list is passed to the request, and the same list instance is passed to the
        // response constructor.
        final SyncContactsRequest request = new SyncContactsRequest(versionHeader, participant,
                participants, getAuthorization(participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final SyncContactsResponse syncContactsResponse = new SyncContactsResponse(participants);
        doRequest(request, syncContactsResponse);
        // process() runs unconditionally and there is no named protocol entry for contact sync.
        syncContactsResponse.process();
        return syncContactsResponse;
    }

    @Override
    public PaymentInfoResponse updateContactPaymentInfo(final Participant participant,
            final H2HContact contact) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        final PaymentInfoRequest request = new PaymentInfoRequest(versionHeader,
                participant, contact, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        // The contact that was sent is also handed to the response before processing.
        final PaymentInfoResponse paymentInfoResponse = new PaymentInfoResponse(contact);
        doRequest(request, paymentInfoResponse);
        paymentInfoResponse.process();
        return paymentInfoResponse;
    }

    @Override
    public TransactionResponse getTransactions(final Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // FETCH_TRANSACTIONS carries only the participant, with no transaction or message; the
        // exchange is logged under the pull-transactions name.
        final TransactionRequest request = new TransactionRequest(
                versionHeader, participant,
                TransactionRequest.TransactionType.FETCH_TRANSACTIONS, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final TransactionResponse txsResponse = new TransactionResponse();
        doRequest(request, txsResponse);
        txsResponse.process();
        writeToProtocol(request, txsResponse,
                R.string.protocol_name_pull_transactions);
        return txsResponse;
    }

    @Override
    public TimestampSyncResponse getNewData(final Participant participant,
            final long sequenceNumber) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Only the sequence number and the authorization go into this request; the participant
        // supplies just the signing credentials.
        final TimestampSyncRequest request = new TimestampSyncRequest(
                versionHeader, sequenceNumber, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final TimestampSyncResponse timestampResponse = new TimestampSyncResponse();
        doRequest(request, timestampResponse);
        // process() is skipped for a response that is not processible, so the failed response is
        // still logged, with the warning sign set, and returned.
        if (timestampResponse.isProcessible()) {
            timestampResponse.process();
        }
        // Logged under the same pull-transactions name as getTransactions.
        writeToProtocol(request, timestampResponse,
                R.string.protocol_name_pull_transactions);
        return timestampResponse;
    }

    @Override
    public GetClientConfigurationResponse getClientConfiguration(final Participant participant)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        final GetClientConfigurationRequest request = new GetClientConfigurationRequest(
                versionHeader, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final GetClientConfigurationResponse clientConfigurationResponse = new GetClientConfigurationResponse();
        doRequest(request, clientConfigurationResponse);
        // Same guard as getNewData, but without a named protocol entry.
        if (clientConfigurationResponse.isProcessible()) {
            clientConfigurationResponse.process();
        }
        return clientConfigurationResponse;
    }

    @Override
    public RawResponse getKwittImage(final Participant participant,
            final KwittImage kwittImageToFetch) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        final GetKwittImageRequest request = new GetKwittImageRequest(
                versionHeader, kwittImageToFetch, getAuthorization(
                        participant.getId(), participant.getSecret()));
        setHostBaseUrl(request);
        final RawResponse rawResponse = new RawResponse();
        // Turns off writing this raw image response's body to the protocol.
        rawResponse.setWriteBodyToProtocol(false);
        doRequest(request, rawResponse);
        // Image bytes are copied into the caller's KwittImage only for a processible response;
        // otherwise the image is left untouched and the response is still returned.
        if (rawResponse.isProcessible()) {
            kwittImageToFetch.setImageBytes(rawResponse.getData());
        }
        return rawResponse;
    }

    @Override
    public TransactionResponse createTransaction(final Participant participant,
            final Transaction tx, final TransactionMessage txmsg)
            throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Links the message to the transaction and numbers it one past the existing messages; for
        // example, a transaction with 2 messages gives sequence 3. Unlike replyTransactionMessage,
        // this method does not add the message to the transaction's list.
        txmsg.setTxId(tx.getId());
        txmsg.setSequence(tx.getMessages().size() + 1);
        final TransactionRequest request = new TransactionRequest(
                versionHeader,
                participant,
                tx,
                txmsg,
                TransactionRequest.TransactionType.CREATE_TRANSACTION,
                getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final TransactionResponse txResponse = new TransactionResponse();
        doRequest(request, txResponse);
        txResponse.process();

        // The share link is set only when the header exists, has at least one value and the
        // response holds at least one transaction; extra header values and later transactions are
        // ignored.
        if (txResponse.getHeader().containsKey(TX_SHARE_URL)) {
            final List<String> header = txResponse.getHeader().get(TX_SHARE_URL);
            if (header != null && !header.isEmpty()) {
                if (!txResponse.getTransactions().isEmpty()) {
                    txResponse.getTransactions().get(0)
                            .setShareLink(header.get(0));
                }
            }
        }
        writeToProtocol(request, txResponse,
                R.string.protocol_name_kwitt_transaction_create);
        // The image goes up as a separate request after the create request has completed and been
        // logged. Its response is not returned, but its exceptions reach the caller.
        if (txmsg.hasFile()) {
            uploadTransactionImageRequest(participant, txmsg);
        }
        return txResponse;
    }

    @Override
    public GetKwittEventResponse getKwittEventRequest(final Participant participant,
            final String eventId) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // The event is fetched by id alone; process() runs unconditionally.
        final GetKwittEventRequest request = new GetKwittEventRequest(
                versionHeader, eventId, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final GetKwittEventResponse getKwittEventResponse = new GetKwittEventResponse();
        doRequest(request, getKwittEventResponse);
        getKwittEventResponse.process();
        return getKwittEventResponse;
    }

    @Override
    public RawResponse markKwittEventReadRequest(final Participant participant,
            final String eventId) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Marking as read returns the raw response after process(), with no named protocol entry.
        final MarkKwittEventReadRequest request = new MarkKwittEventReadRequest(
                versionHeader, eventId, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final RawResponse rawResponse = new RawResponse();
        doRequest(request, rawResponse);
        rawResponse.process();
        return rawResponse;
    }

    @Override
    public ModifyKwittEventResponse modifyKwittEventRequest(final Participant participant,
            final KwittEvent eventToModify,
            @Nullable final String newParticipantEntry)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // newParticipantEntry may be null, as the annotation allows, and is passed to the request
        // unchanged.
        final ModifyKwittEventRequest request = new ModifyKwittEventRequest(versionHeader,
                eventToModify, getAuthorization(participant.getId(), participant.getSecret()),
                newParticipantEntry);
        setHostBaseUrl(request);
        final ModifyKwittEventResponse modifyResponse = new ModifyKwittEventResponse();
        doRequest(request, modifyResponse);
        modifyResponse.process();
        return modifyResponse;
    }

    @Override
    public RawResponse modifyKwittEventMembersRequest(final Participant participant,
            final KwittEvent eventToModify,
            final List<H2HContact> newParticipants)
                    throws Handy2HandyServiceException,
                    FingerprintSSLHandshakeException {
        // One authorization string, with a single salt and timestamp, is computed once and reused
        // for every member request in the loop.
        final String authorization = getAuthorization(participant.getId(), participant.getSecret());
        // Remains null when newParticipants is empty or holds only the event owner, so callers can
        // receive null.
        RawResponse responseToReturn = null;

        for (final H2HContact participantToUpdate : newParticipants) {
            // The owner, as decided by H2HContact.equals, never gets a member request.
            if (!participantToUpdate.equals(eventToModify.getOwner())) {
                // Contacts already in the event's member list are sent as "EXMEMBER" and all
                // others as "REGULAR".
                String currentPart = "REGULAR";
                if (eventToModify.getEventMembers().contains(participantToUpdate)) {
                    currentPart = "EXMEMBER";
                }
                final ModifyKwittEventMembersRequest request = new ModifyKwittEventMembersRequest(
                        versionHeader, eventToModify, authorization,
                        participantToUpdate, currentPart);
                setHostBaseUrl(request);

                final RawResponse modifyResponse = new RawResponse();
                // A thrown exception ends the loop: requests for earlier contacts have already
                // been sent and later ones are not sent.
                doRequest(request, modifyResponse);
                modifyResponse.process();
                // Keep the first response, unless a later one failed
                if (responseToReturn == null || !modifyResponse.isProcessible()) {
                    // For example, results ok, failed, ok return the failed response, and ok,
                    // failed, failed return the last failed one.
                    responseToReturn = modifyResponse;
                }
            }
        }
        return responseToReturn;
    }

    @Override
    public ModifyKwittEventExpenseResponse modifyKwittEventExpenseRequest(final Participant participant,
            final KwittEvent event, final KwittEventExpense expense)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // The event and the expense travel together in one request; process() runs
        // unconditionally.
        final ModifyKwittEventExpenseRequest request = new ModifyKwittEventExpenseRequest(
                versionHeader, event, expense, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final ModifyKwittEventExpenseResponse modifyResponse = new ModifyKwittEventExpenseResponse();
        doRequest(request, modifyResponse);
        modifyResponse.process();
        return modifyResponse;
    }

    @Override
    public UploadImageResponse uploadKwittImageRequest(final Participant participant,
            final KwittImage image) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Uploads a standalone event image signed with the participant's credentials.
        final UploadKwittImageRequest request = new UploadKwittImageRequest(
                versionHeader, image, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final UploadImageResponse uploadImageResponse = new UploadImageResponse();
        doRequest(request, uploadImageResponse);
        uploadImageResponse.process();
        return uploadImageResponse;
    }

    @Override
    public UploadImageResponse uploadTransactionImageRequest(final Participant participant,
            final TransactionMessage message) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // Also called by createTransaction and replyTransactionMessage when a message has a file
        // attached.
        final UploadTransactionImageRequest request =
                new UploadTransactionImageRequest(
                versionHeader, message, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final UploadImageResponse uploadImageResponse = new UploadImageResponse();
        doRequest(request, uploadImageResponse);
        uploadImageResponse.process();
        return uploadImageResponse;
    }

    @Override
    public RemoveKwittEventExpenseResponse removeKwittEventExpenseRequest(final Participant participant,
            final KwittEvent event, final KwittEventExpense expense)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Removal mirrors modifyKwittEventExpenseRequest with its own request and response types.
        final RemoveKwittEventExpenseRequest request = new RemoveKwittEventExpenseRequest(
                versionHeader, event, expense, getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final RemoveKwittEventExpenseResponse removeExpenseResponse =
                new RemoveKwittEventExpenseResponse();
        doRequest(request, removeExpenseResponse);
        removeExpenseResponse.process();
        return removeExpenseResponse;
    }

    @Override
    public RawResponse confirmTransactionMessage(final Participant participant,
            final Transaction transaction, final TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // Confirmation reuses TransactionRequest with the CONFIRM_TRANSACTION_MESSAGE type and
        // returns a processed raw response.
        final TransactionRequest request = new TransactionRequest(versionHeader,
                participant, transaction, message,
                TransactionRequest.TransactionType.CONFIRM_TRANSACTION_MESSAGE,
                getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final RawResponse rawResponse = new RawResponse();
        doRequest(request, rawResponse);
        rawResponse.process();
        return rawResponse;
    }

    @Override
    public TransactionResponse downloadMessageImage(final Participant participant,
            final Transaction transaction, final TransactionMessage message)
            throws Handy2HandyServiceException, FingerprintSSLHandshakeException {
        // The image download is not processed here, and it is logged under the generic protocol
        // name.
        final TransactionRequest request = new TransactionRequest(versionHeader,
                participant, transaction, message,
                TransactionRequest.TransactionType.DOWNLOAD_TRANSACTION_IMAGE,
                getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final TransactionResponse txMessageResponse = new TransactionResponse();
        doRequest(request, txMessageResponse);
        writeToProtocol(request, txMessageResponse,
                R.string.protocol_name_kwitt);
        return txMessageResponse;
    }

    @Override
    public ContactLookupResponse lookupParticipantInfo(final Participant participant,
            final List<String> phoneNumbers) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {

        // Sends the phone numbers to look up together with the participant and its signature.
        final ContactLookupRequest request = new ContactLookupRequest(versionHeader,
                participant, phoneNumbers, getAuthorization(participant.getId(),
                        participant.getSecret()));

        setHostBaseUrl(request);

        final ContactLookupResponse contactLookupResponse = new ContactLookupResponse();

        doRequest(request, contactLookupResponse);
        contactLookupResponse.process();
        return contactLookupResponse;
    }

    @Override
    public void setBic(final String bic) {
        // Takes effect at the next setHostBaseUrl call, so it changes the host for every later
        // request on this instance.
        this.bic = bic;
    }

    @Override
    public void setBankCode(final String bankCode) {
        // Like setBic, this affects only requests whose host is resolved after the call.
        this.bankCode = bankCode;
    }

    @Override
    public TransactionResponse replyTransactionMessage(final Participant participant,
            final Transaction transaction, final TransactionMessage message)
            throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        // The sequence is computed before the message is added; for example, 3 existing messages
        // give sequence 4 and the list then holds 4. The message stays in the transaction even if
        // the request later fails.
        message.setTxId(transaction.getId());
        message.setSequence(transaction.getMessages().size() + 1);
        transaction.addMessage(message);
        TransactionRequest.TransactionType transactionType =
                TransactionRequest.TransactionType.REPLY_TRANSACTION_MESSAGE;
        // Invitations are answered with REPLY_TRANSACTION_OFFER instead of a message reply.
        if (transaction.isInvitation()) {
            transactionType =
                    TransactionRequest.TransactionType.REPLY_TRANSACTION_OFFER;
        }
        final TransactionRequest request = new TransactionRequest(
                versionHeader,
                participant,
                transaction,
                message,
                transactionType,
                getAuthorization(participant.getId(),
                        participant.getSecret()));
        setHostBaseUrl(request);
        final TransactionResponse txResponse = new TransactionResponse();
        doRequest(request, txResponse);
        txResponse.process();
        writeToProtocol(request, txResponse,
                R.string.protocol_name_kwitt_transaction_reply);
        // As in createTransaction, the attached file is uploaded only after the reply request has
        // completed and been logged.
        if (message.hasFile()) {
            uploadTransactionImageRequest(participant, message);
        }
        return txResponse;
    }

    protected void setHostBaseUrl(final BaseRequest request) {
        // Resolves the host from the current bankCode and bic on each call; every public method
        // calls this after building the request and before doRequest.
        final String urlBase = H2HUrlHelper.getServerUrlFor(bankCode, bic);
        request.setHost(urlBase);
    }

    protected void doRequest(final BaseRequest request,
            final BaseResponse responseCrate) throws Handy2HandyServiceException,
            FingerprintSSLHandshakeException {
        try {
            // Runs the HTTP exchange with the SSL fingerprint voter for the request URL. A
            // malformed URL throws MalformedURLException, an IOException, which ends up as a
            // Handy2HandyServiceException.
            HttpObjectRequester.doRequest(request, responseCrate,
                    SSLFingerprintManager.getInstance().getVoterForHost(
                            new URL(request.getUrl())));
            // The response itself decides whether doRequest logs it; methods that call
            // writeToProtocol themselves add an entry with their own name.
            if (responseCrate.writeToProtocolAfterRequest()) {
                writeToProtocol(request, responseCrate,
                        R.string.protocol_name_kwitt);
            }
            final ServerWarningEntity warningFromServer = responseCrate.getServerWarning();
            // A server warning found in any response is handed to the global manager, whatever the
            // call was.
            if (warningFromServer != null) {
                GiroPayManagerImpl.getInstance().setWarningFromServer(warningFromServer);
            }
        } catch (final SSLHandshakeException e) {
            // SSLHandshakeException is an IOException subclass, so its catch must come before the
            // IOException one; it is rethrown with the URL so callers can tell handshake failures
            // apart from other failures.
            throw new FingerprintSSLHandshakeException(request.getUrl(),
                    e.getMessage());
        } catch (final HttpException e) {
            // HTTP and I/O failures both become Handy2HandyServiceException carrying only the
            // message text.
            throw new Handy2HandyServiceException(e.getMessage());
        } catch (final IOException e) {
            throw new Handy2HandyServiceException(e.getMessage());
        }
    }

    private String getAuthorization(final String id, final byte[] secret,
            final long timestamp, final byte[] salt) throws Handy2HandyServiceException {
        // Builds "SF-HMAC salt.timestamp.id.digest" with salt, id and digest in Base64; a 32-byte
        // salt encodes to 44 characters. The Base64 alphabet has no dot and the timestamp is plain
        // digits, so the four parts split on dots unambiguously.
        final String authBase64Salt = new String(Base64.encodeBase64(salt));
        // Encodes the id's default-charset bytes; for example, id "ab" becomes "YWI=".
        final String authBase64Id = new String(Base64.encodeBase64(id.getBytes()));
        // The same salt and timestamp written into the header are the ones signed, so both must be
        // passed through unchanged.
        final byte[] digest = createDigest(salt, id, timestamp, secret);
        final StringBuilder builder = new StringBuilder("SF-HMAC ")
                .append(authBase64Salt).append(".").append(timestamp)
                .append(".").append(authBase64Id).append(".")
                .append(new String(Base64.encodeBase64(digest)));

        return builder.toString();
    }

    private String getAuthorization(final String id, final byte[] secret)
            throws Handy2HandyServiceException {
        // Uses the banking provider's NTP-corrected clock, in milliseconds, and divides it down to
        // whole seconds; for example, 5,999 ms becomes 5.
        final long ntpCorrectedTimeStamp =
                GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp() / 1000L;
        // Each call draws a new 32-byte salt from SecureRandom, so two headers for the same id and
        // second still differ.
        final byte[] salt = new byte[32];
        final SecureRandom rand = new SecureRandom();
        rand.nextBytes(salt);
        return getAuthorization(id, secret, ntpCorrectedTimeStamp, salt);
    }

    private byte[] createDigest(final byte[] salt, final String Id, final long timestamp,
            final byte[] secret) throws Handy2HandyServiceException {
        // A single algorithm name is used for both the key spec and Mac.getInstance, so the key
        // and the MAC always match.
        final String keySpec = O.a(18551);
        try {
            final SecretKeySpec signingKey = new SecretKeySpec(secret,
                    keySpec);
            final Mac mac = Mac.getInstance(keySpec);
            mac.init(signingKey);
            // The MAC input order is salt bytes, then the decimal timestamp text, then the id
            // bytes; changing that order or the timestamp format changes the digest. For example,
            // timestamp 5 contributes the single character "5".
            mac.update(salt);
            mac.update(Long.toString(timestamp).getBytes());
            return mac.doFinal(Id.getBytes());
        } catch (final NoSuchAlgorithmException e) {
            // Checked crypto failures are wrapped as Handy2HandyServiceException, so callers see
            // the same exception type as for network failures.
            throw new Handy2HandyServiceException(e);
        } catch (final InvalidKeyException e) {
            throw new Handy2HandyServiceException(e);
        }
    }

    protected void writeToProtocol(final BaseRequest request,
            final BaseResponse response, final int id) {
        // Each call builds one protocol record of type KWITT, named from the given string resource
        // id.
        final Protocol.Builder builder = SFApplication.getInstance()
                .getProtocolBuilder()
                .setType(Protocol.Model.TYPE.KWITT)
                .setShowWarningSign(!response.isProcessible())
                .setName(SFApplication.getContext().getString(id));
        // The request is written as a SEND entry before the response's RECEIVE entry, and create()
        // finishes the record only after both have been added.
        request.writeToProtocol(builder.startEntry(Protocol.Entry.TYPE.SEND))
                .endEntry();
        response.writeToProtocol(
                builder.startEntry(Protocol.Entry.TYPE.RECEIVE)).endEntry()
                .create();
    }
}
