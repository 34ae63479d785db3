/*
 * Wraps a native turnover record that adds a numeric phase field on top of the giro turnover
 * wrapper it extends, and forwards every accessor to NativeCloudConnectorJNI with the stored
 * native address. The constructor hands an upcast address to the parent, so inherited accessors
 * work on the base part of the same native object. delete releases this level first and then
 * always lets the parent clear its own address.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class BLCTurnoverSyncDto extends GiroTurnoverSyncDto {
	  /**
	   * Native address of the object as this type; set to zero by delete, after which every
	   * accessor passes zero to the native side.
	   */
	  private transient long swigCPtr;

	  public BLCTurnoverSyncDto(long cPtr, boolean cMemoryOwn) {
	    super(NativeCloudConnectorJNI.BLCTurnoverSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
	    swigCPtr = cPtr;
	  }

	  public static long getCPtr(BLCTurnoverSyncDto obj) {
	    // A null wrapper maps to address zero, so callers can pass a missing object through to
	    // native calls.
	    return (obj == null) ? 0 : obj.swigCPtr;
	  }


	  protected void finalize() {
	    delete();
	  }

	  public synchronized void delete() {
	    if (swigCPtr != 0) {
	      if (swigCMemOwn) {
	        swigCMemOwn = false;
	        NativeCloudConnectorJNI.delete_BLCTurnoverSyncDto(swigCPtr);
	      }
	      swigCPtr = 0;
	    }
	    // Runs even when this level held no address, so the parent's upcast address is cleared as
	    // well.
	    super.delete();
	  }

	  public long getCPtr() {
	    return swigCPtr;
	  }

	  public BLCTurnoverSyncDto() {
	    this(NativeCloudConnectorJNI.new_BLCTurnoverSyncDto(), false);
	  }

	  public static String GetStaticClassName() {
	    return NativeCloudConnectorJNI.BLCTurnoverSyncDto_GetStaticClassName();
	  }

	  public String GetClassName() {
	    return NativeCloudConnectorJNI.BLCTurnoverSyncDto_GetClassName(swigCPtr, this);
	  }

	  public static DtoBase Factory() {
	    long cPtr = NativeCloudConnectorJNI.BLCTurnoverSyncDto_Factory();
	    // The result is a plain DtoBase that does not own the native object, so deleting that
	    // wrapper leaves the object allocated.
	    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
	  }

	  public MatchResult Matches(DtoBase dto, short ignoreProperties) {
	    return MatchResult.swigToEnum(NativeCloudConnectorJNI.BLCTurnoverSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(dto), dto, ignoreProperties));
	  }

	  public void setPhase(long value) {
	    NativeCloudConnectorJNI.BLCTurnoverSyncDto_phase_set(swigCPtr, this, value);
	  }

	  public long getPhase() {
	    return NativeCloudConnectorJNI.BLCTurnoverSyncDto_phase_get(swigCPtr, this);
	  }

}
