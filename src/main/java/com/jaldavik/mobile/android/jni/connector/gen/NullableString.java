/*
 * Java handle for a native string that may be null. Java Strings pass into and out of native code
 * through set, get and the value constructor. The wrapper itself keeps only the pointer and the
 * ownership flag.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NullableString {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	public NullableString(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(NullableString obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	/**
	 * Clears ownership before calling delete_NullableString and zeroes the pointer afterwards, so
	 * the native string is freed at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NullableString(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public long getCPtr() {
		return swigCPtr;
	}
	/**
	 * Each public constructor passes ownership true, so delete() frees the native object.
	 */
	public NullableString() {
		this(NativeCloudConnectorJNI.new_NullableString__SWIG_0(), true);
	}
	public NullableString(String value) {
		this(NativeCloudConnectorJNI.new_NullableString__SWIG_1(value), true);
	}
	public NullableString(NullableString nullable) {
		// A null argument becomes pointer 0 through getCPtr before the native copy constructor is
		// called.
		this(NativeCloudConnectorJNI.new_NullableString__SWIG_2(getCPtr(nullable), nullable), true);
	}
	public boolean IsNull() {
		return NativeCloudConnectorJNI.NullableString_IsNull(swigCPtr, this);
	}
	public void SetNull() {
		NativeCloudConnectorJNI.NullableString_SetNull(swigCPtr, this);
	}
	public String get() {
		return NativeCloudConnectorJNI.NullableString_get(swigCPtr, this);
	}
	public void set(String value) {
		NativeCloudConnectorJNI.NullableString_set(swigCPtr, this, value);
	}
	public NullableString setValue(String value) {
		// The result is a non-owning wrapper: its delete() only zeroes its own pointer and leaves
		// the native object to its owner.
		return new NullableString(NativeCloudConnectorJNI.NullableString_setValue__SWIG_0(swigCPtr, this, value), false);
	}
	public NullableString setValue(NullableString nullable) {
		return new NullableString(NativeCloudConnectorJNI.NullableString_setValue__SWIG_1(swigCPtr, this, getCPtr(nullable), nullable), false);
	}
}
