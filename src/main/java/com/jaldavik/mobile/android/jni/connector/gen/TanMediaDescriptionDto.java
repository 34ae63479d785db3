/*
 * Wraps a native object behind a Java class, holding its address in swigCPtr and forwarding every
 * getter and setter through NativeCloudConnectorJNI. The constructor passes an upcast address to
 * DtoBase and keeps its own, so the base and the subclass each point at the same native object.
 * Whether delete() frees that object depends on the ownership flag given at construction. delete()
 * runs either when called explicitly or from finalize, and it then clears the pointer. Nested
 * account references come back as AccountReferenceDto wrappers that do not own their objects.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class TanMediaDescriptionDto extends DtoBase {
	private long swigCPtr;

	/**
	 * cMemoryOwn decides whether delete() frees the native object. The upcast converts the address
	 * to the form DtoBase is given.
	 */
	public TanMediaDescriptionDto(long cPtr, boolean cMemoryOwn) {
		super(NativeCloudConnectorJNI.TanMediaDescriptionDto_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	/**
	 * Address lookup that accepts null, for passing a DTO that may be null into native calls: null
	 * maps to 0, as in setSmsBillingAccount(null).
	 */
	public static long getCPtr(TanMediaDescriptionDto obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that an explicit call and the finalizer cannot both free the native object.
	 * Clearing swigCMemOwn before the native delete, and then zeroing swigCPtr, means repeated
	 * calls free nothing further in this class.
	 */
	@Override public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_TanMediaDescriptionDto(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Lets DtoBase release its own state as well, whether or not this class freed anything.
		super.delete();
	}

	@Override public long getCPtr() {
		return swigCPtr;
	}

	/**
	 * Creates a fresh native object but wraps it with ownership false, so delete() on this proxy
	 * does not call delete_TanMediaDescriptionDto for it.
	 */
	public TanMediaDescriptionDto() {
		this(NativeCloudConnectorJNI.new_TanMediaDescriptionDto(), false);
	}

	public static String GetStaticClassName() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_GetStaticClassName();
	}

	@Override public String GetClassName() {
		// Passing this along with the address keeps the proxy reachable, so it cannot be finalized
		// and its native object freed while the call runs. Every accessor below passes this in the
		// same way.
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_GetClassName(swigCPtr, this);
	}

	/**
	 * Returns a wrapper of the base type that does not own its object, or null when the native
	 * factory returns address 0.
	 */
	public static DtoBase Factory() {
		long cPtr = NativeCloudConnectorJNI.TanMediaDescriptionDto_Factory();
		return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	}

	public void setTanMediaClass(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_tanMediaClass_set(swigCPtr, this, value);
	}

	public String getTanMediaClass() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_tanMediaClass_get(swigCPtr, this);
	}

	public void setStatus(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_status_set(swigCPtr, this, value);
	}

	public String getStatus() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_status_get(swigCPtr, this);
	}

	public void setCardNumber(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_cardNumber_set(swigCPtr, this, value);
	}

	public String getCardNumber() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_cardNumber_get(swigCPtr, this);
	}

	public void setCardSequenceNumber(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_cardSequenceNumber_set(swigCPtr, this, value);
	}

	public String getCardSequenceNumber() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_cardSequenceNumber_get(swigCPtr, this);
	}

	public void setCardType(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_cardType_set(swigCPtr, this, value);
	}

	public long getCardType() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_cardType_get(swigCPtr, this);
	}

	public void setValidFrom(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_validFrom_set(swigCPtr, this, value);
	}

	public long getValidFrom() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_validFrom_get(swigCPtr, this);
	}

	public void setValidTo(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_validTo_set(swigCPtr, this, value);
	}

	public long getValidTo() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_validTo_get(swigCPtr, this);
	}

	public void setTanListNumber(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_tanListNumber_set(swigCPtr, this, value);
	}

	public String getTanListNumber() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_tanListNumber_get(swigCPtr, this);
	}

	public void setTanMediaName(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_tanMediaName_set(swigCPtr, this, value);
	}

	public String getTanMediaName() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_tanMediaName_get(swigCPtr, this);
	}

	public void setMobilePhoneNumber(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_mobilePhoneNumber_set(swigCPtr, this, value);
	}

	public String getMobilePhoneNumber() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_mobilePhoneNumber_get(swigCPtr, this);
	}

	public void setMobilePhoneNumberClear(String value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_mobilePhoneNumberClear_set(swigCPtr, this, value);
	}

	public String getMobilePhoneNumberClear() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_mobilePhoneNumberClear_get(swigCPtr, this);
	}

	public void setUnusedTanCount(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_unusedTanCount_set(swigCPtr, this, value);
	}

	public long getUnusedTanCount() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_unusedTanCount_get(swigCPtr, this);
	}

	public void setLastUsed(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_lastUsed_set(swigCPtr, this, value);
	}

	public long getLastUsed() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_lastUsed_get(swigCPtr, this);
	}

	public void setActivatedAt(long value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_activatedAt_set(swigCPtr, this, value);
	}

	public long getActivatedAt() {
		return NativeCloudConnectorJNI.TanMediaDescriptionDto_activatedAt_get(swigCPtr, this);
	}

	/**
	 * The returned wrapper does not own the native object, so deleting it leaves that object in
	 * place. Returns null when the native getter returns address 0.
	 */
	public AccountReferenceDto getSmsBillingAccount() {
		long cPtr = NativeCloudConnectorJNI.TanMediaDescriptionDto_getSmsBillingAccount(swigCPtr, this);
		return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
	}

	public void setSmsBillingAccount(AccountReferenceDto value) {
		// Sends the account's address along with the account object itself; a null value is sent
		// as address 0.
		NativeCloudConnectorJNI.TanMediaDescriptionDto_setSmsBillingAccount(swigCPtr, this, AccountReferenceDto.getCPtr(value), value);
	}

	public AccountReferenceDto getOwnerAccount() {
		// Wraps the result the same way as getSmsBillingAccount, without ownership and with null
		// for address 0.
		long cPtr = NativeCloudConnectorJNI.TanMediaDescriptionDto_getOwnerAccount(swigCPtr, this);
		return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
	}

	public void setOwnerAccount(AccountReferenceDto value) {
		NativeCloudConnectorJNI.TanMediaDescriptionDto_setOwnerAccount(swigCPtr, this, AccountReferenceDto.getCPtr(value), value);
	}

}
