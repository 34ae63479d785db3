/*
 * Request body carrying an Integer blz and a collection of Data entries, each with an id, a code,
 * an account length, an account type and a collection of gvos strings. getDataForId looks entries
 * up by id.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import java.util.Collection;
import java.util.Iterator;

public class KahRequest {

	private Integer blz;
	private Collection<Data> data;

	/**
	 * Scans linearly in the collection's iteration order and returns the first entry whose id
	 * matches, or null when data is null or nothing matches. With ids 3, 7, 3, a lookup of 3
	 * returns the first of the two.
	 */
	public Data getDataForId(int id){
		if(data != null) {
			Iterator<Data> iterator = data.iterator();
			while (iterator.hasNext()) {
				Data d = iterator.next();
				if (d.getId() == id) {
					return d;
				}

			}

		}
		return null;
	}
	public Integer getBlz() {
		return blz;
	}

	public void setBlz(Integer blz) {
		this.blz = blz;
	}

	public Collection<Data> getData() {
		return data;
	}

	public void setData(Collection<Data> data) {
		this.data = data;
	}

	@SuppressWarnings("PMD.ShortClassName")
	public static class Data {
		private String updCode;
		private int accountLength;
		private Collection<String> gvos;
		private int id;
		private int accountType;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getUpdCode() {
			return updCode;
		}

		public void setUpdCode(String updCode) {
			this.updCode = updCode;
		}

		public int getAccountLength() {
			return accountLength;
		}

		public void setAccountLength(int accountLength) {
			this.accountLength = accountLength;
		}

		public Collection<String> getGvos() {
			return gvos;
		}

		public void setGvos(Collection<String> gvo) {
			this.gvos = gvo;
		}

		public int getAccountType() {
			return accountType;
		}

		public void setAccountType(int accountType) {
			this.accountType = accountType;
		}

	}
}
