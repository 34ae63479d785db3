/*
 * Wraps a native TanModeDto object whose descriptions, mode and name are read and written only
 * through static NativeCloudConnectorJNI calls that receive the stored native pointer. The
 * constructor keeps that pointer and hands its upcast form to DtoBase. delete(), also run by
 * finalize(), frees the native object only when this wrapper owns it, then calls DtoBase.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class TanModeDto extends DtoBase {
  private long swigCPtr;

  public TanModeDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.TanModeDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(TanModeDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the ownership flag is cleared before the native delete and the
   * pointer is zeroed afterwards, so a second call, such as from finalize(), frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_TanModeDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public TanModeDto() {
    this(NativeCloudConnectorJNI.new_TanModeDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.TanModeDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.TanModeDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.TanModeDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void setDescriptions(DtoVector value) {
    NativeCloudConnectorJNI.TanModeDto_descriptions_set(swigCPtr, this, DtoVector.getCPtr(value), value);
  }

  public DtoVector getDescriptions() {
    long cPtr = NativeCloudConnectorJNI.TanModeDto_descriptions_get(swigCPtr, this);
    // The returned vector wrapper is created non-owning, so deleting it never frees the native
    // vector.
    return (cPtr == 0) ? null : new DtoVector(cPtr, false);
  }

  public void setMode(long value) {
    NativeCloudConnectorJNI.TanModeDto_mode_set(swigCPtr, this, value);
  }

  public long getMode() {
    return NativeCloudConnectorJNI.TanModeDto_mode_get(swigCPtr, this);
  }

  public void setName(String value) {
    NativeCloudConnectorJNI.TanModeDto_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return NativeCloudConnectorJNI.TanModeDto_name_get(swigCPtr, this);
  }

}
