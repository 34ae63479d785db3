/*
 * Response holding an end date, a delivery id that is 0 until set, and a promotion flag that may
 * be null.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.nav;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.jaldavik.connector.channel.client.model.Response;

import java.util.Date;

public class NavAsset extends Response {

	/**
	 * Jackson writes and reads end as a day.month.four-digit-year string in the CET zone, so any
	 * time of day is dropped. The setter repeats the format so that parsing through it uses the
	 * same pattern.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone="CET")
	private Date end;

	private int deliveryId;

	private Boolean promotion;

	public Boolean getPromotion() {
		return promotion;
	}

	public void setPromotion(Boolean promotion) {
		this.promotion = promotion;
	}

	public Date getEnd() {
		return end;
	}
	
	@JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone="CET")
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
