/*
 * Opaque holder for a native pointer to a shared pointer of DtoBase; the ownership flag is
 * ignored, so nothing is released here.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_std__shared_ptrT_DtoBase_t {
  private long swigCPtr;
  
  public SWIGTYPE_p_std__shared_ptrT_DtoBase_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__shared_ptrT_DtoBase_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_DtoBase_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
