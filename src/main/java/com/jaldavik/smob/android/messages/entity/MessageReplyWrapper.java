/*
 * Adapts a MessageReply to IMessage so it can be listed and shown next to other messages, adding a
 * local id, a sent timestamp, a deleted flag and a parent id. There are two persisted forms.
 * serialize and the separator-splitting constructor form a round-trip text record of seven fields.
 * getAdditionalData and setAdditionalData carry only the MessageReply as Jackson JSON. Title,
 * sender, body and read state are fixed or taken from the reply, so their setters have no effect.
 */
package com.jaldavik.smob.android.messages.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.hbci.HbciStringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import app.strings.StringTable;

/**
 * With ignoreUnknown false, Jackson fails on JSON properties this class does not map instead of
 * skipping them.
 */
@JsonIgnoreProperties(ignoreUnknown = false)
public class MessageReplyWrapper implements IMessage, Serializable {
	private MessageReply mMessageReply;
	/**
	 * Local store id set through setId; it is left out of equals and hashCode, and Jackson ignores
	 * its accessors.
	 */
	private long mId;

	/**
	 * Sent time in epoch milliseconds, which also serves as the IMessage received time; 0 makes
	 * getSentFormatted return an empty string.
	 */
	private long mSentTimeInMillis;

	private boolean mDeleted = false;

	private Long parentId;

	/**
	 * Leaves the reply null, so getTitle and getMessageBody throw NullPointerException until
	 * setMessageReply or setAdditionalData supplies one.
	 */
	public MessageReplyWrapper() {

	}

	public MessageReplyWrapper(MessageReply reply) {
		this.mMessageReply = reply;
		// Stamps the current moment; the time zone looked up from the string table changes
		// calendar fields, not the epoch millisecond value.
		mSentTimeInMillis = Calendar.getInstance(
				TimeZone.getTimeZone(StringTable.get(7439))).getTimeInMillis();
	}

	public MessageReplyWrapper(String serializedMessageObject, char separator) {
		// Null or empty input leaves every field at its default, including a null reply.
		if (serializedMessageObject != null
				&& serializedMessageObject.length() > 0) {

			mMessageReply = new MessageReply();
			// Field order matches serialize: id, account number, BLZ, subject, text, sent time,
			// deleted flag. For example, with ';' the record "5;null;123;Hi;Text;1000;true" gives
			// id 5, account number null after correctNullValues, sent time 1000 and deleted true.
			String[] split = HbciStringUtils.splitString(
					serializedMessageObject, separator);
			mMessageReply.setId(parseId(split[0]));
			mMessageReply.setSenderAccountNumber(split[1]);
			mMessageReply.setSenderBlz(split[2]);
			mMessageReply.setSubject(split[3]);
			mMessageReply.setText(split[4]);
			mSentTimeInMillis = Long.parseLong(split[5]);
			// The seventh field is optional, so a six-field record parses with mDeleted left
			// false; fewer than six fields throws ArrayIndexOutOfBoundsException.
			if (6 < split.length)
				mDeleted = Boolean.parseBoolean(split[6]);

			// serialize appends null fields as the text "null", so this step restores real nulls
			// after parsing.
			correctNullValues(mMessageReply);
		}
	}

