/*
 * Holds one service result from a multi reply. Jackson fills it by matching the JSON keys "MIM",
 * "GRB", "BRANDING", "TEASER" and "MENU" to the typed fields. Keys with no matching field go to
 * handleUnknown instead of stopping deserialisation. ChannelClient also builds instances by hand
 * for SMOBS branding and message results.
 */
package com.jaldavik.connector.channel.client;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.jaldavik.connector.channel.client.model.Banner;
import com.jaldavik.connector.channel.client.model.BrandingAsset;
import com.jaldavik.connector.channel.client.model.Response;
import com.jaldavik.connector.channel.client.model.mim.MessageResponse;
import com.jaldavik.connector.channel.client.model.nav.Menu;
import com.jaldavik.connector.channel.client.model.nav.Teaser;

import unnamed.BrandingInfo;

public class ChannelResponse extends Response {

	@JsonProperty("MIM")
	private MessageResponse message;

	@JsonProperty("GRB")
	private Banner banner;

	/**
	 * For SMOBS branding, fetchBranding sets this field directly; it is not read from JSON.
	 */
	@JsonProperty("BRANDING")
	private BrandingAsset brandingAsset;

	@JsonProperty("TEASER")
	private Teaser teaser;

	@JsonProperty("MENU")
	private Menu menu;

	public MessageResponse getMessage() {
		return message;
	}

	public void setMessage(MessageResponse message) {
		this.message = message;
	}

	public Banner getBanner() {
		return banner;
	}

	public void setBanner(Banner banner) {
		this.banner = banner;
	}

	public BrandingAsset getBrandingAsset() {
		return brandingAsset;
	}

	public void setBrandingAsset(BrandingAsset brandingAsset) {
		this.brandingAsset = brandingAsset;
	}

	/**
	 * Returns null both when no asset is set and when the asset is not a BrandingInfo.
	 * ChannelClient only copies the blz over when this is non-null.
	 */
	public BrandingInfo getBranding() {
		if (!(this.brandingAsset instanceof BrandingInfo)) {
			return null;
		}

		return (BrandingInfo) this.brandingAsset;
	}

	public Teaser getTeaser() {
		return teaser;
	}

	public void setTeaser(Teaser teaser) {
		this.teaser = teaser;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	@JsonAnySetter
	public void handleUnknown(String key, Object value) {
		System.out.println("BLA BLA " + key);
	}
}
