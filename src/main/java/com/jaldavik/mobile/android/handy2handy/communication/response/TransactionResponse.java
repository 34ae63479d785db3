/*
 * Turns a 200 or 201 reply into a list of transactions. It accepts a bare array of transaction
 * objects, a wrapper object holding that array plus optional share links, or a single transaction
 * object. The array form is tried first, and the object forms only after it throws. Objects
 * missing a key read from the string table are dropped, and the list is written to the protocol as
 * one block per transaction.
 */
package com.jaldavik.mobile.android.handy2handy.communication.response;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class TransactionResponse extends BaseResponse {

	public static final String TAG = TransactionResponse.class.getName();

	private List<Transaction> transactions;

	protected final static String JSON_KEY_IBAN_URL = "ibanUrl";
	protected final static String JSON_KEY_IBAN_URL_ARRAY = "newAnonymousParticipants";
	protected final static String JSON_KEY_TRANSACTION_ARRAY = "kwittTransactionResponses";

	public List<Transaction> getTransactions() { return transactions; }

	@Override
	public boolean isProcessible() {
		return getHttpResponseCode() == 200 || getHttpResponseCode() == 201;
	}

	@Override
	public void process() {
		// Recreated on each call, so after process() the list is never null, only possibly empty.
		transactions = new ArrayList<Transaction>();
		String json = new String(getData());
		try{
			JSONArray array = new JSONArray(json);
			// A JSONException from a bad element also lands in the catch below; the object parse
			// then fails on the array text, so only elements added before it remain.
			parseAndAddTransactionJsonArray(array);
		} catch (JSONException e) {
			// not an array, try to parse an object
			try {
				JSONObject tmp = new JSONObject(json);
				if(tmp.has(JSON_KEY_TRANSACTION_ARRAY)) {
					final JSONArray transactionArray = tmp.getJSONArray(JSON_KEY_TRANSACTION_ARRAY);
					parseAndAddTransactionJsonArray(transactionArray);
					if(tmp.has(JSON_KEY_IBAN_URL_ARRAY)) {
						final JSONArray ibanUrlArray = tmp.getJSONArray(JSON_KEY_IBAN_URL_ARRAY);
						// Links pair with transactions by index, so the counts must match. With 3
						// transactions and 2 link objects this throws, and since this is not a
						// JSONException it leaves process().
						if(ibanUrlArray.length() != transactions.size()) {
							throw new IllegalStateException(
									"Ungleiche Anzahl Transaktionen und Share-URLs - kann nicht zugeordnet werden");
						}
						for(int i = 0; i < ibanUrlArray.length(); ++i) {
							JSONObject object = ibanUrlArray.getJSONObject(i);
							// NOP falls keine URL
							if(object.has(JSON_KEY_IBAN_URL)) {
								String url = object.getString(JSON_KEY_IBAN_URL);
								transactions.get(i).setShareLink(url);
							}
						}
					}
				} else {
					parseAndAddTransactionJsonObject(tmp);
				}
			} catch(JSONException ex) {
			}
		}
		if(transactions.size() != 1) {
		}
	}

	private void parseAndAddTransactionJsonArray(JSONArray array) throws JSONException {
		for(int i=0; i<array.length(); i++)
			parseAndAddTransactionJsonObject(array.getJSONObject(i));
	}

	private void parseAndAddTransactionJsonObject(JSONObject json) throws JSONException {
		// Skipped objects shorten the list, which can make the link count check above fail.
		if(json.has(StringTable.get(15519))) {
			Transaction transaction = Transaction.fromJson(json);
			transactions.add(transaction);
		}
	}

	@Override
	protected void writeResponseBodyToProtocol(Protocol.EntryBuilder builder) {
		if(transactions == null) return;
		for(Transaction transaction : transactions) {
			builder.addLine("transactionId", transaction.getId())
					.addLine("transactionStatus", transaction.getStatus());
			TransactionMessage message = transaction.getLatestMessage();
			if(message != null && message.getText() != null)
				builder.addLine("transactionMessage", message.getText());
			builder.addLine("");
		}
	}

	@Override
	public boolean writeToProtocolAfterRequest() {
		return false;
	}

}
