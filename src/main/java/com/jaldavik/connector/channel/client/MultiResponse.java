/*
 * Holds a set of channel responses together with one KahResponse. The set starts null and either
 * add method creates it as a HashSet on first use, while setServices replaces it outright.
 */
package com.jaldavik.connector.channel.client;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.connector.channel.client.model.KahResponse;

import java.util.HashSet;
import java.util.Set;

public class MultiResponse  {

	private Set<ChannelResponse> services;
	private KahResponse kahResponse;
	
	public Set<ChannelResponse> getServices() {
		return services;
	}
	public void setServices(Set<ChannelResponse> services) {
		this.services = services;
	}
	/**
	 * A null argument adds nothing but still creates the empty set, so getServices is non-null
	 * after any add call. Duplicates collapse through ChannelResponse's equals and hashCode.
	 */
	public void addServices(Set<ChannelResponse> services) {
		if(this.services==null) this.services = new HashSet<ChannelResponse>();
		if(services!=null) this.services.addAll(services);
	}
	public void addService(ChannelResponse service) {
		if(this.services==null) this.services = new HashSet<ChannelResponse>();
		if(service!=null) this.services.add(service);
	}
	/**
	 * Jackson leaves this property out of serialized output.
	 */
	@JsonIgnore
	public KahResponse getKahResponse() {
		return kahResponse;
	}
	public void setKahResponse(KahResponse kahResponse) {
		this.kahResponse = kahResponse;
	}
	
	
}
