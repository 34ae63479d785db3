/*
 * Java handle on a native AccessSyncDto whose type field and match are read and written through
 * NativeCloudConnectorJNI calls on the held pointer. The base class receives the upcast pointer to
 * the same object.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class AccessSyncDto extends DtoBaseWithCapabilities {
	/**
	 * Native address, which becomes 0 once deleted.
	 */
	private long swigCPtr;

	public AccessSyncDto(long cPtr, boolean cMemoryOwn) {
		super(NativeCloudConnectorJNI.AccessSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
		swigCPtr = cPtr;
	}

	public static long getCPtr(AccessSyncDto obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clearing the ownership flag before the native delete and zeroing the pointer make repeat
	 * calls, including from finalize, free nothing more here before the base delete runs.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_AccessSyncDto(swigCPtr);
			}
			swigCPtr = 0;
		}
		super.delete();
	}

	public long getCPtr() {
		return swigCPtr;
	}

	public AccessSyncDto() {
		this(NativeCloudConnectorJNI.new_AccessSyncDto(), false);
	}

	/**
	 * Rhs goes both as its pointer (0 when null) and as the Java object; the native result is
	 * mapped to a MatchResult.
	 */
	public MatchResult Matches(DtoBase Rhs, short WeightFlags) {
		return MatchResult.swigToEnum(NativeCloudConnectorJNI.AccessSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(Rhs), Rhs, WeightFlags));
	}

	public static String GetStaticClassName() {
		return NativeCloudConnectorJNI.AccessSyncDto_GetStaticClassName();
	}

	public String GetClassName() {
		return NativeCloudConnectorJNI.AccessSyncDto_GetClassName(swigCPtr, this);
	}

	public void setType(String value) {
		NativeCloudConnectorJNI.AccessSyncDto_type_set(swigCPtr, this, value);
	}

	public String getType() {
		return NativeCloudConnectorJNI.AccessSyncDto_type_get(swigCPtr, this);
	}

}
