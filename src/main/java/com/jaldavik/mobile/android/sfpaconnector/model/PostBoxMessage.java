package com.jaldavik.mobile.android.sfpaconnector.model;

/**
 * Post box entry on top of ReadMessage. Equality adds only blz and userName to the inherited
 * fields, so description, the flags, path and document type never affect equals or hashCode.
 */
public class PostBoxMessage extends ReadMessage {

	/**
	 * Document type constants; documentType is a plain String and is not checked against them.
	 */
	public static final String DOCUMENTTYPE_HTML = "HTML";
	public static final String DOCUMENTTYPE_PDF = "PDF";

	private String userName;
	private String description;
	private String blz;
	private boolean downloaded;
	private boolean inbox;
	private boolean outbox;
	private String path;
	private String documentType;

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the blz
	 */
	public String getBlz() {
		return blz;
	}

	/**
	 * @param blz the blz to set
	 */
	public void setBlz(String blz) {
		this.blz = blz;
	}

	/**
	 * @return the downloaded
	 */
	public boolean isDownloaded() {
		return downloaded;
	}

	/**
	 * @param downloaded the downloaded to set
	 */
	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	/**
	 * @return the inbox
	 */
	public boolean isInbox() {
		return inbox;
	}

	/**
	 * @param inbox the inbox to set
	 */
	public void setInbox(boolean inbox) {
		this.inbox = inbox;
	}

	/**
	 * @return the outbox
	 */
	public boolean isOutbox() {
		return outbox;
	}

	/**
	 * @param outbox the outbox to set
	 */
	public void setOutbox(boolean outbox) {
		this.outbox = outbox;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return the documentType
	 */
	public String getDocumentType() {
		return documentType;
	}

	/**
	 * @param documentType the documentType to set
	 */
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the ReadMessage hash so hashCode stays consistent with equals, which first
		// requires super.equals.
		int result = super.hashCode();
		result = prime * result + ((blz == null) ? 0 : blz.hashCode());
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see com.jaldavik.mobile.android.sfpaconnector.model.ReadMessage#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// super.equals returns false for null or a different runtime class, so obj is non-null
		// past this point and the cast below cannot fail.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		PostBoxMessage other = (PostBoxMessage) obj;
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
		return true;
	}
}
