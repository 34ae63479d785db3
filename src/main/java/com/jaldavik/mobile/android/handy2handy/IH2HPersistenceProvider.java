/*
 * Declares the app's storage layer for contacts, transactions, group events with their memberships
 * and participant infos, images, payment infos, the registration and a set of single-value
 * settings. General reads go through load with a QUERY constant and optional string params. The
 * returned Cursor is then turned into model objects by getFirst, getAll or getUpTo, with a TYPE
 * saying which model to build. beginDbTransaction and endDbTransaction bracket grouped writes.
 * Most settings, registration and configuration methods declare SFSQLiteException, so callers of
 * those must handle it.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.database.Cursor;
import android.util.Pair;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.H2HContactReference;
import com.jaldavik.mobile.android.handy2handy.model.IKwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;

import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IH2HPersistenceProvider {

    /**
     * Constants select the read that load runs; the result is a raw Cursor, not model objects.
     */
    public enum QUERY {

        CONTACTS_ME,
        CONTACTS_ALL,
        CONTACTS_ALL_EXCEPT_BLOCKED,
        CONTACTS_REGISTERED,
        CONTACTS_REGISTERED_AND_NOT_BLOCKED,
        CONTACTS_BLOCKED,
        CONTACTS_UNREGISTERED,
        CONTACT_BY_DB_ID, CONTACT_BY_ID,
        CONTACTS_BY_ID,
        CONTACT_BY_ID_OR_PHONEHASH,
        CONTACTS_BY_LOOKUP_KEY_AND_ID,
        CONTACT_BY_LOOKUP_KEY_AND_PHONE_HASH,
        CONTACT_BY_PHONE_HASH,
        CONTACTS_BY_GOOGLE_LOOKUP_KEY,
        TRANSACTION_ALL,
        TRANSACTION_UNSENT,
        TRANSACTION_BY_ID,
        TRANSACTION_BY_CONTACT_ID,
        TRANSACTION_BY_CONTACT_ID_SORTED_BY_TIMESTAMP_DESCENDING,
        TRANSACTION_NOT_DELETED_BY_CONTACT_ID_SORTED_BY_TIMESTAMP_DESCENDING,
        TRANSACTION_NOT_DELETED_BY_GOOGLE_LOOKUP_KEY_SORTED_BY_TIMESTAMP_DESCENDING,
        TRANSACTIONS_RECENT,
        TRANSACTIONS_RECENT_KEY_TRANSACTIONS,
        ALL_GROUPS,
        MEMBERSHIPS_OF_GROUP,
        EVENT_TRANSACTIONS_OF_EVENT,
        EVENT_TRANSACTION_OF_TRANSACTION,
        PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY,
        PAYMENT_INFO_ALL
    }

    /**
     * Tells getFirst, getAll and getUpTo which model class to build from each cursor row.
     */
    public enum TYPE {
        CONTACT, TRANSACTION, MEMBERSHIP, PAYMENT_INFO, PARTICIPANT_INFO
    }

    public void createOrUpdateKwittImage(KwittImage kwittImage);

    public KwittImage resolveImageByOrigin(String imageOrigin);

    public void deleteKwittImage(String id);

    public void createOrUpdateKwittEvent(KwittEvent kwittEvent);

    public KwittEvent resolveKwittEvent(String kwittId);

    public IKwittEventInfo resolveKwittEventInfo(String kwittId);

    public List<String> resolveKwittEventsWithUnreadTransactionsOrExpenses();

    public Set<String> catalogKwittEventsWithRequiredActions();

    public void deleteKwittEvent(String kwittId);

    public List<String> findAllKwittEvents();

    List<String> findAllKwittEventsToSync();

    public void saveParticipantInfos(List<ParticipantInfo> participantInfos);

    public ParticipantInfo getParticipantInfoByContactId(String contactId);

    public ParticipantInfo getParticipantInfoByContactIdOrPhoneHash(KwittEventMembership membershis);

    public void updateContact(H2HContact contact);

    public long insertContact(H2HContact contact);

    public H2HContact resolveContact(String contactId, String lookupKey);

    public H2HContact resolveContact(String contactId, String lookupKey, String contactPhoneHash);

    /**
     * Marked deprecated; resolveContact has an overload taking the same three String parameters.
     */
    @Deprecated
    public H2HContact findAggregateContactOfTransaction(String contId, String lookupKey, String contactPhoneHash);

    public Cursor load(QUERY query);

    /**
     * Varargs, so callers may pass any number of parameter strings, including none.
     */
    public Cursor load(QUERY query, String... params);

    /**
     * T is inferred at the call site, so the compiler cannot check it against TYPE; a mismatch
     * surfaces as a ClassCastException where the result is used.
     */
    public <T> T getFirst(Cursor cursor, TYPE type);

    public <T> List<T> getAll(Cursor cursor, TYPE type);

    /**
     * Limits the result to at most max models, unlike getAll, which has no limit.
     */
    public <T> List<T> getUpTo(Cursor cursor, TYPE type, int max);

    public long countBlockedContacts();

    public boolean isContactSortModeLastName();

    public void toggleContactSortMode();

    /**
     * Takes several ids yet returns a single Transaction, not a list.
     */
    public Transaction getTransactionById(String... ids);

    public void saveTransactions(List<Transaction> updateTransactions);

    public void saveTransaction(Transaction transaction);

    public List<Transaction> findAllTransactionsOfKwittEvent(String kwittId);

    public void deleteTransaction(Transaction transaction);

    public void markKwittEventExpensesAsRead(String kwittId);

    public void savePaymentInfo(PaymentInfo paymentInfo);

    public void deletePaymentInfo(long paymentLookupKey);

    public void deleteTransactions() throws SFSQLiteException;

    public void deleteContactTransactions(H2HContact contact) throws SFSQLiteException;

    public List<Transaction> getContactOneOnOneTransactions(H2HContactReference contact);

    public void deleteContactOneOnOneTransactions(H2HContactReference contact);

    public void setShowInRecentsAgainFor(String[] transactionIds);

    /**
     * Applies one int state to every id in the array.
     */
    public void setDeletedStateLocally(String[] transactionIds, int deletedState);

    /**
     * A list of pairs rather than a map, so order and repeated Long keys are kept.
     */
    public List<Pair<Long, Transaction>> getRecentsTimestampKeyTransactionsMap();

    public void deletePendingMessageOfTransaction(String transactionId);

    public List<KwittEventMembership> getKwittEventMembership(String eventId);

    public void saveRegistration(Registration registration) throws SFSQLiteException;

    public Registration getRegistration(String webserviceUrl) throws SFSQLiteException;

    public void deleteAll() throws SFSQLiteException;

    /**
     * Opens a bracket that endDbTransaction closes, with a boolean reporting whether the grouped
     * work succeeded.
     */
    public void beginDbTransaction();

    public void endDbTransaction(boolean successful);

    public boolean hasContactUnreadMessages(String contactId);

    public boolean hasContactActionsRequired(String contactId);

    public int catalogUnreadMessages();

    public long getBankAccountId() throws SFSQLiteException;

    public void setBankAccountId(long bankAccountInfoId) throws SFSQLiteException;

    public void saveDidFirstSendMoneyTransaction(boolean didFirstSendMoneyTransaction) throws SFSQLiteException;

    public boolean isDidFirstSendMoneyTransaction() throws SFSQLiteException;

    public void saveDidFirstSendMoneyTransactionAfterAccountChange(boolean didFirstSendMoneyTransactionAfterAccountChange) throws SFSQLiteException;

    public boolean isDidFirstSendMoneyTransactionAfterAccountChange() throws SFSQLiteException;

    public void saveClientConfiguration(ClientConfiguration clientConfig) throws SFSQLiteException;

    public ClientConfiguration getClientConfiguration() throws SFSQLiteException;

    public void deleteClientConfiguration() throws SFSQLiteException;

    public void saveLastClientConfigurationUpdateDate(Date timeStamp) throws SFSQLiteException;

    public Date getLastClientConfigurationUpdateDate() throws SFSQLiteException;

    public void setPhoneNumber(String number) throws SFSQLiteException;

    public String getPhoneNumber() throws SFSQLiteException;

    /**
     * Takes database ids as a Set of Long, so duplicate ids collapse into one.
     */
    public void deleteExcept(Set<Long> contactsRegisteredAtCloudDbId);

    /**
     * Takes the event, a list of memberships, a contact and a phone hash together in one call.
     */
    public void saveMembershisForKwittEventWhenNotInList(KwittEvent kwittEvent,
                                                         List<KwittEventMembership> memberships, H2HContact contact,
                                                         String contactPhoneHash);

    public void setAutomaticContactSyncAtStartTurnedOn(boolean value) throws SFSQLiteException;

    public boolean isAutomaticContactSyncAtStartTurnedOn() throws SFSQLiteException;
}
