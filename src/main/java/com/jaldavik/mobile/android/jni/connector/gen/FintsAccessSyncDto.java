/*
 * Java handle for a native subclass of AccessSyncDto that carries bank access data: bank code
 * number, BIC, login name, customer number and two TAN mode lists. It uses the same two-address
 * scheme as the other subclasses. The parent gets the upcast address, this class keeps its own,
 * and delete frees through this class's deleter before chaining to the parent, which then only
 * zeroes its address. Matches, GetClassName and Factory use this class's own native entry points.
 * Vector getters return non-owning wrappers.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class FintsAccessSyncDto extends AccessSyncDto {
  /**
   * Subclass-typed address, kept apart from the upcast address that the parents hold.
   */
  private long swigCPtr;
  
  public FintsAccessSyncDto(long cPtr, boolean cMemoryOwn) {
    // Upcast first, so inherited methods send a parent-typed address to native code.
    super(NativeCloudConnectorJNI.FintsAccessSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(FintsAccessSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_FintsAccessSyncDto(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    // The flag was cleared above, so parent deletes only zero their addresses.
    super.delete();
  }
  
  public long getCPtr() { return swigCPtr; }

  /**
   * Native allocation without ownership, so Java never frees this object.
   */
  public FintsAccessSyncDto() {
    this(NativeCloudConnectorJNI.new_FintsAccessSyncDto(), false);
  }
  
  /**
   * Same enum conversion as DtoBase.Matches, but it calls this class's native Matches.
   */
  public MatchResult Matches(DtoBase other, short bF) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.FintsAccessSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(other), other, bF));
  }
  
  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_GetStaticClassName();
  }
  
  public String GetClassName() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_GetClassName(swigCPtr, this);
  }
  
  /**
   * The result is a non-owning DtoBase, or null when the native address is 0. castTo gives a
   * FintsAccessSyncDto view of it.
   */
  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.FintsAccessSyncDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }
  
  /**
   * Each string setter and getter pair reads or writes the native member directly, with no Java
   * copy kept.
   */
  public void setBankCodeNumber(String value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_bankCodeNumber_set(swigCPtr, this, value);
  }
  
  public String getBankCodeNumber() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_bankCodeNumber_get(swigCPtr, this);
  }
  
  public void setBic(String value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_bic_set(swigCPtr, this, value);
  }
  
  public String getBic() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_bic_get(swigCPtr, this);
  }
  
  public void setLoginName(String value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_loginName_set(swigCPtr, this, value);
  }
  
  public String getLoginName() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_loginName_get(swigCPtr, this);
  }
  
  public void setCustomerNumber(String value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_customerNumber_set(swigCPtr, this, value);
  }
  
  public String getCustomerNumber() {
    return NativeCloudConnectorJNI.FintsAccessSyncDto_customerNumber_get(swigCPtr, this);
  }
  
  public void setAllowedTanModes(LongVector value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_allowedTanModes_set(swigCPtr, this, LongVector.getCPtr(value), value);
  }
  
  /**
   * Non-owning LongVector over the native member, or null when the address is 0.
   */
  public LongVector getAllowedTanModes() {
    long cPtr = NativeCloudConnectorJNI.FintsAccessSyncDto_allowedTanModes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new LongVector(cPtr, false);
  }
  
  /**
   * Passes the vector's address, and DtoVector.getCPtr turns null into 0.
   */
  public void setTanModes(DtoVector value) {
    NativeCloudConnectorJNI.FintsAccessSyncDto_tanModes_set(swigCPtr, this, DtoVector.getCPtr(value), value);
  }
  
  /**
   * Non-owning DtoVector over the native member. Its entries can be read through getDto or asList.
   */
  public DtoVector getTanModes() {
    long cPtr = NativeCloudConnectorJNI.FintsAccessSyncDto_tanModes_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DtoVector(cPtr, false);
  }
  
}
