/*
 * Wraps a native client by its address. The parent class keeps the upcast address and the shared
 * ownership flag. delete() frees the native object only while this wrapper owns it, then clears
 * the parent's state through super.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NativeAndroidCloudClient extends NativeCloudClient {
  private long swigCPtr;

  public NativeAndroidCloudClient(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.NativeAndroidCloudClient_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeAndroidCloudClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free. A second delete(), such as the one from
        // finalize(), then skips the free, and the zeroed address stops it as well.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_NativeAndroidCloudClient(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeCloudConnectorJNI.NativeAndroidCloudClient_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeAndroidCloudClient_change_ownership(this, swigCPtr, true);
  }

  @Override
  public long getCPtr() {
    return swigCPtr;
  }

  public String getCloudType() {
    return NativeCloudConnectorJNI.NativeAndroidCloudClient_getCloudType(swigCPtr, this);
  }

  public NativeAndroidCloudClient() {
    this(NativeCloudConnectorJNI.new_NativeAndroidCloudClient(), true);
    // Runs after the native object exists, handing this Java object, its address and its ownership
    // flag to the native side.
    NativeCloudConnectorJNI.NativeAndroidCloudClient_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
