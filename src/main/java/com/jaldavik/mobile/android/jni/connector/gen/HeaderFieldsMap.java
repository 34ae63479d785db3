/*
 * Wraps a native string-to-string map and copies it to and from java.util.Map. Each conversion
 * builds a new map, so later changes on one side do not show on the other.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import java.util.HashMap;
import java.util.Map;

public class HeaderFieldsMap {

	private long swigCPtr;
	protected boolean swigCMemOwn;

	public HeaderFieldsMap(final long cPtr, final boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(final HeaderFieldsMap obj) {
		return obj == null ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NativeCloudConnectorJNI.delete_HeaderFieldsMap(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * A null input yields an empty owned map. Otherwise each entry is written with set, in the
	 * Java map's iteration order.
	 */
	public static HeaderFieldsMap fromMap(final Map<String, String> javamap) {
		final HeaderFieldsMap roundTrip = new HeaderFieldsMap();
		if (javamap != null) {
			for (final Map.Entry<String, String> entry : javamap.entrySet()) {
				roundTrip.set(entry.getKey(), entry.getValue());
			}
		}
		return roundTrip;
	}

	/**
	 * Walks the owned key vector from keys() and looks each key up with get, so a map with keys a
	 * and b costs one keys call plus two gets. A null argument throws NullPointerException at
	 * swigmap.keys().
	 */
	public static Map<String, String> asMap(final HeaderFieldsMap swigmap) {
		final Map<String, String> roundTrip = new HashMap<String, String>();
		final StringVector keys = swigmap.keys();
		for (int i = 0; i < keys.size(); i++) {
			final String key = keys.get(i);
			roundTrip.put(key, swigmap.get(key));
		}
		return roundTrip;
	}

	public HeaderFieldsMap() {
		this(NativeCloudConnectorJNI.new_HeaderFieldsMap__SWIG_0(), true);
	}

	public HeaderFieldsMap(final HeaderFieldsMap other) {
		this(NativeCloudConnectorJNI.new_HeaderFieldsMap__SWIG_1(HeaderFieldsMap.getCPtr(other), other), true);
	}

	public long size() {
		return NativeCloudConnectorJNI.HeaderFieldsMap_size(swigCPtr, this);
	}

	public boolean empty() {
		return NativeCloudConnectorJNI.HeaderFieldsMap_empty(swigCPtr, this);
	}

	public void clear() {
		NativeCloudConnectorJNI.HeaderFieldsMap_clear(swigCPtr, this);
	}

	public String get(final String key) {
		return NativeCloudConnectorJNI.HeaderFieldsMap_get(swigCPtr, this, key);
	}

	public void set(final String key, final String x) {
		NativeCloudConnectorJNI.HeaderFieldsMap_set(swigCPtr, this, key, x);
	}

	public void del(final String key) {
		NativeCloudConnectorJNI.HeaderFieldsMap_del(swigCPtr, this, key);
	}

	public boolean has_key(final String key) {
		return NativeCloudConnectorJNI.HeaderFieldsMap_has_key(swigCPtr, this, key);
	}

	public StringVector keys() {
		// The returned vector is wrapped as owned, so it is freed when that wrapper is deleted or
		// finalized.
		return new StringVector(NativeCloudConnectorJNI.HeaderFieldsMap_keys(swigCPtr, this), true);
	}

}
