/*
 * Wraps a set of Message objects in a Response; the set stays null until setMessages is called and
 * is then stored as the reference given.
 */
package com.jaldavik.connector.channel.client.model.mim;

import com.jaldavik.connector.channel.client.model.Response;

import java.util.Set;

public class MessageResponse extends Response {
	private Set<Message> messages;

	public Set<Message> getMessages() {
		return messages;
	}

	public void setMessages(Set<Message> messages) {
		this.messages = messages;
	}
}
