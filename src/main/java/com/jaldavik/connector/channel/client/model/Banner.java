/*
 * Carries a banner delivered over the channel: id, version and status from Response, plus portrait
 * and landscape image strings and a URL. Raw image bytes, a numeric banner id and a link sit in
 * separate public fields that Jackson skips.
 */
package com.jaldavik.connector.channel.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Banner extends Response {

	
	@JsonIgnore
	public long idBanner;
	 
	 @JsonIgnore
	 public byte[] banner1;
	 
	 @JsonIgnore 
	 public byte[] banner2;
	 
	 @JsonIgnore 
	 public String link;
	 
	
	public Banner() {
	}

	/**
	 * The int id and version box into Response's Integer fields.
	 */
	public Banner(int id, int version, String banner, String bannerLandscape, String url ){
		setId(id);
		setVersion(version);
		setBanner(banner);
		setBannerLandscape(bannerLandscape);
		setUrl(url);
	}
	
	
	/**
	 * Keeps the byte arrays by reference without copying them; Response fields and the banner
	 * strings stay unset.
	 */
	public Banner(long idBanner, long filePktId, String fileName1,
			byte[] file1, byte[] file2, String link, boolean startSite, long sdtFdtId) {
		super();
		this.idBanner = idBanner;
		this.banner1 = file1;
		this.banner2 = file2;
		this.link = link;
	}

	private String banner;
	private String bannerLandscape;
	private String url;

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setBannerLandscape(String bannerLandscape) {
		this.bannerLandscape = bannerLandscape;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBanner() {

		return banner;
	}

	public String getBannerLandscape() {
		return bannerLandscape;
	}

}
