/*
 * Carries one credit turnover row for a list: id, title, amount with currency, booking date,
 * category id, and flags for attached documents and newness. All fields are set once in the
 * constructor and have no setters.
 */
package com.jaldavik.mobile.android.banking.creditturnover;

import com.jaldavik.mobile.android.banking.IListDto;

public class CreditTurnoverListDto extends IListDto {
	
	private long id;
	private String title;
	private long amount;
	private String currency;
	private String bookingDate;
	private long categoryId;
	private boolean hasDocuments;
	private boolean newTurnover;
	
	
	public CreditTurnoverListDto(long id, String title, long amount,
			String currency, String bookingDate, long categoryId,
			boolean hasDocuments, boolean newTurnover) {
		this.id = id;
		this.title = title;
		this.amount = amount;
		this.currency = currency;
		this.bookingDate = bookingDate;
		this.categoryId = categoryId;
		this.hasDocuments = hasDocuments;
		this.newTurnover = newTurnover;
	}

	
	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public long getAmountValue() {
		return amount;
	}

	public String getAmountCurrency() {
		return currency;
	}

	public String getBookingDate() {
		return bookingDate;
	}

	public long getCategoryId() {
		return categoryId;
	}

	public boolean isHasDocuments() {
		return hasDocuments;
	}

	public boolean isNewTurnover() {
		return newTurnover;
	}


	/**
	 * Chooses the list type from the newness flag alone: true gives CREDIT_NEW and false gives
	 * CREDIT_PREVIOUS. The other fields play no part.
	 */
	@Override
	public TYPE getType() {
		if (isNewTurnover()) {
			return TYPE.CREDIT_NEW;
		} else {
			return TYPE.CREDIT_PREVIOUS;
		}
	}

}
