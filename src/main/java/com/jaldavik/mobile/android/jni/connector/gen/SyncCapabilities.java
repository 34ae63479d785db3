/*
 * Defines a fixed set of capability constants, each pairing a name with an int, and converts ints
 * back to those constants. The first two constants take their values from native getters in
 * NativeCloudConnectorJNI. Each later constant takes the next int after the constant built before
 * it, through the shared static counter swigNext. swigToEnum maps an int back to its constant, and
 * swigValue() gives the int for the other direction. Static initialization runs in text order, so
 * swigValues must stay below the constants it lists.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Works like an enum with explicit int values. Instances are created only inside this class, so
 * comparing references identifies a capability.
 */
public final class SyncCapabilities {
	/**
	 * Its int comes from native code. The two-argument constructor then sets swigNext to that int
	 * plus one, and CLOUDSYNC_CAP_UNKNOWN on the next line works the same way.
	 */
	public static final SyncCapabilities CLOUDSYNC_CAP_ALL = new SyncCapabilities("CLOUDSYNC_CAP_ALL", NativeCloudConnectorJNI.CLOUDSYNC_CAP_ALL_get());
	public static final SyncCapabilities CLOUDSYNC_CAP_UNKNOWN = new SyncCapabilities("CLOUDSYNC_CAP_UNKNOWN", NativeCloudConnectorJNI.CLOUDSYNC_CAP_UNKNOWN_get());
	/**
	 * From here on each constant takes swigNext++, so its value is one more than the previous
	 * constant's. If the native getter for CLOUDSYNC_CAP_UNKNOWN returned 0, this constant would
	 * be 1, CLOUDSYNC_CAP_UMS_GIRO 2, and so on. Inserting or reordering constants shifts every
	 * later value.
	 */
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_BASE = new SyncCapabilities("CLOUDSYNC_CAP_UMS_BASE");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_GIRO = new SyncCapabilities("CLOUDSYNC_CAP_UMS_GIRO");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_CC = new SyncCapabilities("CLOUDSYNC_CAP_UMS_CC");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_BLC = new SyncCapabilities("CLOUDSYNC_CAP_UMS_BLC");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_CAMT = new SyncCapabilities("CLOUDSYNC_CAP_UMS_CAMT");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_CAMTCHARGES = new SyncCapabilities("CLOUDSYNC_CAP_UMS_CAMTCHARGES");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_SPLIT = new SyncCapabilities("CLOUDSYNC_CAP_UMS_SPLIT");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_SMINFO = new SyncCapabilities("CLOUDSYNC_CAP_UMS_SMINFO");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_ADDEDVALUE = new SyncCapabilities("CLOUDSYNC_CAP_UMS_ADDEDVALUE");
	public static final SyncCapabilities CLOUDSYNC_CAP_UMS_OFFLINE = new SyncCapabilities("CLOUDSYNC_CAP_UMS_OFFLINE");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BASE = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BASE");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HIKIF = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HIKIF");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HIKIF_AUTH = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HIKIF_AUTH");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HIKIF_INTEREST = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HIKIF_INTEREST");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HIKIF_REF = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HIKIF_REF");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HIKIF_ADDRESS = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HIKIF_ADDRESS");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_SMINFO = new SyncCapabilities("CLOUDSYNC_CAP_ACC_SMINFO");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_SAVINGS = new SyncCapabilities("CLOUDSYNC_CAP_ACC_SAVINGS");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_SAVINGSBONUS = new SyncCapabilities("CLOUDSYNC_CAP_ACC_SAVINGSBONUS");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_SAVINGSCONDITION = new SyncCapabilities("CLOUDSYNC_CAP_ACC_SAVINGSCONDITION");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_LOANINTERNAL = new SyncCapabilities("CLOUDSYNC_CAP_ACC_LOANINTERNAL");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_LOAN = new SyncCapabilities("CLOUDSYNC_CAP_ACC_LOAN");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_CREDIT = new SyncCapabilities("CLOUDSYNC_CAP_ACC_CREDIT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_TIMEDEPOSIT = new SyncCapabilities("CLOUDSYNC_CAP_ACC_TIMEDEPOSIT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_TDCONDITION = new SyncCapabilities("CLOUDSYNC_CAP_ACC_TDCONDITION");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_TDSTOCK = new SyncCapabilities("CLOUDSYNC_CAP_ACC_TDSTOCK");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BLC = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BLC");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BLCSAVINGS = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BLCSAVINGS");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BLCCREDIT = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BLCCREDIT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BLCLOAN = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BLCLOAN");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_INSURANCE = new SyncCapabilities("CLOUDSYNC_CAP_ACC_INSURANCE");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_CASH = new SyncCapabilities("CLOUDSYNC_CAP_ACC_CASH");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_CASHADDRESS = new SyncCapabilities("CLOUDSYNC_CAP_ACC_CASHADDRESS");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HHAUTO = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HHAUTO");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_GIRO = new SyncCapabilities("CLOUDSYNC_CAP_ACC_GIRO");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_HOUSE = new SyncCapabilities("CLOUDSYNC_CAP_ACC_HOUSE");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_BLCHIKIF = new SyncCapabilities("CLOUDSYNC_CAP_ACC_BLCHIKIF");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_DEPOT = new SyncCapabilities("CLOUDSYNC_CAP_ACC_DEPOT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ACC_MANUAL = new SyncCapabilities("CLOUDSYNC_CAP_ACC_MANUAL");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_BASE = new SyncCapabilities("CLOUDSYNC_CAP_SB_BASE");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_FINTS = new SyncCapabilities("CLOUDSYNC_CAP_SB_FINTS");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_EBICS = new SyncCapabilities("CLOUDSYNC_CAP_SB_EBICS");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_WEB = new SyncCapabilities("CLOUDSYNC_CAP_SB_WEB");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_HBCI = new SyncCapabilities("CLOUDSYNC_CAP_SB_HBCI");
	public static final SyncCapabilities CLOUDSYNC_CAP_SB_SMINFO = new SyncCapabilities("CLOUDSYNC_CAP_SB_SMINFO");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_CONTACT = new SyncCapabilities("CLOUDSYNC_CAP_ADR_CONTACT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_MEMBER = new SyncCapabilities("CLOUDSYNC_CAP_ADR_MEMBER");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_REFACCOUNT = new SyncCapabilities("CLOUDSYNC_CAP_ADR_REFACCOUNT");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_SEPA = new SyncCapabilities("CLOUDSYNC_CAP_ADR_SEPA");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_FOREIGN = new SyncCapabilities("CLOUDSYNC_CAP_ADR_FOREIGN");
	public static final SyncCapabilities CLOUDSYNC_CAP_ADR_SEPAMANDAT = new SyncCapabilities("CLOUDSYNC_CAP_ADR_SEPAMANDAT");
	/**
	 * Gets the value after CLOUDSYNC_CAP_ADR_SEPAMANDAT, which is the final value the counter
	 * hands out.
	 */
	public static final SyncCapabilities CLOUDSYNC_CAP_LAST = new SyncCapabilities("CLOUDSYNC_CAP_LAST");

	/**
	 * Returns the int this constant stands for; swigToEnum does the reverse lookup.
	 */
	public final int swigValue() {
		return swigValue;
	}

	@Override
	public final String toString() {
		return swigName;
	}

	/**
	 * Looks up the constant whose int equals swigValue, trying a direct index first and a full
	 * scan second.
	 */
	public static SyncCapabilities swigToEnum(int swigValue) {
		// Fast path: when the constant at index swigValue carries that same value, it is returned
		// without scanning. The bound checks are evaluated first, so a negative or too-large value
		// never indexes the array.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		// Otherwise every constant is scanned in array order. If two constants share a value, the
		// one listed first in swigValues wins.
		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		// Reached when no constant carries the value, for example an int that is not among the
		// values assigned above.
		throw new IllegalArgumentException("No enum " + SyncCapabilities.class + " with value " + swigValue);
	}

	/**
	 * Auto-numbered constructor: takes the current counter value and then advances the counter by
	 * one.
	 */
	private SyncCapabilities(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Explicit-value constructor. Resetting swigNext makes the auto-numbered constants that follow
	 * continue after this value rather than after the earlier counter.
	 */
	private SyncCapabilities(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue+1;
	}

	/**
	 * Alias constructor: copies another constant's value and continues numbering after it.
	 */
	private SyncCapabilities(String swigName, SyncCapabilities swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue+1;
	}

	/**
	 * Lookup table for swigToEnum, in declaration order. It is initialized after all the constants
	 * above, so every entry is a built instance; moved above them, it would hold nulls.
	 */
	private static SyncCapabilities[] swigValues = { CLOUDSYNC_CAP_ALL, CLOUDSYNC_CAP_UNKNOWN, CLOUDSYNC_CAP_UMS_BASE, CLOUDSYNC_CAP_UMS_GIRO, CLOUDSYNC_CAP_UMS_CC, CLOUDSYNC_CAP_UMS_BLC, CLOUDSYNC_CAP_UMS_CAMT, CLOUDSYNC_CAP_UMS_CAMTCHARGES, CLOUDSYNC_CAP_UMS_SPLIT, CLOUDSYNC_CAP_UMS_SMINFO, CLOUDSYNC_CAP_UMS_ADDEDVALUE, CLOUDSYNC_CAP_UMS_OFFLINE, CLOUDSYNC_CAP_ACC_BASE, CLOUDSYNC_CAP_ACC_HIKIF, CLOUDSYNC_CAP_ACC_HIKIF_AUTH, CLOUDSYNC_CAP_ACC_HIKIF_INTEREST, CLOUDSYNC_CAP_ACC_HIKIF_REF, CLOUDSYNC_CAP_ACC_HIKIF_ADDRESS, CLOUDSYNC_CAP_ACC_SMINFO, CLOUDSYNC_CAP_ACC_SAVINGS, CLOUDSYNC_CAP_ACC_SAVINGSBONUS, CLOUDSYNC_CAP_ACC_SAVINGSCONDITION, CLOUDSYNC_CAP_ACC_LOANINTERNAL, CLOUDSYNC_CAP_ACC_LOAN, CLOUDSYNC_CAP_ACC_CREDIT, CLOUDSYNC_CAP_ACC_TIMEDEPOSIT, CLOUDSYNC_CAP_ACC_TDCONDITION, CLOUDSYNC_CAP_ACC_TDSTOCK, CLOUDSYNC_CAP_ACC_BLC, CLOUDSYNC_CAP_ACC_BLCSAVINGS, CLOUDSYNC_CAP_ACC_BLCCREDIT, CLOUDSYNC_CAP_ACC_BLCLOAN, CLOUDSYNC_CAP_ACC_INSURANCE, CLOUDSYNC_CAP_ACC_CASH, CLOUDSYNC_CAP_ACC_CASHADDRESS, CLOUDSYNC_CAP_ACC_HHAUTO, CLOUDSYNC_CAP_ACC_GIRO, CLOUDSYNC_CAP_ACC_HOUSE, CLOUDSYNC_CAP_ACC_BLCHIKIF, CLOUDSYNC_CAP_ACC_DEPOT, CLOUDSYNC_CAP_ACC_MANUAL, CLOUDSYNC_CAP_SB_BASE, CLOUDSYNC_CAP_SB_FINTS, CLOUDSYNC_CAP_SB_EBICS, CLOUDSYNC_CAP_SB_WEB, CLOUDSYNC_CAP_SB_HBCI, CLOUDSYNC_CAP_SB_SMINFO, CLOUDSYNC_CAP_ADR_CONTACT, CLOUDSYNC_CAP_ADR_MEMBER, CLOUDSYNC_CAP_ADR_REFACCOUNT, CLOUDSYNC_CAP_ADR_SEPA, CLOUDSYNC_CAP_ADR_FOREIGN, CLOUDSYNC_CAP_ADR_SEPAMANDAT, CLOUDSYNC_CAP_LAST };
	/**
	 * Counter used by the constructors. Before the constants are built it holds the int default of
	 * 0. This initializer runs only after every constant above exists, so setting it to 0 here
	 * changes none of their values.
	 */
	private static int swigNext = 0;
	private final int swigValue;
	private final String swigName;
}
