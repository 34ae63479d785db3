/*
 * Wraps a native record that holds two maps, categoryCountMap and featureMap, and adds class-name
 * and factory helpers, each forwarded through NativeCloudConnectorJNI with this object's pointer.
 * The map getters return wrappers that do not own their native maps, so deleting those wrappers
 * leaves this record intact. delete() frees this level if it is owned, zeroes the pointer, then
 * calls DtoBase.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class ClassifierDataDto extends DtoBase {
  private long swigCPtr;

  public ClassifierDataDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.ClassifierDataDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ClassifierDataDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is inherited, so it is cleared here before super.delete() runs and the native
      // delete happens at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_ClassifierDataDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public void setCategoryCountMap(CapabilityListMap value) {
    // A null map is passed as address 0 together with the object.
    NativeCloudConnectorJNI.ClassifierDataDto_categoryCountMap_set(swigCPtr, this, CapabilityListMap.getCPtr(value), value);
  }

  public CapabilityListMap getCategoryCountMap() {
    long cPtr = NativeCloudConnectorJNI.ClassifierDataDto_categoryCountMap_get(swigCPtr, this);
    // Zero comes back as null. Any other address gets a non-owning wrapper, so its delete() does
    // not free the field inside this record.
    return (cPtr == 0) ? null : new CapabilityListMap(cPtr, false);
  }

  public void setFeatureMap(ClassifierDataMap value) {
    NativeCloudConnectorJNI.ClassifierDataDto_featureMap_set(swigCPtr, this, ClassifierDataMap.getCPtr(value), value);
  }

  public ClassifierDataMap getFeatureMap() {
    long cPtr = NativeCloudConnectorJNI.ClassifierDataDto_featureMap_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ClassifierDataMap(cPtr, false);
  }

  public ClassifierDataDto() {
    this(NativeCloudConnectorJNI.new_ClassifierDataDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.ClassifierDataDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.ClassifierDataDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.ClassifierDataDto_Factory();
    // A zero address becomes null; otherwise the result is a plain, non-owning DtoBase.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

}
