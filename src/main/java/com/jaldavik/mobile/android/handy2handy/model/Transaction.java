/*
 * Models a money request or transfer between the registered user and a contact, holding an amount,
 * a status, the participant ids and a list of messages ordered by sequence number. Static
 * factories build new instances from an H2HContact, taking the initiator id and an NTP-corrected
 * timestamp from the GiroPayManagerImpl singleton, so a registration must exist before they are
 * called. fromJson and asJson convert to and from the server's JSON shape. Status together with
 * the contactId and phone-hash pair decides how a transaction is classified: invitation,
 * anonymous, circular, final or needing action.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.utils.Pair;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class Transaction implements IPersistable, Serializable {
    public static final String TAG = LogUtils.getLogTag(Transaction.class);

    /**
     * A contact id equal to this prefix is turned into null by setContactId, while longer ids that
     * only start with it are kept and still count as anonymous in isAnonymous and isInvitation.
     */
    public static final String ANONYMOUS_PREFIX = "anonymous";

    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_CONTACT_ID = "contactId";
    /**
     * asJson writes the receiver hash under this key only for anonymous transactions sent without
     * a Kwitt event; every other hash case uses JSON_KEY_CONTACT_PHONE_HASH, which is also the
     * only hash key fromJson reads.
     */
    public static final String JSON_KEY_PHONE_HASH = "phoneHash";
    public static final String JSON_KEY_CONTACT_PHONE_HASH = "contactPhoneHash";
    public static final String JSON_KEY_INITIATOR_ID = "initiatorId";
    public static final String JSON_KEY_MESSAGE = "message";
    public static final String JSON_KEY_MESSAGES = "messages";
    public static final String JSON_KEY_TIMESTAMP = "timestamp";
    public static final String JSON_KEY_AMOUNT = "amount";
    public static final int TRANSACTION_ENDS_AFTER_DAYS = 21;

    private long dbId;
    private String id;
    private STATUS status;
    private String contactId;
    private String receiverPhoneHash;
    private String initiatorId; // creator of the transaction
    private Amount amount;
    private long timestamp;
    /**
     * Starts as an empty list so that addMessage and the message loops work on a fresh instance;
     * setMessages replaces the list reference.
     */
    private List<TransactionMessage> messages = new ArrayList<TransactionMessage>();
    private String shareLink;
    private boolean isAnonymous;
    private long createdAt;
    private boolean deleted;
    private String googleLookUpKey;
    private String kwittEventId;

    public void setAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public boolean isAnonymous() {
        // Anonymous either through the explicit flag or through a contact id carrying the
        // anonymous prefix.
        return isAnonymous || (contactId != null && contactId.startsWith(ANONYMOUS_PREFIX));
    }

    /**
     * Builds a REQUESTED transaction with a fresh random id and one message made from the text and
     * file bytes. timestamp is NTP-corrected while createdAt uses the device clock, so the two can
     * differ.
     */
    public static final Transaction createRequestTransaction(H2HContact contact, long amountInCent, String text, byte[] fileData) {
        Transaction transaction = new Transaction();
        transaction.id = UUID.randomUUID().toString();
        transaction.status = STATUS.REQUESTED;
        transaction.initiatorId = GiroPayManagerImpl.getInstance().getRegistration().getId();
        transaction.amount = Amount.createEurAmount(amountInCent);
        transaction.timestamp = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
        transaction.receiverPhoneHash = contact.getPhoneHash();
        transaction.contactId = contact.getId();
        transaction.createdAt = System.currentTimeMillis();
        transaction.googleLookUpKey = contact.getGoogleLookUpKey();
        // The message is added last, once every field is set, because the transaction itself is
        // passed to TransactionMessage.create.
        transaction.addMessage(TransactionMessage.create(transaction, text, fileData));
        return transaction;
    }

    /**
     * Same as createRequestTransaction, but the caller chooses the status, which must be non-null
     * since equals is called on it; only ACCEPTED gives the first message the ACCEPT action.
     */
    public static final Transaction createTransactionWithStatus(H2HContact contact, long amountInCent, String text, byte[] fileData, STATUS status) {
        Transaction transaction = new Transaction();
        transaction.id = UUID.randomUUID().toString();
        transaction.status = status;
        transaction.initiatorId = GiroPayManagerImpl.getInstance().getRegistration().getId();
        transaction.amount = Amount.createEurAmount(amountInCent);
        transaction.timestamp = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
        transaction.receiverPhoneHash = contact.getPhoneHash();
        transaction.contactId = contact.getId();
        transaction.createdAt = System.currentTimeMillis();
        transaction.googleLookUpKey = contact.getGoogleLookUpKey();
        if (status.equals(STATUS.ACCEPTED)) {
            transaction.addMessage(TransactionMessage.create(transaction, text, fileData, TransactionMessage.ACTION.ACCEPT));
        } else {
            transaction.addMessage(TransactionMessage.create(transaction, text, fileData));
        }
        return transaction;
    }

    /**
     * No contactId is set, so the result counts as an invitation in isInvitation and as final in
     * isFinal (REQUESTED with an empty contact id); the message carries no file data.
     */
    public static final Transaction createShareRequestTransaction(H2HContact contact, long amountInCent, String text) {
        Transaction transaction = new Transaction();
        transaction.id = UUID.randomUUID().toString();
        transaction.status = STATUS.REQUESTED;
        transaction.initiatorId = GiroPayManagerImpl.getInstance().getRegistration().getId();
        transaction.amount = Amount.createEurAmount(amountInCent);
        transaction.timestamp = GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp();
        transaction.receiverPhoneHash = contact.getPhoneHash();
        transaction.createdAt = System.currentTimeMillis();
        transaction.googleLookUpKey = contact.getGoogleLookUpKey();
        transaction.addMessage(TransactionMessage.create(transaction, text, null));
        return transaction;
    }

    /**
     * Each field is set only when the PropertyChecker accepts its key, so missing fields keep
     * their defaults (null or 0). A message array replaces the whole message list, in array order.
     */
    public static Transaction fromJson(JSONObject json) throws JSONException {
        PropertyChecker propertyChecker = new PropertyChecker(json);
        Transaction transaction = new Transaction();
        // The contact id key comes from the string table rather than from JSON_KEY_CONTACT_ID,
        // which is used only when writing.
        String contactIdKey = StringTable.get(8966);
        if (propertyChecker.check(contactIdKey)) {
            transaction.setContactId(json.getString(contactIdKey));
        }
        if (propertyChecker.checkNonNullable(JSON_KEY_ID)) {
            transaction.setId(json.getString(JSON_KEY_ID));
        }
        if (propertyChecker.check(JSON_KEY_CONTACT_PHONE_HASH)) {
            transaction.setReceiverPhoneHash(json.getString(JSON_KEY_CONTACT_PHONE_HASH));
        }
        if (propertyChecker.checkNonNullable(JSON_KEY_INITIATOR_ID)) {
            transaction.setInitiatorId(json.getString(JSON_KEY_INITIATOR_ID));
        }
        if (propertyChecker.checkNonNullable(STATUS.getName())) {
            // setStatus ignores a null result, so the status stays null when none can be parsed.
            transaction.setStatus(STATUS.fromString(json.getString(STATUS.getName())));
        }
        if (propertyChecker.checkRequired(JSON_KEY_TIMESTAMP)) {
            transaction.setTimestamp(json.getLong(JSON_KEY_TIMESTAMP));
        }
        if (propertyChecker.checkRequired(JSON_KEY_AMOUNT)) {
            transaction.setAmount(Amount.fromJson(json.getJSONObject(JSON_KEY_AMOUNT)));
        }
        if (json.has(JSON_KEY_MESSAGES)) {
            List<TransactionMessage> messages = new ArrayList<TransactionMessage>();
            JSONArray jsonMessages = json.getJSONArray(JSON_KEY_MESSAGES);
            for (int i = 0; i < jsonMessages.length(); i++) {
                messages.add(TransactionMessage.fromJson(jsonMessages.getJSONObject(i)));
            }
            transaction.setMessages(messages);
        }
        return transaction;
    }

    public JSONObject asJson(boolean isKwittAvailable) throws JSONException {
        return asJson(null, isKwittAvailable);
    }

    /**
     * Writes the receiver in one of three forms. A normal transaction (neither invitation nor
     * anonymous) sends contactId. An anonymous one sends phoneHash when Kwitt is unavailable or no
     * event id is set. Everything else sends contactPhoneHash. Example: contactId null and no
     * anonymous flag makes it an invitation, so contactPhoneHash is written. Status and timestamp
     * are never written, and null id, initiator and amount are omitted.
     */
    public JSONObject asJson(TransactionMessage message, boolean isKwittAvailable) throws JSONException {
        JSONObject json = new JSONObject();
        if (!isInvitation() && !isAnonymous()) {
            json.put(JSON_KEY_CONTACT_ID, contactId);
        } else {
            if (isAnonymous() && (!isKwittAvailable || kwittEventId == null)) {
                json.put(JSON_KEY_PHONE_HASH, this.receiverPhoneHash);
            } else {
                json.put(JSON_KEY_CONTACT_PHONE_HASH, receiverPhoneHash);
            }
        }
        if (id != null) {
            json.put(JSON_KEY_ID, id);
        }
        if (initiatorId != null) {
            json.put(JSON_KEY_INITIATOR_ID, initiatorId);
        }
        if (message != null) {
            json.put(JSON_KEY_MESSAGE, message.asJson(this));
        }
        if (amount != null) {
            json.put(JSON_KEY_AMOUNT, amount.asJson());
        }
        return json;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Prefers the contact id and falls back to the phone hash when the contact id is null or
     * empty, as for an unregistered receiver.
     */
    public String getReceiverId() {
        if (!StringUtils.isNullOrEmpty(contactId)) {
            return contactId;
        } else {
            return receiverPhoneHash;
        }
    }

    public void setContactId(String contactId) {
        if (StringUtils.equals(contactId, ANONYMOUS_PREFIX)) {
            this.contactId = null;
        } else {
            this.contactId = contactId;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public STATUS getStatus() {
        return status;
    }

    /**
     * A null status is ignored and keeps the previous value; fromJson relies on this.
     */
    public void setStatus(STATUS status) {
        if (status != null) {
            this.status = status;
        }
    }

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<TransactionMessage> getMessages() {
        return messages;
    }

    public TransactionMessage getLatestMessage() {
        return findLatestMessage();
    }

    /**
     * Picks the lowest sequence number. Because the comparison is strict, ties keep the message
     * that comes first in the list: sequences 3, 1, 1 yield the first 1. An empty list gives null.
     */
    public TransactionMessage getFirstMessage() {
        TransactionMessage firstMessage = null;
        for (TransactionMessage message : messages) {
            if (firstMessage == null || message.getSequence() < firstMessage.getSequence()) {
                firstMessage = message;
            }
        }
        return firstMessage;
    }

    /**
     * Picks the highest sequence number, with ties keeping the earlier list entry; returns null
     * when there are no messages.
     */
    private TransactionMessage findLatestMessage() {
        TransactionMessage latestMessage = null;
        for (TransactionMessage message : messages) {
            if (latestMessage == null || message.getSequence() > latestMessage.getSequence()) {
                latestMessage = message;
            }
        }
        return latestMessage;
    }

    public void setMessages(List<TransactionMessage> messages) {
        this.messages = messages;
    }

    /**
     * Messages already in the list, as judged by TransactionMessage.equals, are not added a second
     * time.
     */
    public void addMessage(TransactionMessage message) {
        if (!messages.contains(message)) {
            this.messages.add(message);
        }
    }

    /**
     * Collects the messages that were unread before this call, in list order, then marks every
     * message as read. The result is empty when nothing was unread.
     */
    public List<TransactionMessage> markMessagesAsRead() {
        List<TransactionMessage> unreadMessages = new LinkedList<TransactionMessage>();
        for (TransactionMessage message : messages) {
            if (!message.isRead()) {
                unreadMessages.add(message);
            }
            message.setRead(true);
        }
        return unreadMessages;
    }

    public boolean hasUnreadMessages() {
        final String id = GiroPayManagerImpl.getInstance().getRegistration().getId();
        return hasUnreadMessages(id);
    }

    /**
     * A circular transaction (initiator equals contact) never reports unread messages. Otherwise
     * only unread messages addressed to the given id count, and that id must be non-null because
     * equals is called on it.
     */
    public boolean hasUnreadMessages(String id) {
        if (isCircular()) {
            return false;
        }
        boolean hasUnreadMessages = false;
        for (TransactionMessage message : messages) {
            if (!message.isRead() && id.equals(message.getReceiverId())) {
                hasUnreadMessages = true;
                break;
            }
        }
        return hasUnreadMessages;
    }

    public String getReceiverPhoneHash() {
        return receiverPhoneHash;
    }

    public void setReceiverPhoneHash(String receiverPhoneHash) {
        this.receiverPhoneHash = receiverPhoneHash;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both rest on id alone, so two instances with the same id match no
        // matter how their other fields differ.
        return other != null && other instanceof Transaction && this.id.equals(((Transaction) other).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * An invitation is any transaction without a usable contact id, with an anonymous-prefixed
     * contact id, or in PROVIDED status.
     */
    public boolean isInvitation() {
        return StringUtils.isNullOrEmpty(contactId) //
                || contactId.startsWith(ANONYMOUS_PREFIX) //
                || getStatus() == STATUS.PROVIDED;
    }

    public boolean isInvitationIbanProvided() {
        return getStatus() == STATUS.PROVIDED //
                || getStatus() == STATUS.ACCEPTED //
                || getStatus() == STATUS.DECLINED;
    }

    public String getShareLink() {
        return shareLink;
    }

    public boolean hasFiles() {
        boolean result = false;
        for (TransactionMessage message : messages) {
            if (message.hasFile()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * True when some message is flagged as having a file but its bytes are not held locally.
     */
    public boolean hasMissingFiles() {
        boolean result = false;
        for (TransactionMessage message : messages) {
            if (message.hasFile() && message.getFileData() == null) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * OFFERED and SENT both continue with SEND, REQUESTED with REQUEST; any other status,
     * including null, yields null. TransactionContainer takes its message action from this.
     */
    public TransactionMessage.ACTION getNextAction() {
        if (STATUS.OFFERED == status) {
            return TransactionMessage.ACTION.SEND;
        } else if (STATUS.SENT == status) {
            return TransactionMessage.ACTION.SEND;
        } else if (STATUS.REQUESTED == status) {
            return TransactionMessage.ACTION.REQUEST;
        }
        return null;
    }

    /**
     * Compares the initiator with the registered user's id; initiatorId must be non-null.
     */
    public boolean isMine() {
        return getInitiatorId().equals(GiroPayManagerImpl.getInstance().getRegistration().getId());
    }

    /**
     * Action is needed only on a REQUESTED transaction whose contact id is the registered user,
     * meaning the request is addressed to this user.
     */
    public boolean isActionRequired() {
        return STATUS.REQUESTED.equals(status) && GiroPayManagerImpl.getInstance().getRegistration().getId().equals(contactId);
    }

    public boolean isCircular() {
        return initiatorId != null && contactId != null && initiatorId.equals(contactId);
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getGoogleLookUpKey() {
        return googleLookUpKey;
    }

    public void setGoogleLookUpKey(String googleLookUpKey) {
        this.googleLookUpKey = googleLookUpKey;
    }

    /**
     * Returns the counterpart of currentId. With contact "B" and initiator "A", currentId "A"
     * gives "B" and currentId "B" gives "A". Without a contact id, initiator "A" with currentId
     * "B" gives "A", while currentId "A" gives the empty string; the method never returns null.
     */
    public String getOtherId(final String currentId) {
        if (getContactId() != null) {
            if (!StringUtils.equals(currentId, getContactId())) {
                return getContactId();
            }
            return getInitiatorId();
        } else if (getInitiatorId() != null) {
            if (!StringUtils.equals(currentId, getInitiatorId())) {
                return getInitiatorId();
            }
        }
        return "";
    }

    /**
     * Applies only to a PROVIDED transaction that has both a lookup key and a contact id. The
     * latest message's pair holds the name first and the IBAN second, and the constructor is given
     * the IBAN before the name. Any exception while reading leads to null as well.
     */
    public PaymentInfo createPaymentInfoFromMessage() {
        try {
            if (getStatus() == STATUS.PROVIDED && googleLookUpKey != null && contactId != null) {
                TransactionMessage message = getLatestMessage();
                Pair<String, String> nameAndIban = message.getNameAndIban();
                if (nameAndIban != null) {
                    PaymentInfo paymentInfo = new PaymentInfo(nameAndIban.second, nameAndIban.first);
                    paymentInfo.setGoogleLookUpKey(googleLookUpKey);
                    paymentInfo.setCreatedAt(message.getTimestamp());
                    paymentInfo.setContactId(contactId);
                    return paymentInfo;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public boolean isFinal() {
        // Final either by the status's own rule or as a REQUESTED transaction with no contact id,
        // as built by createShareRequestTransaction; status must be non-null.
        return status.isFinal() || (STATUS.REQUESTED.equals(status) && TextUtils.isEmpty(contactId));
    }

    /**
     * A contact is involved when its id equals the contact or initiator id. Failing that, it is
     * involved only when its phone hash is non-null and equals the receiver hash.
     */
    public boolean isContactIdInvolved(H2HContact contact) {
        if (contact.getId() != null && (contact.getId().equals(contactId) || contact.getId().equals(initiatorId))) {
            return true;
        }
        return !(contact.getPhoneHash() == null || !contact.getPhoneHash().equals(receiverPhoneHash));
    }

    public String getKwittEventId() {
        return kwittEventId;
    }

    public void setKwittEventId(String kwittEventId) {
        this.kwittEventId = kwittEventId;
    }

    /**
     * Copies the lookup key and Kwitt event id from the other instance only where this one lacks
     * them, and only when both ids match; values already present are never overwritten.
     */
    public void adoptFieldsNotSentFromServer(Transaction serverTransaction) {
        if (!getId().equals(serverTransaction.getId())) {
            return;
        }
        if (getGoogleLookUpKey() == null && serverTransaction.getGoogleLookUpKey() != null) {
            setGoogleLookUpKey(serverTransaction.getGoogleLookUpKey());
        }
        if (getKwittEventId() == null && serverTransaction.getKwittEventId() != null) {
            setKwittEventId(serverTransaction.getKwittEventId());
        }
    }

    /**
     * Builds the transaction through a TransactionContainer, marking it anonymous when the contact
     * is unregistered. No status is assigned here, so it stays null.
     */
    public static Transaction createNewRequestTransaction(String initiatorId, H2HContact contact, long amountInCent, String text, Bitmap photo) {
        TransactionContainer tc = new TransactionContainer(contact, TransactionMessage.ACTION.REQUEST);
        tc.setAmountInCent(amountInCent);
        tc.setMessageText(text);
        tc.setAnonymous(!contact.isRegistered());

        Transaction txn = tc.createTransaction(initiatorId);

        TransactionMessage message = tc.createMessage(photo);
        // The message is created after createTransaction because it is built from the container's
        // stored transaction.
        txn.addMessage(message);

        return txn;
    }
}
