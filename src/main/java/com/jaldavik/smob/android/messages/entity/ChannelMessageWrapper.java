/*
 * Wraps a channel Message behind the MessageWrapper contract and takes the subject, text and bank
 * code from the wrapped object. A wrapper can be built from a Message, from a stored record
 * string, or from JSON through setAdditionalData, and getAdditionalData writes the Message back as
 * JSON. The setters for sender, title and body leave the wrapped object unchanged. When no Message
 * is present, the getters return fixed fallback texts.
 */
package com.jaldavik.smob.android.messages.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.hbci.HbciStringUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.strings.StringTable;

@JsonIgnoreProperties({"replies","formattedDate"})
public class ChannelMessageWrapper extends MessageWrapper implements Serializable{

	private static final String TAG = LogUtils.getLogTag(ChannelMessageWrapper.class);
	// A literal "null" in a stored record marks an absent value, and correctNullValues turns it
	// back into a real null.
	public static final String NULL_STRING = "null";
	public static final String TAG_CHANNEL_MESSAGE = "ChnlMsg";

	private Message message;

	public ChannelMessageWrapper() {

	}

	public ChannelMessageWrapper(Message msg) {
		message = msg;
	}

	// Reads fixed positions 1 to 14 of the split record into the base fields and a new Message.
	// Position 0 is not read, and the version is always set to 0. Responsible is true only when
	// position 8 equals the string-table value. Fewer than fifteen parts throws
	// ArrayIndexOutOfBoundsException, and a non-numeric time or id throws NumberFormatException. A
	// null or empty record leaves message null.
	public ChannelMessageWrapper(long id, String messageDescription) {
		mId = id;
		if (messageDescription != null && messageDescription.length() > 0) {
			message = new Message();
			String[] array = HbciStringUtils.splitString(messageDescription, '\u001e');
			mRead = Boolean.parseBoolean(array[1]);
			mDeleted = Boolean.parseBoolean(array[2]);
			mReceivedTimeInMillis = Long.parseLong(array[3]);
			String attachmentName = array[4];
			String attachmentPath = array[5];
			message.setVersion(0);
			message.setSubject(array[6]);
			message.setText(array[7]);
			String responsible = array[8];
			message.setResponsible(StringTable.get(17614).equals(responsible));
			message.setBlz(array[9]);
			String toBeDeleted = array[10];
			message.setUrl(array[11]);
			message.setUrlDescription(array[12]);
			String endOfValidity = array[13];
			message.setId(Integer.parseInt(array[14]));
			correctNullValues();
		}
	}

	// Checks only the five string fields restored from the record.
	private void correctNullValues() {
		if (NULL_STRING.equals(message.getSubject())) {
			message.setSubject(null);
		}
		if (NULL_STRING.equals(message.getText())) {
			message.setText(null);
		}
		if (NULL_STRING.equals(message.getBlz())) {
			message.setBlz(null);
		}
		if (NULL_STRING.equals(message.getUrl())) {
			message.setUrl(null);
		}
		if (NULL_STRING.equals(message.getUrlDescription())) {
			message.setUrlDescription(null);
		}
	}

	public Message getMessageObject() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Equality needs the same class, equal base fields and an equal wrapped Message. Two
		// wrappers that both lack a Message are equal when their base fields match.
		if (!super.equals(o)) return false;

		ChannelMessageWrapper that = (ChannelMessageWrapper) o;

		return message != null ? message.equals(that.message)
				: that.message == null;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (message != null ? message.hashCode() : 0);
		return result;
	}

	// Looks the name up from the Message's blz, or returns fixed text when no Message is wrapped.
	@Override
	@JsonIgnore
	public String getSender() {
		if (message != null) {
			String key = message.getBlz();
			return DataManager.getInstance().getBankName(key);
		}

		return "no sender";
	}

	@JsonIgnore
	@Override
	public String getTitle() {
		if (message != null) {
			return message.getSubject();
		}
		return "no title";
	}

	@Override
	public void setSender(String sender) { }

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setReceivedTimeInMillis(long timeInMillis) {
		mReceivedTimeInMillis = timeInMillis;
	}

	@Override
	public String getFormattedDate() {
		return SimpleDateFormat.getDateTimeInstance().format(new Date(getReceivedTimeInMillis()));
	}

	@JsonIgnore
	@Override
	public void setMessageBody(String body) {

	}

	@Override
	public String getMessageBody() {
		if (message != null) {
			return message.getText();
		}
		return "no message";
	}

	// Parses JSON into a new Message. If parsing throws, the assignment never happens, so the
	// previous Message stays in place.
	@Override
	public void setAdditionalData(String additionalData) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			message = mapper.readValue(additionalData, Message.class);
		} catch (Exception e) {
		}
	}

	// Serializes the wrapped Message to the JSON that setAdditionalData reads back, and returns an
	// empty string if serialization fails.
	@Override
	public String getAdditionalData() {
		ObjectMapper mapper = new ObjectMapper();
		String result = "";
		try {
			result = mapper.writeValueAsString(message);
		} catch (Exception e) {
		}
		return result;
	}

	// Always returns 0, and setParentId ignores its argument.
	@Override
	public Long getParentId() {
		return 0L;
	}

	@Override
	public void setParentId(Long parentId) {

	}

	// A fixed type label, where BankMessage reads its label from the string table.
	@Override
	public String getType() {
		return "CHANNEL";
	}
}
