/*
 * Base for navigation content such as Menu and Teaser, adding a promotion flag, an end date and a
 * delivery id to Response.
 */
package com.jaldavik.connector.channel.client.model.nav;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.jaldavik.connector.channel.client.model.Response;

import java.util.Date;

public class NavAsset extends Response {
	/**
	 * A Boolean wrapper, so promotion can be null as well as true or false.
	 */
	private Boolean promotion;
	/**
	 * Jackson writes and reads end as a string of day, month and four-digit year joined by dots in
	 * CET, so the time of day is dropped on output and parsed values fall at midnight CET.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone = "CET")
	private Date end;
	private int deliveryId;

	public Boolean getPromotion() {
		return promotion;
	}

	public void setPromotion(Boolean promotion) {
		this.promotion = promotion;
	}

	public Date getEnd() {
		return end;
	}
	
	/**
	 * Repeats the field's format so reading through the setter uses the same pattern and zone.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone = "CET")
	public void setEnd(Date end) {
		this.end = end;
	}

	public int getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(int deliveryId) {
		this.deliveryId = deliveryId;
	}

}
