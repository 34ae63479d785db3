/*
 * Java handle on a native account sync record with type, bank code, name, description, and saldo
 * value, currency and date fields, plus capability and match queries. String fields pass through
 * JNI directly, while the saldo fields use nullable wrapper objects. Each saldo getter builds a
 * new wrapper that does not own the pointer it receives. delete and finalize free the native
 * object only while this handle owns it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class AccountSyncDto extends DtoBaseWithCapabilities {
	private long swigCPtr;

	public AccountSyncDto(long cPtr, boolean cMemoryOwn) {
		super(NativeCloudConnectorJNI.AccountSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(AccountSyncDto obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Ownership is cleared and the pointer zeroed first, so repeat calls, including from finalize,
	 * only reach the base delete.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_AccountSyncDto(swigCPtr);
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
	public AccountSyncDto() {
		this(NativeCloudConnectorJNI.new_AccountSyncDto(), false);
	}

	public static String GetStaticClassName() {
		return NativeCloudConnectorJNI.AccountSyncDto_GetStaticClassName();
	}

	public String GetClassName() {
		return NativeCloudConnectorJNI.AccountSyncDto_GetClassName(swigCPtr, this);
	}

	/**
	 * Returns a base-typed, non-owning wrapper, or null when the native call returns 0.
	 */
	public static DtoBase Factory() {
		long cPtr = NativeCloudConnectorJNI.AccountSyncDto_Factory();
		return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	}

	/**
	 * Rhs goes as its pointer (0 when null) together with the Java object; the native result is
	 * mapped to a MatchResult.
	 */
	public MatchResult Matches(DtoBase Rhs, short WeightFlags) {
		return MatchResult.swigToEnum(NativeCloudConnectorJNI.AccountSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(Rhs), Rhs, WeightFlags));
	}

	/**
	 * The key is handed to the native record, which answers whether it names a user data
	 * capability.
	 */
	public boolean IsUserDataCapability(String Key) {
		return NativeCloudConnectorJNI.AccountSyncDto_IsUserDataCapability(swigCPtr, this, Key);
	}

	public void setType(String value) {
		NativeCloudConnectorJNI.AccountSyncDto_type_set(swigCPtr, this, value);
	}

	public String getType() {
		return NativeCloudConnectorJNI.AccountSyncDto_type_get(swigCPtr, this);
	}

	public void setBankCodeNumber(String value) {
		NativeCloudConnectorJNI.AccountSyncDto_bankCodeNumber_set(swigCPtr, this, value);
	}

	public String getBankCodeNumber() {
		return NativeCloudConnectorJNI.AccountSyncDto_bankCodeNumber_get(swigCPtr, this);
	}

	public void setAccountName(String value) {
		NativeCloudConnectorJNI.AccountSyncDto_accountName_set(swigCPtr, this, value);
	}

	public String getAccountName() {
		return NativeCloudConnectorJNI.AccountSyncDto_accountName_get(swigCPtr, this);
	}

	public void setDescription(String value) {
		NativeCloudConnectorJNI.AccountSyncDto_description_set(swigCPtr, this, value);
	}

	public String getDescription() {
		return NativeCloudConnectorJNI.AccountSyncDto_description_get(swigCPtr, this);
	}

	/**
	 * Sends both the pointer (0 for a null value) and the Java object.
	 */
	public void setSaldoValue(NullableLong value) {
		NativeCloudConnectorJNI.AccountSyncDto_saldoValue_set(swigCPtr, this, NullableLong.getCPtr(value), value);
	}

	public NullableLong getSaldoValue() {
		// A 0 from native means no object and is returned as null. Otherwise each call builds a
		// fresh non-owning wrapper, so two calls give distinct Java objects.
		long cPtr = NativeCloudConnectorJNI.AccountSyncDto_saldoValue_get(swigCPtr, this);
		return (cPtr == 0) ? null : new NullableLong(cPtr, false);
	}

	public void setSaldoCurrency(NullableString value) {
		NativeCloudConnectorJNI.AccountSyncDto_saldoCurrency_set(swigCPtr, this, NullableString.getCPtr(value), value);
	}

	public NullableString getSaldoCurrency() {
		long cPtr = NativeCloudConnectorJNI.AccountSyncDto_saldoCurrency_get(swigCPtr, this);
		return (cPtr == 0) ? null : new NullableString(cPtr, false);
	}

	public void setSaldoDate(NullableLong value) {
		NativeCloudConnectorJNI.AccountSyncDto_saldoDate_set(swigCPtr, this, NullableLong.getCPtr(value), value);
	}

	public NullableLong getSaldoDate() {
		long cPtr = NativeCloudConnectorJNI.AccountSyncDto_saldoDate_get(swigCPtr, this);
		return (cPtr == 0) ? null : new NullableLong(cPtr, false);
	}

}
