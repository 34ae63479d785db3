/*
 * Java handle on a native record linking an access and an account, each given as a string plus a
 * long external id. Accessors are JNI calls on the held pointer. delete and finalize release the
 * native object only while this handle owns it, then pass on to DtoBase.delete.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class AllowedAccountAccessConnectionDto extends DtoBase {
	private long swigCPtr;

	public AllowedAccountAccessConnectionDto(long cPtr, boolean cMemoryOwn) {
		super(NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Null gives 0, the native null pointer.
	 */
	public static long getCPtr(AllowedAccountAccessConnectionDto obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The flag is cleared before the native delete and the pointer zeroed, so repeat calls,
	 * including from finalize, free nothing more here.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_AllowedAccountAccessConnectionDto(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public long getCPtr() {
		return swigCPtr;
	}

	/**
	 * Allocates a new native record and wraps it with the ownership flag set to false.
	 */
	public AllowedAccountAccessConnectionDto() {
		this(NativeCloudConnectorJNI.new_AllowedAccountAccessConnectionDto(), false);
	}

	public static String GetStaticClassName() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_GetStaticClassName();
	}

	public String GetClassName() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_GetClassName(swigCPtr, this);
	}

	/**
	 * Returns a base-typed wrapper that does not own the object, or null when the native call
	 * returns 0.
	 */
	public static DtoBase Factory() {
		long cPtr = NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_Factory();
		return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	}

	public void setAccess(String value) {
		NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_access_set(swigCPtr, this, value);
	}

	public String getAccess() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_access_get(swigCPtr, this);
	}

	/**
	 * The external ids are long values, separate from the string access and account fields.
	 */
	public void setAccessExternalId(long value) {
		NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_accessExternalId_set(swigCPtr, this, value);
	}

	public long getAccessExternalId() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_accessExternalId_get(swigCPtr, this);
	}

	public void setAccount(String value) {
		NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_account_set(swigCPtr, this, value);
	}

	public String getAccount() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_account_get(swigCPtr, this);
	}

	public void setAccountExternalId(long value) {
		NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_accountExternalId_set(swigCPtr, this, value);
	}

	public long getAccountExternalId() {
		return NativeCloudConnectorJNI.AllowedAccountAccessConnectionDto_accountExternalId_get(swigCPtr, this);
	}

}
