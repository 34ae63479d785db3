/*
 * Holds the state of a transaction being composed or continued: contact, amount in cents, message
 * action and text, an optional explicit payment info and a photo flag. The first constructor
 * reserves a random UUID that createTransaction later uses as the transaction id, so getUuId
 * returns the same value before and after creation. The second constructor wraps an existing
 * Transaction and derives the amount and action from it. createTransaction must run before a
 * message is created, since messages are built from the stored transaction.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.base.utils.Pair;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.UUID;

import app.strings.StringTable;

public class TransactionContainer implements Serializable {

    /**
     * Size limit passed to Utils.scaleDown before the photo is compressed to JPEG.
     */
    public static final int MAX_IMAGE_SIZE = 768;

    private long amountInCent;
    private Transaction transaction;
    /**
     * Set only by the first constructor; with the second constructor it stays null, and getUuId
     * then reads the wrapped transaction's id.
     */
    private String pendingUuId;
    private H2HContact contact;
    private TransactionMessage.ACTION messageAction;
    private boolean isPhotoAdded;
    private PaymentInfo paymentInfo;
    private boolean paymentInfoWasExplicitlySet;
    private String messageText;
    private boolean isAnonymous;
    private String kwittEventId;

    public void setAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public TransactionContainer(H2HContact contact, TransactionMessage.ACTION status) {
        setContact(contact);
        this.messageAction = status;
        this.pendingUuId = UUID.randomUUID().toString();
    }

    public void setContact(H2HContact contact) {
        this.contact = contact;
    }

    /**
     * Once a transaction exists, its own invitation check decides; before that, an unregistered
     * contact counts as unregistered.
     */
    public boolean isToUnregistered() {
        if (transaction != null) {
            return transaction.isInvitation();
        } else {
            return !contact.isRegistered();
        }
    }

    /**
     * Reloads the stored copy by id and keeps the current instance when there is no transaction or
     * nothing is found.
     */
    public void fetchTransaction() {
        if (this.transaction != null) {
            final Transaction tx = GiroPayManagerImpl.getInstance().getPersistanceProvider().getTransactionById(transaction.getId());
            if (tx != null) {
                this.transaction = tx;
            }
        }
    }

    /**
     * The transaction's amount must be non-null; the action is taken from its getNextAction, so
     * final statuses give a null action.
     */
    public TransactionContainer(H2HContact contact, Transaction tx) {
        this.contact = contact;
        this.transaction = tx;
        this.amountInCent = tx.getAmount().getValue();
        this.messageAction = tx.getNextAction();
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public H2HContact getContact() {
        return contact;
    }

    public long getAmountInCent() {
        return amountInCent;
    }

    public String getDisplayAmount() {
        return Utils.getDisplayAmount(amountInCent);
    }

    public boolean hasAmount() {
        return amountInCent > 0L;
    }

    public boolean isPhotoAdded() {
        return isPhotoAdded;
    }

    public void setPhotoAdded(Bitmap photo) {
        this.isPhotoAdded = photo != null;
    }

    /**
     * Later sources override earlier ones: the contact's payment info, then the name from a
     * PROVIDED transaction's latest message, then an explicitly set payment info. An empty result
     * falls back to the not-registered text, and names are cut to 70 characters, so an
     * 85-character name keeps its first 70.
     */
    public String getReceiverName(Context context) {
        String name = null;
        if (contact.getPaymentInfo() != null) {
            name = contact.getPaymentInfo().getName();
        }

        if (transaction != null) {
            if (transaction.getStatus() == STATUS.PROVIDED) {
                Pair<String, String> nameAndIban = transaction.getLatestMessage().getNameAndIban();
                if (nameAndIban != null) {
                    name = nameAndIban.first;
                }
            }
        }

        if (paymentInfo != null) {
            name = paymentInfo.getName();
        }

        if (StringUtils.isNullOrEmpty(name)) {
            name = context.getString(R.string.h2h_not_registered);
        }

        if (name != null && name.length() > 70) {
            name = name.substring(0, 70);
        }

        return name;
    }

    /**
     * Uses the same precedence as getReceiverName, reading the IBAN half of each source, but
     * without truncation.
     */
    public String getIban(Context context) {
        String iban = null;
        if (contact.getPaymentInfo() != null) {
            iban = contact.getPaymentInfo().getIban();
        }

        if (transaction != null && STATUS.PROVIDED.equals(transaction.getStatus())) {
            Pair<String, String> nameAndIban = transaction.getLatestMessage().getNameAndIban();
            if (nameAndIban != null) {
                iban = nameAndIban.second;
            }
        }

        if (paymentInfo != null) {
            iban = paymentInfo.getIban();
        }

        if (StringUtils.isNullOrEmpty(iban)) {
            iban = context.getString(R.string.h2h_not_registered);
        }
        return iban;
    }

    /**
     * The not-registered placeholder is returned unformatted. A real IBAN is masked for SEND and
     * ACCEPT and shown fully formatted for every other action.
     */
    public String getFormattedIban(Context context) {
        final String iban = getIban(context);
        final String notRegistered = context.getString(R.string.h2h_not_registered);
        if (StringUtils.equals(iban, notRegistered)) {
            return notRegistered;
        } else {
            if (TransactionMessage.ACTION.SEND.equals(messageAction) || TransactionMessage.ACTION.ACCEPT.equals(messageAction)) {
                return IbanFormatter.maskIban(iban);
            } else {
                return IbanFormatter.format(iban);
            }
        }
    }

    public void setAmountInCent(long amountInCent) {
        this.amountInCent = amountInCent;
    }

    /**
     * Needs a positive database id, whereas isTransactionAlreadyPersisted accepts any non-zero id.
     */
    public boolean hasExistingTransaction() {
        return transaction != null && transaction.getDbId() > 0;
    }

    /**
     * Replaces any transaction already held. A registered contact is addressed by id and an
     * unregistered one only by phone hash. No status is set, and the reserved pendingUuId becomes
     * the transaction id.
     */
    public Transaction createTransaction(String initiatorId) {
        this.transaction = new Transaction();
        Amount amount = new Amount();
        amount.setValue(amountInCent);
        amount.setCurrency(StringTable.get(16474));
        transaction.setAmount(amount);
        if (contact.isRegistered()) {
            this.transaction.setContactId(contact.getId());
        } else {
            this.transaction.setReceiverPhoneHash(contact.getPhoneHash());
        }
        this.transaction.setGoogleLookUpKey(contact.getGoogleLookUpKey());
        this.transaction.setInitiatorId(initiatorId);
        this.transaction.setTimestamp(GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp());
        this.transaction.setId(pendingUuId);
        this.transaction.setAnonymous(isAnonymous);
        this.transaction.setKwittEventId(kwittEventId);
        return transaction;
    }

    public String getUuId() {
        return transaction != null ? transaction.getId() : pendingUuId;
    }

    public void setMessageText(String text) {
        this.messageText = text;
    }

    public String getMessageText() {
        return messageText;
    }

    public TransactionMessage.ACTION getMessageAction() {
        return messageAction;
    }

    public void setMessageAction(TransactionMessage.ACTION messageAction) {
        this.messageAction = messageAction;
    }

    /**
     * Requires a transaction, since its status is read. The action and text are set only when
     * present, and the receiver is the contact's id or, failing that, its phone hash.
     */
    private TransactionMessage createMessage() {
        TransactionMessage message = new TransactionMessage(this.transaction);
        if (this.messageAction != null) {
            message.setAction(this.messageAction);
        }
        message.setStatus(this.transaction.getStatus());
        message.setReceiverId(contact.getIdOrPhoneHash());

        if (!StringUtils.isNullOrEmpty(messageText)) {
            message.setText(messageText);
        }
        if (transaction != null) {
            message.setTxId(transaction.getId());
        }
        return message;
    }

    /**
     * The photo is scaled down and compressed as JPEG at quality 60. hasFile comes from
     * isPhotoAdded, so setPhotoAdded must be called with the photo first for the file to be
     * flagged.
     */
    public TransactionMessage createMessage(Bitmap photo) {
        TransactionMessage txMessage = createMessage();
        if (photo != null) {
            byte[] byteArray = null;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap scaledPhoto = Utils.scaleDown(photo, true, MAX_IMAGE_SIZE);
            scaledPhoto.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            byteArray = stream.toByteArray();

            txMessage.setHasFile(isPhotoAdded());
            txMessage.setFileData(byteArray);
        }
        return txMessage;
    }

    public boolean isPaymentInfoExplicitlySet() {
        return paymentInfoWasExplicitlySet;
    }

    /**
     * Marks the payment info as explicitly set even when the value passed is null.
     */
    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
        this.paymentInfoWasExplicitlySet = true;
    }

    public boolean isTransactionAlreadyPersisted() {
        return transaction != null && transaction.getDbId() != 0;
    }

    public String getKwittEventId() {
        return kwittEventId;
    }

    public void setKwittEventId(String kwittEventId) {
        this.kwittEventId = kwittEventId;
    }
}
