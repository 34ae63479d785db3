/*
 * Exposes a native savings-account record as a subclass of BankAccountSyncDto and keeps its own
 * native pointer alongside the base class's upcast one. Field accessors (dates and periods as
 * long, amounts and rates as strings, and a comment) forward the pointer and this wrapper to
 * NativeCloudConnectorJNI, as do the Matches, class-name and Factory calls. Cleanup runs from
 * delete or the finalizer, first for this level and then up the hierarchy through super.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SavingsSyncDto extends BankAccountSyncDto {
  /**
   * The pointer as seen by this class. The base class keeps the upcast form separately, so each
   * level uses its own pointer.
   */
  private long swigCPtr;
  
  public SavingsSyncDto(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by the upcast call. cMemoryOwn sets the
    // ownership flag that this class shares with the base.
    super(NativeCloudConnectorJNI.SavingsSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SavingsSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {    delete();  }
  
  /**
   * Frees this level's object when it is owned, zeroes the pointer, and then always calls
   * super.delete(). Repeated calls find 0 here and reach only the base.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the inherited flag first means it is already false by the time super.delete()
        // runs.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_SavingsSyncDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
  public SavingsSyncDto() {
    this(NativeCloudConnectorJNI.new_SavingsSyncDto(), false);
  }
  
  public MatchResult Matches(DtoBase other, short ignoreMask) {
    // The other object's pointer comes from DtoBase.getCPtr, and ignoreMask is passed through
    // unchanged. The native int result is mapped to a MatchResult constant by swigToEnum.
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.SavingsSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(other), other, ignoreMask));
  }
  
  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.SavingsSyncDto_GetStaticClassName();
  }
  
  public String GetClassName() {
    return NativeCloudConnectorJNI.SavingsSyncDto_GetClassName(swigCPtr, this);
  }
  
  public static DtoBase Factory() {
    // A native result of 0 yields null. Otherwise the wrapper is typed as DtoBase, not
    // SavingsSyncDto, and is built with ownership false.
    long cPtr = NativeCloudConnectorJNI.SavingsSyncDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }
  
  /**
   * The date, notice-period and blocking-period fields cross JNI as long, while rate, paidAsYet,
   * toPay and rebateRate travel as strings.
   */
  public void setCreationDate(long value) {
    NativeCloudConnectorJNI.SavingsSyncDto_creationDate_set(swigCPtr, this, value);
  }
  
  public long getCreationDate() {
    return NativeCloudConnectorJNI.SavingsSyncDto_creationDate_get(swigCPtr, this);
  }
  
  public void setExpirationDate(long value) {
    NativeCloudConnectorJNI.SavingsSyncDto_expirationDate_set(swigCPtr, this, value);
  }
  
  public long getExpirationDate() {
    return NativeCloudConnectorJNI.SavingsSyncDto_expirationDate_get(swigCPtr, this);
  }
  
  public void setRate(String value) {
    NativeCloudConnectorJNI.SavingsSyncDto_rate_set(swigCPtr, this, value);
  }
  
  public String getRate() {
    return NativeCloudConnectorJNI.SavingsSyncDto_rate_get(swigCPtr, this);
  }
  
  public void setPaidAsYet(String value) {
    NativeCloudConnectorJNI.SavingsSyncDto_paidAsYet_set(swigCPtr, this, value);
  }
  
  public String getPaidAsYet() {
    return NativeCloudConnectorJNI.SavingsSyncDto_paidAsYet_get(swigCPtr, this);
  }
  
  public void setToPay(String value) {
    NativeCloudConnectorJNI.SavingsSyncDto_toPay_set(swigCPtr, this, value);
  }
  
  public String getToPay() {
    return NativeCloudConnectorJNI.SavingsSyncDto_toPay_get(swigCPtr, this);
  }
  
  public void setLastRateDate(long value) {
    NativeCloudConnectorJNI.SavingsSyncDto_lastRateDate_set(swigCPtr, this, value);
  }
  
  public long getLastRateDate() {
    return NativeCloudConnectorJNI.SavingsSyncDto_lastRateDate_get(swigCPtr, this);
  }
  
  public void setComment(String value) {
    NativeCloudConnectorJNI.SavingsSyncDto_comment_set(swigCPtr, this, value);
  }
  
  public String getComment() {
    return NativeCloudConnectorJNI.SavingsSyncDto_comment_get(swigCPtr, this);
  }
  
  public void setRebateRate(String value) {
    NativeCloudConnectorJNI.SavingsSyncDto_rebateRate_set(swigCPtr, this, value);
  }
  
  public String getRebateRate() {
    return NativeCloudConnectorJNI.SavingsSyncDto_rebateRate_get(swigCPtr, this);
  }
  
  public void setNoticePeriod(long value) {
    NativeCloudConnectorJNI.SavingsSyncDto_noticePeriod_set(swigCPtr, this, value);
  }
  
  public long getNoticePeriod() {
    return NativeCloudConnectorJNI.SavingsSyncDto_noticePeriod_get(swigCPtr, this);
  }
  
  public void setNoticeBlockingPeriod(long value) {
    NativeCloudConnectorJNI.SavingsSyncDto_noticeBlockingPeriod_set(swigCPtr, this, value);
  }
  
  public long getNoticeBlockingPeriod() {
    return NativeCloudConnectorJNI.SavingsSyncDto_noticeBlockingPeriod_get(swigCPtr, this);
  }
  
}
