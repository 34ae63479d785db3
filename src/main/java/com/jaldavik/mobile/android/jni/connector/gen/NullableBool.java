/*
 * Holds a native boolean that may be null, reached from Java through a raw pointer. Reads and
 * writes go straight to JNI. setValue returns a non-owning view of the native result, while the
 * constructors allocate owned objects.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NullableBool {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	public NullableBool(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	/**
	 * A null wrapper maps to pointer 0, which is what the copy constructor and
	 * setValue(NullableBool) pass for a null argument.
	 */
	public static long getCPtr(NullableBool obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	/**
	 * Clears ownership before the native free and zeroes the pointer after it, so repeat calls and
	 * the finalizer do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NullableBool(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public long getCPtr() {
		return swigCPtr;
	}
	/**
	 * Every public constructor passes ownership true, so delete() frees the native object.
	 */
	public NullableBool() {
		this(NativeCloudConnectorJNI.new_NullableBool__SWIG_0(), true);
	}
	public NullableBool(boolean value) {
		this(NativeCloudConnectorJNI.new_NullableBool__SWIG_1(value), true);
	}
	public NullableBool(NullableBool nullable) {
		this(NativeCloudConnectorJNI.new_NullableBool__SWIG_2(getCPtr(nullable), nullable), true);
	}
	public boolean IsNull() {
		return NativeCloudConnectorJNI.NullableBool_IsNull(swigCPtr, this);
	}
	public void SetNull() {
		NativeCloudConnectorJNI.NullableBool_SetNull(swigCPtr, this);
	}
	public boolean get() {
		return NativeCloudConnectorJNI.NullableBool_get(swigCPtr, this);
	}
	public void set(boolean value) {
		NativeCloudConnectorJNI.NullableBool_set(swigCPtr, this, value);
	}
	public NullableBool setValue(boolean value) {
		// The result wraps the returned pointer with ownership false, so deleting it never frees
		// the native value.
		return new NullableBool(NativeCloudConnectorJNI.NullableBool_setValue__SWIG_0(swigCPtr, this, value), false);
	}
	public NullableBool setValue(NullableBool nullable) {
		return new NullableBool(NativeCloudConnectorJNI.NullableBool_setValue__SWIG_1(swigCPtr, this, getCPtr(nullable), nullable), false);
	}
}
