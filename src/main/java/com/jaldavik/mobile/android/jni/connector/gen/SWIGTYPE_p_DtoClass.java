/*
 * Opaque holder for a native DtoClass pointer that only carries the address between calls; it
 * stores no ownership and frees nothing.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_DtoClass {
  private long swigCPtr;
  
  public SWIGTYPE_p_DtoClass(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_DtoClass() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_DtoClass obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
