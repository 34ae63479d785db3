package com.jaldavik.mobile.android.base.interfaces;

public enum HbciStatus {
	OK,
	HTTP_ERROR,
	ILLEGAL_ARGUMENT_ERROR,
	MOBILE_TAN_ERROR,
	PARSER_ERROR,
	/**
	 * status for limit on amount
	 */
	TRANSFER_LIMIT_ERROR,
	/**
	 * status for too much transactions on a single day
	 */
	DAY_LIMIT_ERROR,
	/**
	 * status for a to soon different transaction for the same target
	 */
	RECURRING_LIMIT_ERROR,
	/**
	 * HBCI_WARNING is a separate value from HBCI_ERROR, so switches must handle both.
	 */
	HBCI_ERROR,
	HBCI_WARNING,
	CANCELED,
	/**
	 * used if AGB has been disrupted
	 */
	AGB_DISRUPTOR
}
