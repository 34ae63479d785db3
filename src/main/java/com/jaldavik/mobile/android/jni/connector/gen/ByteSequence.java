/*
 * Wraps a native byte buffer that Java code fills with setData or append, empties with clear and
 * reads back with getData. The no-argument constructor creates and owns the native buffer, so
 * delete, called directly or from finalize, frees it once. Every operation passes swigCPtr, so no
 * call should follow delete.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ByteSequence {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public ByteSequence(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(ByteSequence obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_ByteSequence(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public void setData(byte[] value) {
	    // value.length is read before the native call, so a null array throws NullPointerException
	    // in Java.
	    NativeCloudConnectorJNI.setByteValue(swigCPtr, this, value,
	        value.length);
	  }

	  public ByteSequence() {
	    // Unlike the record wrappers, this constructor marks the new native buffer as owned, so
	    // delete frees it.
	    this(NativeCloudConnectorJNI.new_ByteSequence(), true);
	  }

	  public byte[] getData() {
	    return NativeCloudConnectorJNI.ByteSequence_getData(swigCPtr, this);
	  }

	  public void clear() {
	    NativeCloudConnectorJNI.ByteSequence_clear(swigCPtr, this);
	  }

	  public void append(byte[] data, long byteSize) {
	    // byteSize is sent separately from the array, so the caller picks how many bytes of data
	    // to add.
	    NativeCloudConnectorJNI.ByteSequence_append(swigCPtr, this, data,
	        byteSize);
	  }

}
