package com.jaldavik.smob.android.messages;

import com.jaldavik.smob.android.model.IDBEntity;

/**
 * A message stored as a database entity. Comparable is raw, so compareTo takes any Object and the
 * ordering is left to implementations.
 */
public interface IMessage extends Comparable, IDBEntity {

	/**
	 * title of the message
	 */
	String getTitle();

	/**
	 * type of the message
	 */
	String getType();

	/**
	 * message sender
	 * 
	 */
	String getSender();

	/** is the message read or not **/
	boolean isRead();

	/** main message body */
	String getMessageBody();

	/**
	 * additional data of the message
	 */
	String getAdditionalData();

	/**
	 * time the message was received but formated
	 * 
	 * @see #getReceivedTimeInMillis()
	 */
	String getFormattedDate();

	/**
	 * raw requested message date in millis
	 * 
	 * @see #getFormattedDate()
	 */
	long getReceivedTimeInMillis();

	/** Key for the database **/
	@Override
	long getId();

	/**
	 * if a message has a parent message, getParentId returns an Id who links to
	 * another entry
	 */
	Long getParentId();

	boolean isDeleted();

	void setRead(boolean value);

	void setTitle(String title);

	void setSender(String sender);

	void setMessageBody(String messageBody);

	/**
	 * The parent id is a Long, so null stands for a message without a parent.
	 */
	void setParentId(Long parentId);

	void setReceivedTimeInMillis(long receivedTimeInMillis);

	@Override
	void setId(long id);

	void setAdditionalData(String additionalData);

	void setDeleted(boolean deleted);
}
