/*
 * Holds an owned native handle to a HIKIFInfoDto and hands out views of the object through Get()
 * that do not own it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class HIKIFInfoDtoPtr {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public HIKIFInfoDtoPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HIKIFInfoDtoPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_HIKIFInfoDtoPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public HIKIFInfoDtoPtr() {
    this(NativeCloudConnectorJNI.new_HIKIFInfoDtoPtr__SWIG_0(), true);
  }

  public HIKIFInfoDtoPtr(SWIGTYPE_p_std__shared_ptrT_DtoBase_t dto) {
    // Builds the handle from a pointer to a shared DtoBase. Like the no-argument form, it marks
    // the handle as owned, so delete() frees it.
    this(NativeCloudConnectorJNI.new_HIKIFInfoDtoPtr__SWIG_1(SWIGTYPE_p_std__shared_ptrT_DtoBase_t.getCPtr(dto)), true);
  }

  /**
   * Returns null when the native lookup yields address 0. The view does not own the object, so
   * deleting the view leaves the object alone.
   */
  public HIKIFInfoDto Get() {
    long cPtr = NativeCloudConnectorJNI.HIKIFInfoDtoPtr_Get(swigCPtr, this);
    return (cPtr == 0) ? null : new HIKIFInfoDto(cPtr, false);
  }

}
