/*
 * Java handle for a native growable list of long values. Constructors that take no pointer
 * allocate and own the native vector, so delete() or finalize() frees it. asList and fromList copy
 * between it and a java.util.List, making one JNI call per element.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import java.util.ArrayList;
import java.util.List;

public class LongVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public LongVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LongVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_LongVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static List<Long> asList(LongVector vector) {
    List<Long> list = new ArrayList<Long>();
    // size() returns a long, but the index is an int to match get(int). An empty vector yields an
    // empty list, and a null vector throws NullPointerException.
    for (int i = 0; i < vector.size(); ++i) {
      list.add(vector.get(i));
    }
    return list;
  }

  public List<Long> asList() {
    return asList(this);
  }

  public static LongVector fromList(List<Long> list, LongVector vector) {
    // Elements are appended after whatever the vector already holds, since nothing is cleared
    // first. A null element throws NullPointerException when it is unboxed to long for add.
    for (int i = 0; i < list.size(); ++i) {
      vector.add(list.get(i));
    }
    return vector;
  }
  public void fromList(List<Long> list) {
    fromList(list, this);
  }

  public LongVector() {
    this(NativeCloudConnectorJNI.new_LongVector__SWIG_0(), true);
  }

  public LongVector(long count) {
    // count goes to the native constructor that takes an element count, and the new vector is
    // owned like the one from the no-argument constructor.
    this(NativeCloudConnectorJNI.new_LongVector__SWIG_1(count), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.LongVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeCloudConnectorJNI.LongVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeCloudConnectorJNI.LongVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeCloudConnectorJNI.LongVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.LongVector_clear(swigCPtr, this);
  }

  public void add(long x) {
    NativeCloudConnectorJNI.LongVector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int, although size() reports a long.
   */
  public long get(int i) {
    return NativeCloudConnectorJNI.LongVector_get(swigCPtr, this, i);
  }

  public void set(int i, long val) {
    NativeCloudConnectorJNI.LongVector_set(swigCPtr, this, i, val);
  }

}
