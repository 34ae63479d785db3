/*
 * Response holding a delivery status and an array of entries, each mapping an id to a list of
 * account type ids. The status getter is hidden from Jackson.
 */
package com.jaldavik.connector.channel.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;

public class KahResponse implements Serializable{

	
	private ChannelDeliveryStatus status;
	
	private Data[] daten;
	
	public Data[] getDaten() {
		return daten;
	}

	public void setDaten(Data[] daten) {
		this.daten = daten;
	}

	@JsonIgnore
	public ChannelDeliveryStatus getStatus() {
		return status;
	}

	public void setStatus(ChannelDeliveryStatus status) {
		this.status = status;
	}

	/**
	 * Returns the list of the first entry with a matching id, or null if none matches. Callers
	 * must have set daten first, since the loop dereferences it.
	 */
	public Collection<Integer> getAccountTypesByAccountId(int accountId) {
		for(Data data: daten) {
			// Hands back the live list, so a caller's changes show up in this response.
			if(data.getId()==accountId) return data.getAccountTypeId();
		}
		return null;
	}
	
	public static class Data implements Serializable {
		private int id;
		private LinkedList<Integer> accountTypeId;
		
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public LinkedList<Integer> getAccountTypeId() {
			return accountTypeId;
		}
		public void setAccountTypeId(LinkedList<Integer> accountTypeId) {
			this.accountTypeId = accountTypeId;
		}
	}
	
}
