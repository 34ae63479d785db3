/*
 * Carries one message on top of the id, version and statistic inherited from MessageIdent, with
 * plain getters and setters for its text, subject, links, blz and a responsible flag; instances
 * are mapped to and from JSON by Jackson.
 */
package com.jaldavik.connector.channel.client.model.mim;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Message extends MessageIdent {
	private String url;
	private String blz;
	private String text;
	private String urlDescription;
	private String subject;
	private boolean responsible;
	private String responseUrl;
	
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBlz() {
		return blz;
	}
	public void setBlz(String blz) {
		this.blz = blz;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getUrlDescription() {
		return urlDescription;
	}
	public void setUrlDescription(String urlDescription) {
		this.urlDescription = urlDescription;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public boolean isResponsible() {
		return responsible;
	}
	public void setResponsible(boolean responsible) {
		this.responsible = responsible;
	}
	/**
	 * Jackson treats responseUrl as an ignored property, so it is neither written to nor read from
	 * JSON.
	 */
	@JsonIgnore
	public String getResponseUrl() {
		return responseUrl;
	}

}
