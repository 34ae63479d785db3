/*
 * Request for the banner service that carries a flag asking for a landscape image, which defaults
 * to true.
 */
package com.jaldavik.connector.channel.client;

public class BannerRequest extends ChannelRequest {
	private boolean reqLandscapeImg = true;

	public boolean isReqLandscapeImg() {
		return reqLandscapeImg;
	}

	public void setReqLandscapeImg(boolean reqLandscapeImg) {
		this.reqLandscapeImg = reqLandscapeImg;
	}
}
