/*
 * Models one shared expense event: an owner, the other members, expenses, a lifecycle state and a
 * sync state against a server. calculateBalances turns the expenses into per-contact MemberBalance
 * entries in cents. updateFromServer merges server JSON into the event, resolves contacts through
 * ContactRepository and installs membership records. toJson and memberToJson write the event back
 * out. Any call that looks up a membership id (toJson(true), memberToJson,
 * findContactFromMembershipId) needs memberships to be set first, by updateFromServer or
 * setMemberShipIds, and throws IllegalStateException otherwise.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.MemberComparator;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittImageRepository;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

/**
 * The event is identified by the final eventId, and the owner is fixed at construction. The owner
 * is kept apart from eventMembers: imports never add the owner to that list, and
 * getEventMembersWithOwner and toJson add the owner back explicitly.
 */
public class KwittEvent implements IPersistable, IKwittEventInfo {
    /**
     * The created and modified keys are written both on the event object and on each member entry
     * of the JSON.
     */
    private static final String JSON_KEY_MODIFIED_AT = "modifiedAt";
    public static final String JSON_KEY_CREATED_AT = "createdAt";
    public static final String JSON_KEY_EXPENSES = "expenses";
    public static final String JSON_KEY_ID = "id";
    public static final String JSON_KEY_MEMBERS = "members";
    private static final String JSON_KEY_NAME = "name";
    private static final String JSON_KEY_STATE = "state";
    /**
     * Roles of member entries: on import only REGULAR entries end up in eventMembers, and on
     * export the owner is written as OWNER and everyone else as REGULAR.
     */
    public static final String JSON_ROLE_EXMEMBER = "EXMEMBER";
    public static final String JSON_ROLE_MEMBER = "REGULAR";
    public static final String JSON_ROLE_OWNER = "OWNER";

    public static final String JSON_KEY_PARTICIPANT_ID = "participantId";
    /**
     * Shares the literal "id" with JSON_KEY_ID; one is used inside member entries, the other on
     * the event object.
     */
    public static final String JSON_KEY_MEMBERSHIP_ID = "id";
    public static final String JSON_KEY_ROLE = "role";
    private static final String JSON_KEY_PHONE_HASH = "phoneHash";

    /**
     * Lifecycle of the event, written to JSON as the upper-case strings below.
     */
    public enum KwittEventState {
        editable,
        accounting,
        accounted,
        closed;

        protected static final String STRING_EDITABLE = "EDITABLE";
        protected static final String STRING_ACCOUNTING = "ACCOUNTING";
        protected static final String STRING_ACCOUNTED = "ACCOUNTED";
        protected static final String STRING_CLOSED = "CLOSED";

        /**
         * Produces the wire form; the default branch cannot be reached while the switch covers all
         * four constants.
         */
        @Override
        public String toString() {
            switch (this) {
                case editable: {
                    return STRING_EDITABLE;
                }

                case accounting: {
                    return STRING_ACCOUNTING;
                }

                case accounted: {
                    return STRING_ACCOUNTED;
                }

                case closed: {
                    return STRING_CLOSED;
                }

                default: {
                    throw new IllegalStateException("Unknown EventState: " + this);
                }
            }
        }

        /**
         * Matching ignores case because the input is upper-cased first, so "accounted" becomes
         * "ACCOUNTED" and maps to accounted. A null argument fails on toUpperCase, and an unknown
         * text throws IllegalStateException.
         */
        public static KwittEventState fromString(String s) {
            switch (s.toUpperCase()) {
                case STRING_EDITABLE: {
                    return editable;
                }

                case STRING_ACCOUNTING: {
                    return accounting;
                }

                case STRING_ACCOUNTED: {
                    return accounted;
                }

                case STRING_CLOSED: {
                    return closed;
                }

                default: {
                    throw new IllegalStateException("Unknown EventState: " + s);
                }
            }
        }
    }

    /**
     * Inner class holding one contact's running totals in cents while calculateBalances sums the
     * expenses.
     */
    public class MemberBalance implements MemberComparator.Member {
        // Who owes how much:
        // - amountPaid: set by all expenses (where the member is creditor)
        // - amountObtained: set by all debits (where the member is debitor)

        private final H2HContact member;
        /**
         * These Amount objects are changed in place by the inc methods, so each balance must get
         * its own instances.
         */
        private final Amount amountPaid;
        private final Amount amountObtained;

