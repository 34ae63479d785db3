/*
 * Java handle on a native account reference record with number, sub-account attribute, country
 * indicator, institute, IBAN and BIC fields. Each accessor is a JNI call on the held pointer, so
 * values live on the native side and no Java copy is kept. delete and finalize release the native
 * object only while this handle owns it, then hand over to DtoBase.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class AccountReferenceDto extends DtoBase {
	private long swigCPtr;

	public AccountReferenceDto(long cPtr, boolean cMemoryOwn) {
		super(NativeCloudConnectorJNI.AccountReferenceDto_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Null gives 0, the native null pointer.
	 */
	public static long getCPtr(AccountReferenceDto obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * The ownership flag is cleared and the pointer zeroed before super.delete, so a second
	 * delete, or finalize after delete, frees nothing more here.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_AccountReferenceDto(swigCPtr);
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
	public AccountReferenceDto() {
		this(NativeCloudConnectorJNI.new_AccountReferenceDto(), false);
	}

	public static String GetStaticClassName() {
		return NativeCloudConnectorJNI.AccountReferenceDto_GetStaticClassName();
	}

	public String GetClassName() {
		return NativeCloudConnectorJNI.AccountReferenceDto_GetClassName(swigCPtr, this);
	}

	/**
	 * Returns a base-typed wrapper that does not own the object, or null when the native call
	 * returns 0.
	 */
	public static DtoBase Factory() {
		long cPtr = NativeCloudConnectorJNI.AccountReferenceDto_Factory();
		return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	}

	public void setNumber(String value) {
		NativeCloudConnectorJNI.AccountReferenceDto_number_set(swigCPtr, this, value);
	}

	public String getNumber() {
		return NativeCloudConnectorJNI.AccountReferenceDto_number_get(swigCPtr, this);
	}

	public void setSubAccAttribute(String value) {
		NativeCloudConnectorJNI.AccountReferenceDto_subAccAttribute_set(swigCPtr, this, value);
	}

	public String getSubAccAttribute() {
		return NativeCloudConnectorJNI.AccountReferenceDto_subAccAttribute_get(swigCPtr, this);
	}

	/**
	 * The country indicator is a long, unlike the other fields, which are strings.
	 */
	public void setCountryIndicator(long value) {
		NativeCloudConnectorJNI.AccountReferenceDto_countryIndicator_set(swigCPtr, this, value);
	}

	public long getCountryIndicator() {
		return NativeCloudConnectorJNI.AccountReferenceDto_countryIndicator_get(swigCPtr, this);
	}

	public void setInstitute(String value) {
		NativeCloudConnectorJNI.AccountReferenceDto_institute_set(swigCPtr, this, value);
	}

	public String getInstitute() {
		return NativeCloudConnectorJNI.AccountReferenceDto_institute_get(swigCPtr, this);
	}

	public void setIban(String value) {
		NativeCloudConnectorJNI.AccountReferenceDto_iban_set(swigCPtr, this, value);
	}

	public String getIban() {
		return NativeCloudConnectorJNI.AccountReferenceDto_iban_get(swigCPtr, this);
	}

	public void setBic(String value) {
		NativeCloudConnectorJNI.AccountReferenceDto_bic_set(swigCPtr, this, value);
	}

	public String getBic() {
		return NativeCloudConnectorJNI.AccountReferenceDto_bic_get(swigCPtr, this);
	}

}
