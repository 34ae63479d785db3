/*
 * Opaque holder for a native HttpRequest pointer, passed between native calls; there is no
 * ownership flag and no delete.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_HttpRequest {
  private long swigCPtr;
  
  public SWIGTYPE_p_HttpRequest(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_HttpRequest() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_HttpRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
