/*
 * JSON model holding a list of DKMessage entries and a list of untyped items, both starting empty
 * so the add methods work at once. Null lists are left out of the JSON, while empty ones are still
 * written as arrays.
 */
package com.jaldavik.mobile.android.uca.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DKData implements UCAModel {

	private List<DKMessage> messages = new ArrayList<>();

	/**
	 * When reading, Jackson fills these untyped items with maps, lists and scalar values.
	 */
	private List<Object> items = new ArrayList<>();

	@JsonProperty("messages")
	public List<DKMessage> getMessages() {
		return this.messages;
	}

	@JsonProperty("messages")
	public void setMessages(List<DKMessage> messages) {
		this.messages = messages;
	}

	@JsonIgnore
	public void addMessage(DKMessage message) {
		this.messages.add(message);
	}

	@JsonProperty("items")
	public List<Object> getItems() {
		return this.items;
	}

	@JsonProperty("items")
	public void setItems(List<Object> items) {
		this.items = items;
	}

	@JsonIgnore
	public void addItem(Object item) {
		this.items.add(item);
	}

}
