/*
 * Opaque holder for a native pointer to a callback taking a string reference; it only stores the
 * address and never frees it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_std__functionT_void_fstd__string_RF_t {
  private long swigCPtr;
  
  public SWIGTYPE_p_std__functionT_void_fstd__string_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__functionT_void_fstd__string_RF_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__string_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