        public MemberBalance(H2HContact member, Amount amountPaid, Amount amountObtained) {
            this.member = member;
            this.amountPaid = amountPaid;
            this.amountObtained = amountObtained;
        }

        @Override
        public H2HContact getMember() {
            return member;
        }

        public Amount getAmountPaid() {
            return amountPaid;
        }

        public Amount getAmountObtained() {
            return amountObtained;
        }

        /**
         * A positive delta means the member paid more than they received and is owed money.
         * Example: paid 3000, obtained 1000 gives 2000, that is 20.00 EUR owed to them.
         */
        public long getDeltaAmount() {
            return getAmountPaid().getValue() - getAmountObtained().getValue();
        }

        public void incAmountObtained(long amount) {
            amountObtained.setValue(amountObtained.getValue() + amount);
        }
        public void incAmountPaid(long amount) {
            amountPaid.setValue(amountPaid.getValue() + amount);
        }

        /**
         * Only positive deltas get an explicit "+"; a negative delta already carries the
         * formatter's minus, and zero gets no sign.
         */
        public String getDisplayAmountWithSignAndCurrency() {
            return String.format(
                    "%s%s",
                    isDeltaAmountPositive() ? "+" : "",
                    getDisplayAmountWithCurrency());
        }

        // Returns the delta in EUR; amounts are stored in cents
        public String getDisplayAmountWithCurrency() {
            // Example: paid 2050, obtained 1000 gives 10.5. That value is formatted with the
            // pattern from the string table, then a space and the euro sign are appended.
            double currentDelta = ((double) (amountPaid.getValue() - amountObtained.getValue())) / 100.0;
            DecimalFormat decFormat = new DecimalFormat(StringTable.get(15779));
            return String.format("%s %s",
                    decFormat.format(currentDelta),
                    "\u20ac");
        }

        public String getDisplayAmountWithoutSignWithCurrency() {
            // Removes every minus in the formatted text, leaving only the magnitude.
            return getDisplayAmountWithCurrency().replace("-", "");
        }

        /**
         * Exactly one of the positive, zero and negative checks is true for any pair of amounts.
         */
        public boolean isDeltaAmountPositive() {
            return amountPaid.getValue() > amountObtained.getValue();
        }

        public boolean isDeltaZero() {
            return amountObtained.getValue() == amountPaid.getValue();
        }

        public boolean isDeltaAmountNegative() {
            return amountObtained.getValue() > amountPaid.getValue();
        }
    }

    /**
     * A new local event starts as locallyCreated; an event built with the server-side constructor
     * starts as upToDate.
     */
    private ServerState eventServerState;
    private final List<H2HContact> eventMembers;
    private final List<KwittEventExpense> expenses;
    private final String eventId;
    private long createdTimestamp;
    private long modifiedTimestamp;
    private String eventName;
    private KwittEventState eventState;
    private boolean deleted;
    private final H2HContact owner;
    /**
     * True while the member list still has to be sent; setMemberShipIds clears it.
     */
    private boolean membersChanged;


    /**
     * Set only from outside through setAccountedForMe; toJson does not write it.
     */
    private boolean accountedForMe;

    /**
     * Null until setMemberShipIds runs; membership lookups throw while it is null.
     */
    private List<KwittEventMembership> memberships;


    /**
     * Used for events that already exist on the server: upToDate, editable, and no pending member
     * changes.
     */
    public KwittEvent(H2HContact owner, String eventId, long createdTimestamp) {
        eventServerState = ServerState.upToDate;
        eventState = KwittEventState.editable;
        accountedForMe = false;
        eventMembers = new ArrayList<H2HContact>();
        expenses = new ArrayList<KwittEventExpense>();
        this.eventId = eventId;
        this.createdTimestamp = createdTimestamp;
        this.owner = owner;
        this.membersChanged = false;
    }

    public KwittEvent(String eventId, H2HContact owner) {
        // Reuses the main constructor with the current time as creation time, then marks the event
        // as new and its members as unsent.
        this(owner, eventId, System.currentTimeMillis());
        // a new event that exists only locally
        this.eventServerState = ServerState.locallyCreated;
        this.membersChanged = true;
    }

    public boolean isAccountedForMe() {
        return accountedForMe;
    }

