/*
 * Java handle for a native subclass of DtoBase that adds capability maps and a reference
 * timestamp. It keeps two addresses. The parent gets the address returned by
 * DtoBaseWithCapabilities_SWIGUpcast, and this class keeps the original one for its own native
 * calls. delete frees through this class's native deleter and clears the shared flag, so the
 * chained super.delete only zeroes the base address and the object is freed once. Getters for the
 * maps return non-owning wrappers around native storage.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class DtoBaseWithCapabilities extends DtoBase {
  /**
   * Own address of the subclass object. It is separate from the private field in DtoBase, which
   * holds the upcast address.
   */
  private long swigCPtr;
  
  public DtoBaseWithCapabilities(long cPtr, boolean cMemoryOwn) {
    // The parent must see the address converted to the base type, because methods inherited from
    // DtoBase send swigCPtr of DtoBase to native code.
    super(NativeCloudConnectorJNI.DtoBaseWithCapabilities_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DtoBaseWithCapabilities obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DtoBaseWithCapabilities(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    // swigCMemOwn is already false at this point, so DtoBase.delete only zeroes its address and
    // does not free a second time.
    super.delete();
  }
  
  public long getCPtr() { return swigCPtr; }

  /**
   * Allocates a new native object but passes cMemoryOwn false, so neither delete nor finalize
   * frees it from Java.
   */
  public DtoBaseWithCapabilities() {
    this(NativeCloudConnectorJNI.new_DtoBaseWithCapabilities(), false);
  }
  
  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_GetStaticClassName();
  }
  
  public String GetClassName() {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_GetClassName(swigCPtr, this);
  }
  
  /**
   * Returns a non-owning handle typed only as DtoBase, or null when native code returns 0. castTo
   * gives a typed view of it.
   */
  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.DtoBaseWithCapabilities_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }
  
  public boolean HasNewerChangesThan(DtoBase rhs) {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_HasNewerChangesThan(swigCPtr, this, DtoBase.getCPtr(rhs), rhs);
  }
  
  public boolean CopyFrom(DtoBase src, long bF) {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_CopyFrom(swigCPtr, this, DtoBase.getCPtr(src), src, bF);
  }
  
  public boolean GenerateSlot(SWIGTYPE_p_DtoSlotDescription slot) {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_GenerateSlot(swigCPtr, this, SWIGTYPE_p_DtoSlotDescription.getCPtr(slot));
  }
  
  public void setCapabilityList(CapabilityListMap value) {
    NativeCloudConnectorJNI.DtoBaseWithCapabilities_capabilityList_set(swigCPtr, this, CapabilityListMap.getCPtr(value), value);
  }
  
  /**
   * The returned CapabilityListMap wraps the native address without owning it, and it is null when
   * the address is 0.
   */
  public CapabilityListMap getCapabilityList() {
    long cPtr = NativeCloudConnectorJNI.DtoBaseWithCapabilities_capabilityList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CapabilityListMap(cPtr, false);
  }
  
  public void setCapabilityListSaved(CapabilityListMap value) {
    NativeCloudConnectorJNI.DtoBaseWithCapabilities_capabilityListSaved_set(swigCPtr, this, CapabilityListMap.getCPtr(value), value);
  }
  
  /**
   * Same non-owning wrapping as getCapabilityList, applied to the saved copy of the map.
   */
  public CapabilityListMap getCapabilityListSaved() {
    long cPtr = NativeCloudConnectorJNI.DtoBaseWithCapabilities_capabilityListSaved_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CapabilityListMap(cPtr, false);
  }
  
  public void setRefTimestamp(long value) {
    NativeCloudConnectorJNI.DtoBaseWithCapabilities_refTimestamp_set(swigCPtr, this, value);
  }
  
  public long getRefTimestamp() {
    return NativeCloudConnectorJNI.DtoBaseWithCapabilities_refTimestamp_get(swigCPtr, this);
  }
  
}
