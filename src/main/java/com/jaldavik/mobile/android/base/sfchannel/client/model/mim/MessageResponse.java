package com.jaldavik.mobile.android.base.sfchannel.client.model.mim;

import com.jaldavik.connector.channel.client.model.Response;

import java.util.Set;

/** The message service's answer: the customer's messages (with their external-browser flag). */
public class MessageResponse extends Response {

	private Set<Message> messages;

	public Set<Message> getMessages() {
		return messages;
	}

	public void setMessages(Set<Message> messages) {
		this.messages = messages;
	}
}
