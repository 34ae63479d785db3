/*
 * Request body with an optional bank code and a collection of per-id entries. Each entry carries
 * an update code, an account length and a collection of strings.
 */
package com.jaldavik.connector.channel.client.model;

import java.util.Collection;

public class KahRequest {

	/**
	 * Boxed, so the bank code can stay null.
	 */
	private Integer blz;
	private Collection<Data> data;
	/**
	 * Scans linearly and returns the first entry whose id matches. It returns null when data is
	 * null or nothing matches; with duplicate ids, the collection's iteration order decides which
	 * entry wins.
	 */
	public Data getDataForId(int id) {
		if(data!=null) {
			for(Data d: data) if(d.getId()==id) return d;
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
	public static class Data {
		private int id;
		private String updCode;
		private int accountLength;
		private Collection<String> gvos;
		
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
		public void setGvos(Collection<String> gvos) {
			this.gvos = gvos;
		}
		
	}
	
}
