/*
 * Wraps a native collection of connector errors. Codes, with optional extra text, can be added,
 * counted and cleared, and read back as an owned vector of codes and an owned vector of texts.
 * Enum codes cross the native boundary as their swigValue() ints.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ConnectorError {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public ConnectorError(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConnectorError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag first keeps a repeated delete() or finalize() from freeing the native
      // object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_ConnectorError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public static String GetErrorText(ConnectorErrorType err) {
    // err must not be null; its int value is what gets passed to the native lookup.
    return NativeCloudConnectorJNI.ConnectorError_GetErrorText(err.swigValue());
  }

  public ConnectorError() {
    // Owns its native object, so delete() or finalize() frees it.
    this(NativeCloudConnectorJNI.new_ConnectorError(), true);
  }

  public void Clear() {
    NativeCloudConnectorJNI.ConnectorError_Clear(swigCPtr, this);
  }

  public int Count() {
    return NativeCloudConnectorJNI.ConnectorError_Count(swigCPtr, this);
  }

  public void AddError(ConnectorErrorType error) {
    NativeCloudConnectorJNI.ConnectorError_AddError__SWIG_0(swigCPtr, this, error.swigValue());
  }

  public void AddError(ConnectorErrorType error, String moreInfo) {
    NativeCloudConnectorJNI.ConnectorError_AddError__SWIG_1(swigCPtr, this, error.swigValue(), moreInfo);
  }

  public ConnectorErrorTypeVector GetAllErrorCodes() {
    // Both readers hand back new wrappers that own the returned vector.
    return new ConnectorErrorTypeVector(NativeCloudConnectorJNI.ConnectorError_GetAllErrorCodes(swigCPtr, this), true);
  }

  public StringVector GetAllErrorTextes() {
    return new StringVector(NativeCloudConnectorJNI.ConnectorError_GetAllErrorTextes(swigCPtr, this), true);
  }

}
