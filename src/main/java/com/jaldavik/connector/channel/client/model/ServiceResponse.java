/*
 * Abstract base for service responses with a nullable id, version and delivery status. It has the
 * same fields as Response but no isDelete check and no Jackson annotations.
 */
package com.jaldavik.connector.channel.client.model;

public abstract class ServiceResponse {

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

}
