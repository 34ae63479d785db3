/*
 * Java handle for a native protocol entry, built with an optional title and filled through
 * AddContent, AddUncryptedJson and AddHttpRequest. Every call forwards swigCPtr and this to
 * NativeCloudConnectorJNI. The Url and Content properties map to native fields through paired get
 * and set calls.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Java handle for a native protocol entry. The public constructors pass ownership true, so delete()
 * frees the native entry they allocate.
 */
public class ProtocolEntry {
	private long swigCPtr;
	protected boolean swigCMemOwn;
	public ProtocolEntry(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	public static long getCPtr(ProtocolEntry obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	protected void finalize() {
		delete();
	}
	/**
	 * Synchronized; ownership is cleared before the native free and the pointer is zeroed after
	 * it, so finalize() after an explicit delete() does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_ProtocolEntry(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public long getCPtr() {
		return swigCPtr;
	}
	public ProtocolEntry() {
		this(NativeCloudConnectorJNI.new_ProtocolEntry__SWIG_0(), true);
	}
	public ProtocolEntry(String title, SWIGTYPE_p_std__functionT_void_fstd__string_RF_t ttlChangedCallback) {
		// Only the callback's native pointer is passed, taken through getCPtr of the opaque
		// SWIGTYPE wrapper.
		this(NativeCloudConnectorJNI.new_ProtocolEntry__SWIG_1(title, SWIGTYPE_p_std__functionT_void_fstd__string_RF_t.getCPtr(ttlChangedCallback)), true);
	}
	public ProtocolEntry(String title) {
		this(NativeCloudConnectorJNI.new_ProtocolEntry__SWIG_2(title), true);
	}
	public void AddContent(String content, boolean encrypt) {
		// The two AddContent overloads map to separate native entries; this one passes the encrypt
		// flag explicitly.
		NativeCloudConnectorJNI.ProtocolEntry_AddContent__SWIG_0(swigCPtr, this, content, encrypt);
	}
	public void AddContent(String content) {
		NativeCloudConnectorJNI.ProtocolEntry_AddContent__SWIG_1(swigCPtr, this, content);
	}
	public void AddUncryptedJson(String json) {
		NativeCloudConnectorJNI.ProtocolEntry_AddUncryptedJson(swigCPtr, this, json);
	}
	public void AddHttpRequest(SWIGTYPE_p_HttpRequest request) {
		// Only the request's raw pointer is passed, with no Java reference alongside it.
		NativeCloudConnectorJNI.ProtocolEntry_AddHttpRequest(swigCPtr, this, SWIGTYPE_p_HttpRequest.getCPtr(request));
	}
	public void setUrl(String value) {
		NativeCloudConnectorJNI.ProtocolEntry_Url_set(swigCPtr, this, value);
	}
	public String getUrl() {
		return NativeCloudConnectorJNI.ProtocolEntry_Url_get(swigCPtr, this);
	}
	public void setContent(String value) {
		NativeCloudConnectorJNI.ProtocolEntry_Content_set(swigCPtr, this, value);
	}
	public String getContent() {
		return NativeCloudConnectorJNI.ProtocolEntry_Content_get(swigCPtr, this);
	}
}
