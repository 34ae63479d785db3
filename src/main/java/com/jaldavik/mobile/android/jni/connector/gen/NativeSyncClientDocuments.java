/*
 * Wraps a native document-sync client as a SWIG director, so Java holds it by a raw pointer and
 * calls its operations. Each operation forwards swigCPtr and this to a NativeCloudConnectorJNI
 * entry point. Vectors and byte sequences are passed as their own native pointers. The ownership
 * flag decides whether delete(), called directly or from finalize(), frees the native object.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NativeSyncClientDocuments {
	private long swigCPtr;
	/**
	 * True when this wrapper must free the native object; delete() clears it before freeing, so
	 * the free happens at most once.
	 */
	protected boolean swigCMemOwn;
	public NativeSyncClientDocuments(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(NativeSyncClientDocuments obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	@Override
	protected void finalize() { delete(); }
		/**
		 * Synchronized so that delete() and finalize() cannot both free the object; afterwards
		 * swigCPtr is 0 and repeat calls do nothing.
		 */
		public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_NativeSyncClientDocuments(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	/**
	 * Drops ownership first, so delete() only zeroes the pointer and never frees the native
	 * object.
	 */
	protected void swigDirectorDisconnect() {
		swigCMemOwn = false;
		delete();
	}
	public void swigReleaseOwnership() {
		swigCMemOwn = false;
		NativeCloudConnectorJNI.NativeSyncClientDocuments_change_ownership(this, swigCPtr, false);
	}
	public void swigTakeOwnership() {
		swigCMemOwn = true;
		NativeCloudConnectorJNI.NativeSyncClientDocuments_change_ownership(this, swigCPtr, true);
	}
	public long getCPtr() {
		return swigCPtr;
	}
	@SuppressWarnings(value = {"unused"})
	public long GetLastSyncDocumentsTimestamp() {
		// Passing this with swigCPtr keeps the wrapper reachable for the whole call, so finalize()
		// cannot free the native object while the call runs.
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_GetLastSyncDocumentsTimestamp(swigCPtr, this);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveAccounts(StringVector accountIds_out) {
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_RetrieveAccounts(swigCPtr, this, StringVector.getCPtr(accountIds_out), accountIds_out);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreLastSyncDocumentsTimestamp(long timestamp) {
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_StoreLastSyncDocumentsTimestamp(swigCPtr, this, timestamp);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveLocalDocumentData(ByteSequence data_out, long accountId, String cloudUuid) {
		// The output sequence is passed as its native pointer plus its Java reference, so the
		// native side works on the caller's own buffer.
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_RetrieveLocalDocumentData(swigCPtr, this, ByteSequence.getCPtr(data_out), data_out, accountId, cloudUuid);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreLocalDocumentData(ByteSequence data, long accountId, String cloudUuid) {
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_StoreLocalDocumentData(swigCPtr, this, ByteSequence.getCPtr(data), data, accountId, cloudUuid);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean RetrieveDocuments(DtoVector documents_out) {
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_RetrieveDocuments(swigCPtr, this, DtoVector.getCPtr(documents_out), documents_out);
	}
	@SuppressWarnings(value = {"unused"})
	public boolean StoreDocuments(DtoVector documents) {
		return NativeCloudConnectorJNI.NativeSyncClientDocuments_StoreDocuments(swigCPtr, this, DtoVector.getCPtr(documents), documents);
	}
	public NativeSyncClientDocuments() {
		// Ownership starts false, so delete() never frees the native object built here;
		// director_connect then links that object to this Java instance, passing the flag and
		// true.
		this(NativeCloudConnectorJNI.new_NativeSyncClientDocuments(), false);
		NativeCloudConnectorJNI.NativeSyncClientDocuments_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
}
