/*
 * Persists the peer-to-peer payment feature's data: registration fields and user settings go into
 * a shared key-value table, while contacts, transactions, messages, payment infos, participant
 * infos, memberships, events, expenses and images go to per-table adapters. Read paths are split
 * in two: load picks a query and returns a Cursor, and getAll, getUpTo or getFirst turn it into
 * model objects and close it. Kwitt event writes combine the event, membership and expense
 * adapters, with membership contacts resolved through the application's contact repository.
 * Database create, upgrade, open and close callbacks are passed on to every table adapter in a
 * fixed order.
 */
package com.jaldavik.smob.android.h2h.persistence;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.DbListener;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.KeyValueTable;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.H2HContactReference;
import com.jaldavik.mobile.android.handy2handy.model.IKwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.NotificationTarget;
import com.jaldavik.mobile.android.handy2handy.model.ParticipantInfo;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.h2h.persistence.tables.H2HContactTable;
import com.jaldavik.smob.android.h2h.persistence.tables.H2HGroupMembershipTable;
import com.jaldavik.smob.android.h2h.persistence.tables.H2HParticipantInfoTable;
import com.jaldavik.smob.android.h2h.persistence.tables.KwittEventExpenseTable;
import com.jaldavik.smob.android.h2h.persistence.tables.KwittEventTable;
import com.jaldavik.smob.android.h2h.persistence.tables.KwittImageTable;
import com.jaldavik.smob.android.h2h.persistence.tables.PaymentInfoTable;
import com.jaldavik.smob.android.h2h.persistence.tables.TransactionMessageTable;
import com.jaldavik.smob.android.h2h.persistence.tables.TransactionTable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

/**
 * Database adapter for Handy2Handy
 */
public class DefaultH2hDbAdapter implements IH2HPersistenceProvider, DbListener {

    /**
     * Key names in the key-value table; these strings are what is stored on the device, so
     * renaming a value orphans data already saved under the old key.
     */
    private final static String PARTICIPANT_BANK_ID             = "PARTICIPANT_BANK_ID";
    private final static String PARTICIPANT_IBAN                = "PARTICIPANT_IBAN";
    private final static String PARTICIPANT_BIC                 = "PARTICIPANT_BIC";
    private final static String PARTICIPANT_ID                  = "PARTICIPANT_ID";
    private final static String PARTICIPANT_PHONE_NUMBER        = "PARTICIPANT_PHONE_NUMBER";
    private final static String PARTICIPANT_SECRET              = "PARTICIPANT_SECRET";
    private final static String PARTICIPANT_NAME                = "PARTICIPANT_NAME";
    private final static String PARTICIPANT_PUBLIC_FOR_ALL      = "PARTICIPANT_PUBLIC_FOR_ALL";
    private final static String NOTIFICATION_TARGET_DEVICE_TOKEN= "NOTIFICATION_TARGET_DEVICE_TOKEN";
    private final static String NOTIFICATION_TARGET_PRODUCT_ID  = "NOTIFICATION_TARGET_PRODUCT_ID";
    private final static String ACCOUNT_ID                      = "ACCOUNT_ID";
    private final static String ONBOARDING_COMPLETED            = "ONBOARDING_COMPLETED";
    private static final String AUTOMATIC_CONTACT_SYNC_AT_START_TURNED_ON = "AUTOMATIC_CONTACT_SYNC_AT_START_TURNED_ON";
    private final static String REGISTRATION_EXISTS             = "REGISTRATION_EXISTS";
    private final static String CLIENT_CONFIGURATION            = "CLIENT_CONFIGURATION";
    private static final String CLIENT_CONFIGURATION_LAST_UPDATE= "CLIENT_CONFIGURATION_LAST_UPDATE";
    /**
     * The constant's name differs from its stored key string; existing installations read the
     * value under the string, so the string must stay as it is.
     */
    private static final String DID_FIRST_SEND_MONEY_TRANSACTION = "DID_FIRST_TRANSACTION";
    private static final String DID_FIRST_TRANSACTION_AFTER_ACCOUNT_CHANGE = "DID_FIRST_TRANSACTION_AFTER_ACCOUNT_CHANGE";
    private static final String CONTACT_SORT_MODE_LAST_NAME     = "CONTACT_SORT_MODE_LAST_NAME";
    private static final String KWITT_DATA_UPLOAD               = "KWITT_DATA_UPLOAD";
    private static final String CONTACTS_SHOW_ALL               = "CONTACTS_SHOW_ALL";

    /**
     * The three event-related adapters are static, so every instance of this class shares them;
     * the first constructor call creates them and later instances reuse them.
     */
    private static KwittEventTable kwittEventTableAdapter;
    private static KwittEventExpenseTable kwittEventExpenseTableAdapter;
    private static KwittImageTable kwittImageTableAdapter;
    /**
     * Backs every registration and settings getter and setter in this class.
     */
    private final DefaultKeyValueDbAdapter keyValueTable;

    /**
     * Keys cleared by deleteAll; keys not listed here, such as the client configuration, sort mode
     * and first-transaction flags, survive a deleteAll.
     */
    private final ArrayList<String> keyList;
    /**
     * Set by saveRegistration and by the first successful getRegistration, so later reads skip the
     * key-value lookups.
     */
    private Registration cachedRegistration;

    /**
     * Besides fetching the key-value adapter, builds the deletable key list and lazily creates the
     * shared static adapters.
     */
    public DefaultH2hDbAdapter() {
        keyValueTable = DefaultKeyValueDbAdapter.getInstance();

        // The first entry is produced by O.a; the rest are the participant, notification, account
        // and settings keys that deleteAll removes.
        String[] K_arr = new String[]{
                O.a(13703),
                PARTICIPANT_IBAN,
                PARTICIPANT_BIC,
                PARTICIPANT_ID,
                PARTICIPANT_PHONE_NUMBER,
                PARTICIPANT_SECRET,
                PARTICIPANT_NAME,
                PARTICIPANT_PUBLIC_FOR_ALL,
                NOTIFICATION_TARGET_DEVICE_TOKEN,
                NOTIFICATION_TARGET_PRODUCT_ID,
                ACCOUNT_ID,
                ONBOARDING_COMPLETED,
                AUTOMATIC_CONTACT_SYNC_AT_START_TURNED_ON,
                REGISTRATION_EXISTS,
                CONTACTS_SHOW_ALL

        };
        // Copied into a mutable ArrayList rather than kept as the fixed-size Arrays.asList view.
        keyList = new ArrayList<>(Arrays.asList(K_arr));

        if (kwittEventTableAdapter == null) {
            kwittEventTableAdapter = new KwittEventTable();
        }
        if (kwittEventExpenseTableAdapter == null) {
            kwittEventExpenseTableAdapter = new KwittEventExpenseTable();
        }
        if (kwittImageTableAdapter == null) {
            kwittImageTableAdapter = new KwittImageTable();
        }
    }


