package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Java view of a native string vector. Every size, get or add crosses JNI, so loops pay one native
 * call per step.
 */
public class StringVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public StringVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {    delete();  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_StringVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Converts the given StringVector to a java.util.List<String>
   * @return  A java.util.List<String> with the content of the given StringVector
   */
  @SuppressWarnings("unchecked")
  public static java.util.List<String> asList(StringVector sVec) {
  	// Builds an independent ArrayList copy, so later changes to the vector do not show in it. A
  	// null sVec throws NullPointerException.
  	java.util.List<String> res = new java.util.ArrayList<String>();
  	// size() is re-read on every pass, each time through a native call.
  	for (int i=0;i<sVec.size();i++) {
  	  res.add(sVec.get(i));
  	}
  	return res;
  }
  
  /**
   * Converts this StringVector to a java.util.List<String>
   * @return  A java.util.List<String> with the content of this StringVector
   */
  public java.util.List<String> asList() {
    return StringVector.asList(this);
  }
  
  /**
   * Fills in the StringVector-object with values from a java.util.List
   * @param  newValues: List of values, which should be added to the given StringVector
   * @return The given StringVector again with the values from the List
   */
  @SuppressWarnings("unchecked")
  public static StringVector fromList(java.util.List<String> newValues, StringVector sVec) {
  	// Appends after any existing elements without clearing first, so filling the same vector twice
  	// duplicates every value.
  	for (int i=0;i<newValues.size();i++) {
  		sVec.add(newValues.get(i));
  	}
    return sVec;
  }
  
  /**
   * Fills in this StringVector-object with values from a java.util.List
   * @param  newValues: List of values, which should be added to this StringVector
   */
  @SuppressWarnings("unchecked")
  public void fromList(java.util.List<String> newValues) {
  	StringVector.fromList(newValues,this);
  }
  
  public StringVector() {
    this(NativeCloudConnectorJNI.new_StringVector__SWIG_0(), true);
  }
  
  public StringVector(long n) {
    this(NativeCloudConnectorJNI.new_StringVector__SWIG_1(n), true);
  }
  
  public long size() {
    return NativeCloudConnectorJNI.StringVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return NativeCloudConnectorJNI.StringVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    NativeCloudConnectorJNI.StringVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return NativeCloudConnectorJNI.StringVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NativeCloudConnectorJNI.StringVector_clear(swigCPtr, this);
  }
  
  public void add(String x) {
    NativeCloudConnectorJNI.StringVector_add(swigCPtr, this, x);
  }
  
  public String get(int i) {
    return NativeCloudConnectorJNI.StringVector_get(swigCPtr, this, i);
  }
  
  public void set(int i, String val) {
    NativeCloudConnectorJNI.StringVector_set(swigCPtr, this, i, val);
  }
  
}
