/*
 * Input for every ChannelClient call, as a mutable bean whose requestType decides which fields
 * matter. For MULTI the object is itself serialised as the POST body, so fields marked @JsonIgnore
 * stay local. fetchBranding uses several of those local fields to build the SMOBS request.
 * handleMultiRequest also changes this object: it removes the branding service and may set blz.
 */
package com.jaldavik.connector.channel.client;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.connector.channel.client.model.BankUser;
import com.jaldavik.connector.channel.client.model.KahRequest;
import com.jaldavik.connector.channel.client.model.mim.MessageIdent;

import java.util.Set;

public class MultiRequest {
	private String clientId;
	/**
	 * Must be above 0 for a MULTI request. The primitive default of 0 makes requestChannelData
	 * reject it.
	 */
	private int platformId;

	@JsonIgnore
	public int brandingVersion;

	private String manufacturer;
	private String model;
	private String osVersion;
	@JsonIgnore
	private ChannelClient.RequestType requestType;
	@JsonIgnore
	private MessageIdent messageIdent;
	private KahRequest kahRequest;
	@JsonIgnore
	public int idWidget;
	private Integer productId;
	private String productVersion;
	private Boolean promotionsWanted;
	/**
	 * Must be non-null when branding comes from SMOBS, because fetchBranding and buildBankUsers
	 * iterate it without a check.
	 */
	private Set<BankUser> bankUsers;
	private int screenHeight;
	private int screenWidth;
	@JsonIgnore
	public String originalHeight;
	@JsonIgnore
	public String originalWidth;
	/**
	 * Null or empty makes a MULTI request return null with no server call. Under SMOBS branding
	 * the branding entry is removed from this same set.
	 */
	private Set<ChannelRequest> services;
	/**
	 * Starts as an empty string, not null, so fetchBranding always adds it as the first bank code
	 * unless it is set to null. handleMultiRequest may overwrite it with the blz from branding.
	 */
	private String blz = "";

	public String getClientId() {
		return clientId;
	}

	public int getPlatformId() {
		return platformId;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public Set<BankUser> getBankUsers() {
		return bankUsers;
	}

	public String getBlz() {
		return blz;
	}

	public Integer getProductId() {
		return productId;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public Boolean getPromotionsWanted() {
		return promotionsWanted;
	}

	public Set<ChannelRequest> getServices() {
		return services;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setBankUsers(Set<BankUser> bankUsers) {
		this.bankUsers = bankUsers;
	}

	public void setBlz(String blz) {
		this.blz = blz;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public void setPromotionsWanted(Boolean promotionsWanted) {
		this.promotionsWanted = promotionsWanted;
	}

	/**
	 * The set is stored as given, so later changes by ChannelClient, such as removing the branding
	 * request, also change the caller's set.
	 */
	public void setServices(Set<ChannelRequest> channelServiceTypes) {
		this.services = channelServiceTypes;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public void setScreenHeight(int height) {
		this.screenHeight = height;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public void setScreenWidth(int width) {
		this.screenWidth = width;
	}

	@JsonIgnore
	public ChannelClient.RequestType getRequestType() {
		return requestType;
	}

	public void setRequestType(ChannelClient.RequestType requestType) {
		this.requestType = requestType;
	}

	@JsonIgnore
	public MessageIdent getMessageIdent() {
		return messageIdent;
	}

	public void setMessageIdent(MessageIdent messageIdent) {
		this.messageIdent = messageIdent;
	}

	@JsonIgnore
	public KahRequest getKahRequest() {
		return kahRequest;
	}

	public void setKahRequest(KahRequest kahRequest) {
		this.kahRequest = kahRequest;
	}

	public int getIdWidget() {
		return idWidget;
	}

	public void setIdWidget(int idWidget) {
		this.idWidget = idWidget;
	}
}
