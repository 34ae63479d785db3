package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A link of an IF page: its title, alternative text, address and whether it opens outside the
 * app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IFLinkAsset {

	private String title;
	private String altText;
	private String url;
	private boolean openOutsideApp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAltText() {
		return altText;
	}

	public void setAltText(String altText) {
		this.altText = altText;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isOpenOutsideApp() {
		return openOutsideApp;
	}

	public void setOpenOutsideApp(boolean openOutsideApp) {
		this.openOutsideApp = openOutsideApp;
	}
}
