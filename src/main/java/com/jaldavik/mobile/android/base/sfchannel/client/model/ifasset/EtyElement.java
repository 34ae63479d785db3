/*
 * Enum whose constants each carry a lowercase tag that toString returns. The helpers build an ety
 * query value from that tag and a banner index, and add it to a URL only when the URL contains
 * /click/aem/.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

import com.jaldavik.mobile.android.base.utils.UriUtils;

import java.net.URI;

public enum EtyElement {
	APPSTOERER("appstoerer"), 
	APPOVERVIEWBANNER("appoverviewbanner"), 
	APPCONFIRMBANNER("appconfirmbanner"), 
	APPLOGOUT("applogout");
	
	private String value;
	
	private EtyElement(String value) {
		this.value = value;
	}

	public String etyElementForQueryParameter(int bannerIndex) {
		// toString is overridden, so APPLOGOUT with index 3 yields applogout_Link3.
		return this + "_Link" + bannerIndex;
	}

	public String addEtyQueryParameterToUrl(String url, int bannerIndex) {
		// URI.create throws IllegalArgumentException for a malformed URL string.
		URI uri = URI.create(url);
		uri = UriUtils.addQueryParameter(uri, "ety", etyElementForQueryParameter(bannerIndex));
		return uri.toString();
	}
	
	public String addEtyQueryParameterToUrlIfNecessary(String url, int bannerIndex) {
		if (url.contains("/click/aem/")) {
			return addEtyQueryParameterToUrl(url, bannerIndex);
		}
		return url;
	}
	
	@Override
	public String toString() {
		return value;
	}
}
