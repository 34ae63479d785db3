/*
 * Wraps a native account-information record that derives directly from DtoBase. Its text fields
 * are exposed as String and its remaining fields as long, and each read and write is forwarded to
 * NativeCloudConnectorJNI with the stored address. Construction hands the base an upcast address
 * and keeps the original, and delete() frees the native object only while the shared ownership
 * flag is set, before passing on to super.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class HIKIFInfoDto extends DtoBase {
  /**
   * Address in this class's own view. delete() zeroes it, and the accessors must not be called
   * after that.
   */
  private long swigCPtr;

  public HIKIFInfoDto(long cPtr, boolean cMemoryOwn) {
    // As in the other derived wrappers, the base gets the address converted by the upcast call,
    // which can differ from cPtr for a derived C++ object.
    super(NativeCloudConnectorJNI.HIKIFInfoDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HIKIFInfoDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared flag before freeing and zeroes the address, so repeated calls or a later
   * finalize() do nothing here beyond calling super.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_HIKIFInfoDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public long getCPtr() {
    return swigCPtr;
  }

  public HIKIFInfoDto() {
    this(NativeCloudConnectorJNI.new_HIKIFInfoDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_GetStaticClassName();
  }

  /**
   * An instance call, so it passes the address and the wrapper; GetStaticClassName needs neither.
   */
  public String GetClassName() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_GetClassName(swigCPtr, this);
  }

  /**
   * Yields a DtoBase view that does not own the object, or null when the native factory returns
   * address 0.
   */
  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.HIKIFInfoDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void setAccountOwnerName1(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountOwnerName1_set(swigCPtr, this, value);
  }

  public String getAccountOwnerName1() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountOwnerName1_get(swigCPtr, this);
  }

  public void setAccountOwnerName2(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountOwnerName2_set(swigCPtr, this, value);
  }

  public String getAccountOwnerName2() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountOwnerName2_get(swigCPtr, this);
  }

  public void setAccountDescription(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountDescription_set(swigCPtr, this, value);
  }

  public String getAccountDescription() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountDescription_get(swigCPtr, this);
  }

  public void setAccountCurrency(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountCurrency_set(swigCPtr, this, value);
  }

  public String getAccountCurrency() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountCurrency_get(swigCPtr, this);
  }

  /**
   * The long fields (opening date, dispatch type, turnus, effective date, kind) cross as Java long
   * values with no conversion in this class, so any meaning of their numbers lies outside it.
   */
  public void setAccountOpeningDate(long value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountOpeningDate_set(swigCPtr, this, value);
  }

  public long getAccountOpeningDate() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountOpeningDate_get(swigCPtr, this);
  }

  public void setAccountStatementDispatchType(long value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountStatementDispatchType_set(swigCPtr, this, value);
  }

  public long getAccountStatementDispatchType() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountStatementDispatchType_get(swigCPtr, this);
  }

  public void setAccountStatementTurnus(long value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountStatementTurnus_set(swigCPtr, this, value);
  }

  public long getAccountStatementTurnus() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountStatementTurnus_get(swigCPtr, this);
  }

  /**
   * Strings are passed as given and nothing is cached, so each getter reads the current native
   * value.
   */
  public void setAdditionalInformations(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_additionalInformations_set(swigCPtr, this, value);
  }

  public String getAdditionalInformations() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_additionalInformations_get(swigCPtr, this);
  }

  public void setAccountPurpose(String value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountPurpose_set(swigCPtr, this, value);
  }

  public String getAccountPurpose() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountPurpose_get(swigCPtr, this);
  }

  public void setEffectiveDate(long value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_effectiveDate_set(swigCPtr, this, value);
  }

  public long getEffectiveDate() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_effectiveDate_get(swigCPtr, this);
  }

  public void setAccountKind(long value) {
    NativeCloudConnectorJNI.HIKIFInfoDto_accountKind_set(swigCPtr, this, value);
  }

  public long getAccountKind() {
    return NativeCloudConnectorJNI.HIKIFInfoDto_accountKind_get(swigCPtr, this);
  }

}
