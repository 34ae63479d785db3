/*
 * A TopicItem for teasers that adds image data in three forms, a URL, a feeder id and raw bytes,
 * plus a replaceConsultantPicture flag; the constructor tags each new instance with the TEASER
 * service type.
 */
package com.jaldavik.connector.channel.client.model.nav;

import com.jaldavik.connector.channel.client.ChannelRequest;

public class TeaserItem extends TopicItem {
	private String imageUrl;
	private String imageFeederId;
	/**
	 * Stored and returned by reference, not copied.
	 */
	private byte[] image;
	private boolean replaceConsultantPicture;

	public TeaserItem() {
		setServiceType(ChannelRequest.ChannelServiceType.TEASER);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageFeederId() {
		return imageFeederId;
	}

	public void setImageFeederId(String imageFeeder) {
		this.imageFeederId = imageFeeder;
	}
	
	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public boolean isReplaceConsultantPicture() {
		return replaceConsultantPicture;
	}

	public void setReplaceConsultantPicture(boolean replaceConsultantPicture) {
		this.replaceConsultantPicture = replaceConsultantPicture;
	}
}
