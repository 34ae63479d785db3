/*
 * Plain bean for branding data: a logo image with its file name, alignment and offset, a URL and a
 * custom title. Each field is read and written through a matching getter and setter pair.
 */
package com.jaldavik.connector.channel.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips JSON keys that have no matching property instead of failing, so a payload may
 * carry extra fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BrandingAsset {
    private String logoImage;
    private String logoImageFilename;
    private String logoImageAlignment;
    /**
     * Primitive int, so an offset missing from the input reads as 0, not null.
     */
    private int logoImageOffset;
    private String url;

    private String customTitle;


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
}
