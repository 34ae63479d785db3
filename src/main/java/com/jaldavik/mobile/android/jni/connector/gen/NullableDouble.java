/*
 * Java handle for a native double that may be null. Values are read and written through JNI on
 * every call. The Java side keeps only the pointer and the ownership flag, so get() reflects the
 * current native state.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NullableDouble {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	public NullableDouble(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	/**
	 * Yields 0 for null, so passing a null NullableDouble to the copy constructor or to setValue
	 * sends pointer 0 to native code.
	 */
	public static long getCPtr(NullableDouble obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	/**
	 * Synchronized so that a concurrent finalize() and delete() cannot both free the object; the
	 * flag is dropped before the free.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NullableDouble(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public long getCPtr() {
		return swigCPtr;
	}
	/**
	 * All public constructors take ownership, so delete() frees the native object.
	 */
	public NullableDouble() {
		this(NativeCloudConnectorJNI.new_NullableDouble__SWIG_0(), true);
	}
	public NullableDouble(double value) {
		this(NativeCloudConnectorJNI.new_NullableDouble__SWIG_1(value), true);
	}
	public NullableDouble(NullableDouble nullable) {
		this(NativeCloudConnectorJNI.new_NullableDouble__SWIG_2(getCPtr(nullable), nullable), true);
	}
	public boolean IsNull() {
		return NativeCloudConnectorJNI.NullableDouble_IsNull(swigCPtr, this);
	}
	public void SetNull() {
		NativeCloudConnectorJNI.NullableDouble_SetNull(swigCPtr, this);
	}
	public double get() {
		return NativeCloudConnectorJNI.NullableDouble_get(swigCPtr, this);
	}
	public void set(double value) {
		NativeCloudConnectorJNI.NullableDouble_set(swigCPtr, this, value);
	}
	public NullableDouble setValue(double value) {
		// Returns a new wrapper with ownership false around the native result; it frees nothing on
		// delete() and is usable only while the native object it refers to exists.
		return new NullableDouble(NativeCloudConnectorJNI.NullableDouble_setValue__SWIG_0(swigCPtr, this, value), false);
	}
	public NullableDouble setValue(NullableDouble nullable) {
		return new NullableDouble(NativeCloudConnectorJNI.NullableDouble_setValue__SWIG_1(swigCPtr, this, getCPtr(nullable), nullable), false);
	}
}
