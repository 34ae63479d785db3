/*
 * Exposes a native vector of doubles with size, capacity, element get/set and append, plus
 * asList/fromList helpers that copy between it and a java.util.List one element per JNI call.
 * Unlike the DTO wrappers, it has no superclass and declares its own swigCMemOwn flag. Both
 * constructors without an address create owned vectors.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import java.util.ArrayList;
import java.util.List;

public class DoubleVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public DoubleVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoubleVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

	@SuppressWarnings("deprecation")
	protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DoubleVector(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

/**
 * Builds a new ArrayList by calling get(i) for each index, and size() is read through JNI again on
 * every pass.
 */
public static List<Double> asList(DoubleVector theVector) {
	List <Double> theArray = new ArrayList<Double>();
	for (int i = 0; i < theVector.size(); i++) {
		theArray.add(theVector.get(i));
	}
	return theArray;
}

public List<Double> asList() {
	return asList(this);
}

/**
 * Appends rather than replaces, so existing elements stay; call clear() first for an exact copy. A
 * null element in theArray throws NullPointerException when it is unboxed to double.
 */
public static DoubleVector fromList(List<Double> theArray, DoubleVector theVector) {
	for (int i = 0; i < theArray.size(); i++) {
		theVector.add(theArray.get(i));
	}
	return theVector;
}

public void fromList(List<Double> theArray) {
	fromList(theArray, this);
}

  public DoubleVector() {
    // The native vector made here is owned, so delete() frees it.
    this(NativeCloudConnectorJNI.new_DoubleVector__SWIG_0(), true);
  }

  /**
   * Passes n to the native constructor, and the result is owned like the no-argument form.
   */
  public DoubleVector(long n) {
    this(NativeCloudConnectorJNI.new_DoubleVector__SWIG_1(n), true);
  }

  public long size() {
    return NativeCloudConnectorJNI.DoubleVector_size(swigCPtr, this);
  }

  public long capacity() {
    return NativeCloudConnectorJNI.DoubleVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NativeCloudConnectorJNI.DoubleVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NativeCloudConnectorJNI.DoubleVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NativeCloudConnectorJNI.DoubleVector_clear(swigCPtr, this);
  }

  public void add(double x) {
    NativeCloudConnectorJNI.DoubleVector_add(swigCPtr, this, x);
  }

  /**
   * The index is an int although size() returns a long.
   */
  public double get(int i) {
    return NativeCloudConnectorJNI.DoubleVector_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    NativeCloudConnectorJNI.DoubleVector_set(swigCPtr, this, i, val);
  }

}