	/**
	 * Returns null for anything that is not a decimal int, such as the "null" that serialize
	 * writes for a missing id, so a missing id survives the round trip.
	 */
	private Integer parseId(String stringId) {
		try {
			return Integer.parseInt(stringId);
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	@JsonIgnore
	@Override
	public long getId() {
		return mId;
	}

	// replaces the literal string "null" with a real null
	private void correctNullValues(MessageReply messageReply) {
		if ("null".equals(messageReply.getSenderAccountNumber()))
			messageReply.setSenderAccountNumber(null);
		if ("null".equals(messageReply.getSenderBlz()))
			messageReply.setSenderBlz(null);
		if ("null".equals(messageReply.getSubject()))
			messageReply.setSubject(null);
		if ("null".equals(messageReply.getText()))
			messageReply.setText(null);
	}

	@Override
	@JsonIgnore
	public void setId(long id) {
		this.mId = id;
	}

	/**
	 * Writes the seven fields in the order the string constructor reads them; with a null reply
	 * the result is an empty string, which that constructor turns back into an empty wrapper.
	 */
	public String serialize(char separator) {
		StringBuffer buffer = new StringBuffer();

		if (mMessageReply != null) {
			buffer.append(mMessageReply.getId());
			buffer.append(separator);
			buffer.append(mMessageReply.getSenderAccountNumber());
			buffer.append(separator);
			buffer.append(mMessageReply.getSenderBlz());
			buffer.append(separator);
			buffer.append(mMessageReply.getSubject());
			buffer.append(separator);
			buffer.append(mMessageReply.getText());
			buffer.append(separator);
			buffer.append(mSentTimeInMillis);
			buffer.append(separator);
			buffer.append(Boolean.valueOf(mDeleted).toString());
		}

		return buffer.toString();
	}

	public MessageReply getMessageReply() {
		return mMessageReply;
	}

	public void setMessageReply(MessageReply mMessageReply) {
		this.mMessageReply = mMessageReply;
	}

	@JsonIgnore
	public String getSentFormatted() {
		if (mSentTimeInMillis == 0)
			return "";

		// Uses the default pattern and locale of SimpleDateFormat, not the fragment's dd.MM.yyyy
		// format.
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		return dateFormat.format(mSentTimeInMillis);
	}

	/**
	 * Compares the reply, sent time and deleted flag only, so copies of the same reply stored
	 * under different ids or parent ids are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MessageReplyWrapper other = (MessageReplyWrapper) o;

		if (mDeleted != other.mDeleted)
			return false;
		if (mSentTimeInMillis != other.mSentTimeInMillis)
			return false;
		return (mMessageReply != null ? mMessageReply.equals(other.mMessageReply)
				: other.mMessageReply == null);
	}

	@Override
	public int hashCode() {
		int result = mMessageReply != null ? mMessageReply.hashCode() : 0;
		// Folds the 64-bit time into an int by XOR-ing its two halves, the same way Long.hashCode
		// does.
		result = 31 * result + (int) (mSentTimeInMillis ^ (mSentTimeInMillis >>> 32));
		result = 31 * result + (mDeleted ? 1 : 0);
		return result;
	}

	@JsonIgnore
	@Override
	public String getTitle() {
		return mMessageReply.getSubject();
	}

	@JsonIgnore
	@Override
	public String getSender() {
		// Fixed sender text; setSender ignores its argument.
		return "Ich";
	}

	@Override
	public long getReceivedTimeInMillis() {
		return mSentTimeInMillis;
	}

	@Override
	public boolean isRead() {
		// Replies always count as read, and setRead has no effect.
		return true;
	}

	@Override
	public void setRead(boolean read) {
		/* nop */
	}

	@Override
	public boolean isDeleted() {
		return mDeleted;
	}

	@Override
	public void setDeleted(boolean deleted) {
		this.mDeleted = deleted;
	}

	@Override
	public String getFormattedDate() {
		return getSentFormatted();
	}

	@Override
	public String getMessageBody() {
		return mMessageReply.getText();
	}

	@Override
	public void setTitle(String title) {
		/* nop */
	}

	@Override
	public void setSender(String sender) {
		/* nop */
	}

	@Override
	public void setReceivedTimeInMillis(long receivedTimeInMillis) {
		this.mSentTimeInMillis = receivedTimeInMillis;
	}

	@Override
	public void setMessageBody(String body) {
		/* nop */
	}

	/**
	 * On malformed JSON the exception is swallowed and the previous reply is kept.
	 */
	@Override
	public void setAdditionalData(String additionalData) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			MessageReply messageReply = mapper.readValue(additionalData, MessageReply.class);
			this.mMessageReply = messageReply;
		} catch (IOException e) {
			/* nop */
		}
	}

	@Override
	public String getAdditionalData() {
		// Serializes only the reply: a null reply gives "null", and a Jackson failure gives "".
		ObjectMapper mapper = new ObjectMapper();
		try {
			return mapper.writeValueAsString(mMessageReply);
		} catch (JsonProcessingException ex) {
			/* nop */
		}
		return "";
	}

	@Override
	public String getType() {
		return "REPLY";
	}

	/**
	 * Sorts newest first by comparing the other's time against this one. For example, this at 100
	 * and other at 200 gives a positive result, so this sorts after other. Non-wrapper arguments
	 * compare as 0.
	 */
	@Override
	public int compareTo(Object another) {
		if (!(another instanceof MessageReplyWrapper)) {
			return 0;
		}
		MessageReplyWrapper other = (MessageReplyWrapper) another;
		Long lid = Long.valueOf(other.getReceivedTimeInMillis());
		Long rid = Long.valueOf(mSentTimeInMillis);
		return lid.compareTo(rid);
	}

	@Override
	public Long getParentId() {
		return parentId;
	}

	@Override
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	@Override
	public String getColumnId() {
		return "";
	}

}
