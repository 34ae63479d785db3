/*
 * Holds a reply to a message, adding text, subject and the sender's blz and account number to the
 * identity inherited from MessageIdent. The setters store their argument unchanged under parameter
 * names that differ from the fields. Nothing is validated, so empty or null values pass through as
 * given.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.mim;

import com.jaldavik.connector.channel.client.model.mim.MessageIdent;

import java.io.Serializable;

public class MessageReply extends MessageIdent implements Serializable {

	private String text;
	private String senderBlz;
	private String subject;
	private String senderAccountNumber;

	public String getText() {
		return this.text;
	}

	public void setText(final String content) {
		this.text = content;
	}

	public String getSenderAccountNumber() {
		return this.senderAccountNumber;
	}

	public void setSenderAccountNumber(final String number) {
		this.senderAccountNumber = number;
	}

	public String getSenderBlz() {
		return this.senderBlz;
	}

	public void setSenderBlz(final String number) {
		this.senderBlz = number;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(final String messageSubject) {
		this.subject = messageSubject;
	}
}