    @Override
    public void setShowInRecentsAgainFor(String[] to_ids) {
        // Matches contacts whose h2hId is in to_ids; the array must be non-null because load sizes
        // its placeholder list from it.
        Cursor cursor = load(QUERY.CONTACTS_BY_ID, to_ids);
        List<H2HContact> contacts = getAll(cursor, TYPE.CONTACT);
        for (H2HContact contact : contacts) {
            contact.setShowInRecents(true);

            // Goes through updateContact so the repository cache is refreshed along with the table
            // row.
            updateContact(contact);
        }
    }


    @Override
    public void deleteTransaction(Transaction transaction) {
        // delete messages first
        List<TransactionMessage> messages = transaction.getMessages();
        for (TransactionMessage message : messages) {
            // Each message row is removed by its database id before the transaction row itself.
            TransactionMessageTable.getInstance().deleteById(message.getDbId());
        }

        // delete now the transaction
        TransactionTable.getInstance().deleteById(transaction.getDbId());
    }


    @Override
    public void saveRegistration(Registration registration) throws SFSQLiteException {
        // The cache is updated even for null, so a later getRegistration falls through to the
        // stored REGISTRATION_EXISTS flag.
        cachedRegistration = registration;

        // Saving null only clears the existence flag; the participant values from an earlier
        // registration stay in the table but are no longer read.
        if (registration == null) {
            // no registration existing
            keyValueTable.saveBooleanValue(REGISTRATION_EXISTS, false);
            return;
        } else {
            // save now a new registration
            keyValueTable.saveBooleanValue(REGISTRATION_EXISTS, true);
        }

        // save participant state
        keyValueTable.saveStringValue(PARTICIPANT_BANK_ID, registration.getBankId());
        keyValueTable.saveStringValue(PARTICIPANT_IBAN, registration.getIban());
        keyValueTable.saveStringValue(PARTICIPANT_BIC, registration.getBic());
        keyValueTable.saveStringValue(PARTICIPANT_ID, registration.getId());
        keyValueTable.saveStringValue(PARTICIPANT_PHONE_NUMBER, registration.getPhoneNumber());
        // The secret bytes are stored as a Base64 string with NO_WRAP so no line breaks end up in
        // the value; getRegistration decodes with the same flag.
        keyValueTable.saveStringValue(PARTICIPANT_SECRET, Base64.encodeToString(registration.getSecret(), Base64.NO_WRAP));
        keyValueTable.saveStringValue(PARTICIPANT_NAME, registration.getName());
        keyValueTable.saveBooleanValue(PARTICIPANT_PUBLIC_FOR_ALL, registration.isPublicForAll());

        // if not null, save the notification target
        NotificationTarget notificationTarget = registration.getNotificationTarget();
        // With a null target or token the previous device token is left untouched rather than
        // overwritten.
        if (notificationTarget != null) {
            String DeviceToken = notificationTarget.getDeviceToken();
            if (DeviceToken != null) {
                keyValueTable.saveStringValue(NOTIFICATION_TARGET_DEVICE_TOKEN, DeviceToken);
            }
        }
    }


    @Override
    public Registration getRegistration(String productId) throws SFSQLiteException {

        // A cached registration is returned as is, so productId only affects the notification
        // target built on the first uncached load.
        if (cachedRegistration != null) {
            return cachedRegistration;
        }

        // no registration exist
        if (!keyValueTable.loadBooleanValue(REGISTRATION_EXISTS, false)) {
            // Returning null here is the "not registered" result that callers must handle.
            return null;
        }

        Registration registration = new Registration();

        registration.setBankId(keyValueTable.loadStringValue(PARTICIPANT_BANK_ID, ""));
        registration.setIban(keyValueTable.loadStringValue(PARTICIPANT_IBAN, ""));
        registration.setBic(keyValueTable.loadStringValue(PARTICIPANT_BIC, ""));
        registration.setId(keyValueTable.loadStringValue(PARTICIPANT_ID, ""));
        registration.setPhoneNumber(keyValueTable.loadStringValue(PARTICIPANT_PHONE_NUMBER, ""));
        // A missing secret loads as an empty string and decodes to an empty byte array.
        registration.setSecret(Base64.decode(keyValueTable.loadStringValue(PARTICIPANT_SECRET, ""), Base64.NO_WRAP));
        registration.setName(keyValueTable.loadStringValue(PARTICIPANT_NAME, ""));
        registration.setPublicForAll(keyValueTable.loadBooleanValue(PARTICIPANT_PUBLIC_FOR_ALL, false));

        NotificationTarget notifyTarget = new NotificationTarget();
        // load the stored device token, empty if none was saved
        notifyTarget.setDeviceToken(keyValueTable.loadStringValue(NOTIFICATION_TARGET_DEVICE_TOKEN, ""));
        notifyTarget.setProductId(productId);

        // The notification target is attached only when a non-empty token was stored; otherwise
        // the registration has no target at all.
        if (!TextUtils.isEmpty(notifyTarget.getDeviceToken())) {
            registration.setNotificationTarget(notifyTarget);

        }
        cachedRegistration = registration;
        return registration;
    }

    @Override
    public String getPhoneNumber() throws SFSQLiteException {
        return keyValueTable.loadStringValue(PARTICIPANT_PHONE_NUMBER, "");
    }


    @Override
    public void setPhoneNumber(String phoneNumber) throws SFSQLiteException {
        keyValueTable.saveStringValue(PARTICIPANT_PHONE_NUMBER, phoneNumber);
    }

