/*
 * Opaque holder for a native pointer to a vector of SyncCapabilities; it stores only the address
 * and has no delete or finalizer.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_std__vectorT_SyncCapabilities_t {
  private long swigCPtr;
  
  public SWIGTYPE_p_std__vectorT_SyncCapabilities_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__vectorT_SyncCapabilities_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__vectorT_SyncCapabilities_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
