/*
 * Base request for one channel service. It names the service type, which Jackson writes as the
 * server's short code, along with an id and version that both default to 0. The file also defines
 * the enum that picks where branding is fetched.
 */
package com.jaldavik.connector.channel.client;

import com.fasterxml.jackson.annotation.JsonValue;

public class ChannelRequest {

	public enum ChannelServiceType {

		MESSAGES("MIM"), BANNER("GRB"), IKEA("IKEA"), BRANDING("BRANDING"), KAH("KAH"), MENU("MENU"), TEASER("TEASER");
		private String channelType = "";

		private ChannelServiceType(String channelType) {
			this.channelType = channelType;
		}

		@JsonValue
		public final String getServerChannelType() {
			return channelType;
		}

		@Override
		public final String toString() {
			// toString returns the server code too, so string concatenation shows "GRB", not
			// "BANNER".
			return getServerChannelType();
		}
	}

	/**
	 * Read by ChannelClient: SMOBS fetches branding from the SMOBS server, and SFC sends it with
	 * the other multi services.
	 */
	public enum BrandingServiceSource {
		SMOBS, SFC
	};

	private ChannelServiceType service;
	private Integer id = 0;
	private Integer version = 0;

	public ChannelRequest() {
	}

	public ChannelRequest(ChannelServiceType service) {
		this.service = service;
	}

	public ChannelServiceType getService() {
		return service;
	}

	public void setService(ChannelServiceType service) {
		this.service = service;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

}
