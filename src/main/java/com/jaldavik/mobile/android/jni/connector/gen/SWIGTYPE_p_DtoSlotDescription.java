/*
 * Opaque holder for a native DtoSlotDescription pointer; the ownership flag is accepted but not
 * stored, and nothing is ever freed.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_DtoSlotDescription {
  private long swigCPtr;
  
  public SWIGTYPE_p_DtoSlotDescription(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_DtoSlotDescription() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_DtoSlotDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
}