    public void setAccountedForMe(boolean accountedForMe) {
        this.accountedForMe = accountedForMe;
    }

    // convenience constructor
    public KwittEvent(H2HContact owner) {
        // A random UUID string becomes the event id.
        this(UUID.randomUUID().toString(), owner);
    }

    /**
     * Returns the live list without the owner; changes to it change the event.
     */
    public List<H2HContact> getEventMembers() {
        return this.eventMembers;
    }

    public List<H2HContact> getEventMembersWithOwner() {
        // Builds a fresh list on each call, with the owner always first.
        final List<H2HContact> allContacts = new ArrayList<H2HContact>(eventMembers.size() + 1);
        allContacts.add(owner);
        allContacts.addAll(eventMembers);
        return allContacts;
    }

    /**
     * Live list; callers that add or remove expenses change this event directly.
     */
    public List<KwittEventExpense> getExpenses() {
        return this.expenses;
    }

    /**
     * Linear search, ignoring case, that returns the first matching expense or null when none
     * matches.
     */
    public KwittEventExpense findExpense(String expenseId) {
        for(KwittEventExpense expense : expenses){
            if(expense.getExpenseId().equalsIgnoreCase(expenseId)){
                return expense;
            }
        }
        return null;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventId() {
        return this.eventId;
    }

    @Override
    public long getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public void setModifiedTimestamp(long modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Always refreshes the modified time, but only an upToDate event moves to locallyModified.
     * locallyCreated and conflict states stay as they are, so a new event is still sent as a
     * creation.
     */
    public void setTouched() {
        setModifiedTimestamp(System.currentTimeMillis());
        if (getEventServerState().equals(ServerState.upToDate)) {
            setEventServerState(ServerState.locallyModified);
        }
    }

    public H2HContact getOwner() {
        return owner;
    }

    public long getCreatedTimestamp() {
        return this.createdTimestamp;
    }

    public ServerState getEventServerState() {
        return eventServerState;
    }

    public void setEventServerState(ServerState eventServerState) {
        this.eventServerState = eventServerState;
    }

    @Override
    public KwittEventState getEventState() {
        return eventState;
    }

    /**
     * Returns whether the Kwitt was created by the given contact.
     * @param contact
     *            the contact to check
     * @return true if the Kwitt was created by the contact
     */
    @Override
    public boolean isMyEvent(final H2HContact contact) {
        // A null owner never matches.
        return owner != null && owner.equals(contact);
    }

    public void setEventState(KwittEventState eventState) {
        this.eventState = eventState;
    }

    public void setEventState(String eventState) {
        // Parses via KwittEventState.fromString, so unknown text throws.
        setEventState(KwittEventState.fromString(eventState));
    }

    /**
     * Returns the first expense, in list order, that is locallyModified or locallyCreated, or null
     * if every expense is in sync.
     */
    public KwittEventExpense findFirstLocallyModifiedExpense() {
        KwittEventExpense modifiedExpense = null;
        for(KwittEventExpense expense : getExpenses()){
            ServerState state = expense.getExpenseServerState();
            if(state.equals(ServerState.locallyModified) || state.equals(ServerState.locallyCreated)){
                modifiedExpense = expense;
                break;
            }
        }
        return modifiedExpense;
    }

    /* balance calculation */

    public Collection<MemberBalance> calculateBalances() {
        // Keyed by getIdOrPhoneHash, so the same contact appearing in several expenses shares one
        // balance.
        HashMap<String, MemberBalance> resultBalanceHash = new HashMap<String, MemberBalance>();

        // The owner gets a zero balance even with no expenses of their own.
        addToHashBalanceHashMapIfAbsent(resultBalanceHash, owner); // first ensure owner gets a zero start Amount in case he has no expenses associated.
        for (final KwittEventExpense expense : expenses) {

            addToHashBalanceHashMapIfAbsent(resultBalanceHash, expense.getCreditor());
            // Starts with the full expense and subtracts each debit; what remains counts as the
            // creditor's own share. Example: 9000 with two debits of 3000 leaves 3000, so the
            // creditor has paid 9000, obtained 3000 (delta +6000), and each debitor has delta
            // -3000, summing to zero.
            long amountDistributed = expense.getAmount().getValue();
            for (final KwittEventExpense.KwittEventExpenseDebit debit : expense.getDebits()) {
                addToHashBalanceHashMapIfAbsent(resultBalanceHash, debit.getDebitor());

                MemberBalance debitBalance = resultBalanceHash.get(debit.getDebitor().getIdOrPhoneHash());
                debitBalance.incAmountObtained(debit.getAbsoluteAmount());
                amountDistributed -= debit.getAbsoluteAmount(); //should end up with rest for creditor after all debits distributed
            }

            MemberBalance creditBalance = resultBalanceHash.get(expense.getCreditor().getIdOrPhoneHash());
            creditBalance.incAmountPaid(expense.getAmount().getValue());
            creditBalance.incAmountObtained(amountDistributed);
        }

        // Members with no expenses still get a zero balance.
        for (H2HContact contact: getEventMembers()) { // to make sure each contact in the event-Contact-List has a balance.
            addToHashBalanceHashMapIfAbsent(resultBalanceHash, contact);
        }

        // Returns the map's values view, so the order is not defined.
        return resultBalanceHash.values();
    }

    private void addToHashBalanceHashMapIfAbsent(HashMap<String, MemberBalance> resultBalanceHash, H2HContact contact) {
        String contactKey = contact.getIdOrPhoneHash();
        if (!resultBalanceHash.containsKey(contactKey)) {
            // Each entry gets its own zero EUR amounts, because they are later increased in place.
            resultBalanceHash.put(contactKey, new MemberBalance(contact, Amount.createEurAmount(0L), Amount.createEurAmount(0L)));
        }
    }

    /* Network import and export */

    public boolean areMembersChanged() {
        return membersChanged;
    }

    public void setMembersChanged() {
        this.membersChanged = true;
    }

    public void updateFromServer(JSONObject json, IH2HPersistenceProvider persistenceProvider,
            final ContactRepository contactRepository) throws JSONException {
        // While local changes are pending, the local name, timestamp and state are kept and the
        // event is marked as conflicting. The member list below is still taken from the server
        // either way.
        if (!getEventServerState().equals(ServerState.upToDate)) { // local changes not yet sent to the server
            setEventServerState(ServerState.conflictWithServer);
        } else {
            setEventName(json.getString(JSON_KEY_NAME));
            setModifiedTimestamp(json.getLong(JSON_KEY_MODIFIED_AT));
            setEventState(json.getString(JSON_KEY_STATE));
        }
        // The stored memberships are loaded once, passed to the persistence provider for each
        // member, and then installed as this event's membership list.
        List<KwittEventMembership> memberships = persistenceProvider.getKwittEventMembership(this.getEventId());
        JSONArray membersJson = json.getJSONArray(JSON_KEY_MEMBERS);
        // The member list is rebuilt entirely from the server. The owner and non-REGULAR roles are
        // skipped, and the contains check prevents duplicates.
        eventMembers.clear();

        for (int i = 0; i < membersJson.length(); i++) {
            final JSONObject member = membersJson.getJSONObject(i);
            // getString throws JSONException if participantId, phoneHash, id or role is missing
            // from a member entry.
            String contactId = member.getString(JSON_KEY_PARTICIPANT_ID);
            String contactPhoneHash = member.getString(KwittEvent.JSON_KEY_PHONE_HASH);
            H2HContact contact = contactRepository
                    .resolveContact(contactId, contactPhoneHash);

            // An unregistered local contact takes over the id the server sent, as long as that id
            // is not empty.
            if(!contact.isRegistered() && !StringUtils.isNullOrEmpty(contactId)){
                // take over the id the server knows for an unregistered local contact
                contact.setId(contactId);
            }
            String membershipId = member.getString(JSON_KEY_MEMBERSHIP_ID);

            persistenceProvider.saveMembershisForKwittEventWhenNotInList(this, memberships, contact, membershipId);

            boolean isRegularMember = KwittEvent.JSON_ROLE_MEMBER.equalsIgnoreCase(member
                    .getString(KwittEvent.JSON_KEY_ROLE));
            if (isRegularMember && !owner.equals(contact) && !getEventMembers().contains(contact)) {
                getEventMembers().add(contact);
            }

        }
        // setMemberShipIds clears membersChanged and the next call sets it again, so after every
        // import the flag ends up true.
        this.setMemberShipIds(memberships);

        setMembersChanged();

        // A deleted event that is not closed is restored when the own contact is among the regular
        // members.
        if (isDeleted() && getEventState() != KwittEvent.KwittEventState.closed) {
            // Restore Kwitt if user is part of it
            if (getEventMembers().contains(GiroPayManagerImpl.getInstance().getOwnContact())) {
                setDeleted(false);
            }
        }


    }

    /**
     * When switchMemberList is false, no member data is written and memberships are not needed.
     * When it is true, the owner comes first as OWNER and every other member is written as
     * REGULAR.
     */
    public JSONObject toJson(boolean switchMemberList) throws JSONException {

        JSONObject object = new JSONObject();
        object.put(JSON_KEY_ID, getEventId());
        object.put(JSON_KEY_NAME, getEventName());
        object.put(JSON_KEY_STATE, eventState.toString());
        object.put(JSON_KEY_CREATED_AT, getCreatedTimestamp());
        object.put(JSON_KEY_MODIFIED_AT, getModifiedTimestamp());

        if (switchMemberList) {
            JSONObject ownerJson = memberToJson(getOwner(), JSON_ROLE_OWNER);
            JSONArray members = new JSONArray();
            members.put(ownerJson);
            for (H2HContact contact : getEventMembers()) {
                JSONObject memberJson = memberToJson(contact, JSON_ROLE_MEMBER);
                members.put(memberJson);
            }
            object.put(JSON_KEY_MEMBERS, members);
        }
        return object;
    }

    public JSONObject memberToJson(H2HContact contact, String role) throws JSONException {
        JSONObject object = new JSONObject();
        // If no membership matches the contact, the value is null, and org.json's put then leaves
        // the key out.
        object.put(JSON_KEY_MEMBERSHIP_ID, findMemberShipIdForContact(contact));
        object.put(JSON_KEY_PARTICIPANT_ID, contact.getId());
        object.put(JSON_KEY_PHONE_HASH, contact.getPhoneHash());
        object.put(JSON_KEY_ROLE, role);
        // Member entries repeat the event's timestamps, not timestamps of their own.
        object.put(JSON_KEY_CREATED_AT, getCreatedTimestamp());
        object.put(JSON_KEY_MODIFIED_AT, getModifiedTimestamp());
        return object;
    }

    /**
     * Returns the UUID string of the first membership matching the contact, or null when none
     * matches.
     */
    public String findMemberShipIdForContact(H2HContact contact) {
        if (memberships == null) {
            throw new IllegalStateException("findMemberShipIdForContact called before memberships where set");
        }
        for (KwittEventMembership membership : memberships) {
            if (membership.memberEqualsContact(contact)) {
                return membership.getUuid().toString();
            }
        }
        return null;
    }

    /**
     * Compares membership UUIDs ignoring case and resolves the stored contact id and phone hash
     * through the repository; returns null when no membership matches.
     */
    public H2HContact findContactFromMembershipId(String membershipId,
            final ContactRepository contactRepository) {
        if (memberships == null) {
            throw new IllegalStateException(
                    StringTable.get(16146));
        }
        for (KwittEventMembership membership : memberships) {
            if (membership.getUuid().toString().equalsIgnoreCase(membershipId)) {
                return contactRepository.resolveContact(membership.getContactId(),
                        membership.getPhoneHash());
            }
        }
        return null;
    }

    /**
     * Installing memberships also marks the member list as in sync.
     */
    public void setMemberShipIds(final List<KwittEventMembership> memberships) {
        this.memberships = memberships;
        this.membersChanged = false;
    }

    /* copying */

    public KwittEvent copy() {
        // The local-creation constructor sets a new creation time and locallyCreated, and both are
        // overwritten below. The new lists hold the same member and expense objects as this event.
        final KwittEvent newEvent = new KwittEvent(eventId, owner);
        newEvent.eventMembers.addAll(eventMembers);
        newEvent.expenses.addAll(expenses);
        newEvent.eventName = eventName;
        newEvent.modifiedTimestamp = modifiedTimestamp;
        newEvent.createdTimestamp = createdTimestamp;
        newEvent.eventServerState = eventServerState;
        newEvent.eventState = eventState;
        newEvent.membersChanged = membersChanged;
        return newEvent;
    }

    public KwittImage getKwittImage(KwittImageRepository kwittImageRepository) {
        // The image is looked up in the given repository by this event's id.
        return kwittImageRepository.getKwittImage(eventId);
    }

}
