/*
 * Jackson-bound page content made of an image with alt text, a headline and body text, each with a
 * rich-format flag, an aemAsset flag and five link slots. Every field is reached through a plain
 * getter and setter pair, and unknown JSON properties are ignored. IFAsset carries one of these as
 * its disrupter.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ifasset;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IFPageAsset {

	/**
	 * Primitive boolean, so it reads false whenever the JSON omits the property.
	 */
	private boolean aemAsset;
	
	private String image;
	private String imgAlt;
	
	private String headline;
	/**
	 * richHeadline and richText are independent flags for headline and text, and each defaults to
	 * false.
	 */
	private boolean richHeadline;
	private String text;
	private boolean richText;
	
	/**
	 * The three numbered links and the forward and no-interest links are separate fields; any of
	 * them stays null when absent from the JSON.
	 */
	private IFLinkAsset firstLink;
	private IFLinkAsset secondLink;
	private IFLinkAsset thirdLink;
	
	private IFLinkAsset forwardLink;
	private IFLinkAsset noInterestLink;
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getImgAlt() {
		return imgAlt;
	}
	
	public void setImgAlt(String imgAlt) {
		this.imgAlt = imgAlt;
	}
	
	public String getHeadline() {
		return headline;
	}
	
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	
	public boolean isRichHeadline() {
		return richHeadline;
	}
	
	public void setRichHeadline(boolean richHeadline) {
		this.richHeadline = richHeadline;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public boolean isRichText() {
		return richText;
	}
	
	public void setRichText(boolean richText) {
		this.richText = richText;
	}
	
	/**
	 * Named isAemAsset so that bean naming maps it to the aemAsset property, just as
	 * isRichHeadline and isRichText map to their fields.
	 */
	public boolean isAemAsset() {
		return aemAsset;
	}
	
	public void setAemAsset(boolean aemAsset) {
		this.aemAsset = aemAsset;
	}
	
	public IFLinkAsset getFirstLink() {
		return firstLink;
	}
	
	public void setFirstLink(IFLinkAsset firstLink) {
		this.firstLink = firstLink;
	}
	
	public IFLinkAsset getSecondLink() {
		return secondLink;
	}
	
	public void setSecondLink(IFLinkAsset secondLink) {
		this.secondLink = secondLink;
	}
	
	public IFLinkAsset getThirdLink() {
		return thirdLink;
	}
	
	public void setThirdLink(IFLinkAsset thirdLink) {
		this.thirdLink = thirdLink;
	}
	
	public IFLinkAsset getForwardLink() {
		return forwardLink;
	}
	
	public void setForwardLink(IFLinkAsset forwardLink) {
		this.forwardLink = forwardLink;
	}
	
	public IFLinkAsset getNoInterestLink() {
		return noInterestLink;
	}
	
	public void setNoInterestLink(IFLinkAsset noInterestLink) {
		this.noInterestLink = noInterestLink;
	}
}
