/*
 * Owning handle on a native pointer object. Both no-wrapper constructors pass true, so delete, or
 * finalize, frees it once and then zeroes the pointer.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class AccountReferenceDtoPtr {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public AccountReferenceDtoPtr(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(AccountReferenceDtoPtr obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_AccountReferenceDtoPtr(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public long getCPtr() {
		return swigCPtr;
	}

	public AccountReferenceDtoPtr() {
		this(NativeCloudConnectorJNI.new_AccountReferenceDtoPtr__SWIG_0(), true);
	}

	/**
	 * A null Other is passed as pointer 0.
	 */
	public AccountReferenceDtoPtr(SWIGTYPE_p_std__shared_ptrT_DtoBase_t Other) {
		this(NativeCloudConnectorJNI.new_AccountReferenceDtoPtr__SWIG_1(SWIGTYPE_p_std__shared_ptrT_DtoBase_t.getCPtr(Other)), true);
	}

	/**
	 * Returns a view of the pointee that does not own it, so deleting that view frees nothing.
	 * Returns null when the pointer is empty.
	 */
	public AccountReferenceDto Get() {
		long cPtr = NativeCloudConnectorJNI.AccountReferenceDtoPtr_Get(swigCPtr, this);
		return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
	}

}
