/*
 * Carries a reply to a message, adding text, subject and the sender's blz and account number to
 * the id, version and statistic inherited from MessageIdent; every member is a plain getter or
 * setter with no checks, so any of these fields may be null.
 */
package com.jaldavik.connector.channel.client.model.mim;

public class MessageReply extends MessageIdent {
	private String text;
	private String subject;
	private String senderBlz;
	private String senderAccountNumber;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	public String getSenderAccountNumber() {
		return senderAccountNumber;
	}
	public void setSenderAccountNumber(String senderAccountNumber) {
		this.senderAccountNumber = senderAccountNumber;
	}
	
	public String getSenderBlz() {
		return senderBlz;
	}
	public void setSenderBlz(String senderBlz) {
		this.senderBlz = senderBlz;
	}
    public String getSubject() {
            return subject;
    }
    public void setSubject(String subject) {
            this.subject = subject;
    }

	
}
