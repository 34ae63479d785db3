/*
 * Response holding an array of Data entries, each pairing an id with an AccountType, plus a
 * delivery status that is kept out of JSON. getAccountTypeByAccountId searches the array by id.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class KahResponse implements Serializable {

	private Data[] daten;
	private ChannelDeliveryStatus status;

	/**
	 * @return the daten
	 */
	public Data[] getDaten() {
		return daten;
	}

	/**
	 * @param daten the daten to set
	 */
	public void setDaten(Data[] daten) {
		this.daten = daten;
	}

	/**
	 * @return status
	 */
	@JsonIgnore
	public ChannelDeliveryStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(ChannelDeliveryStatus status) {
		this.status = status;
	}

	public static class Data implements  Serializable{

		private int id;
		private AccountType accountType;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public AccountType getAccountType() { return accountType; }

		/**
		 * Exposes only getters; nothing in this class assigns its fields.
		 */
		public static class AccountType {

			private int typeId;
			private boolean preselected;
			private int order;
			private boolean supported;

			public int getTypeId() {
				return typeId;
			}

			public boolean isPreselected() {
				return preselected;
			}

			public int getOrder() {
				return order;
			}

			public boolean getSupported() { return supported; }
		}
	}
	
	/**
	 * Walks daten in array order and returns the AccountType of the first entry with a matching
	 * id, which may itself be null. Returns null when daten is null or no id matches; a null
	 * element in the array throws NullPointerException.
	 */
	public Data.AccountType getAccountTypeByAccountId(int accountId) {
		if(getDaten() == null) { return null; }
		for(KahResponse.Data d : KahResponse.this.getDaten()) {
			if(d.getId() == accountId) { return d.getAccountType(); }
		}
		return null;
	}
	
	
	

}
