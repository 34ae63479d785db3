/*
 * Wraps a native category record so Java code can read and write its parent link, title, icon,
 * description, tax flag, tax rate and accounting text. Each accessor passes this object's native
 * pointer and the object itself to NativeCloudConnectorJNI. The address is kept here and, after
 * the upcast call, is also handed to DtoBase, so both levels point into the same native object.
 * Release goes through delete(), called directly or from finalize(), and leaves the pointer at
 * zero.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class CategoryDto extends DtoBase {
  /**
   * Native address of the record as a CategoryDto; zero once delete() has run.
   */
  private long swigCPtr;

  public CategoryDto(long cPtr, boolean cMemoryOwn) {
    // The upcast call turns cPtr into the address DtoBase expects before the base constructor
    // stores it.
    super(NativeCloudConnectorJNI.CategoryDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CategoryDto obj) {
    // A null wrapper maps to address 0, so callers can pass it straight to a native call.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The ownership flag is inherited from DtoBase. Clearing it before the native delete means a
      // second delete() or a later finalize() does not free the record again, and the pointer is
      // zeroed either way.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_CategoryDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this level's pointer was already zero, so the base wrapper also drops its
    // pointer.
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public CategoryDto() {
    this(NativeCloudConnectorJNI.new_CategoryDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.CategoryDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.CategoryDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.CategoryDto_Factory();
    // A zero address from the factory comes back as null; otherwise the result is a non-owning
    // DtoBase wrapper, not a CategoryDto.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public MatchResult Matches(DtoBase rhs, short mode) {
    // rhs is passed both as its address, 0 when null, and as the object; the native int reply is
    // mapped back to a MatchResult constant.
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.CategoryDto_Matches(swigCPtr, this, DtoBase.getCPtr(rhs), rhs, mode));
  }

  public void SetParentUuid(String parentUuid) {
    // Distinct from setParentUuid below, since each uses its own native entry point.
    NativeCloudConnectorJNI.CategoryDto_SetParentUuid(swigCPtr, this, parentUuid);
  }

  public void setParentUuid(String value) {
    NativeCloudConnectorJNI.CategoryDto_parentUuid_set(swigCPtr, this, value);
  }

  public String getParentUuid() {
    return NativeCloudConnectorJNI.CategoryDto_parentUuid_get(swigCPtr, this);
  }

  public void setTitle(String value) {
    NativeCloudConnectorJNI.CategoryDto_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return NativeCloudConnectorJNI.CategoryDto_title_get(swigCPtr, this);
  }

  public void setIcon(String value) {
    NativeCloudConnectorJNI.CategoryDto_icon_set(swigCPtr, this, value);
  }

  public String getIcon() {
    return NativeCloudConnectorJNI.CategoryDto_icon_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    NativeCloudConnectorJNI.CategoryDto_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return NativeCloudConnectorJNI.CategoryDto_description_get(swigCPtr, this);
  }

  public void setTax(boolean value) {
    NativeCloudConnectorJNI.CategoryDto_tax_set(swigCPtr, this, value);
  }

  public boolean getTax() {
    return NativeCloudConnectorJNI.CategoryDto_tax_get(swigCPtr, this);
  }

  public void setTaxRate(double value) {
    NativeCloudConnectorJNI.CategoryDto_taxRate_set(swigCPtr, this, value);
  }

  public double getTaxRate() {
    return NativeCloudConnectorJNI.CategoryDto_taxRate_get(swigCPtr, this);
  }

  public void setAccounting(String value) {
    NativeCloudConnectorJNI.CategoryDto_accounting_set(swigCPtr, this, value);
  }

  public String getAccounting() {
    return NativeCloudConnectorJNI.CategoryDto_accounting_get(swigCPtr, this);
  }

}
