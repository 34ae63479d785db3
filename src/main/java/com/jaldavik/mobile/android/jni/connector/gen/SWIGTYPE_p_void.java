/*
 * Opaque holder for an untyped native pointer; it stores the address only, ignores ownership and
 * frees nothing.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_void {
  private long swigCPtr;
  
  public SWIGTYPE_p_void(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_void() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
