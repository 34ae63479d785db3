/*
 * Holds the display data of a customer message on top of the identity inherited from MessageIdent:
 * text, subject, a link with its description, a flag for opening that link in an external browser,
 * and a response url.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.mim;

import com.jaldavik.connector.channel.client.model.mim.MessageIdent;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

/**
 * A message for a customer.
 */
public class Message extends MessageIdent implements Serializable {

	private String url;
	private String blz;
	private String text;
	private String subject;
	/**
	 * Both primitive flags, responsible and useExtBrowser, read false until set.
	 */
	private boolean responsible;
	private String urlDescription;
	private boolean useExtBrowser;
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

	@JsonIgnore
	public String getResponseUrl() {
		return responseUrl;
	}

	public void setResponseUrl(String responseUrl) {
		this.responseUrl = responseUrl;
	}

	public boolean isUseExtBrowser() {
		return useExtBrowser;
	}

	public void setUseExtBrowser(boolean useExtBrowser) {
		this.useExtBrowser = useExtBrowser;
	}
}
