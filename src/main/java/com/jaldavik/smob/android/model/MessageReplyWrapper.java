/*
 * Wraps a MessageReply as a list item with its own database id, sent time and deleted flag. A
 * reply is built from a MessageReply, stamped with the current time, or parsed from one string
 * split on a caller-given separator; serialize writes the same parts in the same order, so the two
 * must change together. Replies always count as read, and the sender is the fixed text Ich.
 * Equality and hash cover the reply, time and deleted flag but not the database id, and compareTo
 * orders newest first.
 */
package com.jaldavik.smob.android.model;

import android.provider.BaseColumns;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.connector.channel.client.model.mim.MessageReply;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import unnamed.MessageItem;
import unnamed.StringSplitter;

public class MessageReplyWrapper implements MessageItem {

	private long id;

	private MessageReply messageReply;

	private boolean deleted = false;

	private long timeInMillis;

	/**
	 * Set only through setFormattedDate and returned as is; transient keeps it out of Java
	 * serialization.
	 */
	transient String formattedDate;

	/**
	 * Default-Konstruktor
	 */
	public MessageReplyWrapper() {
	}

	public MessageReplyWrapper(MessageReply reply) {
		super();

		this.messageReply = reply;

		// A Calendar's millisecond value does not depend on its time zone, so this is the current
		// epoch time whatever zone is named.
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		this.timeInMillis = calendar.getTimeInMillis();
	}

	public MessageReplyWrapper(final String serialized, char separator) {
		if (serialized != null && serialized.length() > 0) {

			this.messageReply = new MessageReply();

			String[] fields = StringSplitter.split(serialized, separator);

			int i = 0;

			
			// parseId returns null instead of throwing for an unreadable id, such as the text null
			// that serialize writes for a missing id.
			messageReply.setId(parseId(fields[i++]));

			messageReply.setSenderAccountNumber(fields[i++]);
			messageReply.setSenderBlz(fields[i++]);
			messageReply.setSubject(fields[i++]);
			messageReply.setText(fields[i++]);

			// Unlike the id, the time must be a number, or Long.parseLong throws.
			this.timeInMillis = Long.parseLong(fields[i++]);

			/**
			 * Abwärtskompatibelität, damit alter Content nicht gelöscht werden
			 * muss
			 */
			if (i < fields.length) {
				this.deleted = Boolean.parseBoolean(fields[i++]);
			}

			/**
			 * Serialized "null" values become null
			 */
			if ("null".equals(messageReply.getSenderAccountNumber())) {
				messageReply.setSenderAccountNumber(null);
			}
			if ("null".equals(messageReply.getSenderBlz())) {
				messageReply.setSenderBlz(null);
			}			
			if ("null".equals(messageReply.getSubject())) {
				messageReply.setSubject(null);
			}
			if ("null".equals(messageReply.getText())) {
				messageReply.setText(null);
			}
		}
	}

	/**
	 * Helper method to safely parse an id.
	 */
	private static Integer parseId(final String idStr) {
		Integer id = null;
		try {
			id = Integer.parseInt(idStr);
		} catch (NumberFormatException e) {
		}
		return id;
	}

	@Override
	@JsonIgnore
	public String getColumnId() {
		return BaseColumns._ID;
	}

	@Override
	@JsonIgnore
	public long getId() {
		return id;
	}

	@Override
	@JsonIgnore
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Interface for persistence
	 */
	public String serialize(char separator) {

		// Null parts are appended as the text null, which the parsing constructor turns back into
		// null; a null reply gives an empty string, which that constructor reads as no reply.
		final StringBuffer buffer = new StringBuffer();

		if (messageReply != null) {
			buffer.append(messageReply.getId());

			buffer.append(separator); // Separator

			buffer.append(messageReply.getSenderAccountNumber());

			buffer.append(separator); // Separator

			buffer.append(messageReply.getSenderBlz());

			buffer.append(separator); // Separator

			buffer.append(messageReply.getSubject());

			buffer.append(separator); // Separator

			buffer.append(messageReply.getText());

			buffer.append(separator); // Separator

			buffer.append(timeInMillis);

			buffer.append(separator); // Separator

			buffer.append(Boolean.valueOf(deleted).toString());
		}

		return buffer.toString();
	}

	public MessageReply getMessageReply() {
		return messageReply;
	}

	public void setMessageReply(MessageReply messageReply) {
		this.messageReply = messageReply;
	}

	public long getSentTimeInMillis() {
		return timeInMillis;
	}

	@JsonIgnore
	public String getSentFormatted() {
		// A time of 0 counts as unset and gives an empty string; otherwise the default pattern,
		// locale and time zone decide the output.
		if (timeInMillis == 0) {
			return "";
		}
		final SimpleDateFormat format = new SimpleDateFormat();
		return format.format(Long.valueOf(timeInMillis));
	}

	public void setSentTimeInMillis(long timeInMillis) {
		this.timeInMillis = timeInMillis;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this == obj)
			result = true;
		else if (obj == null)
			result = false;
		else if (getClass() != obj.getClass())
			result = false;
		else {
			final MessageReplyWrapper other = (MessageReplyWrapper) obj;
			
			// The database id is not compared, so the same reply stored twice under different ids
			// is equal.
			if (deleted != other.deleted)
				result = false;
			else if (timeInMillis != other.timeInMillis)
				result = false;
			else if (messageReply == null) {
				if (other.messageReply != null)
					result = false;
			} else if (!messageReply.equals(other.messageReply))
				result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;

		result = prime * result
				+ ((messageReply == null) ? 0 : messageReply.hashCode());
		// Folds the 64-bit time into an int by XOR of its two halves, the same way Long.hashCode
		// does.
		result = prime * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
		result = prime * result + (deleted ? 1 : 0);
		return result;
	}

	@Override
	@JsonIgnore
	public String getSender() {
		return "Ich";
	}

	@Override
	@JsonIgnore
	public String getSubject() {
		return messageReply.getSubject();
	}

	@Override
	public long getReceivedTimeInMillis() {
		// Received and sent time share one field, so setReceivedTimeInMillis and
		// setSentTimeInMillis have the same effect.
		return timeInMillis;
	}

	public void setReceivedTimeInMillis(long timeInMillis) {
		this.timeInMillis  = timeInMillis;
	}

	@Override
	public boolean hasBeenRead() {
		return true;
	}

	@Override
	public void setRead(boolean read) {
		/* nop */
	}

	public boolean isRead() {
		return true;
	}

	@Override
	public boolean isDeleted() {
		return deleted;
	}

	@Override
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
		
	}

	@Override
	public String getFormattedDate() {
		return formattedDate;
	}
	
	@Override
	public void setFormattedDate(String formattedDate) {
		this.formattedDate = formattedDate;
	}

	@Override
	public boolean hasUsernameLink() {
		return false;
	}

	@Override
	@JsonIgnore
	public String getUserFilterValue() {
		return null;
	}

	@Override
	public int compareTo(Object other) {
		// The operands are swapped so a later time sorts first: times 200 and 100 order as 200,
		// 100. Any other type compares as equal.
		if (other instanceof MessageReplyWrapper) {
			MessageReplyWrapper mrw = (MessageReplyWrapper) other;
			return Long.valueOf(mrw.getReceivedTimeInMillis()).compareTo(
					Long.valueOf(this.timeInMillis));
		}

		return 0;
	}

}
