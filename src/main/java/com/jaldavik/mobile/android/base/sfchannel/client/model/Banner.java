/*
 * Carries one banner in two shapes: the JSON-bound fields url, banner, bannerLandscape and
 * useExtBrowser, filled by the no-arg constructor or the id/version constructor, and public
 * JsonIgnore fields for byte arrays and link data, filled by the long-id constructors and left out
 * of JSON.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import com.jaldavik.connector.channel.client.model.Response;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Banner extends Response {
	
	private String url;
	
	private String banner;
	
	private String bannerLandscape;
	
	/**
	 * JsonIgnore on the field also hides the matching getter and setter from Jackson, so the byte
	 * arrays are never serialized even though getBannerAsBytes exists.
	 */
	@JsonIgnore
	public byte[] bannerAsBytes;
	@JsonIgnore
	public byte[] bannerLandscapeAsBytes;

	public Banner() {
		super();
	}

	/**
	 * The banner2 parameter becomes the banner string, not the banner2 byte array field.
	 */
	public Banner(int id, int version, String banner2, String bannerLandscape, String url) {
		super();
		setId(Long.valueOf(id).intValue());
		setVersion(version);
		setBanner(banner2);
		setBannerLandscape(bannerLandscape);
		setUrl(url);
	}

	@JsonIgnore
	public long idBanner;

	@JsonIgnore
	public byte[] banner1, banner2;

	@JsonIgnore
	public String link;

	@JsonIgnore
	public boolean extWindow;

	@JsonIgnore
	public long bannerNo;
	
	private boolean useExtBrowser;


	/**
	 * @param idBanner
	 * @param version
	 * @param status
	 * @param banner1
	 * @param banner2
	 * @param link
	 * @param extWindow
	 * @param bannerNo
	 */
	public Banner(long idBanner, long version, String status, byte[]banner1, byte[]banner2, String link, boolean extWindow, long bannerNo) {
		// Delegates with useExtBrowser set to false.
		this(idBanner, version, status, banner1, banner2, link, extWindow, bannerNo, false);
	}
	
	/**
	 * Never calls setId, so the identifier lands only in idBanner. The int cast narrows version by
	 * keeping its low 32 bits, so 4294967297 becomes 1.
	 */
	public Banner(long idBanner, long version, String status, byte[]banner1, byte[]banner2, String link, boolean extWindow, long bannerNo, boolean useExtBrowser) {
		this.idBanner = idBanner;
		setVersion((int) version);
		this.banner1 = banner1;
		this.banner2 = banner2;
		this.link = link;
		this.extWindow = extWindow;
		this.bannerNo = bannerNo;
		this.useExtBrowser = useExtBrowser;
	}


	public void setBanner(String banner) {
		this.banner = banner;
	}
	

	public void setBannerLandscape(String bannerLandscape) {
		this.bannerLandscape = bannerLandscape;
	}
	
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the banner
	 */
	public String getBanner() {
		return banner;
	}
	
	/**
	 * @return the bannerLandscape
	 */
	public String getBannerLandscape() {
		return bannerLandscape;
	}

	public byte[] getBannerAsBytes() {
		return bannerAsBytes;
	}

	public void setBannerAsBytes(byte[] bannerAsBytes) {
		this.bannerAsBytes = bannerAsBytes;
	}
	
	public byte[] getBannerLandscapeAsBytes() {
		return bannerLandscapeAsBytes;
	}

	public void setBannerLandscapeAsBytes(byte[] bannerLandscapeAsBytes) {
		this.bannerLandscapeAsBytes = bannerLandscapeAsBytes;
	}

	public boolean isUseExtBrowser() {
		return useExtBrowser;
	}

	public void setUseExtBrowser(boolean useExtBrowser) {
		this.useExtBrowser = useExtBrowser;
	}


}
