/*
 * Models one expense inside an event: a creditor, an amount, and one debit per debtor contact,
 * each holding a share value whose meaning depends on the expense's share type. Debits are keyed
 * by the contact's id-or-phone-hash, so adding a contact twice returns the debit that is already
 * there. The inner debit class reads shareType and expensesAmount from its owning expense to turn
 * share values into absolute amounts, so the amount must be set before any absolute amount or
 * variance is asked for. toJson writes the server form, updateFromServer reads it back, and
 * setTouched and updateFromServer move expenseServerState along.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class KwittEventExpense implements IPersistable {

	/**
	 * With absolute, a share value is the amount itself; with percent, it is a share of 100; with
	 * parts, it is a share of the sum of all debits' share values.
	 */
	public enum ShareType {
		percent, absolute, parts
	}

	/**
	 * Non-static on purpose: every debit reads shareType and expensesAmount from the expense that
	 * created it.
	 */
	public class KwittEventExpenseDebit implements IPersistable {

		final H2HContact debitor;
		private long shareValue;
		private String serverId;

		KwittEventExpenseDebit(H2HContact debitor, String serverId) {
			this.debitor = debitor;
			// A null id gets a fresh random UUID, so debits created locally still carry an id when
			// written to JSON.
			this.serverId = serverId != null ? serverId : UUID.randomUUID()
					.toString();
		}

		public H2HContact getDebitor() {
			return debitor;
		}

		public long getShareValue() {
			return shareValue;
		}

		public void setShareValue(long shareValue) {
			this.shareValue = shareValue;
		}

		/**
		 * Returns the absolute amount of this debit
		 */
		public long getAbsoluteAmount() {
			// The share sum is recomputed over all debits on each call; loops should use the
			// private overload with a sum computed once, as getAbsolutDebitAmountSum does.
			long shareSum = getDebitSharePartSum();
			return getAbsoluteAmount(shareSum);
		}

		/**
		 * Returns the absolute amount of this debit
		 * 
		 * @param shareSum
		 *            sum of all share values, see getDebitSharePartSum()
		 */
		private long getAbsoluteAmount(long shareSum) {
			switch (shareType) {
			case absolute:
				return shareValue;
			default:
				// Integer division truncates. With parts 1 and 2 and an amount of 100, the debits
				// get 1*100/3=33 and 2*100/3=66, together 99. With percent 25 of 1000 the debit
				// gets 250. A share sum of zero (parts with no debits or all-zero values) gives 0
				// instead of dividing by zero.
				return shareSum == 0 ? 0
						: shareValue * expensesAmount.getValue() / shareSum;
			}
		}

		public String getServerId() {
			return serverId;
		}

		public JSONObject toJson(KwittEvent event) throws JSONException {
			JSONObject part = new JSONObject();
			part.put(StringTable.get(16853), getServerId());
			// The debtor is written as its membership id in the event, not as a contact id.
			part.put("debitorId", event.findMemberShipIdForContact(debitor));
			part.put("value", getShareValue());
			// These are the enclosing expense's timestamps; a debit keeps none of its own.
			part.put("createdAt", getCreatedTimestamp());
			part.put("modifiedAt", getModifiedTimestamp());

			return part;
		}

	}

	public static final String JSON_KEY_CREDITOR_ID = "creditorId";
	public static final String JSON_KEY_CREATOR_ID = "creatorId";
	public static final String JSON_KEY_MODIFIED_BY = "modifierId";
	public static final String JSON_KEY_CREATED_AT = "createdAt";
	public static final String JSON_KEY_MODIFIED_AT = "modifiedAt";

	protected static final String JSON_KEY_SHARE_TYPE = "shareType";
	protected static final String JSON_KEY_DESCRIPTION = "message";
	protected static final String JSON_KEY_AMOUNT = "amount";
	protected static final String JSON_KEY_VALUE = "value";
	protected static final String JSON_KEY_DEBITS = "debits";
	protected static final String JSON_KEY_DEBIT_SERVER_ID = "id";
	protected static final String JSON_KEY_DEBITOR_ID = "debitorId";

	private static final String SHARE_TYPE_STRING_ABSOLUTE = "absolute";
	private static final String SHARE_TYPE_STRING_PARTS = "parts";
	private static final String SHARE_TYPE_STRING_PERCENT = "percent";

	/**
	 * Keyed by getIdOrPhoneHash of the debtor, so each contact has at most one debit. Being a
	 * HashMap, iteration order, and so the order of the JSON debits array, is not fixed.
	 */
	private final HashMap<String, KwittEventExpenseDebit> debits;

	private final String eventExpenseId;

	private final H2HContact createdBy;

	private H2HContact creditor;

	private H2HContact modifiedBy;

	private Amount expensesAmount;

	private String eventExpenseDescription;

	private long createdTimestamp;

	private long modifiedTimestamp;

	/**
	 * Left null by the second constructor until setShareType is called. Every share computation
	 * switches on it, so it must be set first.
	 */
	private ShareType shareType;

	/**
	 * Starts as upToDate. The first constructor changes it to locallyCreated, while the second
	 * keeps upToDate.
	 */
	private ServerState expenseServerState = ServerState.upToDate;

	/**
	 * Used to indicate if item is already read and should not be handled as
	 * unread anymore
	 */
	private boolean isRead = true;

	public KwittEventExpense(H2HContact currentUser, H2HContact creditor) {
		this.creditor = creditor;
		this.createdBy = currentUser;
		debits = new HashMap<String, KwittEventExpense.KwittEventExpenseDebit>();
		eventExpenseId = UUID.randomUUID().toString();
		this.createdTimestamp = System.currentTimeMillis();
		this.shareType = ShareType.absolute;
		expenseServerState = ServerState.locallyCreated;
	}

	/**
	 * Builds an expense with a known id and creation time. Amount, share type and description stay
	 * unset until the setters or updateFromServer fill them.
	 */
	public KwittEventExpense(H2HContact createdBy, H2HContact creditor,
			String eventExpenseId, long createdTimestamp) {
		debits = new HashMap<String, KwittEventExpense.KwittEventExpenseDebit>();
		this.creditor = creditor;
		this.createdBy = createdBy;
		this.eventExpenseId = eventExpenseId;
		this.createdTimestamp = createdTimestamp;
	}

	public Collection<KwittEventExpenseDebit> getDebits() {
		// The returned view is backed by the map, so later addDebit, removeDebit or clearDebits
		// calls show through it.
		return debits.values();
	}

	public KwittEventExpenseDebit addDebit(H2HContact contact) {
		return addDebit(contact, null);
	}

	public KwittEventExpenseDebit addDebit(H2HContact contact, String debitId) {
		// An existing debit for the contact is returned unchanged, and the given debitId is then
		// ignored.
		KwittEventExpenseDebit expenseDebit = getExpenseDebit(contact);
		if (expenseDebit == null) {
			expenseDebit = new KwittEventExpenseDebit(contact, debitId);
			debits.put(contact.getIdOrPhoneHash(), expenseDebit);
		}

		return expenseDebit;
	}

	public KwittEventExpenseDebit removeDebit(H2HContact contact) {
		return debits.remove(contact.getIdOrPhoneHash());
	}

	public KwittEventExpenseDebit getExpenseDebit(H2HContact contact) {
		return debits.get(contact.getIdOrPhoneHash());
	}

	public void clearDebits() {
		debits.clear();
	}

	public H2HContact getCreditor() {
		return creditor;
	}

	public void setCreditor(H2HContact creditor) {
		this.creditor = creditor;
	}

	public H2HContact getCreatedBy() {
		return createdBy;
	}

	public H2HContact getModifiedBy() {
		// Falls back to the creator while no modifier has been recorded.
		return isModified() == true ? modifiedBy : createdBy;
	}

	public boolean isModified() {
		return modifiedBy != null;
	}

	public void setModifiedBy(H2HContact modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public String getExpenseId() {
		return eventExpenseId;
	}

	public String getEventExpenseDescription() {
		return eventExpenseDescription;
	}

	public void setEventExpenseDescription(String eventExpenseDescription) {
		this.eventExpenseDescription = eventExpenseDescription;
	}

	public long getModifiedTimestamp() {
		return modifiedTimestamp;
	}

	public void setModifiedTimestamp(long modifiedTimestamp) {
		this.modifiedTimestamp = modifiedTimestamp;
	}

	public long getCreatedTimestamp() {
		return createdTimestamp;
	}

	public Amount getAmount() {
		return expensesAmount;
	}

	public void setAmount(Amount expensesAmount) {
		this.expensesAmount = expensesAmount;
	}

	/**
	 * Getter for the expense server state.
	 * 
	 * @return Actual server state
	 * @see ServerState
	 */
	public ServerState getExpenseServerState() {
		return expenseServerState;
	}

	/**
	 * Setter for the expense server state.
	 * 
	 * @param expenseServerState
	 * @see ServerState
	 */
	public void setExpenseServerState(ServerState expenseServerState) {
		this.expenseServerState = expenseServerState;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public String getShareTypeAsString() {
		switch (getShareType()) {
		case percent:
			return "percent";
		case parts:
			return "parts";
		case absolute:
			return "absolute";
		}
		throw new IllegalStateException();
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = getShareTypeFromString(shareType);
	}

	private ShareType getShareTypeFromString(String shareType) {
		// Lower-casing makes the match case-insensitive, so the upper-case form that toJson
		// writes, such as "PARTS", reads back as parts.
		String lowerShareType = shareType.toLowerCase();
		if (lowerShareType.equals("percent")) {
			return ShareType.percent;
		}
		if (lowerShareType.equals(StringTable.get(12337))) {
			return ShareType.absolute;
		}
		if (lowerShareType.equals("parts")) {
			return ShareType.parts;
		}
		// Any other string throws, which stops updateFromServer after the description and amount
		// have already been replaced.
		throw new RuntimeException("Unknown share type: " + shareType);
	}

	/**
	 * Returns the potentially positive or negative cost variance.
	 */
	public Amount getAbsoluteCostVariance() {
		Amount costVariance = new Amount();
		// A positive result means the debits add up to more than the amount. With parts 1 and 2 on
		// 100, the result is 99-100=-1, the remainder lost to truncation.
		costVariance.setValue(getAbsolutDebitAmountSum().getValue()
				- expensesAmount.getValue());
		costVariance.setCurrency(expensesAmount.getCurrency());

		return costVariance;
	}

	public Amount getAbsolutDebitAmountSum() {
		if (expensesAmount == null) {
			throw new IllegalStateException("Set amount first");
		}

		// Computed once and handed to every debit, so the parts sum is not recalculated for each
		// debit.
		long debitSharePartSum = getDebitSharePartSum();
		long absolutePartValue = 0;
		for (KwittEventExpenseDebit expenseDebit : getDebits()) {
			absolutePartValue += expenseDebit
					.getAbsoluteAmount(debitSharePartSum);
		}
		Amount absolutAmmount = new Amount();
		absolutAmmount.setValue(absolutePartValue);
		absolutAmmount.setCurrency(expensesAmount.getCurrency());
		return absolutAmmount;
	}

	/**
	 * Returns the sum of the all share values or 100 percent or 1. Compare with
	 * ShareType
	 */
	public long getDebitSharePartSum() {
		// For absolute the sum stays 1, which keeps the divisor non-zero even though absolute
		// debits return their share value directly. For parts with values 1, 1 and 2 it becomes 4,
		// so each part is worth a quarter of the amount.
		long shareSum = 1;
		switch (shareType) {
		case percent:
			shareSum = 100;
			break;
		case parts:
			shareSum = 0;
			for (KwittEventExpenseDebit expenseDebit : getDebits()) {
				shareSum += expenseDebit.shareValue;
			}
			break;
		case absolute:
			shareSum = 1;
		}
		return shareSum;
	}

	public JSONObject toJson(KwittEvent event) throws JSONException {
		JSONObject expense = new JSONObject();
		expense.put("id", getExpenseId());
		expense.put(JSON_KEY_CREDITOR_ID,
				event.findMemberShipIdForContact(creditor));
		// The kind is always written as PAYMENT.
		expense.put("kind", "PAYMENT");
		expense.put(JSON_KEY_DESCRIPTION, getEventExpenseDescription());
		expense.put(JSON_KEY_AMOUNT, getAmount().asJson());
		expense.put(JSON_KEY_SHARE_TYPE, getShareTypeAsString().toUpperCase());

		expense.put(JSON_KEY_CREATED_AT, getCreatedTimestamp());
		expense.put(JSON_KEY_MODIFIED_AT, getModifiedTimestamp());

		JSONArray parts = new JSONArray();
		for (KwittEventExpenseDebit item : getDebits()) {
			// Debits with a share value of zero or less are left out. Because updateFromServer
			// rebuilds debits from this array, such contacts lose their debit after a round trip.
			if (item.shareValue > 0) {
				parts.put(item.toJson(event));
			}
		}
		expense.put(JSON_KEY_DEBITS, parts);
		return expense;
	}

	public void updateFromServer(JSONObject expense, KwittEvent event,
			ContactRepository contactRepository) throws JSONException {

		// Local changes that have not been synced (any state but upToDate) are kept. The expense
		// is marked as conflicting, and the server data is not applied.
		if (!getExpenseServerState().equals(ServerState.upToDate)) {
			setExpenseServerState(ServerState.conflictWithServer);
		} else {
			final long modifiedAt = expense.getLong(JSON_KEY_MODIFIED_AT);
			// Only a newer server timestamp marks the expense unread and advances
			// modifiedTimestamp. The remaining fields are overwritten either way.
			if (modifiedTimestamp < modifiedAt) {
				isRead = false;
				setModifiedTimestamp(modifiedAt);
			}
			setEventExpenseDescription(expense
					.getString(JSON_KEY_DESCRIPTION));
			setAmount(Amount.fromJson(expense.getJSONObject(JSON_KEY_AMOUNT)));
			setShareType(expense.getString(JSON_KEY_SHARE_TYPE));

			H2HContact creditor = event.findContactFromMembershipId(
					expense.getString(JSON_KEY_CREDITOR_ID), contactRepository);
			setCreditor(creditor);

			// Set modified by
			String modifiedByContactId = expense.optString(JSON_KEY_MODIFIED_BY, null);
			if (StringUtils.isNullOrEmpty(modifiedByContactId) == false) {
				H2HContact modifiedByContact = event
						.findContactFromMembershipId(modifiedByContactId,
								contactRepository);
				setModifiedBy(modifiedByContact);
			} else {
				setModifiedBy(null);
			}

			// Local debits are dropped and rebuilt from the server array. If two parts name the
			// same debtor, addDebit returns the first debit with its id, and the later part's
			// value overwrites the earlier one.
			clearDebits();
			JSONArray expenseParts = expense.getJSONArray(JSON_KEY_DEBITS);
			for (int i = 0; i < expenseParts.length(); i++) {
				JSONObject part = expenseParts.getJSONObject(i);
				H2HContact debitor = event.findContactFromMembershipId(
						part.getString(JSON_KEY_DEBITOR_ID), contactRepository);
				KwittEventExpenseDebit newDebit = addDebit(debitor,
						part.getString(JSON_KEY_DEBIT_SERVER_ID));
				newDebit.setShareValue(part.getLong(JSON_KEY_VALUE));
			}
		}
	}

	/**
	 * Records a local edit. It stamps the current time and moves upToDate to locallyModified,
	 * leaving locallyCreated or conflict states as they are. It marks the expense read, since the
	 * change is the user's own.
	 */
	public void setTouched() {
		modifiedTimestamp = System.currentTimeMillis();
		if (expenseServerState.equals(ServerState.upToDate)) {
			setExpenseServerState(ServerState.locallyModified);
		}
		isRead = true;
	}

	/**
	 * Getter for the read status
	 * 
	 * @return true if read
	 */
	public boolean isRead() {
		return isRead;
	}

	/**
	 * Setter for the read status
	 * 
	 * @param isRead
	 */
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}
}
