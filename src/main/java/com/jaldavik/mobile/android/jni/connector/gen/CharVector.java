/*
 * Holds a native vector of short values and lets Java add, read and replace elements, check its
 * size and reserve room. asList and fromList copy between it and a java.util.List. Wrappers made
 * by its own constructors own their native vector, and delete() or finalize() frees it once.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class CharVector {
  /**
   * True when delete() must free the native vector; the public (long, boolean) constructor lets a
   * caller wrap a vector it does not own.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public CharVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CharVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag first means a repeated delete() or a later finalize() never frees the
        // vector twice.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_CharVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Reads every element through get(i) into a new ArrayList, calling size() on each pass; an empty
   * vector gives an empty list.
   */
  public static java.util.List<Short> asList(CharVector vec) {
    java.util.List<Short> result = new java.util.ArrayList<Short>();
    for (int i=0; i<vec.size(); i++) {
      result.add(vec.get(i));
    }
    return result;
  }

  public java.util.List<Short> asList() {
    return asList(this);
  }

  /**
   * Appends to output without clearing it first: two elements already there plus three in input
   * leave five. A null element in input fails when it is unboxed to short.
   */
  public static CharVector fromList(java.util.List<Short> input, CharVector output) {
    for (int i=0; i<input.size(); i++) {
      output.add(input.get(i));
    }
    return output;
  }

  public void fromList(java.util.List<Short> input) {
    fromList(input, this);
  }

  public CharVector() {
    // Built with ownership true, so this wrapper frees the vector it creates.
    this(NativeCloudConnectorJNI.new_CharVector__SWIG_0(), true);
  }

  public CharVector(long n) {
    this(NativeCloudConnectorJNI.new_CharVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.CharVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeCloudConnectorJNI.CharVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeCloudConnectorJNI.CharVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeCloudConnectorJNI.CharVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.CharVector_clear(swigCPtr, this);
  }

  public void add(short x) {
    NativeCloudConnectorJNI.CharVector_add(swigCPtr, this, x);
  }

  public short get(int i) {
    return NativeCloudConnectorJNI.CharVector_get(swigCPtr, this, i);
  }

  public void set(int i, short val) {
    NativeCloudConnectorJNI.CharVector_set(swigCPtr, this, i, val);
  }

}
