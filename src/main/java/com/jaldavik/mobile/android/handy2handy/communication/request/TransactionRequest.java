/*
 * Builds one HTTP request for a transaction operation, and the TransactionType fixed at
 * construction selects the URL, HTTP method, body and Content-Type. Both constructors store the
 * participant, add a header from the string table and create a random multipart boundary. The
 * longer constructor also stores the transaction and message, then picks the Content-Type. For
 * create and reply, the body writers follow the same decisions as the Content-Type choice, so the
 * header matches the bytes: a JSON array for a shared kwittEvent, plain JSON for an invitation,
 * and otherwise a multipart form with one JSON part that uses the header's boundary.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.communication.VersionHeader;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartBase;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartFormData;
import com.jaldavik.mobile.android.handy2handy.communication.multipart.MultipartString;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class TransactionRequest extends BaseRequest {

	public static final String TAG = LogUtils.getLogTag(TransactionRequest.class);

	/**
	 * Each constant picks one branch in getUrl, getMethod and writeUtf8To.
	 */
	public static enum TransactionType {
		CREATE_TRANSACTION, FETCH_TRANSACTIONS, CONFIRM_TRANSACTION_MESSAGE, DOWNLOAD_TRANSACTION_IMAGE, REPLY_TRANSACTION_MESSAGE, REPLY_TRANSACTION_OFFER
	}

	private final Participant participant;
	/**
	 * Set to true only for CREATE_TRANSACTION in the longer constructor. It separates creation
	 * from reply in the header choice, the URL and the JSON that asJson builds.
	 */
	private boolean isCreation = false;
	private Transaction transaction = null;
	private TransactionMessage transactionMessage;
	private final TransactionType transactionType;
	/**
	 * A fresh random UUID for each request. The same value goes into the multipart Content-Type
	 * header and into MultipartFormData, so the body parts are split on the boundary the header
	 * announces.
	 */
	private final String boundary;

	/**
	 * Leaves transaction and message null and adds no Content-Type, which fits FETCH_TRANSACTIONS
	 * because getUrl then needs only the participant.
	 */
	public TransactionRequest(final VersionHeader vh, final Participant participant, final TransactionType type, final String headerValue) {
		super(vh);

		this.participant = participant;

		addHeader(StringTable.get(12051), headerValue);

		transactionType = type;
		boundary = UUID.randomUUID().toString();
	}

	public TransactionRequest(final VersionHeader vh, final Participant participant, final Transaction transaction, final TransactionMessage transactionMessage, final TransactionType type,
			final String headerValue) {
		// Delegating first adds the table header and the boundary. The two fields must be assigned
		// before the switch, because setHeaderForCreateOrReply reads both of them.
		this(vh, participant, type, headerValue);

		this.transaction = transaction;
		this.transactionMessage = transactionMessage;

		switch (type) {
			case CREATE_TRANSACTION: {
				// Must be set before the helper call, because the helper tests it first.
				isCreation = true;
				setHeaderForCreateOrReply();
				break;
			}
			case REPLY_TRANSACTION_MESSAGE: {
				setHeaderForCreateOrReply();
				break;
			}
			default: {
				addHeader("Content-Type", "application/json; charset=UTF-8");
				break;
			}
		}
	}

	/**
	 * Tests the same conditions the body writers branch on, in this order: a shared kwittEvent
	 * gives JSON, no message on a reply gives text/plain, an invitation gives JSON, and everything else gives
	 * multipart.
	 */
	private void setHeaderForCreateOrReply() {
		// When isCreation is true, transaction must not be null, since its event id is read here.
		if (isCreation && (transaction.getKwittEventId() != null))
		// shared kwittEvent, add Json-String
		{
			addHeader("Content-Type", "application/json; charset=UTF-8");
		}
		else if (!isCreation && (null == transactionMessage))
		// no message attached
		{
			addHeader("Content-Type", "text/plain");
		} else if ((transaction != null) && transaction.isInvitation()) {
			addHeader("Content-Type", "application/json; charset=UTF-8");
		} else
		// send message as multipart form data
		{
			addHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
		}
	}

	@Override
	public String getUrl() {
		// Every case checks its own inputs, and a missing one gives IllegalArgumentException.
		switch (transactionType) {
			case CREATE_TRANSACTION:
			case FETCH_TRANSACTIONS: {
				// For FETCH_TRANSACTIONS the transaction may be null, because isCreation is false
				// and the null check below skips the invitation suffix.
				if (participant == null) {
					throw new IllegalArgumentException("Wrong parameters");
				}

				String url;

				// With event id "e7" the URL is base + "/events/e7/transactions". Without one it
				// is base + "/transactions/{participantId}", with "/anonymous" added for an
				// invitation.
				if (isCreation && (transaction.getKwittEventId() != null)) {
					// create a shared kwittEvent
					url = super.getUrl() + "/events/" + transaction.getKwittEventId() + "/transactions";
				} else {
					url = super.getUrl() + "/transactions/" + participant.getId();
					if ((transaction != null) && transaction.isInvitation()) {
						url = url + "/anonymous";
					}

				}

				return url;
			}
			case REPLY_TRANSACTION_MESSAGE: {
				if ((participant == null) || (transaction == null)) {
					throw new IllegalArgumentException("Wrong parameters");
				}

				// For participant "p1" and transaction "t9" the URL is base +
				// "/transactions/p1/t9".
				return super.getUrl() + "/transactions/" + participant.getId() + "/" + transaction.getId();
			}


			case DOWNLOAD_TRANSACTION_IMAGE: {
				if ((participant == null) || (transaction == null)
						|| (transactionMessage == null)) {
					throw new IllegalArgumentException("Wrong parameters");
				}

				// Gives base + "/transactions/{participantId}/file/{txId}/{sequence}", taking the
				// last two parts from the message.
				return super.getUrl() + "/transactions/" + participant.getId() + "/" + "file/" + transactionMessage.getTxId() + '/' + transactionMessage.getSequence();
			}

			case REPLY_TRANSACTION_OFFER: {
				// Needs participant and transaction to be set. The URL ends in
				// "/anonymous/{transactionId}/update".
				return super.getUrl() + "/transactions/" + participant.getId() + "/" + "anonymous" + '/' + transaction.getId() + "/update";
			}

			case CONFIRM_TRANSACTION_MESSAGE: {
				if ((participant == null) || (transaction == null)
						|| (transactionMessage == null)) {
					throw new IllegalArgumentException("Wrong parameters");
				}

				// Gives base + "/transactions/{participantId}/{transactionId}/{sequence}", sent as
				// DELETE by getMethod.
				return super
						.getUrl()
						+ "/transactions/" + participant.getId() + "/"
						+ transaction.getId() + "/"
						+ transactionMessage.getSequence();
			}

		}

		// Every one of the six types returns or throws above, so this line is reached only for a
		// type that no case covers.
		return null;
	}

	@Override
	public void writeUtf8To(final OutputStream out) throws IOException {
		try {
			// FETCH_TRANSACTIONS, DOWNLOAD_TRANSACTION_IMAGE and CONFIRM_TRANSACTION_MESSAGE write
			// no body, which matches their GET, GET and DELETE methods.
			switch (transactionType) {
				case CREATE_TRANSACTION:
					writeCreateRequest(out);
					break;
				case FETCH_TRANSACTIONS:
				case DOWNLOAD_TRANSACTION_IMAGE:
				case CONFIRM_TRANSACTION_MESSAGE:
					break;
				case REPLY_TRANSACTION_MESSAGE:
					writeReplyRequest(out);
					break;
				case REPLY_TRANSACTION_OFFER:
					writeReplyOfferRequest(out);
					break;
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public String getMethod() {
		switch (transactionType) {
			case CREATE_TRANSACTION: {
				return BaseRequest.METHOD.POST.name();
			}
			case FETCH_TRANSACTIONS: {
				return BaseRequest.METHOD.GET.name();
			}
			case REPLY_TRANSACTION_MESSAGE: {
				return BaseRequest.METHOD.POST.name();
			}
			case REPLY_TRANSACTION_OFFER: {
				return BaseRequest.METHOD.PUT.name();
			}

			case DOWNLOAD_TRANSACTION_IMAGE: {
				return BaseRequest.METHOD.GET.name();
			}

			case CONFIRM_TRANSACTION_MESSAGE: {
				return BaseRequest.METHOD.DELETE.name();
			}
			default: {
				throw new IllegalArgumentException("Wrong type");
			}
		}
	}

	/**
	 * Needs a non-null transaction. It branches in the same order as the Content-Type choice, so
	 * the body fits the header set at construction.
	 */
	private void writeCreateRequest(final OutputStream out) throws JSONException, IOException {
		final List<MultipartBase> parts = new ArrayList<MultipartBase>();

		// The JSON is built once and used by all three branches. isCreation is passed so the model
		// can shape it for creation.
		final String json = transaction.asJson(transactionMessage, isCreation).toString();

		if (isCreation && (transaction.getKwittEventId() != null))
		// create a shared kwittEvent
		{
			// For transaction JSON {"a":1} the bytes written are {"kwittTransactions" :
			// [{"a":1}]}.
			out.write("{\"kwittTransactions\" : [".getBytes("UTF-8"));
			out.write(json.getBytes("UTF-8"));
			out.write("]}".getBytes("UTF-8"));
		}

		else if (transaction.isInvitation()) {
			out.write(json.getBytes("UTF-8"));

		} else {

			// The multipart form holds a single part, field "tx", carrying the transaction JSON.
			final MultipartString part1 = new MultipartString(json);
			part1.setFieldName("tx");
			part1.setContentType("application/json; charset=UTF-8");
			parts.add(part1);
			final MultipartFormData multipartFormData = new MultipartFormData(parts, boundary);
			multipartFormData.writeTo(out);
		}
	}

	/**
	 * With no message nothing is written, which matches the text/plain header chosen for that
	 * case. Otherwise it sends one multipart part named "msg".
	 */
	private void writeReplyRequest(final OutputStream out) throws JSONException, IOException {
		if (null != transactionMessage) {
			final List<MultipartBase> parts = new ArrayList<MultipartBase>();

			final String json = transactionMessage.asJson(transaction).toString();

			final MultipartString part1 = new MultipartString(json);
			part1.setFieldName("msg");
			part1.setContentType("application/json; charset=UTF-8");
			parts.add(part1);


			final MultipartFormData multipartFormData = new MultipartFormData(parts, boundary);
			multipartFormData.writeTo(out);
		}
	}

	/**
	 * Writes the message JSON directly, not as multipart, to go with the JSON Content-Type that
	 * the longer constructor gives this type.
	 */
	private void writeReplyOfferRequest(final OutputStream out) throws JSONException, IOException {
		if (null != transactionMessage) {

			final String json = transactionMessage.asJson(transaction).toString();
			out.write(json.getBytes());
		}
	}

	@Override
	public String toString() {
		// Parses each JSON string again into a JSONObject only to indent it by two spaces. If that
		// fails, the fallback prints the participant compactly and a placeholder for the
		// transaction. Both paths need a non-null participant.
		try {
			return super.toString()
					+ "type: " + transactionType.toString() + '\n'
					+ "participant: " + new JSONObject(participant.asJsonWithId().toString()).toString(2) + '\n'
					+ "transaction:" + ((transaction != null) ? new JSONObject(transaction.asJson(transactionMessage, isCreation).toString()).toString(2) : "null")
					;
		} catch (final JSONException e) {
			return super.toString()
					+ "type: " + transactionType.toString() + '\n'
					+ "participant: " + participant.asJsonWithId().toString()
					+ "\ntransaction:" + "error while parsing";
		}
	}

	@Override
	public Protocol.EntryBuilder writeToProtocol(final Protocol.EntryBuilder entryBuilder) {
		// participant must be non-null here. The transaction lines are added only when there is a
		// transaction, and the message text only when there is some.
		Protocol.EntryBuilder entryBuilder2 = super.writeToProtocol(entryBuilder)
				.addLine("participantId", participant.getId());
		if (transaction != null) {
			entryBuilder2.addLine("transactionId", transaction.getId())
					.addLine("transactionStatus", transaction.getStatus());
		}
		if ((transactionMessage != null) && (transactionMessage.getText() != null)) {
			entryBuilder2.addLine("transactionMessage", transactionMessage.getText());
		}
		return entryBuilder2;
	}

	@Override
	protected void writeRequestBodyToProtocol(Protocol.EntryBuilder entryBuilder) {
		// Leaves the request body out of the protocol entry when the message carries file data,
		// and otherwise defers to the base class.
		if (transactionMessage == null || transactionMessage.getFileData() == null) {
			super.writeRequestBodyToProtocol(entryBuilder);
		}
	}

}
