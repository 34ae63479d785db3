/*
 * Wraps a native bank account record on top of the AccountSyncDto wrapper, holding account number,
 * IBAN, BIC, currency, owner, country indicator and sub-account attribute and kind as strings.
 * Each getter and setter is a single NativeCloudConnectorJNI call keyed by swigCPtr, so no value
 * is cached in Java and every read reflects the native object's current state. The constructor
 * passes the upcast address to the parent so inherited members use the same object, and delete
 * tears down this level before the parent level.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class BankAccountSyncDto extends AccountSyncDto {
	  /**
	   * Address of the native object as this type; distinct from the upcast address held by the
	   * parent, and zero after delete.
	   */
	  private transient long swigCPtr;

	  public BankAccountSyncDto(long cPtr, boolean cMemoryOwn) {
	    super(NativeCloudConnectorJNI.BankAccountSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(BankAccountSyncDto obj) {
	    // Returns zero for a null wrapper so it can stand for an absent object in native calls.
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    // Guards against a second delete: once the address is zero, only the parent cleanup runs.
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_BankAccountSyncDto(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public BankAccountSyncDto() {
	    this(NativeCloudConnectorJNI.new_BankAccountSyncDto(), false);
	  }

	  public MatchResult Matches(DtoBase dto, short ignoreProperties) {
	    // Compares this record with another on the native side; ignoreProperties is passed through
	    // unchanged and the integer result is mapped to MatchResult.
	    return MatchResult.swigToEnum(NativeCloudConnectorJNI.BankAccountSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(dto), dto, ignoreProperties));
	  }

	  public static String GetStaticClassName() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_GetStaticClassName();
	  }

	  public String GetClassName() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_GetClassName(swigCPtr, this);
	  }

	  public static DtoBase Factory() {
	    long cPtr = NativeCloudConnectorJNI.BankAccountSyncDto_Factory();
	    // Builds through the native factory and returns a non-owning DtoBase, or null when the
	    // factory gives address zero.
	    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	  }

	  public void setAccountNumber(String value) {
	    // Strings are handed to the native call as they are; any validation of account number,
	    // IBAN or BIC happens on the native side, not here.
	    NativeCloudConnectorJNI.BankAccountSyncDto_accountNumber_set(swigCPtr, this, value);
	  }

	  public String getAccountNumber() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_accountNumber_get(swigCPtr, this);
	  }

	  public void setIban(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_iban_set(swigCPtr, this, value);
	  }

	  public String getIban() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_iban_get(swigCPtr, this);
	  }

	  public void setBic(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_bic_set(swigCPtr, this, value);
	  }

	  public String getBic() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_bic_get(swigCPtr, this);
	  }

	  public void setCurrency(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_currency_set(swigCPtr, this, value);
	  }

	  public String getCurrency() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_currency_get(swigCPtr, this);
	  }

	  public void setOwner(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_owner_set(swigCPtr, this, value);
	  }

	  public String getOwner() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_owner_get(swigCPtr, this);
	  }

	  public void setCountryIndicator(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_countryIndicator_set(swigCPtr, this, value);
	  }

	  public String getCountryIndicator() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_countryIndicator_get(swigCPtr, this);
	  }

	  public void setSubAccAttribute(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_subAccAttribute_set(swigCPtr, this, value);
	  }

	  public String getSubAccAttribute() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_subAccAttribute_get(swigCPtr, this);
	  }

	  public void setSubAccKind(String value) {
	    NativeCloudConnectorJNI.BankAccountSyncDto_subAccKind_set(swigCPtr, this, value);
	  }

	  public String getSubAccKind() {
	    return NativeCloudConnectorJNI.BankAccountSyncDto_subAccKind_get(swigCPtr, this);
	  }

	}
