/*
 * Wraps a native turnover-and-balance sync client as a SWIG director, with the same
 * pointer-and-ownership scheme as the document client. Timestamps, balances and turnovers are
 * keyed by account id strings. Each operation forwards swigCPtr and this to a
 * NativeCloudConnectorJNI entry point. delete(), called directly or from finalize(), frees the
 * native object only while swigCMemOwn is true.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NativeSyncClientTurnovers {
	/**
	 * Native address; delete() sets it to 0, and getCPtr then reports 0.
	 */
	private long swigCPtr;
	protected boolean swigCMemOwn;
	public NativeSyncClientTurnovers(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(NativeSyncClientTurnovers obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	@Override
	protected void finalize() { delete(); }
		/**
		 * Ownership is cleared before the native free and the pointer is zeroed after it, so a
		 * second delete() or a later finalize() does nothing.
		 */
		public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NativeSyncClientTurnovers(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
	/**
	 * Clears the Java flag and tells the native side through change_ownership, so this wrapper's
	 * delete() no longer frees the object.
	 */
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		NativeCloudConnectorJNI.NativeSyncClientTurnovers_change_ownership(this, swigCPtr, false);
	}
	/**
	 * The reverse of swigReleaseOwnership: both sides are told that this wrapper now frees the
	 * object on delete().
	 */
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		NativeCloudConnectorJNI.NativeSyncClientTurnovers_change_ownership(this, swigCPtr, true);
	}
	public long getCPtr() {
		return swigCPtr;
	}
	@SuppressWarnings(value = {"unused"})
	public boolean ConfigCapabilities(StringVector capabilities) {
		// Each vector is passed as its native pointer plus its Java reference; passing this keeps
		// the wrapper reachable, so finalize() cannot free it during the call.
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_ConfigCapabilities(swigCPtr, this, StringVector.getCPtr(capabilities), capabilities);
	}
	@SuppressWarnings(value = {"unused"})
	public long GetLastSyncTurnoversTimestamp(String accountId) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_GetLastSyncTurnoversTimestamp(swigCPtr, this, accountId);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreLastSyncTurnoversTimestamp(String accountId, long timestamp) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_StoreLastSyncTurnoversTimestamp(swigCPtr, this, accountId, timestamp);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveAccounts(StringVector accountIds_out) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_RetrieveAccounts(swigCPtr, this, StringVector.getCPtr(accountIds_out), accountIds_out);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveBalances(DtoVector balances_out, String accountId) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_RetrieveBalances(swigCPtr, this, DtoVector.getCPtr(balances_out), balances_out, accountId);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreBalances(DtoVector balances) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_StoreBalances(swigCPtr, this, DtoVector.getCPtr(balances), balances);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveTurnovers(DtoVector turnovers_out, String accountId) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_RetrieveTurnovers(swigCPtr, this, DtoVector.getCPtr(turnovers_out), turnovers_out, accountId);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveTurnoversByUuid(DtoVector turnovers_out, StringVector uuids) {
		// Takes two vectors, each passed as its native pointer together with its Java reference.
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_RetrieveTurnoversByUuid(swigCPtr, this, DtoVector.getCPtr(turnovers_out), turnovers_out, StringVector.getCPtr(uuids), uuids);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreTurnovers(DtoVector turnovers) {
		return NativeCloudConnectorJNI.NativeSyncClientTurnovers_StoreTurnovers(swigCPtr, this, DtoVector.getCPtr(turnovers), turnovers);
	}
	public NativeSyncClientTurnovers() {
		// Built with ownership false; director_connect then registers this Java instance with the
		// native object, passing the flag and true.
		this(NativeCloudConnectorJNI.new_NativeSyncClientTurnovers(), false);
		NativeCloudConnectorJNI.NativeSyncClientTurnovers_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
}
