/*
 * Wraps a native account balance record: the referenced account, a date, a value with its currency
 * and a turnover fetch date, each read and written straight through NativeCloudConnectorJNI. It
 * extends DtoBase by passing an upcast address to the parent, so both levels address one native
 * object. Release runs through delete, either called directly or from finalize, and frees native
 * memory only when swigCMemOwn is set.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class BalanceSyncDto extends DtoBase {
	  /**
	   * Address of the native object as this type; zero once delete has run.
	   */
	  private transient long swigCPtr;

	  public BalanceSyncDto(long cPtr, boolean cMemoryOwn) {
	    super(NativeCloudConnectorJNI.BalanceSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(BalanceSyncDto obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  /**
	   * Synchronized so a direct call and finalize cannot both free the object; clearing
	   * swigCMemOwn before the native delete keeps a second call from freeing it twice.
	   */
	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_BalanceSyncDto(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    super.delete();
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public BalanceSyncDto() {
	    this(NativeCloudConnectorJNI.new_BalanceSyncDto(), false);
	  }

	  public static String GetStaticClassName() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_GetStaticClassName();
	  }

	  public String GetClassName() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_GetClassName(swigCPtr, this);
	  }

	  public static DtoBase Factory() {
	    long cPtr = NativeCloudConnectorJNI.BalanceSyncDto_Factory();
	    // A zero address from the native factory becomes null instead of a wrapper around nothing.
	    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	  }

	  /**
	   * Sets the parent reference by uuid string on the native side; nothing is stored in the Java
	   * object.
	   */
	  public void SetParentUuid(String uuid) {
	    NativeCloudConnectorJNI.BalanceSyncDto_SetParentUuid(swigCPtr, this, uuid);
	  }

	  public MatchResult Matches(DtoBase dto, short ignoreProperties) {
	    // The native side returns an integer code, which MatchResult.swigToEnum turns into the
	    // enum. A null dto is sent as address zero through DtoBase.getCPtr.
	    return MatchResult.swigToEnum(NativeCloudConnectorJNI.BalanceSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(dto), dto, ignoreProperties));
	  }

	  public void setAccountRef(String value) {
	    NativeCloudConnectorJNI.BalanceSyncDto_accountRef_set(swigCPtr, this, value);
	  }

	  public String getAccountRef() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_accountRef_get(swigCPtr, this);
	  }

	  public void setBalanceDate(long value) {
	    NativeCloudConnectorJNI.BalanceSyncDto_balanceDate_set(swigCPtr, this, value);
	  }

	  /**
	   * Date and value travel as long; no unit or scale is applied on the Java side.
	   */
	  public long getBalanceDate() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_balanceDate_get(swigCPtr, this);
	  }

	  public void setBalanceValue(long value) {
	    NativeCloudConnectorJNI.BalanceSyncDto_balanceValue_set(swigCPtr, this, value);
	  }

	  public long getBalanceValue() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_balanceValue_get(swigCPtr, this);
	  }

	  public void setBalanceCurrency(String value) {
	    NativeCloudConnectorJNI.BalanceSyncDto_balanceCurrency_set(swigCPtr, this, value);
	  }

	  public String getBalanceCurrency() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_balanceCurrency_get(swigCPtr, this);
	  }

	  public void setTurnoverFetchDate(long value) {
	    NativeCloudConnectorJNI.BalanceSyncDto_turnoverFetchDate_set(swigCPtr, this, value);
	  }

	  public long getTurnoverFetchDate() {
	    return NativeCloudConnectorJNI.BalanceSyncDto_turnoverFetchDate_get(swigCPtr, this);
	  }

	}
