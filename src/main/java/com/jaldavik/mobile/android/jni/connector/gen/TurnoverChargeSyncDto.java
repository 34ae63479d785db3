/*
 * Wraps a native TurnoverChargeSyncDto object holding two amounts, each as a long value plus a
 * currency string, together with issuer and issue id strings. Every accessor forwards the stored
 * native pointer and this to a static NativeCloudConnectorJNI call, so the values live on the
 * native side rather than in Java fields. DtoBase receives the upcast pointer, and delete(),
 * called directly or from finalize(), releases the native object only if this wrapper owns it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class TurnoverChargeSyncDto extends DtoBase {
  private long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() calls delete_TurnoverChargeSyncDto. The base class gets
   * the pointer converted by TurnoverChargeSyncDto_SWIGUpcast, while this class keeps the original
   * for its own native calls.
   */
  public TurnoverChargeSyncDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.TurnoverChargeSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a native null pointer without a separate
   * check.
   */
  public static long getCPtr(TurnoverChargeSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_TurnoverChargeSyncDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public TurnoverChargeSyncDto() {
    this(NativeCloudConnectorJNI.new_TurnoverChargeSyncDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.TurnoverChargeSyncDto_Factory();
    // Produces a non-owning plain DtoBase wrapper rather than a TurnoverChargeSyncDto, and null
    // when the native factory yields 0.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void setTotalAmountValue(long value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_totalAmountValue_set(swigCPtr, this, value);
  }

  public long getTotalAmountValue() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_totalAmountValue_get(swigCPtr, this);
  }

  public void setTotalAmountCurrency(String value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_totalAmountCurrency_set(swigCPtr, this, value);
  }

  public String getTotalAmountCurrency() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_totalAmountCurrency_get(swigCPtr, this);
  }

  public void setAmountValue(long value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_amountValue_set(swigCPtr, this, value);
  }

  public long getAmountValue() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_amountValue_get(swigCPtr, this);
  }

  public void setAmountCurrency(String value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_amountCurrency_set(swigCPtr, this, value);
  }

  public String getAmountCurrency() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_amountCurrency_get(swigCPtr, this);
  }

  public void setIssuer(String value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_issuer_set(swigCPtr, this, value);
  }

  public String getIssuer() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_issuer_get(swigCPtr, this);
  }

  public void setIssueId(String value) {
    NativeCloudConnectorJNI.TurnoverChargeSyncDto_issueId_set(swigCPtr, this, value);
  }

  public String getIssueId() {
    return NativeCloudConnectorJNI.TurnoverChargeSyncDto_issueId_get(swigCPtr, this);
  }

}
