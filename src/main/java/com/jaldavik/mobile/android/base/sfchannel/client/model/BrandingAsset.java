/*
 * Jackson-bound description of a branding asset: a custom title, a URL, the logo image with its
 * filename, alignment and offset, and a delivery status that decides whether the asset is to be
 * removed. id and version are read-only from outside, since they have getters but no setters.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model;

import com.jaldavik.connector.channel.client.model.ChannelDeliveryStatus;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandingAsset {

    /**
     * Protected, so subclasses and classes in the same package may assign these directly.
     */
    protected int id;
    protected int version;
    private String customTitle;
    private String url;
    private String logoImage;
    private String logoImageFilename;
    private String logoImageAlignment;
    private int logoImageOffset;
    private ChannelDeliveryStatus status;



    public BrandingAsset() {
    }


	public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getLogoImageFilename() {
        return logoImageFilename;
    }

    public void setLogoImageFilename(String logoImageFilename) {
        this.logoImageFilename = logoImageFilename;
    }

    public String getLogoImageAlignment() {
        return logoImageAlignment;
    }

    public void setLogoImageAlignment(String logoImageAlignment) {
        this.logoImageAlignment = logoImageAlignment;
    }

    public int getLogoImageOffset() {
        return logoImageOffset;
    }

    public void setLogoImageOffset(int logoImageOffset) {
        this.logoImageOffset = logoImageOffset;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    public int getVersion() {
        return version;
    }
    
    public int getId() {
    	return id;
    }
    
	public ChannelDeliveryStatus getStatus() {
		return status;
	}

	public void setStatus(ChannelDeliveryStatus status) {
		this.status = status;
	}


    @JsonIgnore
	public boolean isDelete() {
		// True only for NO_CONTENT; a null status yields false. JsonIgnore keeps this derived flag
		// out of the JSON output.
		return ChannelDeliveryStatus.NO_CONTENT == getStatus();
	}
}
