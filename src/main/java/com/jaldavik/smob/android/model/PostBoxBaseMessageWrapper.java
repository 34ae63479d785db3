/*
 * Extends the shared message base with mailbox fields taken from a PostBoxMessage: blz, user name
 * and timestamp are copied from it at construction. getMessageType classifies the wrapped message
 * by its entry type. Equality and hashing here use blz, userName, postBoxMessage and received
 * time, replacing the parent's id, read and deleted comparison.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.mobile.android.sfpaconnector.SFPAConnector;
import com.jaldavik.mobile.android.sfpaconnector.model.PostBoxMessage;

import unnamed.PostBoxMessageType;

public abstract class PostBoxBaseMessageWrapper extends MessageWrapper {

	protected String blz;

	protected String userName;

	protected SFPAConnector.PostBoxType postboxType;

	protected PostBoxMessage postBoxMessage;

	public PostBoxBaseMessageWrapper() {
		super();
	}

	/**
	 * msg must be non-null. Its timestamp replaces the construction-time default. postboxType is
	 * not set here and stays null until setPostboxType is called.
	 */
	public PostBoxBaseMessageWrapper(PostBoxMessage msg) {
		super();
		this.postBoxMessage = msg;
		this.userName = msg.getUserName();
		this.receivedTimeInMillis = this.postBoxMessage.getTimestamp();
		this.blz = msg.getBlz();
	}

	public PostBoxMessage getPostBoxMessage() {
		return postBoxMessage;
	}

	/**
	 * Only replaces the reference; blz, userName and receivedTimeInMillis keep the values copied
	 * earlier.
	 */
	public void setPostBoxMessage(PostBoxMessage postBoxMessage) {
		this.postBoxMessage = postBoxMessage;
	}

	public SFPAConnector.PostBoxType getPostboxType() {
		return postboxType;
	}

	public void setPostboxType(SFPAConnector.PostBoxType postboxType) {
		this.postboxType = postboxType;
	}

	public String getBlz() {
		return blz;
	}

	public void setBlz(String blz) {
		this.blz = blz;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// blz contributes its hash times 961 (31*31). userName is added on the next line without a
		// multiplier. With all fields null and time 0, the result is 0.
		int result = ((blz == null) ? 0 : blz.hashCode()) * prime * prime;
		result = result + ((userName == null) ? 0 : userName.hashCode());
		result = prime * result + ((postBoxMessage != null) ? postBoxMessage.hashCode() : 0);
		result = prime * result + (int) (receivedTimeInMillis ^ (receivedTimeInMillis >>> 32));
		return result;
	}

	/**
	 * id, read, deleted and postboxType are ignored, so marking a message read or deleted leaves
	 * it equal to its earlier state.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PostBoxBaseMessageWrapper other = (PostBoxBaseMessageWrapper) obj;
		if (blz == null) {
			if (other.blz != null)
				return false;
		} else if (!blz.equals(other.blz))
			return false;
		if (userName == null) {
			if (other.userName != null)
				return false;
		} else if (!userName.equals(other.userName))
			return false;
		if (receivedTimeInMillis != other.receivedTimeInMillis)
			return false;
		if (postBoxMessage == null) {
			if (other.postBoxMessage != null)
				return false;
		} else if (!postBoxMessage.equals(other.postBoxMessage))
			return false;
		return true;
	}

	/**
	 * A wrapper without a message reports no documents.
	 */
	public boolean hasDocuments() {
		return postBoxMessage != null ? postBoxMessage.hasDocuments() : false;
	}

	@JsonIgnore
	public PostBoxMessageType getMessageType() {
		if (postBoxMessage == null) {
			return null;
		}
		final String entryType = postBoxMessage.getEntryType();
		// The matches are exact and case-sensitive. Any other entry type, including null, falls
		// through to Institutsmitteilungen.
		if ("Kontoauszug".equals(entryType)) {
			return PostBoxMessageType.Kontoauszuege;
		} else if ("Wertpapier".equals(entryType)) {
			return PostBoxMessageType.Wertpapierdokumente;
		} else if ("Kreditkarte".equals(entryType)) {
			return PostBoxMessageType.Kreditkartenabrechnungen;
		} else {
			return PostBoxMessageType.Institutsmitteilungen;
		}
	}
}
