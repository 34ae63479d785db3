/*
 * Wraps a native record for a deleted item, reading and writing each of its fields through
 * NativeCloudConnectorJNI with the stored pointer, so every accessor needs a wrapper that has not
 * been deleted. The deleted type crosses the boundary as an int, using DeletedType.swigValue on
 * the way in and DeletedType.swigToEnum on the way out. Ownership and release follow the same
 * pattern as the other wrappers: the base class receives an upcast pointer and delete clears this
 * class's pointer before the superclass clears its own.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class DeletedDto extends DtoBase {
  private long swigCPtr;

  public DeletedDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.DeletedDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DeletedDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DeletedDto(swigCPtr);
      }
      // The pointer is zeroed even when the wrapper does not own the native object, so later
      // accessors pass zero to the native side.
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
      return swigCPtr;
  }

  public DeletedDto() {
    // Passes false as the ownership flag, so delete on this wrapper clears the pointer without
    // calling delete_DeletedDto.
    this(NativeCloudConnectorJNI.new_DeletedDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.DeletedDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.DeletedDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.DeletedDto_Factory();
    // A zero pointer maps to null; any other result is wrapped as a non-owning DtoBase rather than
    // a DeletedDto, so only base-class methods are reachable on it.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void setDeletedType(DeletedType value) {
    // A null value throws NullPointerException here, before any native call.
    NativeCloudConnectorJNI.DeletedDto_deletedType_set(swigCPtr, this, value.swigValue());
  }

  public DeletedType getDeletedType() {
    // Throws IllegalArgumentException if the native int matches no DeletedType constant.
    return DeletedType.swigToEnum(NativeCloudConnectorJNI.DeletedDto_deletedType_get(swigCPtr, this));
  }

  public void setTs(long value) {
    NativeCloudConnectorJNI.DeletedDto_ts_set(swigCPtr, this, value);
  }

  public long getTs() {
    return NativeCloudConnectorJNI.DeletedDto_ts_get(swigCPtr, this);
  }

  public void setKind(String value) {
    NativeCloudConnectorJNI.DeletedDto_kind_set(swigCPtr, this, value);
  }

  public String getKind() {
    return NativeCloudConnectorJNI.DeletedDto_kind_get(swigCPtr, this);
  }

  public void setContext(String value) {
    NativeCloudConnectorJNI.DeletedDto_context_set(swigCPtr, this, value);
  }

  public String getContext() {
    return NativeCloudConnectorJNI.DeletedDto_context_get(swigCPtr, this);
  }

  public void setSubContext(String value) {
    NativeCloudConnectorJNI.DeletedDto_subContext_set(swigCPtr, this, value);
  }

  public String getSubContext() {
    return NativeCloudConnectorJNI.DeletedDto_subContext_get(swigCPtr, this);
  }

  public void setReleased(boolean value) {
    NativeCloudConnectorJNI.DeletedDto_released_set(swigCPtr, this, value);
  }

  public boolean getReleased() {
    return NativeCloudConnectorJNI.DeletedDto_released_get(swigCPtr, this);
  }

  public void setSize(long value) {
    NativeCloudConnectorJNI.DeletedDto_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return NativeCloudConnectorJNI.DeletedDto_size_get(swigCPtr, this);
  }

  public void setDeletedOnServer(boolean value) {
    // Unlike the other fields, this flag goes through native setter and getter methods rather than
    // direct field accessors.
    NativeCloudConnectorJNI.DeletedDto_setDeletedOnServer(swigCPtr, this, value);
  }

  public boolean getDeletedOnServer() {
    return NativeCloudConnectorJNI.DeletedDto_getDeletedOnServer(swigCPtr, this);
  }

}
