/*
 * Opaque holder for a native unsigned-char pointer; it keeps the address alone and never frees the
 * memory behind it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class SWIGTYPE_p_unsigned_char {
  private long swigCPtr;

	public SWIGTYPE_p_unsigned_char(long cPtr, boolean cMemoryOwn) {
		swigCPtr = cPtr;
	}
		
	public SWIGTYPE_p_unsigned_char() {
		swigCPtr = 0;
	}
		
	public static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
		
	public long getCPtr() {
	  return swigCPtr;
	}

}
