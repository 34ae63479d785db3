/*
 * Holds the data for a prepaid mobile recharge, combining values copied from a PrepaidCard with
 * carrier and product limits set afterwards. Allowed recharge amounts are collected through
 * addAllowedRechargeAmount or setAllowedRechargeAmount and formatted for display with the app's
 * currency-symbol string. getPrepaidCard turns the values back into a PrepaidCard, keeping the id
 * only when one is known.
 */
package com.jaldavik.smob.android.data.model;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.PrepaidCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import app.strings.StringTable;

public class RechargePrePaidCarrierInfo implements Serializable {

	private String carrierName;
	private String productName;
	private Boolean freeAmountChoice;
	private int minRechargeAmount;
	private int maxRechargeAmount;
	private String description;
	private long purchaserAcountId;
	private String mobileNumber;
	private long mobileProviderId;
	private int amount;
	private Currency currency;
	private long id;
	private List<Integer> allowedRechargeAmount;
	private List<String> allowedRechargeAmountWithCurrency;
	
	/**
	 * A null card leaves every field at its default, so id stays 0 and getPrepaidCard later uses
	 * the constructor without an id.
	 */
	public RechargePrePaidCarrierInfo(PrepaidCard card) {
		if (card != null){
			this.id = card.getId();
			this.description = card.getDescription();
			this.purchaserAcountId = card.getPurchaserAcountId();
			this.mobileNumber = card.getMobileNumber();
			this.mobileProviderId = card.getMobileProviderId();
			this.amount = card.getAmount();
			this.currency = card.getCurrency();
		}
	}
	
	public long getId() {
		return id;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getPurchaserAcountId() {
		return purchaserAcountId;
	}

	public void setPurchaserAcountId(long purchaserAcountId) {
		this.purchaserAcountId = purchaserAcountId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public long getMobileProviderId() {
		return mobileProviderId;
	}

	public void setMobileProviderId(long mobileProviderId) {
		this.mobileProviderId = mobileProviderId;
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getAmountWithCurrency() {
		// Formats with the currency-symbol resource taken from the application context, not the
		// currency field; for example, amount 15 gives "15 " followed by that symbol.
		return Integer.valueOf(this.amount).toString() + " " + BankingApplication.getContext().getString(R.string.waehrungssymbol);
	}
	
	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}
	
	public String getCarrierName() {
		return this.carrierName;
	}

	public void setCarrierName(String carrierName) {
		this.carrierName = carrierName;
	}

	public String getProductName() {
		return this.productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Boolean getFreeAmountChoice() {
		return this.freeAmountChoice;
	}

	public void setFreeAmountChoice(Boolean freeAmountChoice) {
		this.freeAmountChoice = freeAmountChoice;
	}
	
	public int getMinRechargeAmount() {
		return this.minRechargeAmount;
	}

	public void setMinRechargeAmount(int minRechargeAmount) {
		this.minRechargeAmount = minRechargeAmount;
	}

	public int getMaxRechargeAmount() {
		return this.maxRechargeAmount;
	}

	public void setMaxRechargeAmount(int maxRechargeAmount) {
		this.maxRechargeAmount = maxRechargeAmount;
	}

	public List<Integer> getAllowedRechargeAmount() {
		return this.allowedRechargeAmount;
	}
	
	public List<String> getAllowedRechargeAmountWithCurrency() {
		// Rebuilds the formatted list on each call, so it always matches allowedRechargeAmount.
		// The list must already have been set through setAllowedRechargeAmount or
		// addAllowedRechargeAmount before this is called.
		this.allowedRechargeAmountWithCurrency = new ArrayList<String>();
		for (int i = 0; i < this.allowedRechargeAmount.size(); i++)
		{
			this.allowedRechargeAmountWithCurrency.add(i, this.allowedRechargeAmount.get(i).toString() + StringTable.get(8401) + BankingApplication.getContext().getString(R.string.waehrungssymbol));
		}
		return this.allowedRechargeAmountWithCurrency;
	}

	public void setAllowedRechargeAmount(List<Integer> allowedRechargeAmount) {
		this.allowedRechargeAmount = allowedRechargeAmount;
	}
	
	/**
	 * Only an id above 0 is passed on, so a card built from a null PrepaidCard, or from one with
	 * id 0, is returned without an id.
	 */
	public PrepaidCard getPrepaidCard() {
		if (id > 0 ) {
			return new PrepaidCard(this.id, this.description, this.purchaserAcountId, this.mobileNumber, this.mobileProviderId, this.amount, this.currency);
		}
		else {
			return new PrepaidCard(this.description, this.purchaserAcountId, this.mobileNumber, this.mobileProviderId, this.amount, this.currency);		
		}
	}
	
	/**
	 * Fügt einen erlaubten Aufladebetrag zum Träger hinzu
	 */
	public void addAllowedRechargeAmount(int amount) {
		// The list is created on first use, so amounts can be added without calling
		// setAllowedRechargeAmount first.
		if (this.allowedRechargeAmount == null) {
			this.allowedRechargeAmount = new ArrayList<Integer>();
		}
		this.allowedRechargeAmount.add(amount);
	}
}
