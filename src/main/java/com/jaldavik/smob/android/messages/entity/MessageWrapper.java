/*
 * Abstract base for stored messages that holds the id, received time, and read and deleted flags.
 * It gives every subclass the same equality, hashing and newest-first ordering. Jackson writes the
 * concrete class name into an "@class" property, so JSON is read back as the matching subclass.
 */
package com.jaldavik.smob.android.messages.entity;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.jaldavik.smob.android.messages.IMessage;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import app.strings.StringTable;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY,
		property = "@class")
@JsonSubTypes({
		@JsonSubTypes.Type(value = ChannelMessageWrapper.class,
		name = "channelMessage"),
		@JsonSubTypes.Type(value = BankMessage.class, name = "bankMessage")
})
public abstract class MessageWrapper implements IMessage, Serializable {

	// Stays -1 until setId assigns a store id.
	long mId = -1;
	// Defaults to the construction moment in epoch milliseconds; the string-table time zone does
	// not affect that value.
	long mReceivedTimeInMillis;
	boolean mRead;
	boolean mDeleted = false;
	// Transient, so Java serialization skips it.
	transient String formattedDate;

	public MessageWrapper() {
		mReceivedTimeInMillis = Calendar.getInstance(
				TimeZone.getTimeZone(StringTable.get(16154))).getTimeInMillis();
	}

	@Override
	public long getId() {
		return mId;
	}

	@Override
	public long getReceivedTimeInMillis() {
		return mReceivedTimeInMillis;
	}

	@Override
	public void setId(long id) {
		this.mId = id;
	}

	@Override
	public boolean isRead() {
		return mRead;
	}

	@Override
	public void setRead(boolean read) {
		this.mRead = read;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The getClass check means instances of two different subclasses are never equal, even
		// when id, flags and time match.
		if (o == null || getClass() != o.getClass())
			return false;

		MessageWrapper other = (MessageWrapper) o;

		if (mDeleted != other.mDeleted)
			return false;
		if (mId != other.mId)
			return false;
		if (mRead != other.mRead)
			return false;
		return (mReceivedTimeInMillis == other.mReceivedTimeInMillis);
	}

	@Override
	public int hashCode() {
		int result = (int) (mId ^ (mId >>> 32));
		result = 31 * result + (int) (mReceivedTimeInMillis ^ (mReceivedTimeInMillis >>> 32));
		result = 31 * result + (mRead ? 1 : 0);
		result = 31 * result + (mDeleted ? 1 : 0);
		return result;
	}

	@Override
	public boolean isDeleted() {
		return mDeleted;
	}

	@Override
	public void setDeleted(boolean deleted) {
		this.mDeleted = deleted;
	}

	// Newest first: the other's time is compared against this one, so this at 100 against other at
	// 200 gives a positive result and sorts after it. Non-MessageWrapper arguments compare as 0.
	@Override
	public int compareTo(Object another) {
		if (!(another instanceof MessageWrapper)) {
			return 0;
		}
		MessageWrapper other = (MessageWrapper) another;
		Long lid = Long.valueOf(other.getReceivedTimeInMillis());
		Long rid = Long.valueOf(mReceivedTimeInMillis);
		return lid.compareTo(rid);
	}

	@Override
	public String getColumnId() {
		return "";
	}

}
