/*
 * Wraps a native map from string keys to long values and bridges it to java.util.Map. fromMap
 * builds an owned native map and copies each entry in with set, while asMap reads the keys vector
 * and copies each key's value into a new HashMap. Both copies are one-way, so later edits on one
 * side never reach the other.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import java.util.HashMap;
import java.util.Map;

public class CapabilityListMap {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public CapabilityListMap(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(CapabilityListMap obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_CapabilityListMap(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }
	  
	public static CapabilityListMap fromMap(Map<String, Long> sourceMap) {
        // The new map owns its native storage, so a null source map still yields an empty, owned
        // map.
        CapabilityListMap map =  new CapabilityListMap();
        if (sourceMap != null) {
            for (Map.Entry<String, Long> entry : sourceMap.entrySet()) {
                // Each Long is unboxed for set, so a null value throws NullPointerException and
                // stops the copy partway through.
                map.set(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public static Map<String, Long> asMap(CapabilityListMap map) {
        Map<String, Long> result = new HashMap<String, Long>();
        // keys() returns an owned StringVector copy, so the loop indexes a snapshot of the keys; a
        // null map throws NullPointerException here.
        StringVector keys = map.keys();
        for (int i = 0; i < keys.size(); ++i) {
            final String key = keys.get(i);
            // Example: native entries a to 1 and b to 2 produce a HashMap with the same two pairs,
            // each value boxed from the long returned by get.
            result.put(key, map.get(key));
        }
        return result;
    }

	  public CapabilityListMap() {
	    this(NativeCloudConnectorJNI.new_CapabilityListMap__SWIG_0(), true);
	  }

	  public CapabilityListMap(CapabilityListMap other) {
	    // Copies the contents of other into a new, owned native map, so changes to either map
	    // leave the other untouched.
	    this(NativeCloudConnectorJNI.new_CapabilityListMap__SWIG_1(CapabilityListMap.getCPtr(other), other), true);
	  }

	  public long size() {
	    return NativeCloudConnectorJNI.CapabilityListMap_size(swigCPtr, this);
	  }

	  public boolean empty() {
	    return NativeCloudConnectorJNI.CapabilityListMap_empty(swigCPtr, this);
	  }

	  public void clear() {
	    NativeCloudConnectorJNI.CapabilityListMap_clear(swigCPtr, this);
	  }

	  public long get(String key) {
	    // Values travel as long; what get returns for a missing key is decided on the native side,
	    // so check has_key first.
	    return NativeCloudConnectorJNI.CapabilityListMap_get(swigCPtr, this, key);
	  }

	  public void set(String key, long x) {
	    NativeCloudConnectorJNI.CapabilityListMap_set(swigCPtr, this, key, x);
	  }

	  public void del(String key) {
	    NativeCloudConnectorJNI.CapabilityListMap_del(swigCPtr, this, key);
	  }

	  public boolean has_key(String key) {
	    return NativeCloudConnectorJNI.CapabilityListMap_has_key(swigCPtr, this, key);
	  }

	  public StringVector keys() {
	    return new StringVector(NativeCloudConnectorJNI.CapabilityListMap_keys(swigCPtr, this), true);
	  }

	}
