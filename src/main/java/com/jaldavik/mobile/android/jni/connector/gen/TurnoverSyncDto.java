/*
 * Wraps a native turnover record with type, account and category references, an amount as a long
 * value plus currency, valuta and booking dates held as longs, and purpose, comment and origin
 * strings. It extends DtoBaseWithCapabilities and adds natively backed operations: matching
 * against another DTO, a capability check, a default upload flag, setting a parent UUID, and
 * Normalize. The one-argument form of Normalize calls a separate native entry instead of filling
 * in a version. Lifetime follows the same pattern as the other wrappers: an ownership flag, a
 * synchronized repeatable delete(), and finalize() as a fallback.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class TurnoverSyncDto extends DtoBaseWithCapabilities {
  private long swigCPtr;

  public TurnoverSyncDto(long cPtr, boolean cMemoryOwn) {
    // DtoBaseWithCapabilities receives the upcast pointer, while swigCPtr keeps the original for
    // the native calls made in this class.
    super(NativeCloudConnectorJNI.TurnoverSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(TurnoverSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * This layer's pointer is zeroed before super.delete(), so any later accessor call on this
   * object passes 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_TurnoverSyncDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public TurnoverSyncDto() {
    this(NativeCloudConnectorJNI.new_TurnoverSyncDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_GetClassName(swigCPtr, this);
  }

  /**
   * Returns a non-owning plain DtoBase rather than a TurnoverSyncDto, or null when the native
   * factory returns 0.
   */
  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.TurnoverSyncDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void SetParentUuid(String parentUuid) {
    NativeCloudConnectorJNI.TurnoverSyncDto_SetParentUuid(swigCPtr, this, parentUuid);
  }

  /**
   * The native integer result is mapped to a MatchResult constant by swigToEnum. A null obj
   * reaches the native side as pointer 0 through DtoBase.getCPtr, and o2r is passed through
   * unchanged.
   */
  public MatchResult Matches(DtoBase obj, short o2r) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.TurnoverSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(obj), obj, o2r));
  }

  public boolean IsUserDataCapability(String capability) {
    return NativeCloudConnectorJNI.TurnoverSyncDto_IsUserDataCapability(swigCPtr, this, capability);
  }

  public long GetDefaultUploadFlag() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_GetDefaultUploadFlag(swigCPtr, this);
  }

  public void setType(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_type_set(swigCPtr, this, value);
  }

  public String getType() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_type_get(swigCPtr, this);
  }

  public void setAccountRef(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_accountRef_set(swigCPtr, this, value);
  }

  public String getAccountRef() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_accountRef_get(swigCPtr, this);
  }

  public void setAmountValue(long value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_amountValue_set(swigCPtr, this, value);
  }

  public long getAmountValue() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_amountValue_get(swigCPtr, this);
  }

  public void setAmountCurrency(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_amountCurrency_set(swigCPtr, this, value);
  }

  public String getAmountCurrency() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_amountCurrency_get(swigCPtr, this);
  }

  /**
   * Valuta and booking dates pass through as raw longs, and this wrapper does no conversion on
   * either path.
   */
  public void setValutaDate(long value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_valutaDate_set(swigCPtr, this, value);
  }

  public long getValutaDate() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_valutaDate_get(swigCPtr, this);
  }

  public void setBookingDate(long value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_bookingDate_set(swigCPtr, this, value);
  }

  public long getBookingDate() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_bookingDate_get(swigCPtr, this);
  }

  public void setPurpose(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_purpose_set(swigCPtr, this, value);
  }

  public String getPurpose() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_purpose_get(swigCPtr, this);
  }

  public void setCategoryRef(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_categoryRef_set(swigCPtr, this, value);
  }

  public String getCategoryRef() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_categoryRef_get(swigCPtr, this);
  }

  public void setComment(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_comment_set(swigCPtr, this, value);
  }

  public String getComment() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_comment_get(swigCPtr, this);
  }

  public void setOrigin(String value) {
    NativeCloudConnectorJNI.TurnoverSyncDto_origin_set(swigCPtr, this, value);
  }

  public String getOrigin() {
    return NativeCloudConnectorJNI.TurnoverSyncDto_origin_get(swigCPtr, this);
  }

  /**
   * The two overloads go to separate native functions, __SWIG_0 with an explicit interfaceVersion
   * and __SWIG_1 without one, so whatever version the one-argument form uses is chosen natively.
   */
  public String Normalize(String serviceName, short interfaceVersion) {
    return NativeCloudConnectorJNI.TurnoverSyncDto_Normalize__SWIG_0(swigCPtr, this, serviceName, interfaceVersion);
  }

  public String Normalize(String serviceName) {
    return NativeCloudConnectorJNI.TurnoverSyncDto_Normalize__SWIG_1(swigCPtr, this, serviceName);
  }

}
