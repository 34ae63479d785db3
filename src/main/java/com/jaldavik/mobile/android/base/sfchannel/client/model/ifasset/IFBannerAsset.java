package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One banner of an IF asset's overview: the image as Base64 text, the link it opens and whether
 * that link opens outside the app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IFBannerAsset {

	private boolean aemAsset;
	private String banner;
	private String url;
	private boolean openOutsideApp;

	public boolean isAemAsset() {
		return aemAsset;
	}

	public void setAemAsset(boolean aemAsset) {
		this.aemAsset = aemAsset;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	/** The image's bytes; null without an image. */
	@JsonIgnore
	public byte[] getBannerAsBytes() {
		return banner == null ? null : Base64.decode(banner, Base64.DEFAULT);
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
