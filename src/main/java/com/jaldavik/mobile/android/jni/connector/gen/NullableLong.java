/*
 * Java handle for a native long that may be null. IsNull and SetNull mark absence, and get and set
 * move the value through JNI. Constructors own what they allocate; setValue results do not.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NullableLong {
	private long swigCPtr;
	/**
	 * Decides whether delete() calls delete_NullableLong; it is false for wrappers made by
	 * setValue.
	 */
	protected boolean swigCMemOwn;
	public NullableLong(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(NullableLong obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	/**
	 * Also runs from finalize(); zeroing swigCPtr after the owned free turns every later call into
	 * a no-op.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NullableLong(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public long getCPtr() {
		return swigCPtr;
	}
	/**
	 * The public constructors pass ownership true, so delete() frees the native object.
	 */
	public NullableLong() {
		this(NativeCloudConnectorJNI.new_NullableLong__SWIG_0(), true);
	}
	public NullableLong(long value) {
		this(NativeCloudConnectorJNI.new_NullableLong__SWIG_1(value), true);
	}
	public NullableLong(NullableLong nullable) {
		// getCPtr(nullable) turns a null argument into pointer 0 before the native copy is made.
		this(NativeCloudConnectorJNI.new_NullableLong__SWIG_2(getCPtr(nullable), nullable), true);
	}
	public boolean IsNull() {
		return NativeCloudConnectorJNI.NullableLong_IsNull(swigCPtr, this);
	}
	public void SetNull() {
		NativeCloudConnectorJNI.NullableLong_SetNull(swigCPtr, this);
	}
	public long get() {
		return NativeCloudConnectorJNI.NullableLong_get(swigCPtr, this);
	}
	public void set(long value) {
		NativeCloudConnectorJNI.NullableLong_set(swigCPtr, this, value);
	}
	public NullableLong setValue(long value) {
		// Passing this along with swigCPtr keeps the receiver reachable for the call, so its
		// finalizer cannot free the native value while setValue runs.
		return new NullableLong(NativeCloudConnectorJNI.NullableLong_setValue__SWIG_0(swigCPtr, this, value), false);
	}
	public NullableLong setValue(NullableLong nullable) {
		return new NullableLong(NativeCloudConnectorJNI.NullableLong_setValue__SWIG_1(swigCPtr, this, getCPtr(nullable), nullable), false);
	}
}
