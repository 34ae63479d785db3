/*
 * Wraps a native string buffer that Java can read with data() and extend with append(), each a
 * call into NativeCloudConnectorJNI with this wrapper's pointer. The no-argument constructor makes
 * an owned buffer that delete() or finalize() frees once.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class CppString {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public CppString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CppString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag first keeps the buffer from being freed twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_CppString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public CppString() {
    this(NativeCloudConnectorJNI.new_CppString(), true);
  }

  public String data() {
    return NativeCloudConnectorJNI.CppString_data(swigCPtr, this);
  }

  public String append(String str) {
    return NativeCloudConnectorJNI.CppString_append(swigCPtr, this, str);
  }

}
