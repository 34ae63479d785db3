/*
 * Describes one postbox entry: account, timestamp, title, entry type, acknowledgement flag and an
 * optional list of documents. The document list starts out null and is created only on the first
 * addDocument call, so callers should ask hasDocuments rather than test the getter's result.
 * equals and hashCode use only account number, ack flag, entry type, timestamp and title. Two
 * messages with different documents can therefore still be equal.
 */
package com.jaldavik.mobile.android.sfpaconnector.model;

import java.util.ArrayList;
import java.util.List;

public class ReadMessage {

	// document types
	public static final String ENTRYTYPE_KONTOAUSZUG = "Kontoauszug";
	public static final String ENTRYTYPE_WP_DOKUMENTE = "Wertpapier";
	public static final String ENTRYTYPE_KK_ABRECHNUNG = "Kreditkarte";

	private String accountNumber;

	private long timestamp;

	private String title;

	private String entryType;

	private boolean ackRequired;

	/**
	 * Stays null until set or until the first addDocument call; setDocuments stores the caller's
	 * list reference as is.
	 */
	private List<Document> documents;

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the ackRequired
	 */
	public boolean isAckRequired() {
		return ackRequired;
	}

	/**
	 * @param ackRequired the ackRequired to set
	 */
	public void setAckRequired(boolean ackRequired) {
		this.ackRequired = ackRequired;
	}

	/**
	 * @return the entryType
	 */
	public String getEntryType() {
		return entryType;
	}

	/**
	 * @param entryType the entryType to set
	 */
	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}

	/**
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * @param accountNumber the accountNumber to set
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * @return the documents
	 */
	public List<Document> getDocuments() {
		return documents;
	}

	/**
	 * @param documents the documents to set
	 */
	public void setDocuments(List<Document> documents) {
		this.documents = documents;
	}

	/**
	 * Creates the list on first use, so adding to a message that has no documents works; null and
	 * duplicate entries are appended without checks.
	 */
	public void addDocument(Document document) {
		if (this.documents == null) {
			this.documents = new ArrayList<Document>();
		}
		this.documents.add(document);
	}

	public boolean hasDocuments() {
		// Returns false both for a null list and for an empty one.
		return this.documents != null && this.documents.size() > 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((accountNumber == null) ? 0 : accountNumber.hashCode());
		// 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
		result = prime * result + (ackRequired ? 1231 : 1237);
		result = prime * result + ((entryType == null) ? 0 : entryType.hashCode());
		// Folds the 64-bit timestamp into 32 bits by xoring its high and low halves, the same way
		// Long.hashCode does.
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes, so a ReadMessage never equals an instance of a subclass such as
		// PostBoxMessage.
		if (getClass() != obj.getClass())
			return false;
		ReadMessage other = (ReadMessage) obj;
		if (accountNumber == null) {
			if (other.accountNumber != null)
				return false;
		} else if (!accountNumber.equals(other.accountNumber))
			return false;
		if (ackRequired != other.ackRequired)
			return false;
		if (entryType == null) {
			if (other.entryType != null)
				return false;
		} else if (!entryType.equals(other.entryType))
			return false;
		if (timestamp != other.timestamp)
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}
}