    @Override
    public long getBankAccountId() throws SFSQLiteException {
        // Returns -1 when no account has been chosen yet.
        return keyValueTable.loadLongValue(ACCOUNT_ID, -1);
    }


    @Override
    public void setBankAccountId(long accountId) throws SFSQLiteException {
        keyValueTable.saveLongValue(ACCOUNT_ID, accountId);
    }

    @Override
    public boolean isAutomaticContactSyncAtStartTurnedOn() throws SFSQLiteException {
        // Defaults to true, so contact sync at start is on until the user turns it off.
        return keyValueTable.loadBooleanValue(AUTOMATIC_CONTACT_SYNC_AT_START_TURNED_ON, true);
    }


    @Override
    public void setAutomaticContactSyncAtStartTurnedOn(boolean automaticContactSyncAtStartTurnedOn)
            throws SFSQLiteException {
        keyValueTable.saveBooleanValue(AUTOMATIC_CONTACT_SYNC_AT_START_TURNED_ON,
                automaticContactSyncAtStartTurnedOn);
    }

    @Override
    public boolean isContactSortModeLastName() {
        // A read failure is swallowed and reported as false, the first-name sort mode.
        try {
            return keyValueTable.loadBooleanValue(CONTACT_SORT_MODE_LAST_NAME, false);
        } catch (SFSQLiteException e) {
            // nothing
        }
        return false;
    }


    @Override
    public void toggleContactSortMode() {
        try {
            // Reads the current mode and writes its inverse; if the read fails it reports false,
            // so the toggle writes true.
            keyValueTable.saveBooleanValue(CONTACT_SORT_MODE_LAST_NAME, !isContactSortModeLastName());
        } catch (SFSQLiteException e) {
            // nothing
        }
    }

    @Override
    public void updateContact(H2HContact contact) {
        // The table row is written first and the repository cache is then replaced with the same
        // object, keeping both views in step.
        H2HContactTable.getInstance().update(contact);
        ContactRepository contactRepository =
                BankingApplication.getInstance().getGiroPayManager().getContactRepository();
        contactRepository.putInCache(contact);
    }

    @Override
    public long insertContact(H2HContact contact) {
        return H2HContactTable.getInstance().insert(contact);
    }

    @Override
    public void deleteExcept(Set<Long> except) {
        H2HContactTable.getInstance().deleteExcept(except);
    }

