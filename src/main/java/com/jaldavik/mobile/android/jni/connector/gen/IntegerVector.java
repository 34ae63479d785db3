/*
 * Wraps a native int vector with indexed access and converts it to and from java.util.List by
 * copying one element at a time. asList builds a fresh ArrayList, while fromList adds into an
 * existing vector and returns it.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import java.util.ArrayList;
import java.util.List;

public class IntegerVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IntegerVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IntegerVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_IntegerVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Copies one element per get call, so a vector of three ints yields [v0, v1, v2] through three
   * native reads. The list is independent of the vector afterwards.
   */
  public static List<Integer> asList(IntegerVector swigvector) {
    List<Integer> javalist = new ArrayList<Integer>();
    for (int i = 0; i < swigvector.size(); i++) {
      javalist.add(swigvector.get(i));
    }
    return javalist;
  }

  public List<Integer> asList() {
    return IntegerVector.asList(this);
  }

  /**
   * Returns the same vector it was given, so calls can be chained. A null javalist throws
   * NullPointerException at javalist.size().
   */
  public static IntegerVector fromList(List<Integer> javalist, IntegerVector swigvector) {
    // appends to swigvector, which may already hold elements
    for (int i = 0; i < javalist.size(); i++) {
      swigvector.add(javalist.get(i));
    }
    return swigvector;
  }

  public void fromList(List<Integer> javalist) {
    IntegerVector.fromList(javalist,this);
  }

  public IntegerVector() {
    this(NativeCloudConnectorJNI.new_IntegerVector__SWIG_0(), true);
  }

  public IntegerVector(long n) {
    this(NativeCloudConnectorJNI.new_IntegerVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.IntegerVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeCloudConnectorJNI.IntegerVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeCloudConnectorJNI.IntegerVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeCloudConnectorJNI.IntegerVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.IntegerVector_clear(swigCPtr, this);
  }

  public void add(int x) {
    NativeCloudConnectorJNI.IntegerVector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int while size() returns long; asList compares its int counter against that
   * long.
   */
  public int get(int i) {
    return NativeCloudConnectorJNI.IntegerVector_get(swigCPtr, this, i);
  }

  public void set(int i, int val) {
    NativeCloudConnectorJNI.IntegerVector_set(swigCPtr, this, i, val);
  }

}
