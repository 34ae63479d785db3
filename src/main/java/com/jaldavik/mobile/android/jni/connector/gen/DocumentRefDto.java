/*
 * Wraps a native reference record, with reference fields refKind, refUuid and refAccountuuid and
 * file fields kind, filename and size. Each accessor forwards this object's address to
 * NativeCloudConnectorJNI. It extends DtoBase directly and follows the same address and ownership
 * rules as the other wrappers: delete() frees native memory only when owned, then always calls the
 * superclass delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class DocumentRefDto extends DtoBase {
  private long swigCPtr;

  public DocumentRefDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.DocumentRefDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DocumentRefDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

	@SuppressWarnings("deprecation")
	protected void finalize() {
    delete();
  }

  /**
   * Zeroes swigCPtr under the lock, so a later finalize() or a repeated call does not free the
   * object again.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DocumentRefDto(swigCPtr);
      }

      swigCPtr = 0;
    }

    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public DocumentRefDto() {
    this(NativeCloudConnectorJNI.new_DocumentRefDto(), false);
  }

  static public String GetStaticClassName() {
    return NativeCloudConnectorJNI.DocumentRefDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.DocumentRefDto_GetClassName(swigCPtr, this);
  }

  /**
   * Returns a non-owning DtoBase wrapper, or null if native code returns address 0.
   */
  static public DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.DocumentRefDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  /**
   * The only member here besides the field accessors that changes native state. The parent id goes
   * straight to native code without any Java-side check.
   */
  public void SetParentUuid(String parentUuid) {
    NativeCloudConnectorJNI.DocumentRefDto_SetParentUuid(swigCPtr, this, parentUuid);
  }

  /**
   * rightSide may be null, in which case it is sent as address 0.
   */
  public MatchResult Matches(DtoBase rightSide, short mask) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.DocumentRefDto_Matches(swigCPtr, this, DtoBase.getCPtr(rightSide), rightSide, mask));
  }

  public void setRefKind(String value) {
    NativeCloudConnectorJNI.DocumentRefDto_refKind_set(swigCPtr, this, value);
  }

  public String getRefKind() {
    return NativeCloudConnectorJNI.DocumentRefDto_refKind_get(swigCPtr, this);
  }

  public void setRefUuid(String value) {
    NativeCloudConnectorJNI.DocumentRefDto_refUuid_set(swigCPtr, this, value);
  }

  public String getRefUuid() {
    return NativeCloudConnectorJNI.DocumentRefDto_refUuid_get(swigCPtr, this);
  }

  public void setRefAccountuuid(String value) {
    NativeCloudConnectorJNI.DocumentRefDto_refAccountuuid_set(swigCPtr, this, value);
  }

  public String getRefAccountuuid() {
    return NativeCloudConnectorJNI.DocumentRefDto_refAccountuuid_get(swigCPtr, this);
  }

  public void setKind(String value) {
    NativeCloudConnectorJNI.DocumentRefDto_kind_set(swigCPtr, this, value);
  }

  public String getKind() {
    return NativeCloudConnectorJNI.DocumentRefDto_kind_get(swigCPtr, this);
  }

  public void setFilename(String value) {
    NativeCloudConnectorJNI.DocumentRefDto_filename_set(swigCPtr, this, value);
  }

  public String getFilename() {
    return NativeCloudConnectorJNI.DocumentRefDto_filename_get(swigCPtr, this);
  }

  /**
   * size is a 64-bit long with no Java-side range check.
   */
  public void setSize(long value) {
    NativeCloudConnectorJNI.DocumentRefDto_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return NativeCloudConnectorJNI.DocumentRefDto_size_get(swigCPtr, this);
  }

}