    /**
     * Maps each query constant to a filter or raw SQL on one table and returns an open Cursor that
     * the caller must close, usually by passing it to getAll, getUpTo or getFirst; any constant
     * without a case ends in IllegalArgumentException.
     */
    @Override
    public Cursor load(QUERY query, String[] query_args) {
        switch (query) {
            case CONTACTS_ALL:
                return H2HContactTable.getInstance().getAllCursor();
            case CONTACTS_ALL_EXCEPT_BLOCKED:
                // The contact lists below are all ordered by name ascending; unregistered contacts
                // are those with no h2hId.
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgsAndOrder(
                        "blocked=0", null, "name", AbstractStarMoneyDbAdapter.OrderDirection.ASC);
            case CONTACTS_REGISTERED:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgsAndOrder(
                        "h2hId IS NOT NULL ", null,
                        "name", AbstractStarMoneyDbAdapter.OrderDirection.ASC);
            case CONTACTS_REGISTERED_AND_NOT_BLOCKED:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgsAndOrder(
                        "h2hId IS NOT NULL AND blocked=0", null,
                        "name", AbstractStarMoneyDbAdapter.OrderDirection.ASC);
            case CONTACTS_BLOCKED:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgsAndOrder(
                        "blocked=1 AND h2hId IS NOT NULL ", null,
                        "name", AbstractStarMoneyDbAdapter.OrderDirection.ASC);
            case CONTACTS_UNREGISTERED:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgsAndOrder(
                        "h2hId IS NULL", null,
                        "name", AbstractStarMoneyDbAdapter.OrderDirection.ASC);
            case CONTACT_BY_DB_ID:
                // Single-parameter lookups expect query_args to hold exactly one value.
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs("_id=?", query_args);
            case CONTACT_BY_ID:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs("h2hId=?", query_args);
            case CONTACTS_BY_ID:
                // Builds one placeholder per id, e.g. three ids give "?,?,?" and the filter "h2hId
                // IN (?,?,?)"; query_args must be non-null here.
                String placeholders = StringUtils.join(",", Collections.nCopies(query_args.length, "?"));
                String query_contacts_by_id = String.format("h2hId IN (%s)", placeholders);
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs(query_contacts_by_id, query_args);
            case CONTACTS_BY_LOOKUP_KEY_AND_ID:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs(
                        "googleLookupKey=? AND h2hId=?", query_args);
            case CONTACT_BY_LOOKUP_KEY_AND_PHONE_HASH:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs(
                        "googleLookupKey=? AND phoneHash=?", query_args);
            case CONTACT_BY_PHONE_HASH:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs(
                        "phoneHash=?", query_args);
            case CONTACTS_BY_GOOGLE_LOOKUP_KEY:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs(
                        "googleLookupKey = ?", query_args);
            case TRANSACTION_ALL:
                return TransactionTable.getInstance().getAllCursor();
            case TRANSACTION_UNSENT:
                return TransactionTable.getInstance().getAllCursorByQueryWithoutArgs(
                        TransactionTable.QUERY_UNSENT_TRANSACTIONS);
            case TRANSACTION_BY_ID:
                return TransactionTable.getInstance().getAllCursorByQueryWithArgs(
                        "transactionId=?", query_args);
            case TRANSACTION_BY_CONTACT_ID:
                // The three arguments bind to contactId, initiatorId and receiverPhoneHash in that
                // order, and a row matches if any of them is equal.
                return TransactionTable.getInstance().getAllCursorByQueryWithArgs(
                        "contactId=? OR initiatorId=? OR receiverPhoneHash=?", query_args);

            case TRANSACTION_BY_CONTACT_ID_SORTED_BY_TIMESTAMP_DESCENDING:
                // The comma join with the transactionId condition is an inner join, so only
                // transactions that have at least one message row are returned, one row per
                // transaction ordered by message timestamp.
                String sql = "SELECT h2hTransaction.* FROM h2hMessage, h2hTransaction "
                        + "WHERE (h2hTransaction.contactId= ? OR h2hTransaction.initiatorId= ? OR h2hTransaction.receiverPhoneHash= ?) "
                        + "AND h2hMessage.transactionId= h2hTransaction.transactionId "
                        + "GROUP BY h2hTransaction.transactionId "
                        + "ORDER BY h2hMessage.timestamp desc;";
                return TransactionTable.getInstance().getAllByRawQuery(sql, query_args);
            case TRANSACTION_NOT_DELETED_BY_CONTACT_ID_SORTED_BY_TIMESTAMP_DESCENDING:
                // The left join keeps transactions without messages in the join, but a group whose
                // max timestamp is NULL fails the HAVING test and is dropped; rows whose contactId
                // equals their initiatorId and rows flagged deleted are also excluded.
                sql = "SELECT h2hTransaction.* FROM h2hTransaction\n";
                sql += "LEFT OUTER JOIN h2hMessage ON h2hMessage.transactionId = h2hTransaction.transactionId\n";
                sql += "WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId)\n";
                sql += "AND h2hTransaction.deleted = 0 AND (h2hTransaction.initiatorId = ? OR h2hTransaction.contactId = ? OR h2hTransaction.receiverPhoneHash = ?) \n";
                // With a single max() aggregate, SQLite takes the bare columns from the row
                // holding the maximum, so each transaction is ordered by its latest message time.
                sql += "GROUP BY h2hTransaction.transactionId HAVING max(h2hMessage.timestamp)\n";
                sql += "ORDER BY h2hMessage.timestamp desc; ";
                return TransactionTable.getInstance().getAllByRawQuery(sql, query_args);

            case TRANSACTION_NOT_DELETED_BY_GOOGLE_LOOKUP_KEY_SORTED_BY_TIMESTAMP_DESCENDING:
                // Same shape as the previous case, but filtered on one googleLookupKey argument
                // instead of the three party columns.
                sql = "SELECT h2hTransaction.* FROM h2hTransaction\n";
                sql += "LEFT OUTER JOIN h2hMessage ON h2hMessage.transactionId = h2hTransaction.transactionId\n";
                sql += "WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId)\n";
                sql += "AND h2hTransaction.deleted = 0 AND h2hTransaction.googleLookupKey = ?  \n";
                sql += "GROUP BY h2hTransaction.transactionId HAVING max(h2hMessage.timestamp)\n";
                sql += "ORDER BY h2hMessage.timestamp desc; ";

                return TransactionTable.getInstance().getAllByRawQuery(sql, query_args);

            case CONTACT_BY_ID_OR_PHONEHASH:
                return H2HContactTable.getInstance().getAllCursorByQueryWithArgs("h2hId=? OR phoneHash=?", query_args);
            case TRANSACTIONS_RECENT:
                // ?1 is reused, so query_args needs one value, the id compared against both party
                // columns; e.g. with ?1 "A", contactId "B" and initiatorId "A", the computed h2hId
                // is "B". Rows are grouped per counterpart and lookup key, keeping the latest
                // message.
                return H2HContactTable.getInstance().getAllByRawQuery("SELECT "
                                + "CASE WHEN  h2hTransaction.contactId != ?1 THEN h2hTransaction.contactId "
                                + "WHEN h2hTransaction.initiatorId != ?1 THEN h2hTransaction.initiatorId "
                                + "END AS h2hId, h2hTransaction.* "
                                + "FROM h2hMessage, h2hTransaction "
                                + "WHERE h2hMessage.transactionId = h2hTransaction.transactionId "
                                + "AND h2hTransaction.deleted = 0 "
                                + "AND (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId) "
                                + "GROUP BY  h2hId,h2hTransaction.googleLookupKey HAVING max(h2hMessage.timestamp) "
                                + "ORDER BY h2hMessage.timestamp desc"
                        , query_args);
            case TRANSACTIONS_RECENT_KEY_TRANSACTIONS:
                // The uid is the kwittEventId when set; otherwise it is the party that is not ?1,
                // e.g. initiator "A" equal to ?1 and contactId "B" give "B", and if neither side
                // matches it is receiverPhoneHash. Grouping on uid yields one row per event or
                // counterpart, with latestUpdate holding the newest message timestamp.
                sql = "SELECT h2hMessage.timestamp as latestUpdate, h2hTransaction.*,  \n"
                        + "CASE WHEN h2hTransaction.kwittEventId IS NULL THEN  \n"
                        + "CASE WHEN h2hTransaction.contactId IS NOT NULL AND  h2hTransaction.initiatorId = ?1\n"
                        + "THEN h2hTransaction.contactId\n"
                        + "WHEN h2hTransaction.initiatorId IS NOT NULL  AND h2hTransaction.contactId = ?1 \n"
                        + "THEN h2hTransaction.initiatorId\n"
                        + "ELSE h2hTransaction.receiverPhoneHash\n"
                        + "END  \n"
                        + "ELSE h2hTransaction.kwittEventId \n"
                        + "END AS uid \n"
                        + "FROM h2hMessage \n"
                        + "LEFT OUTER JOIN h2hTransaction ON h2hTransaction.transactionId = h2hMessage.transactionId \n"
                        + " WHERE (h2hTransaction.contactId IS NULL OR h2hTransaction.contactId != h2hTransaction.initiatorId) \n"
                        + " AND h2hTransaction.deleted = 0 GROUP BY uid HAVING max(h2hMessage.timestamp)\n"
                        + "ORDER BY h2hMessage.timestamp desc;";

                // Although run through the contact table, the result rows carry transaction
                // columns plus latestUpdate and uid.
                return H2HContactTable.getInstance().getAllByRawQuery(sql, query_args);
            case MEMBERSHIPS_OF_GROUP:
                return H2HGroupMembershipTable.getInstance().getAllCursorByQueryWithArgs("groupId=?", query_args);
            case PAYMENT_INFO_BY_GOOGLE_LOOKUP_KEY:
                return PaymentInfoTable.getInstance().getAllCursorByQueryWithArgs("googleLookupKey=?", query_args);
            case PAYMENT_INFO_ALL:
                return PaymentInfoTable.getInstance().getAllCursor();
            default:
                break;
        }

        throw new IllegalArgumentException("Unknown query");
    }

