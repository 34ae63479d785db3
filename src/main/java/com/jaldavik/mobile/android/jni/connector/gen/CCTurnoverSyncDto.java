/*
 * Wraps a native card turnover record built on the TurnoverSyncDto wrapper, adding sales owner,
 * voucher date, original amount and currency, exchange rate, country indicator, booking flag and
 * several booking references. All state lives in the native object: each setter writes through
 * NativeCloudConnectorJNI and each getter reads back, keyed by swigCPtr. The constructor gives the
 * parent an upcast address so base turnover fields and these fields refer to one object, and
 * delete clears this level before calling the parent's delete.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class CCTurnoverSyncDto extends TurnoverSyncDto {
	  /**
	   * Native address as this type; zero after delete.
	   */
	  private transient long swigCPtr;

	  public CCTurnoverSyncDto(long cPtr, boolean cMemoryOwn) {
	    super(NativeCloudConnectorJNI.CCTurnoverSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(CCTurnoverSyncDto obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    // A zero address means delete already ran, so only the parent cleanup follows.
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_CCTurnoverSyncDto(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public CCTurnoverSyncDto() {
	    this(NativeCloudConnectorJNI.new_CCTurnoverSyncDto(), false);
	  }

	  public static String GetStaticClassName() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_GetStaticClassName();
	  }

	  public String GetClassName() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_GetClassName(swigCPtr, this);
	  }

	  public static DtoBase Factory() {
	    long cPtr = NativeCloudConnectorJNI.CCTurnoverSyncDto_Factory();
	    // Returns a non-owning DtoBase around the new object, or null when the native factory
	    // yields zero.
	    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	  }

	  public MatchResult Matches(DtoBase dto, short ignoreProperties) {
	    // A null dto reaches the native side as address zero through DtoBase.getCPtr; the integer
	    // answer is turned into MatchResult.
	    return MatchResult.swigToEnum(NativeCloudConnectorJNI.CCTurnoverSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(dto), dto, ignoreProperties));
	  }

	  public void setSalesOwner(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_salesOwner_set(swigCPtr, this, value);
	  }

	  public String getSalesOwner() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_salesOwner_get(swigCPtr, this);
	  }

	  public void setVoucherDate(long value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_voucherDate_set(swigCPtr, this, value);
	  }

	  public long getVoucherDate() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_voucherDate_get(swigCPtr, this);
	  }

	  public void setOriginalAmountValue(long value) {
	    // The original amount is a long and its currency a separate string, so an amount and its
	    // currency are set with two calls.
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_originalAmountValue_set(swigCPtr, this, value);
	  }

	  public long getOriginalAmountValue() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_originalAmountValue_get(swigCPtr, this);
	  }

	  public void setOriginalAmountCurrency(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_originalAmountCurrency_set(swigCPtr, this, value);
	  }

	  public String getOriginalAmountCurrency() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_originalAmountCurrency_get(swigCPtr, this);
	  }

	  public void setExchangeRate(String value) {
	    // The exchange rate travels as a string, so no floating point rounding happens on the Java
	    // side.
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_exchangeRate_set(swigCPtr, this, value);
	  }

	  public String getExchangeRate() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_exchangeRate_get(swigCPtr, this);
	  }

	  public void setCountryIndicator(long value) {
	    // Here the country indicator is a long, while BankAccountSyncDto carries its country
	    // indicator as a string.
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_countryIndicator_set(swigCPtr, this, value);
	  }

	  public long getCountryIndicator() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_countryIndicator_get(swigCPtr, this);
	  }

	  public void setBooked(boolean value) {
	    // Booked state is a plain boolean stored in the native record.
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_booked_set(swigCPtr, this, value);
	  }

	  public boolean getBooked() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_booked_get(swigCPtr, this);
	  }

	  public void setBookingReference(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_bookingReference_set(swigCPtr, this, value);
	  }

	  public String getBookingReference() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_bookingReference_get(swigCPtr, this);
	  }

	  public void setChargesKey(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_chargesKey_set(swigCPtr, this, value);
	  }

	  public String getChargesKey() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_chargesKey_get(swigCPtr, this);
	  }

	  public void setBillingCode(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_billingCode_set(swigCPtr, this, value);
	  }

	  public String getBillingCode() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_billingCode_get(swigCPtr, this);
	  }

	  public void setGaaBookingReference(String value) {
	    // These reference fields are separate native strings; setting one leaves the others
	    // unchanged.
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_gaaBookingReference_set(swigCPtr, this, value);
	  }

	  public String getGaaBookingReference() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_gaaBookingReference_get(swigCPtr, this);
	  }

	  public void setAeeBookingReference(String value) {
	    NativeCloudConnectorJNI.CCTurnoverSyncDto_aeeBookingReference_set(swigCPtr, this, value);
	  }

	  public String getAeeBookingReference() {
	    return NativeCloudConnectorJNI.CCTurnoverSyncDto_aeeBookingReference_get(swigCPtr, this);
	  }

	}
