/*
 * Models one message in a money transaction's conversation and converts it to and from JSON. The
 * two create factories copy the transaction's id, receiver, status and action onto a new message.
 * The constructor stamps a corrected time and numbers the message after the transaction's existing
 * messages. asJson builds the outgoing payload, and its rules depend on whether the transaction is
 * an invitation and on the action. fromJson rebuilds a message from received or stored JSON.
 * getNextStatus maps the action to the status the transaction moves to, and equals and hashCode
 * compare messages by sequence only.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.base.utils.Pair;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;

import java.io.Serializable;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class TransactionMessage implements IPersistable, Serializable
{
	public static final String TAG = "com.jaldavik.mobile.android.handy2handy.model.TransactionMessage"; //$NON-NLS-1$

	private static final String JSON_ACCOUNT_IBAN = "iban"; //$NON-NLS-1$
	private static final String JSON_ACCOUNT_NAME = "name"; //$NON-NLS-1$
	private static final String JSON_KEY_HAS_FILE = "hasFile"; //$NON-NLS-1$
	private static final String JSON_KEY_RECEIVER_ID = "receiverId"; //$NON-NLS-1$
	private static final String JSON_KEY_RECEIVER_PHONEHASH = "receiverPhoneHash"; //$NON-NLS-1$
	private static final String JSON_KEY_TEXT = "text"; //$NON-NLS-1$
	private static final String JSON_KEY_TIMESTAMP = "timestamp"; //$NON-NLS-1$
	private static final String JSON_KEY_TX_ID = "txId"; //$NON-NLS-1$
	private static final String JSON_KEY_STATUS_STRING = "status";
	private static final String JSON_KEY_ACTION_STRING = "action";
	private static final String JSON_KEY_SEQUENCE = "sequence";
	private static final String JSON_KEY_IS_READ = "isRead";

	/**
	 * Database row id; it is neither read by fromJson nor written by asJson.
	 */
	private long dbId;

	private String txId;

	private String receiverId;

	private String text;

	private int sequence;

	private boolean hasFile;

	/**
	 * Transient, so Java serialization drops the file bytes; asJson sends only fileId, never the
	 * bytes.
	 */
	private transient byte[] fileData;

	/**
	 * Generated lazily by asJson the first time a message with file data is serialized, then
	 * reused on later calls.
	 */
	private String fileId;

	private long timestamp;

	public STATUS status;

	private ACTION action = null;

	/**
	 * Starts true for locally created messages; fromJson sets it to false when the JSON has no
	 * read flag.
	 */
	private boolean read = true;

	public enum ACTION
	{
		ACCEPT("ACCEPT"),
		DECLINE("DECLINE"),
		SEND("SEND"),
		REQUEST("REQUEST"),
		FAIL("FAIL"),
		ABORT("ABORT"),
		ACKNOWLEDGE("ACKNOWLEDGE"),
		ACCEPT_IBAN("ACCEPT_IBAN"),
		RESPONSE("RESPONSE");

		private final String actionText;

		private ACTION(String actionText)
		{
			this.actionText = actionText;
		}

		public String getText()
		{
			return actionText;
		}

		/**
		 * Case-insensitive lookup on the action text; unknown or null text gives null rather than
		 * an exception.
		 */
		public static ACTION fromString(String text)
		{
			for (ACTION a : values())
			{
				if (a.getText().equalsIgnoreCase(text))
				{
					return a;
				}
			}
			return null;
		}

		/**
		 * Returns the JSON key under which asJson writes the action.
		 */
		public static String getName()
		{
			return JSON_KEY_ACTION_STRING;
		}

	}

	/**
	 * The action is taken from the transaction's next action, so the caller doesn't have to pick
	 * one.
	 */
	public static TransactionMessage create(Transaction transaction, String messageText,
		byte[] fileData)
	{
		TransactionMessage message = new TransactionMessage(transaction);
		message.setStatus(transaction.getStatus());
		message.txId = transaction.getId();
		message.receiverId = transaction.getReceiverId();
		message.action = transaction.getNextAction();
		message.text = messageText;
		message.fileData = fileData;

		return message;
	}

	/**
	 * Same as the factory above, but the caller supplies the action instead of the transaction's
	 * next action.
	 */
	public static TransactionMessage create(Transaction transaction, String messageText,
		byte[] fileData, ACTION action)
	{
		TransactionMessage message = new TransactionMessage(transaction);
		message.setStatus(transaction.getStatus());
		message.txId = transaction.getId();
		message.receiverId = transaction.getReceiverId();
		message.action = action;
		message.text = messageText;
		message.fileData = fileData;

		return message;
	}

	/**
	 * The sequence is one past the transaction's current message count, so a transaction with 3
	 * messages gives 4. With a null transaction the sequence stays 0.
	 */
	public TransactionMessage(Transaction transaction)
	{
		this.timestamp = GiroPayManagerImpl.getInstance().getBankingProvider()
			.getNtpCorrectedTimeStamp();
		if (transaction != null)
		{
			this.sequence = transaction.getMessages().size() + 1;
		}
	}

	/**
	 * Creates a TransactionMessage from a JSONObject.
	 * 
	 * @throws JSONException
	 *             Exception if the JSONObject does not fit.
	 */
	static TransactionMessage fromJson(JSONObject json) throws JSONException
	{
		// A null transaction leaves the sequence at 0 until the JSON supplies one, and the
		// timestamp at the local corrected time until the JSON overwrites it.
		TransactionMessage message = new TransactionMessage(null);

		String hasFileKey = StringTable.get(14934);
		if(json.has(hasFileKey))
		{
			message.setHasFile(json.getBoolean(hasFileKey));
		}

		if(json.has(JSON_KEY_RECEIVER_ID))
		{
			message.setReceiverId(json.getString(JSON_KEY_RECEIVER_ID));
		}

		if (json.has(JSON_KEY_TEXT) && !json.isNull(JSON_KEY_TEXT))
		{
			String text = json.getString(JSON_KEY_TEXT);
			message.setText(text);
		}

		if(json.has(JSON_KEY_TIMESTAMP))
		{
			message.setTimestamp(json.getLong(JSON_KEY_TIMESTAMP));
		}

		if(json.has(JSON_KEY_TX_ID))
		{
			message.setTxId(json.getString(JSON_KEY_TX_ID));
		}

		if(json.has(JSON_KEY_STATUS_STRING))
		{
			message.setStatus(STATUS.fromString(json.getString(JSON_KEY_STATUS_STRING)));
		}

		if(json.has(JSON_KEY_ACTION_STRING))
		{
			message.setAction(ACTION.fromString(json.getString(JSON_KEY_ACTION_STRING)));
		}

		if (json.has(JSON_KEY_SEQUENCE))
		{
			message.setSequence(json.getInt(JSON_KEY_SEQUENCE));
		}
		// A missing read flag counts as unread, which is the opposite of the constructor's default
		// of true.
		if (json.has(JSON_KEY_IS_READ))
		{
			message.setRead(json.getBoolean(JSON_KEY_IS_READ));
		}
		else
		{
			message.setRead(false);
		}

		return message;
	}

	/**
	 * Receiver id, text and transaction id are written only when they are non-empty. A file is
	 * sent as an "imageId" reference. The receiver phone hash is added unless the transaction is
	 * anonymous.
	 */
	public JSONObject asJson(Transaction transaction) throws JSONException
	{
		JSONObject json = new JSONObject();

		final boolean isInvitation = transaction.isInvitation();
		final boolean isRequestedInvitation = isInvitation
			&& STATUS.REQUESTED.equals(transaction.getStatus());

		// FAIL, SEND and ABORT are the actions an invitation always carries, whatever its status.
		final boolean isTerminalAction =
			action == ACTION.FAIL || action == ACTION.SEND || action == ACTION.ABORT;

		if(!isInvitation)
		{
			// don't set the receiver id for invitations
			if(!StringUtils.isNullOrEmpty(receiverId))
			{
				json.put(JSON_KEY_RECEIVER_ID, receiverId);
			}
		}

		if(!StringUtils.isNullOrEmpty(text))
		{
			json.put(JSON_KEY_TEXT, text);
		}
		if(!StringUtils.isNullOrEmpty(txId))
		{
			json.put(JSON_KEY_TX_ID, txId);
		}

		if(fileData != null)
		{
			if(StringUtils.isNullOrEmpty(fileId))
			{
				fileId = UUID.randomUUID().toString();
			}
			json.put("imageId", fileId);
		}

		if(!transaction.isAnonymous() && !StringUtils.isNullOrEmpty(transaction.getReceiverPhoneHash()))
		{
			// send hash if present (receiver phone hash for invitation)
			json.put(JSON_KEY_RECEIVER_PHONEHASH, transaction.getReceiverPhoneHash());
		}

		// For an invitation in a status other than REQUESTED with action ACCEPT, the JSON is
		// returned without an action key; with FAIL it gets "action":"FAIL".
		if(!isRequestedInvitation && isInvitation && !isTerminalAction)
		{
			// invitations only carry the action when requested or for fail, send or abort
			return json;
		}

		if(action != null)
		{
			json.put(ACTION.getName(), action.getText());
		}

		return json;
	}

	public long getDbId()
	{
		return dbId;
	}

	public void setDbId(long dbId)
	{
		this.dbId = dbId;
	}

	public String getTxId()
	{
		return txId;
	}

	public void setTxId(String txId)
	{
		this.txId = txId;
	}

	public String getReceiverId()
	{
		return receiverId;
	}

	public void setReceiverId(String receiverId)
	{
		this.receiverId = receiverId;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public int getSequence()
	{
		return sequence;
	}

	public void setSequence(int sequence)
	{
		this.sequence = sequence;
	}

	public boolean hasFile()
	{
		return hasFile;
	}

	public void setHasFile(boolean hasFile)
	{
		this.hasFile = hasFile;
	}

	public byte[] getFileData()
	{
		return fileData;
	}

	public void setFileData(byte[] fileData)
	{
		this.fileData = fileData;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public ACTION getAction()
	{
		return action;
	}

	public void setAction(ACTION action)
	{
		this.action = action;
	}

	public boolean isRead()
	{
		return read;
	}

	public void setRead(boolean read)
	{
		this.read = read;
	}

	public STATUS getStatus()
	{
		return status;
	}

	public void setStatus(STATUS status)
	{
		this.status = status;
	}

	public String getFileId()
	{
		return fileId;
	}

	/**
	 * Equality and hash use only the sequence, so two messages with the same number collide in
	 * sets and maps even when they belong to different transactions.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o instanceof TransactionMessage && ((TransactionMessage) o).sequence == sequence;
	}

	@Override
	public int hashCode()
	{
		return sequence;
	}

	/**
	 * Returns the status the transaction moves to on this action. SEND gives SENT only while the
	 * message status is PROVIDED. REQUEST, ACCEPT_IBAN, RESPONSE and a null action all give null.
	 */
	public STATUS getNextStatus()
	{
		if(action == ACTION.ACKNOWLEDGE)
		{
			return STATUS.ACKNOWLEDGED;
		}
		if(action == ACTION.ACCEPT)
		{
			return STATUS.ACCEPTED;
		}
		if(action == ACTION.DECLINE)
		{
			return STATUS.DECLINED;
		}
		if(action == ACTION.FAIL)
		{
			return STATUS.FAILED;
		}
		if(action == ACTION.SEND && getStatus() == STATUS.PROVIDED)
		{
			return STATUS.SENT;
		}
		if(action == ACTION.ABORT)
		{
			return STATUS.ABORTED;
		}
		return null;
	}

	/**
	 * Messages in PROVIDED status are treated as having no displayable text, even when text is
	 * set.
	 */
	public boolean hasMessageText()
	{
		return status != STATUS.PROVIDED && !StringUtils.isNullOrEmpty(text);
	}

	/**
	 * Parses the text as a JSON account object. Both pair entries default to "" when their key is
	 * absent. Text that is not valid JSON returns null.
	 */
	Pair<String, String> getNameAndIban()
	{
		Pair<String, String> pair = new Pair<>("", "");
		try
		{
			JSONObject json = new JSONObject(text);

			if(json.has(JSON_ACCOUNT_NAME))
			{
				String text = json.getString(JSON_ACCOUNT_NAME);
				pair.first = text;
			}
			if(json.has(JSON_ACCOUNT_IBAN))
			{
				String text = json.getString(JSON_ACCOUNT_IBAN);
				pair.second = text;
			}
		}
		catch (JSONException e)
		{
			return null;
		}
		return pair;
	}
}