    @Override
    public long countBlockedContacts() {
        // Uses the same filter as the CONTACTS_BLOCKED query so both agree on what counts as
        // blocked.
        Cursor cursor = H2HContactTable.getInstance().getAllCursorByQueryWithoutArgs(
                "blocked=1 AND h2hId IS NOT NULL ");
        long count = cursor.getCount();
        // The cursor is closed here because the count is taken directly, not through getAll.
        cursor.close();

        return count;
    }

    @Override
    public Cursor load(QUERY query) {
        // Passing null arguments suits only the argument-free queries; parameterized cases such as
        // CONTACTS_BY_ID need the two-argument form.
        return load(query, null);
    }

    @Override
    public H2HContact findAggregateContactOfTransaction(String transactionId, String contactId, String phoneHash) {
        return H2HContactTable.getInstance().findAggregateContactOfTransaction(transactionId, contactId, phoneHash);
    }

    @Override
    public H2HContact resolveContact(String contactId, String phoneHash) {
        return resolveContact(null, contactId, phoneHash);
    }

    @Override
    public H2HContact resolveContact(String transactionId, String contactId, String phoneHash) {
        // With a transaction id, a contact tied to that transaction is tried first; if none is
        // found, or no id was given, the lookup falls back to contactId or phone hash.
        if (transactionId != null) {
            H2HContact result = findAggregateContactOfTransaction(transactionId, contactId, phoneHash);
            if (result != null) {
                return result;
            }
        }
        return H2HContactTable.getInstance().resolveContact(contactId, phoneHash);
    }

    @Override
    public void saveTransaction(Transaction transaction) {
        TransactionTable.getInstance().createOrUpdate(transaction);

    }

    @Override
    public void deletePendingMessageOfTransaction(String transactionId) {
        TransactionMessageTable.getInstance().deletePendingMessageOfTransaction(transactionId);

    }

    @Override
    public void savePaymentInfo(PaymentInfo paymentInfo) {
        PaymentInfoTable.getInstance().createOrUpdate(paymentInfo);

    }

    @Override
    public void deletePaymentInfo(long dbId) {
        PaymentInfoTable.getInstance().deleteById(dbId);

    }

    @Override
    public void saveTransactions(List<Transaction> transactions) {
        // Each transaction is written by its own call, so a failure part way leaves the earlier
        // ones saved.
        for (Transaction t : transactions) {
            TransactionTable.getInstance().createOrUpdate(t);
        }
    }

    @Override
    public Transaction getTransactionById(String transactionId[]) {
        // The array is used as the query arguments, so its first element is the transactionId
        // matched.
        return getFirst(load(QUERY.TRANSACTION_BY_ID, transactionId), TYPE.TRANSACTION);
    }

    @Override
    public boolean hasContactUnreadMessages(String contactId) {
        return TransactionMessageTable.getInstance().hasContactUnreadMessages(contactId);
    }

    @Override
    public int catalogUnreadMessages() {
        // The total counts unread one-on-one transaction messages individually but each event with
        // unread items only once, e.g. 2 unread messages plus 3 such events gives 5.
        int transaction = TransactionMessageTable.getInstance().numOfUnreadSingleTransactionMessages();
        int kwittExpenses = resolveKwittEventsWithUnreadTransactionsOrExpenses().size();
        return transaction + kwittExpenses;
    }

    @Override
    public List<String> resolveKwittEventsWithUnreadTransactionsOrExpenses() {
        // The list returned by the message table is extended in place with event ids from the
        // expense table that it does not already contain, so each event id appears once.
        List<String> kwittEventsWithUnreadMessages =
                TransactionMessageTable.getInstance().getKwittEventIdsWithUnreadTransactionMessages();
        List<String> kwittEventsWithUnreadExpenses =
                kwittEventExpenseTableAdapter.resolveKwittEventIdsWithUnreadExpenses();
        for (String eventId : kwittEventsWithUnreadExpenses) {
            if (!kwittEventsWithUnreadMessages.contains(eventId)) {
                kwittEventsWithUnreadMessages.add(eventId);
            }
        }
        return kwittEventsWithUnreadMessages;
    }

    @Override
    public boolean hasContactActionsRequired(String contactId) {
        return TransactionTable.getInstance().hasContactActionsRequired(contactId);
    }

