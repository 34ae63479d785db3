/*
 * Maps sync capabilities between enum values and their names and parses a capability string into a
 * native vector, with every static method delegating to NativeCloudConnectorJNI. The class also
 * wraps an owned native instance with the usual delete and finalize release, though the static
 * methods need no instance.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class Capabilities {
	  private transient long swigCPtr;
	  protected transient boolean swigCMemOwn;

	  public Capabilities(long cPtr, boolean cMemoryOwn) {
	    swigCMemOwn = cMemoryOwn;
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(Capabilities obj) {
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }

	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_Capabilities(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public static String GetCapabilityName(SyncCapabilities value) {
	    // value.swigValue() is read first, so a null capability throws NullPointerException before
	    // any native call.
	    return NativeCloudConnectorJNI.Capabilities_GetCapabilityName(value.swigValue());
	  }

	  public static SyncCapabilities GetCapabilityFromName(String name) {
	    // The native side returns an integer, which SyncCapabilities.swigToEnum maps to an enum
	    // constant.
	    return SyncCapabilities.swigToEnum(NativeCloudConnectorJNI.Capabilities_GetCapabilityFromName(name));
	  }

	  public static SWIGTYPE_p_std__vectorT_SyncCapabilities_t ParseCapabilities(String capsString) {
	    // The returned vector wrapper is marked as owner, so releasing it frees the parsed native
	    // list.
	    return new SWIGTYPE_p_std__vectorT_SyncCapabilities_t(NativeCloudConnectorJNI.Capabilities_ParseCapabilities(capsString), true);
	  }

	  public Capabilities() {
	    this(NativeCloudConnectorJNI.new_Capabilities(), true);
	  }

	}
