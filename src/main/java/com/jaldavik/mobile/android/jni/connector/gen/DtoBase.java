/*
 * Wraps one native DTO object behind a Java handle that holds its native address and an ownership
 * flag. Every accessor and operation passes that address and this object to a static method on
 * NativeCloudConnectorJNI, so no field values are kept on the Java side. delete frees the native
 * object only while the flag is set, and then zeroes the address. finalize calls delete, and
 * subclasses chain their own delete into this one. castTo makes sure DtoConverter's class table is
 * built and then hands the cast to it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import unnamed.DtoConverter;

public class DtoBase {
  /**
   * Native address of the object. It is 0 after delete, and it is the value that static getCPtr
   * hands to other native calls.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native object. It is protected so that subclass delete methods can
   * test it and clear it before this class's delete runs.
   */
  protected boolean swigCMemOwn;
  
  /**
   * Only stores an existing native address and does no allocation, so the caller decides ownership
   * through cMemoryOwn.
   */
  public DtoBase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null object maps to address 0, so an absent argument can still be passed to a native call.
   */
  public static long getCPtr(DtoBase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Fallback when the object is collected. After an explicit delete the address is already 0, so
   * this call does nothing.
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native free and the address is zeroed after it, so a second
   * call, from finalize or another thread, skips both steps. A non-owning handle only zeroes its
   * address and leaves the native object alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DtoBase(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  /**
   * initClassesByName runs on every call, before the cast, so the name-to-class table exists even
   * if castTo is the first converter use.
   */
  public <T extends DtoBase> T castTo(Class<T> clazz)
  {
      DtoConverter.initClassesByName();
      return DtoConverter.cast(this, clazz);
  }

  /**
   * Instance form of getCPtr. Subclasses override it to return their own address field.
   */
  public long getCPtr() { return swigCPtr; }

  public String GetClassName() {
    return NativeCloudConnectorJNI.DtoBase_GetClassName(swigCPtr, this);
  }
  
  public boolean IsA(SWIGTYPE_p_DtoClass baseClass) {
    return NativeCloudConnectorJNI.DtoBase_IsA__SWIG_0(swigCPtr, this, SWIGTYPE_p_DtoClass.getCPtr(baseClass));
  }
  
  public boolean IsA(String baseClassName) {
    return NativeCloudConnectorJNI.DtoBase_IsA__SWIG_1(swigCPtr, this, baseClassName);
  }
  
  public void ResizeSlotContent() {
    NativeCloudConnectorJNI.DtoBase_ResizeSlotContent(swigCPtr, this);
  }
  
  public void SetParentUuid(String parentUUID) {
    NativeCloudConnectorJNI.DtoBase_SetParentUuid(swigCPtr, this, parentUUID);
  }
  
  /**
   * A null argument is sent as address 0 through the static getCPtr.
   */
  public boolean HasNewerChangesThan(DtoBase differences) {
    return NativeCloudConnectorJNI.DtoBase_HasNewerChangesThan(swigCPtr, this, DtoBase.getCPtr(differences), differences);
  }
  
  /**
   * The native result is a code that MatchResult.swigToEnum turns into the enum. bF is a short
   * here, while CopyFrom takes a long bF.
   */
  public MatchResult Matches(DtoBase other, short bF) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.DtoBase_Matches(swigCPtr, this, DtoBase.getCPtr(other), other, bF));
  }
  
  public boolean IsUserDataCapability(String capName) {
    return NativeCloudConnectorJNI.DtoBase_IsUserDataCapability(swigCPtr, this, capName);
  }
  
  public boolean CopyFrom(DtoBase src, long bF) {
    return NativeCloudConnectorJNI.DtoBase_CopyFrom(swigCPtr, this, DtoBase.getCPtr(src), src, bF);
  }
  
  /**
   * From here on, each getter and setter pair reads or writes one native member directly, so a
   * value set here is seen at once by native code.
   */
  public void setUuid(String value) {
    NativeCloudConnectorJNI.DtoBase_uuid_set(swigCPtr, this, value);
  }
  
  public String getUuid() {
    return NativeCloudConnectorJNI.DtoBase_uuid_get(swigCPtr, this);
  }
  
  public void setLastChange(long value) {
    NativeCloudConnectorJNI.DtoBase_lastChange_set(swigCPtr, this, value);
  }
  
  public long getLastChange() {
    return NativeCloudConnectorJNI.DtoBase_lastChange_get(swigCPtr, this);
  }
  
  public void setDeleted(boolean value) {
    NativeCloudConnectorJNI.DtoBase_deleted_set(swigCPtr, this, value);
  }
  
  public boolean getDeleted() {
    return NativeCloudConnectorJNI.DtoBase_deleted_get(swigCPtr, this);
  }
  
  public void setDownloadedDeleted(boolean value) {
    NativeCloudConnectorJNI.DtoBase_downloadedDeleted_set(swigCPtr, this, value);
  }
  
  public boolean getDownloadedDeleted() {
    return NativeCloudConnectorJNI.DtoBase_downloadedDeleted_get(swigCPtr, this);
  }
  
  public void setExternalId(long value) {
    NativeCloudConnectorJNI.DtoBase_externalId_set(swigCPtr, this, value);
  }
  
  public long getExternalId() {
    return NativeCloudConnectorJNI.DtoBase_externalId_get(swigCPtr, this);
  }
  
  public void setExternalIdParent(long value) {
    NativeCloudConnectorJNI.DtoBase_externalIdParent_set(swigCPtr, this, value);
  }
  
  public long getExternalIdParent() {
    return NativeCloudConnectorJNI.DtoBase_externalIdParent_get(swigCPtr, this);
  }
  
  public void setUploadFlags(long value) {
    NativeCloudConnectorJNI.DtoBase_uploadFlags_set(swigCPtr, this, value);
  }
  
  public long getUploadFlags() {
    return NativeCloudConnectorJNI.DtoBase_uploadFlags_get(swigCPtr, this);
  }
  
}
