/*
 * Carries one turnover row for a list: booking date, booking text, amount with currency and a
 * numeric kind that getType maps to a list type. Only the id can be changed after construction,
 * through setId.
 */
package com.jaldavik.mobile.android.banking.blcturnover;

import com.jaldavik.mobile.android.banking.IListDto;

public class BLCTurnoverListDto extends IListDto {

	private long id;
	private String bookingDate;
	private String buchungsText;
	private long amountValue;
	private String amountCurrency;
	private long typ;
	
	
	public BLCTurnoverListDto(long id, String bookingDate,
			String buchungsText, long amountValue, String amountCurrency, long typ) {
		this.id = id;
		this.bookingDate = bookingDate;
		this.buchungsText = buchungsText;
		this.amountValue = amountValue;
		this.amountCurrency = amountCurrency;
		this.typ = typ;
	}

	public long getId() {
		return id;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public long getAmountValue() {
		return amountValue;
	}

	public String getBuchungsText() {
		return buchungsText;
	}
	
	public void setId(long id) {
		this.id = id;
		
	}

	public String getAmountCurrency() {
		return amountCurrency;
	}

	/**
	 * Maps the stored kind code: 1 gives BLC_EFFICIENT, 2 gives BLC_CREDIT and 3 gives BLC_LOAN.
	 * Any other value, such as 0 or 4, gives UNKNOWN.
	 */
	@Override
	public TYPE getType() {
		if (1 == typ) {
			return TYPE.BLC_EFFICIENT;
		} else if (3 == typ) {
			return TYPE.BLC_LOAN;
		} else if (2 == typ) {
			return TYPE.BLC_CREDIT;
		} else {
			return TYPE.UNKNOWN;
		}
	}

}
