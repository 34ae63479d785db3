/*
 * Holds the outcome of one channel call: the HTTP headers, the set of ChannelResponse entries, an
 * optional KahResponse, and the request and response bodies kept as raw JSON strings. Services can
 * be replaced wholesale with setServices, or accumulated with addServices and addService, which
 * share the same lazily created set.
 */
package com.jaldavik.mobile.android.base.sfchannel.client;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiResponse {

	/**
	 * Maps each header name to all values sent for it; the map is stored as given, without
	 * copying.
	 */
	private Map<String, List<String>> httpHeader;
	private Set<ChannelResponse> services;
	private KahResponse kahResponse;
	private String responseAsJson;
	private String requestAsJson;

	public MultiResponse() {
		
	}
	
	/**
	 * @return the httpHeader
	 */
	public Map<String, List<String>> getHttpHeader() {
		return httpHeader;
	}

	/**
	 * @param httpHeader the httpHeader to set
	 */
	public void setHttpHeader(Map<String, List<String>> httpHeader) {
		this.httpHeader = httpHeader;
	}

	/**
	 * @return the services
	 */
	public Set<ChannelResponse> getServices() {
		return services;
	}

	/**
	 * @param services the services to set
	 */
	public void setServices(Set<ChannelResponse> services) {
		this.services = services;
	}

	/**
	 * Add a set of ChannelResponse
	 * 
	 * @param services
	 */
	public void addServices(Set<ChannelResponse> services) {
		// Creating the set on first use lets callers add before any setServices call; once this
		// method returns, getServices is never null, even when the argument was null.
		if( this.services == null ) {
			this.services = new HashSet<ChannelResponse>();
		}
		
		if( services != null ) {
			this.services.addAll( services );
		}
	}

	/**
	 * Add a ChannelResponse
	 * 
	 * @param service
	 */
	public void addService(ChannelResponse service) {
		if( this.services == null ) {
			this.services = new HashSet<ChannelResponse>();
		}
		if( service != null ) {
			this.services.add( service );
		}
	}

	/**
	 * Kept out of the JSON form of this object.
	 */
	@JsonIgnore
	public KahResponse getKahResponse() {
		return kahResponse;
	}

	public void setKahResponse(KahResponse kahResponse) {
		this.kahResponse = kahResponse;
	}

	public String getResponseAsJson() {
		return responseAsJson;
	}

	public void setResponseAsJson(String responseAsJson) {
		this.responseAsJson = responseAsJson;
	}
	
	public String getRequestAsJson() {
		return requestAsJson;
	}

	public void setRequestAsJson(String requestAsJson) {
		this.requestAsJson = requestAsJson;
	}

}
