/*
 * Wraps a native map from String keys to CapabilityListMap values, with lookup, insert, removal,
 * key listing and size queries done natively. fromMap and asMap convert to and from a nested
 * java.util.Map of String to Long, passing each inner map through CapabilityListMap. Wrappers it
 * builds itself own their native map and free it in delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ClassifierDataMap {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public ClassifierDataMap(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ClassifierDataMap obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete keeps a repeated delete() or a later finalize()
      // from freeing the map twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_ClassifierDataMap(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static ClassifierDataMap fromMap(java.util.Map<String, java.util.Map<String, Long>> input) {
    // A null input yields this empty map rather than null.
    ClassifierDataMap output = new ClassifierDataMap();
    if (input != null) {
      for (java.util.Map.Entry<String, java.util.Map<String, Long>> entry : input.entrySet()) {
        output.set(entry.getKey(),CapabilityListMap.fromMap(entry.getValue()));
      }
    }
    return output;
  }

  /**
   * input must not be null, because keys() is called on it. The result is a HashMap, so native key
   * order is not kept.
   */
  public static java.util.Map<String, java.util.Map<String, Long>> asMap(ClassifierDataMap input) {
    java.util.Map<String, java.util.Map<String, Long>> output = new java.util.HashMap<String, java.util.Map<String, Long>>();
    // keys() returns an owning StringVector, and each key is then looked up again with get().
    StringVector keys = input.keys();
    for (int i=0; i<keys.size(); i++) {
      String key = keys.get(i);
      output.put(key, CapabilityListMap.asMap(input.get(key)));
    }
    return output;
  }

  public ClassifierDataMap() {
    this(NativeCloudConnectorJNI.new_ClassifierDataMap__SWIG_0(), true);
  }

  public ClassifierDataMap(ClassifierDataMap other) {
    // Passes other's address, 0 when null, to the second native constructor; the new wrapper owns
    // the result.
    this(NativeCloudConnectorJNI.new_ClassifierDataMap__SWIG_1(ClassifierDataMap.getCPtr(other), other), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.ClassifierDataMap_size(swigCPtr, this);
  }

  public boolean empty() {
    return NativeCloudConnectorJNI.ClassifierDataMap_empty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.ClassifierDataMap_clear(swigCPtr, this);
  }

  public CapabilityListMap get(String key) {
    // The returned wrapper does not own its native map, so deleting it does not free the entry.
    return new CapabilityListMap(NativeCloudConnectorJNI.ClassifierDataMap_get(swigCPtr, this, key), false);
  }

  public void set(String key, CapabilityListMap x) {
    NativeCloudConnectorJNI.ClassifierDataMap_set(swigCPtr, this, key, CapabilityListMap.getCPtr(x), x);
  }

  public void del(String key) {
    NativeCloudConnectorJNI.ClassifierDataMap_del(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return NativeCloudConnectorJNI.ClassifierDataMap_has_key(swigCPtr, this, key);
  }

  public StringVector keys() {
    // The key vector belongs to the returned wrapper and is freed when that wrapper is deleted or
    // finalized.
    return new StringVector(NativeCloudConnectorJNI.ClassifierDataMap_keys(swigCPtr, this), true);
  }

}
