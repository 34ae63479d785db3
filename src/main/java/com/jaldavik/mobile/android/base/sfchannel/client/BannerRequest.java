package com.jaldavik.mobile.android.base.sfchannel.client;

/**
 * The request for the banner service. Landscape images are requested unless this is set to false.
 */
public class BannerRequest extends ChannelRequest {

	private boolean reqLandscapeImg = true;

	public boolean isReqLandscapeImg() {
		return reqLandscapeImg;
	}

	public void setReqLandscapeImg(boolean reqLandscapeImg) {
		this.reqLandscapeImg = reqLandscapeImg;
	}
}
