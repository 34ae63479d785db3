/*
 * Wraps a single native unsigned byte cell: assign stores a value, value reads it back as a short,
 * and cast and frompointer convert between this wrapper and a raw SWIGTYPE_p_unsigned_char
 * pointer. Only the no-argument constructor owns its cell; wrappers built by cast or frompointer
 * borrow the address, so their delete never frees native memory.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ByteTypePrt {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public ByteTypePrt(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(ByteTypePrt obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_ByteTypePrt(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public ByteTypePrt() {
	    this(NativeCloudConnectorJNI.new_ByteTypePrt(), true);
	  }

	  public void assign(short wert) {
	    // Takes a short so values above 127 fit, which a signed Java byte could not hold.
	    NativeCloudConnectorJNI.ByteTypePrt_assign(swigCPtr, this, wert);
	  }

	  public short value() {
	    return NativeCloudConnectorJNI.ByteTypePrt_value(swigCPtr, this);
	  }

	  public SWIGTYPE_p_unsigned_char cast() {
	    long cPtr = NativeCloudConnectorJNI.ByteTypePrt_cast(swigCPtr, this);
	    // The returned pointer wrapper does not own the cell; it becomes invalid once this
	    // object's delete frees it.
	    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
	  }

	  public static ByteTypePrt frompointer(SWIGTYPE_p_unsigned_char t) {
	    long cPtr = NativeCloudConnectorJNI.ByteTypePrt_frompointer(SWIGTYPE_p_unsigned_char.getCPtr(t));
	    // Wraps an existing native address without ownership, so the caller must keep the original
	    // allocation alive.
	    return (cPtr == 0) ? null : new ByteTypePrt(cPtr, false);
	  }

	}
