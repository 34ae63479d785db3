package com.jaldavik.mobile.android.base.sfchannel.client;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.jaldavik.mobile.android.base.sfchannel.client.model.BankUser;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahRequest;
import com.jaldavik.connector.channel.client.model.mim.MessageIdent;

import java.util.Set;

import app.strings.StringTable;

/**
 * Request body that Jackson serializes from its getters and public fields. It bundles several
 * ChannelRequest services with client, device and bank-user data.
 */
public class MultiRequest {
	/**
	 * Duplicates are dropped by BankUser.equals, which compares blz, security medium and user
	 * name.
	 */
	private Set<BankUser> bankUsers;
	private String clientId;
	private Set<ChannelRequest> services;
	private String manufacturer;
	private String model;
	private String osVersion;
	private String productVersion;
	/**
	 * Boxed, so null is possible and stays distinct from false.
	 */
	private Boolean promotionsWanted;
	private Integer productId;
	/**
	 * Defaults to a string-table entry, so a blz is present even when setBlz is never called;
	 * setBlz(null) replaces it with null.
	 */
	private String blz = StringTable.get(19614);
	/**
	 * Fields marked JsonIgnore stay on the client and never appear in the JSON body.
	 */
	@JsonIgnore
	private MessageIdent messageIdent;
	/**
	 * Int fields that are never set are sent as 0, not left out.
	 */
	private int screenHeight;
	private int screenWidth;
	/**
	 * This is a public field. Without JsonIgnore Jackson would write it, since public fields are
	 * picked up even with no getter.
	 */
	@JsonIgnore
	public int brandingVersion;
	@JsonIgnore
	private ChannelClient.RequestType requestType;
	private int platformId;
	@JsonIgnore
	private KahRequest kahRequest;
	@JsonIgnore
	public String originalWidth;

	@JsonIgnore
	public String originalHeight;
	
	private String starMoneyIdTech;
	private String lmsProductId;	

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @return the platformId
	 */
	public int getPlatformId() {
		return platformId;
	}

	/**
	 * @return the manufacturer
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * @return the bankUsers
	 */
	public Set<BankUser> getBankUsers() {
		return bankUsers;
	}

	/**
	 * @return the blz
	 */
	public String getBlz() {
		return blz;
	}

	/**
	 * @return the productId
	 */
	public Integer getProductId() {
		return productId;
	}

	/**
	 * @return the productVersion
	 */
	public String getProductVersion() {
		return productVersion;
	}

	/**
	 * @return the promotionsWanted
	 */
	public Boolean getPromotionsWanted() {
		return promotionsWanted;
	}

	/**
	 * @return the services
	 */
	public Set<ChannelRequest> getServices() {
		return services;
	}

	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * @param platformId the platformId to set
	 */
	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	/**
	 * @param manufacturer the manufacturer to set
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * @param osVersion the osVersion to set
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	/**
	 * @param bankUsers the bankUsers to set
	 */
	public void setBankUsers(Set<BankUser> bankUsers) {
		this.bankUsers = bankUsers;
	}

	/**
	 * @param blz
	 *            the blz to set
	 */
	public void setBlz(String blz) {
		this.blz = blz;
	}

	/**
	 * @param productId the productId to set
	 */
	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * @param productVersion the productVersion to set
	 */
	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	/**
	 * @param promotionsWanted the promotionsWanted to set
	 */
	public void setPromotionsWanted(Boolean promotionsWanted) {
		this.promotionsWanted = promotionsWanted;
	}

	/**
	 * @param services the services to set
	 */
	public void setServices(Set<ChannelRequest> services) {
		this.services = services;
	}

	/**
	 * @return the screenHeight
	 */
	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * @param screenHeight
	 *            the screenHeight to set
	 */
	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	/**
	 * @return the screenWidth
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * @param screenWidth
	 *            the screenWidth to set
	 */
	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	/**
	 * @return the requestType
	 */
	@JsonIgnore
	public ChannelClient.RequestType getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType
	 *            the requestType to set
	 */
	public void setRequestType(ChannelClient.RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * @return the messageIdent
	 */
	@JsonIgnore
	public MessageIdent getMessageIdent() {
		return messageIdent;
	}

	/**
	 * @param messageIdent
	 *            the messageIdent to set
	 */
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

	/**
	 * Left out of the JSON when null. The other properties are written even when null, unless the
	 * mapper is configured otherwise.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public String getStarMoneyIdTech() {
		return starMoneyIdTech;
	}

	public void setStarMoneyIdTech(String starMoneyIdTech) {
		this.starMoneyIdTech = starMoneyIdTech;
	}

	@JsonInclude(JsonInclude.Include.NON_NULL)
	public String getLmsProductId() {
		return lmsProductId;
	}

	public void setLmsProductId(String lmsProductId) {
		this.lmsProductId = lmsProductId;
	}
	
	
}