    @Override
    public Set<String> catalogKwittEventsWithRequiredActions() {
        // The own contact must be available here, as its id selects which required actions belong
        // to the user.
        H2HContact ownContact = BankingApplication.getInstance().getGiroPayManager().getOwnContact();
        return new HashSet<>(TransactionTable.getInstance().resolveKwittEventsWithRequiredActions(ownContact.getId()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<T> getAll(Cursor result, TYPE type) {

        List<T> ret;
        switch (type) {
            case CONTACT:
                ret = (List<T>) H2HContactTable.getInstance().getAll(result);
                break;
            case TRANSACTION:
                ret = (List<T>) TransactionTable.getInstance().getAll(result);
                break;
            case PAYMENT_INFO:
                ret = (List<T>) PaymentInfoTable.getInstance().getAll(result);
                break;
            case PARTICIPANT_INFO:
                ret = (List<T>) H2HParticipantInfoTable.getInstance().getAll(result);
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }

        if (result != null) {
            result.close();
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> List<T> getUpTo(Cursor result, TYPE type, int max) {

        List<T> ret;
        switch (type) {
            case CONTACT:
                ret = (List<T>) H2HContactTable.getInstance().getUpTo(result, max);
                break;
            case TRANSACTION:
                ret = (List<T>) TransactionTable.getInstance().getUpTo(result, max);
                break;
            case PAYMENT_INFO:
                ret = (List<T>) PaymentInfoTable.getInstance().getUpTo(result, max);
                break;
            case PARTICIPANT_INFO:
                ret = (List<T>) H2HParticipantInfoTable.getInstance().getUpTo(result, max);
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }

        if (result != null) {
            result.close();
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getFirst(Cursor result, TYPE type) {
        T ret;
        switch (type) {
            case CONTACT:
                ret = (T) H2HContactTable.getInstance().getFirst(result);
                break;
            case TRANSACTION:
                ret = (T) TransactionTable.getInstance().getFirst(result);
                break;
            case PAYMENT_INFO:
                ret = (T) PaymentInfoTable.getInstance().getFirst(result);
                break;
            case PARTICIPANT_INFO:
                ret = (T) H2HParticipantInfoTable.getInstance().getFirst(result);
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        if (result != null) {
            result.close();
        }
        return ret;
    }

    @Override
    public void deleteAll() throws SFSQLiteException {
        // Only the keys in keyList are removed from the key-value table; other stored settings
        // stay.
        DefaultKeyValueDbAdapter.getInstance().deleteValues(keyList);

        H2HContactTable.getInstance().deleteAll();
        H2HGroupMembershipTable.getInstance().deleteAll();
        H2HParticipantInfoTable.getInstance().deleteAll();
        PaymentInfoTable.getInstance().deleteAll();

        kwittEventTableAdapter.deleteAll();
        kwittEventExpenseTableAdapter.deleteAll();
        kwittImageTableAdapter.deleteAll();

        // Transactions and their messages are cleared last through the same path that
        // deleteTransactions uses on its own.
        deleteTransactions();
    }

    @Override
    public void deleteTransactions() throws SFSQLiteException {
        // Transactions and messages are cleared as whole tables, independent of contacts.
        TransactionTable.getInstance().deleteAll();
        TransactionMessageTable.getInstance().deleteAll();
    }

    @Override
    public void deleteContactTransactions(H2HContact contact) throws SFSQLiteException {
        // The arguments bind to contactId, initiatorId and receiverPhoneHash; null id and phone
        // hash become empty strings, and the middle slot takes the id or phone hash. This query's
        // inner join matches only transactions that have messages.
        Cursor c = BankingApplication.getInstance().getGiroPayManager().getPersistanceProvider().load(QUERY.TRANSACTION_BY_CONTACT_ID_SORTED_BY_TIMESTAMP_DESCENDING, new String[]{(contact.getId() == null ? "" : contact.getId()), contact.getIdOrPhoneHash(), (contact.getPhoneHash() != null ? contact.getPhoneHash() : "")});
        List<Transaction> transactions = BankingApplication.getInstance().getGiroPayManager().getPersistanceProvider().getAll(c, TYPE.TRANSACTION);

        for (Transaction t : transactions) {
            // Each transaction row is removed first, then its messages, whereas deleteTransaction
            // removes the messages first.
            TransactionTable.getInstance().deleteById(t.getDbId());
            TransactionMessageTable.getInstance().deleteByTransaction(t);
        }
    }

    @Override
    public List<Transaction> getContactOneOnOneTransactions(H2HContactReference contact) {
        return TransactionTable.getInstance().getOneOnOneTransactionsForContact(contact);
    }

    @Override
    public void deleteContactOneOnOneTransactions(H2HContactReference contact) {
        // Loads the one-on-one transactions and removes each one, messages included, through
        // deleteTransaction.
        List<Transaction> transactions = getContactOneOnOneTransactions(contact);

        for (Transaction transaction : transactions) {
            deleteTransaction(transaction);
        }
    }

    @Override
    public void onDbCreate(SQLiteDatabase database) throws SFSQLiteException {
        // A null database makes create a no-op; otherwise every table adapter creates its schema
        // in the listed order.
        if (database == null) {
            return;
        }
        H2HContactTable.getInstance().onDbCreate(database);
        TransactionTable.getInstance().onDbCreate(database);
        TransactionMessageTable.getInstance().onDbCreate(database);
        H2HGroupMembershipTable.getInstance().onDbCreate(database);
        PaymentInfoTable.getInstance().onDbCreate(database);
        H2HParticipantInfoTable.getInstance().onDbCreate(database);
        kwittEventTableAdapter.onDbCreate(database);
        kwittEventExpenseTableAdapter.onDbCreate(database);
        kwittImageTableAdapter.onDbCreate(database);
    }

    @Override
    public void onDbUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {

        // Core tables upgrade first, then the version-gated steps, then the event-related
        // adapters.
        if (database == null) {
            return;
        }

        H2HContactTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        TransactionTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        TransactionMessageTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        H2HGroupMembershipTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        PaymentInfoTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        H2HParticipantInfoTable.getInstance().onDbUpgrade(database, oldVersion, newVersion);
        // Databases older than version 13 get KWITT_DATA_UPLOAD stored as the 4-byte big-endian
        // integer 1.
        if (oldVersion < 13) {
            KeyValueTable.saveValue(database, KWITT_DATA_UPLOAD, ByteBuffer.allocate(4).putInt(1).array());
        }
        // Upgrading from below 16 removes three legacy tables; e.g. going from 12 to 16 runs both
        // this step and the one above.
        if (oldVersion < 16) {
            database.execSQL("DROP TABLE IF EXISTS h2hevent");
            database.execSQL("DROP TABLE IF EXISTS h2heventtransaction");
            database.execSQL("DROP TABLE IF EXISTS h2hgroup");
        }
        kwittEventTableAdapter.onDbUpgrade(database, oldVersion, newVersion);
        kwittEventExpenseTableAdapter.onDbUpgrade(database, oldVersion, newVersion);
        kwittImageTableAdapter.onDbUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onDbOpen(SQLiteDatabase database) throws SFSQLiteException {
        // Unlike create and upgrade, open and close pass the database on without a null check.
        H2HContactTable.getInstance().onDbOpen(database);
        TransactionTable.getInstance().onDbOpen(database);
        TransactionMessageTable.getInstance().onDbOpen(database);
        H2HGroupMembershipTable.getInstance().onDbOpen(database);
        PaymentInfoTable.getInstance().onDbOpen(database);
        H2HParticipantInfoTable.getInstance().onDbOpen(database);
        kwittEventTableAdapter.onDbOpen(database);
        kwittEventExpenseTableAdapter.onDbOpen(database);
        kwittImageTableAdapter.onDbOpen(database);
    }

    @Override
    public void onDbClose(SQLiteDatabase database) {
        H2HContactTable.getInstance().onDbClose(database);
        TransactionTable.getInstance().onDbClose(database);
        TransactionMessageTable.getInstance().onDbClose(database);
        H2HGroupMembershipTable.getInstance().onDbClose(database);
        PaymentInfoTable.getInstance().onDbClose(database);
        H2HParticipantInfoTable.getInstance().onDbClose(database);
        kwittEventTableAdapter.onDbClose(database);
        kwittEventExpenseTableAdapter.onDbClose(database);
        kwittImageTableAdapter.onDbClose(database);
    }

    @Override
    public void beginDbTransaction() {
        // Transactions are started and ended through the contact table adapter; endDbTransaction
        // must follow with the success flag.
        H2HContactTable.getInstance().beginDbTransaction();
    }

    @Override
    public void endDbTransaction(boolean succeed) {
        H2HContactTable.getInstance().endDbTransaction(succeed);
    }

    @Override
    public List<KwittEventMembership> getKwittEventMembership(String eventId) {
        // Attaches a contact to each membership of the event in the table's sorted order and
        // returns them in a new list.
        List<KwittEventMembership> result = new ArrayList<>();
        ContactRepository contactRepository =
                BankingApplication.getInstance().getGiroPayManager().getContactRepository();
        List<KwittEventMembership> memberships =
                H2HGroupMembershipTable.getInstance().getMembershipsOfGroupSorted(eventId);
        H2HContact ownContact = BankingApplication.getInstance().getGiroPayManager().getOwnContact();

        for (KwittEventMembership membership : memberships) {
            // The user's own contact is used when the membership's contact id equals it; the own
            // contact must have a non-null id for this comparison.
            if (membership.getContactId() != null && ownContact.getId().equals(membership.getContactId())) {
                membership.setContact(ownContact);
            } else {
                membership.setContact(contactRepository.resolveContact(membership.getContactId(), membership.getPhoneHash()));
            }
            // When no contact is resolved, a placeholder is built from the membership, and for
            // registered placeholders the name is taken from stored participant info if any
            // exists.
            if (membership.getContact() == null) {
                H2HContact cref = H2HContact.createFromMembership(membership);
                if (cref.isRegistered()) {
                    ParticipantInfo participantInfo = getParticipantInfoByContactIdOrPhoneHash(membership);
                    if (participantInfo != null) {
                        cref.setName(participantInfo.getName());
                    }
                }

                membership.setContact(cref);
            } else if (membership.getContact() != null && membership.getContact().getId() == null) {
                membership.getContact().setId(membership.getContactId());
            }
            result.add(membership);
        }
        return result;
    }

    /**
     * Writes a single membership row, inserting or updating it.
     */
    private void saveMembership(KwittEventMembership membership) {
        H2HGroupMembershipTable.getInstance().createOrUpdate(membership);
    }

    @Override
    public void saveParticipantInfos(List<ParticipantInfo> participantInfos) {
        H2HParticipantInfoTable.getInstance().createOrUpdate(participantInfos);
    }

    @Override
    public ParticipantInfo getParticipantInfoByContactId(String contactId) {
        return H2HParticipantInfoTable.getInstance().getById(contactId);
    }

    @Override
    public ParticipantInfo getParticipantInfoByContactIdOrPhoneHash(KwittEventMembership membership) {
        return H2HParticipantInfoTable.getInstance().getByIdOrPhoneHash(membership);
    }

    @Override
    public List<Pair<Long, Transaction>> getRecentsTimestampKeyTransactionsMap() {
        return TransactionTable.getInstance().getRecentsTimestampKeyTransactionsMap();
    }

    @Override
    public void setDeletedStateLocally(String[] transactionIds, int state) {
        TransactionTable.getInstance().setDeletedState(transactionIds, state);
    }

    @Override
    public List<Transaction> findAllTransactionsOfKwittEvent(String eventId) {
        return TransactionTable.getInstance().findTransactionsOfKwittEvent(eventId);
    }

    @Override
    public List<String> findAllKwittEvents() {
        return kwittEventTableAdapter.findAll();
    }

    @Override
    public List<String> findAllKwittEventsToSync() {
        List<String> eventsToSync = kwittEventTableAdapter.resolveAllEventsToSync();
        List<String> expensesToSync = kwittEventExpenseTableAdapter.resolveAllExpensesToSync();
        eventsToSync.addAll(expensesToSync);
        return eventsToSync;
    }

    @Override
    public void deleteKwittEvent(String eventId) {
        kwittEventTableAdapter.deleteByUuid(eventId);
    }

    @Override
    public void markKwittEventExpensesAsRead(String eventId) {
        kwittEventExpenseTableAdapter.markEventExpensesAsRead(eventId);
    }

    @Override
    public KwittEvent resolveKwittEvent(String eventId) {
        // Null is returned when no event exists for the id, and then no memberships or expenses
        // are loaded.
        KwittEvent event = kwittEventTableAdapter.resolveKwittEvent(eventId);
        if (event != null) {
            List<KwittEventMembership> members = getKwittEventMembership(event.getEventId());
            List<H2HContact> eventMembers = event.getEventMembers();
            // The member list is rebuilt from active memberships only, leaving out the owner and
            // memberships without a contact.
            eventMembers.clear();
            for (KwittEventMembership member : members) {
                if (member.isActive()) {
                    H2HContact memberContact = member.getContact();
                    if (memberContact != null && !member.memberEqualsContact(event.getOwner())) {
                        eventMembers.add(memberContact);
                    }
                }
            }
            event.setMemberShipIds(members);
            // Loads the event's expenses into the event object after the members are set.
            kwittEventExpenseTableAdapter.resolveKwittEventExpenses(event);
        }
        return event;
    }

    @Override
    public IKwittEventInfo resolveKwittEventInfo(String eventId) {
        // Builds the info object from the event row alone, without loading memberships or
        // expenses.
        KwittEvent event = kwittEventTableAdapter.resolveKwittEvent(eventId);
        if (event != null) {
            return new KwittEventInfo(event);
        }
        return null;
    }

    @Override
    public void createOrUpdateKwittEvent(KwittEvent event) {
        // The event row, any membership changes and the expenses are written inside one database
        // transaction, committed only when every step completes.
        kwittEventTableAdapter.beginTransaction();
        kwittEventTableAdapter.createOrUpdate(event);
        // Memberships are reconciled only when the event reports that its members changed.
        if (event.areMembersChanged()) {
            updateKwittEventMemberships(event);
        }
        kwittEventExpenseTableAdapter.saveKwittEventExpenses(event);
        kwittEventTableAdapter.setTransactionSuccessful();
        kwittEventTableAdapter.endTransaction();
    }

    /**
     * Brings stored memberships in line with the event's owner and member list, then adds missing
     * ones and hands the full list back to the event.
     */
    private void updateKwittEventMemberships(KwittEvent event) {
        List<KwittEventMembership> memberships = getKwittEventMembership(event.getEventId());
        List<H2HContact> eventMembers = event.getEventMembers();
        boolean isEventOwner;
        boolean isEventMember;
        for (KwittEventMembership membership : memberships) {
            isEventOwner = membership.memberEqualsContact(event.getOwner());
            isEventMember = false;
            // The labeled block lets one break end both the owner check and the member scan once a
            // match is found.
            eventLoop:
            {
                if (isEventOwner) {
                    isEventMember = true;
                    break eventLoop;
                }
                for (H2HContact member : eventMembers) {
                    if (membership.memberEqualsContact(member)) {
                        isEventMember = true;
                        break eventLoop;
                    }
                }
            }
            // Status is written only when it disagrees with the computed membership; e.g. an
            // active membership for someone no longer in the list becomes LEFT and gets the
            // current time as its modification stamp.
            if ((!isEventMember && membership.isActive()) || (isEventMember && !membership.isActive())) {
                membership.setStatus(isEventMember ? KwittEventMembership.Status.ACTIVE : KwittEventMembership.Status.LEFT);
                membership.setModifiedTimestamp(System.currentTimeMillis());
                saveMembership(membership);
            }
        }

        // The owner and each member without a stored membership get one here, appended to the same
        // list.
        saveMembershisForKwittEventWhenNotInList(event, memberships, event.getOwner(), null);
        for (H2HContact contact : eventMembers) {
            saveMembershisForKwittEventWhenNotInList(event, memberships, contact, null);
        }

        // The list passed on holds both the updated and the newly added memberships.
        event.setMemberShipIds(memberships);
    }

    @Override
    public void saveMembershisForKwittEventWhenNotInList(KwittEvent event, List<KwittEventMembership> memberships, H2HContact member, String phoneNumber) {
        boolean found = false;
        for (KwittEventMembership membership : memberships) {
            if (membership.memberEqualsContact(member)) {
                // Saves only when the ids differ, including when exactly one of them is null; e.g.
                // a stored id "X" against a member id "Y" is rewritten to "Y".
                if ((membership.getContactId() == null && member.getId() != null) || (membership.getContactId() != null && !membership.getContactId().equals(member.getId()))) {
                    membership.setContactId(member.getId());
                    saveMembership(membership);
                }
                found = true;
                break;
            }
        }
        if (!found) {
            // The phone number goes into the new membership; the existing-membership branch does
            // not use it.
            KwittEventMembership newMembership = new KwittEventMembership(member, event, phoneNumber);
            saveMembership(newMembership);
            memberships.add(newMembership);
        }
    }

    @Override
    public KwittImage resolveImageByOrigin(String originId) {
        return kwittImageTableAdapter.resolveKwittImageByOrigin(originId);
    }

    @Override
    public void createOrUpdateKwittImage(KwittImage image) {
        // Any image with the same origin is removed first, so the saved image replaces it.
        kwittImageTableAdapter.deleteImageByOrigin(image.getOriginId());
        kwittImageTableAdapter.createOrUpdate(image);
    }

    @Override
    public void deleteKwittImage(String originId) {
        kwittImageTableAdapter.deleteImageByOrigin(originId);
    }

    @Override
    public ClientConfiguration getClientConfiguration() throws SFSQLiteException {
        // A missing value loads as an empty JSON object.
        String json = keyValueTable.loadStringValue(CLIENT_CONFIGURATION, new JSONObject().toString());
        try {
            return ClientConfiguration.deserialize(new JSONObject(json));
        } catch (JSONException e1) {
            // stored value cannot be deserialized, fall back to an empty configuration
            try {
                return ClientConfiguration.deserialize(new JSONObject());
            } catch (JSONException e2) {
                return new ClientConfiguration(Collections.emptyList());
            }
        }
    }

    @Override
    public void saveClientConfiguration(ClientConfiguration configuration)
            throws SFSQLiteException {
        // Stored as the JSON string of the serialized configuration, the form
        // getClientConfiguration parses back.
        keyValueTable.saveStringValue(CLIENT_CONFIGURATION, ClientConfiguration.serialize(configuration).toString());
    }

    @Override
    public void deleteClientConfiguration() throws SFSQLiteException {
        keyValueTable.deleteValue(CLIENT_CONFIGURATION);
    }

    @Override
    public Date getLastClientConfigurationUpdateDate() throws SFSQLiteException {
        // Returns the epoch date when no update was ever saved, since the default is 0
        // milliseconds.
        return new Date(keyValueTable.loadLongValue(CLIENT_CONFIGURATION_LAST_UPDATE, 0));
    }

    @Override
    public void saveLastClientConfigurationUpdateDate(Date date)
            throws SFSQLiteException {
        keyValueTable.saveLongValue(CLIENT_CONFIGURATION_LAST_UPDATE, date.getTime());
    }

    @Override
    public boolean isDidFirstSendMoneyTransaction() throws SFSQLiteException {
        // Defaults to true when nothing has been saved.
        return keyValueTable.loadBooleanValue(DID_FIRST_SEND_MONEY_TRANSACTION, true);
    }

    @Override
    public void saveDidFirstSendMoneyTransaction(boolean didFirst)
            throws SFSQLiteException {
        keyValueTable.saveBooleanValue(DID_FIRST_SEND_MONEY_TRANSACTION, didFirst);
    }

    @Override
    public boolean isDidFirstSendMoneyTransactionAfterAccountChange()
            throws SFSQLiteException {
        // Also defaults to true when nothing has been saved.
        return keyValueTable.loadBooleanValue(DID_FIRST_TRANSACTION_AFTER_ACCOUNT_CHANGE, true);
    }

    @Override
    public void saveDidFirstSendMoneyTransactionAfterAccountChange(
            boolean didFirst) throws SFSQLiteException {
        keyValueTable.saveBooleanValue(DID_FIRST_TRANSACTION_AFTER_ACCOUNT_CHANGE, didFirst);
    }
}
