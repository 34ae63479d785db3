/*
 * Wraps a native vector of ConnectorErrorType codes, storing each as its int swigValue(). On get,
 * each stored int is turned back into its enum constant with swigToEnum. asStringList gives a List
 * of the codes as strings. The no-argument and size constructors create owned vectors that
 * delete() or finalize() frees once.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ConnectorErrorTypeVector {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public ConnectorErrorTypeVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConnectorErrorTypeVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete means a repeated delete() or a later
        // finalize() never frees the vector again.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_ConnectorErrorTypeVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Calls size() on each pass and toString() on each decoded constant; an empty vector gives an
   * empty list.
   */
  public static java.util.List<String> asStringList(ConnectorErrorTypeVector vec) {
    java.util.List<String> result = new java.util.ArrayList<String>();
    for (int i=0; i<vec.size(); i++) {
      result.add(vec.get(i).toString());
    }
    return result;
  }

  public java.util.List<String> asStringList() {
    return asStringList(this);
  }

  public ConnectorErrorTypeVector() {
    this(NativeCloudConnectorJNI.new_ConnectorErrorTypeVector__SWIG_0(), true);
  }

  public ConnectorErrorTypeVector(long n) {
    this(NativeCloudConnectorJNI.new_ConnectorErrorTypeVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.ConnectorErrorTypeVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeCloudConnectorJNI.ConnectorErrorTypeVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeCloudConnectorJNI.ConnectorErrorTypeVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeCloudConnectorJNI.ConnectorErrorTypeVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.ConnectorErrorTypeVector_clear(swigCPtr, this);
  }

  public void add(ConnectorErrorType x) {
    // A null x fails on swigValue() before the native call is made.
    NativeCloudConnectorJNI.ConnectorErrorTypeVector_add(swigCPtr, this, x.swigValue());
  }

  public ConnectorErrorType get(int i) {
    return ConnectorErrorType.swigToEnum(NativeCloudConnectorJNI.ConnectorErrorTypeVector_get(swigCPtr, this, i));
  }

  public void set(int i, ConnectorErrorType val) {
    NativeCloudConnectorJNI.ConnectorErrorTypeVector_set(swigCPtr, this, i, val.swigValue());
  }

}
