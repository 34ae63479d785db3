/*
 * Abstract base giving responses an id, a version and a delivery status, all of which may be null.
 */
package com.jaldavik.connector.channel.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class Response {

	private Integer id;
	private Integer version;
	
	private ChannelDeliveryStatus status;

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

	public ChannelDeliveryStatus getStatus() {
		return status;
	}

	public void setStatus(ChannelDeliveryStatus status) {
		this.status = status;
	}
	
	/**
	 * True only for NO_CONTENT; a null status yields false. JsonIgnore keeps this derived flag out
	 * of the JSON.
	 */
	@JsonIgnore 
	public boolean isDelete() {
		return ChannelDeliveryStatus.NO_CONTENT==getStatus();
	}

}
