/*
 * Reads a successful (HTTP 200) sync reply in two stages. process() parses the body into the
 * server sync time, a list of transactions and the raw events array. parseAndPersistEvents later
 * writes each stored event through the repositories, fills the caller's set with member ids that
 * lack a local row, and builds a map from transaction id to event id. process() has to run first:
 * without it the events array is null, parseAndPersistEvents returns at once and
 * getEventsToTransactions stays null. Absent keys leave syncedAt at 0 and transactions null.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.KwittEvent;
import com.jaldavik.mobile.android.handy2handy.model.KwittImage;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittImageRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class TimestampSyncResponse extends BaseResponse {

	public static final String TAG = TimestampSyncResponse.class.getName();
	protected final static String JSON_TRANSACTION_IDS = "transactionIds";
	private static final String KEY_TRANSACTIONS = "kwittTransactions";
	private static final String KEY_EVENTS = "events";
	private static final String KEY_SYNCED_AT = "syncedAt";

	private long syncedAt;
	private List<Transaction> transactions;
	private JSONArray eventsJson;
	private HashMap<String, String> eventsToTransactions;

	@Override
	public boolean isProcessible() {
		return getHttpResponseCode() == 200;
	}

	@Override
	public void process() {
		String json = new String(getData());
		// A JSONException fails the sync, so nothing parsed so far is used and the caller keeps its
		// last sync time.
		try {
			JSONObject all = new JSONObject(json);
			if (all.has(KEY_SYNCED_AT))
				syncedAt = all.getLong(KEY_SYNCED_AT);
			if (all.has(KEY_TRANSACTIONS)) {
				JSONArray array = all.getJSONArray(KEY_TRANSACTIONS);
				transactions = new ArrayList<Transaction>();
				for(int i = 0; i<array.length(); i++)
					transactions.add(Transaction.fromJson(array.getJSONObject(i)));
			}
			if (all.has(KEY_EVENTS))
				eventsJson = all.getJSONArray(KEY_EVENTS);
		} catch (JSONException e) {
			// process() declares no checked exception, so the JSONException is wrapped in an
			// unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public long getSyncedAt() {
		return syncedAt;
	}

	public List<Transaction> getTransactions() {
		return transactions;
	}

	public void parseAndPersistEvents(KwittEventRepository eventRepo, ContactRepository contactRepo,
			KwittImageRepository imageRepo, Set<String> unknownContacts, boolean markEventsAsRead) {
		// The image key comes from the string table and is looked up once for all events.
		final String imageKey = StringTable.get(4106);

		JSONArray array = eventsJson;
		// Null when process() has not run or the reply had no events key; the transaction map is
		// then not rebuilt.
		if (array == null)
			return;
		// Aufbau der events und der transactionIds
		eventsToTransactions = new HashMap<String, String>();
		for (int i=0; i<array.length(); i++) {
			JSONObject json = null;
			try {
				// Each event is handled on its own. Any Throwable skips only the rest of that
				// event, so repository writes already made for it stay, while its transaction ids
				// and read mark may be missing.
				json = array.getJSONObject(i);
				KwittEvent kwittEvent = eventRepo.updateKwittEventFromServerJson(contactRepo, json);
				// collect ids of members that have an id but no local db entry
				for (H2HContact contact : kwittEvent.getEventMembersWithOwner()) {
					// A db id of 0 marks a member with no local row; ids go into the caller's set,
					// so repeats across events collapse.
					if (contact.getDbId() == 0 && !StringUtils.isNullOrEmpty(contact.getId())){
						unknownContacts.add(contact.getId());
					}
				}
				if (json.has(imageKey)){
					imageRepo.updateFromServer(KwittImage.OriginType.kwittEvent, kwittEvent.getEventId(), json.optString(imageKey));
				}
				if (json.has(JSON_TRANSACTION_IDS)) {
					// The ids sit one level deep under the same key:
					// {"transactionIds":{"transactionIds":["t1","t2"]}} maps t1 and t2 to this
					// event. A missing inner array is ignored, but a non-object outer value throws
					// and skips the event.
					JSONObject jsonTransactionIds = json.getJSONObject(JSON_TRANSACTION_IDS);
					JSONArray transactionids = jsonTransactionIds.optJSONArray(JSON_TRANSACTION_IDS);
					if (transactionids != null) {
						for (int j = 0; j < transactionids.length(); j++) {
							String transId = transactionids.getString(j);
							// A transaction id listed under two events ends up mapped to the later
							// one, since put overwrites.
							eventsToTransactions.put(transId, kwittEvent.getEventId());
						}
					}
				}
				if (markEventsAsRead) {
					eventRepo.markKwittEventExpensesAsRead(kwittEvent.getEventId(), null);
				}
			} catch (Throwable e) {
				// skip this event and continue with the next one
			}
		}
	}

	public HashMap<String, String> getEventsToTransactions() {
		return eventsToTransactions;
	}

	@Override
	public Protocol.EntryBuilder writeToProtocol(Protocol.EntryBuilder builder) {
		builder = super.writeToProtocol(builder);
		// Without a transactions key only the base entry is written.
		if(transactions == null) return builder;
		for(Transaction transaction : transactions) {
			builder.addLine("transactionId", transaction.getId())
					.addLine("transactionStatus", transaction.getStatus());
			TransactionMessage message = transaction.getLatestMessage();
			if(message != null && message.getText() != null)
				builder.addLine("transactionMessage", message.getText());
			builder.addLine("");
		}
		return builder;
	}

	@Override
	public boolean writeToProtocolAfterRequest() {
		return false;
	}

}
