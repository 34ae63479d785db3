/*
 * Base type for inbox messages that Jackson reads and writes polymorphically by storing the
 * concrete class name in an "@class" property. It holds the state every message shares: id, read
 * and deleted flags, and received time. Equality and hashing use exactly those four fields.
 * compareTo orders messages newest first. The formatted date is a display cache that callers fill
 * through setFormattedDate.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.InboxItem;

/**
 * With JsonTypeInfo.Id.CLASS the type id written is the fully qualified class name, so these names
 * do not appear in the JSON.
 */
@JsonSubTypes({
		@JsonSubTypes.Type(name = "channelMessage", value = ChannelMessageWrapper.class),
		@JsonSubTypes.Type(name = "fiPostBoxMessage", value = FIPostBoxMessageWrapper.class),
		@JsonSubTypes.Type(name = "achtzehn22PostBoxMessage", value = Achtzehn22PostBoxMessageWrapper.class),
		@JsonSubTypes.Type(name = "accountAlarmMessage", value = AccountAlarmMessage.class),
		@JsonSubTypes.Type(name = "bankMessage", value = BankMessage.class) })
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public abstract class MessageWrapper implements InboxItem {

	// Stays -1 until setId is called.
	long id;

	boolean read;

	boolean deleted;

	// Defaults to the construction instant and is overwritten by setReceivedTimeInMillis or by
	// subclasses.
	long receivedTimeInMillis;

	// Marked transient and never computed here, so it is empty until a caller sets it.
	transient String formattedDate;

	public MessageWrapper() {
		this.id = -1;
		this.deleted = false;
		// Epoch milliseconds do not depend on the calendar's zone, so UTC here does not change the
		// value.
		this.receivedTimeInMillis = Calendar.getInstance(
				TimeZone.getTimeZone("UTC")).getTimeInMillis();
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getReceivedTimeInMillis() {
		return receivedTimeInMillis;
	}

	@Override
	public boolean hasBeenRead() {
		return this.read;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	public void setReceivedTimeInMillis(long receivedTimeInMillis) {
		this.receivedTimeInMillis = receivedTimeInMillis;
	}

	public boolean isRead() {
		return read;
	}

	@Override
	public void setRead(boolean read) {
		this.read = read;
	}

	// Requires the exact same runtime class, so two different subclasses with equal fields are
	// never equal; formattedDate is left out.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MessageWrapper other = (MessageWrapper) obj;
		if (deleted != other.deleted)
			return false;
		if (id != other.id)
			return false;
		if (read != other.read)
			return false;
		if (receivedTimeInMillis != other.receivedTimeInMillis)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Folds the 64-bit id into 32 bits by XORing its halves; for example id -1 folds to 0.
		int result = (int) (id ^ (id >>> 32));
		result = prime
				* result
				+ (int) (receivedTimeInMillis ^ (receivedTimeInMillis >>> 32));
		result = prime * result + (read ? 1 : 0);
		result = prime * result + (deleted ? 1 : 0);
		return result;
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
		return this.formattedDate;
	}

	@Override
	public void setFormattedDate(String formattedDate) {
		this.formattedDate = formattedDate;
	}

	@Override
	public boolean hasUsernameLink() {
		return false;
	}

	// Not overridden here, so it always returns null, and JsonIgnore keeps it out of the JSON.
	@JsonIgnore
	@Override
	public String getUserFilterValue() {
		return null;
	}

	@Override
	public int compareTo(Object another) {
		// Any other object compares as equal (0) rather than throwing.
		if (!(another instanceof MessageWrapper)) {
			return 0;
		} else {
			MessageWrapper other = (MessageWrapper) another;
			
			// The arguments are reversed to sort descending, e.g. this=1000 and other=2000 gives
			// 1, so the newer message sorts first.
			return Long.valueOf(other.getReceivedTimeInMillis()).compareTo(Long.valueOf(this.receivedTimeInMillis));
		}
	}

	// A fixed column name rather than per-message state, so it is excluded from serialization.
	@JsonIgnore
	@Override
	public String getColumnId() {
		return "_id";
	}
}
