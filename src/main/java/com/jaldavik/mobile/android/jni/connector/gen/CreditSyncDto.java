/*
 * Extends the bank-account sync record with a card account number and a customer number, and adds
 * native-backed class-name, factory and match calls. The pointer kept here belongs to this level,
 * while the upcast one goes to BankAccountSyncDto. delete() frees this level if it is owned, then
 * passes on to super.delete().
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class CreditSyncDto extends BankAccountSyncDto {
  private long swigCPtr;

  public CreditSyncDto(long cPtr, boolean cMemoryOwn) {
    // BankAccountSyncDto receives the upcast address, not cPtr itself.
    super(NativeCloudConnectorJNI.CreditSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CreditSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is inherited, so it is cleared before super.delete() runs and the native delete
      // happens at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_CreditSyncDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
    return swigCPtr;
  }

  public CreditSyncDto() {
    this(NativeCloudConnectorJNI.new_CreditSyncDto(), false);
  }

  public MatchResult Matches(DtoBase rhs, short mode) {
    // A null rhs goes to native code as address 0, and the int reply becomes a MatchResult
    // constant.
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.CreditSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(rhs), rhs, mode));
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.CreditSyncDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.CreditSyncDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.CreditSyncDto_Factory();
    // A zero address becomes null; any other result is wrapped as a plain, non-owning DtoBase.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  public void setCcCardAccountNumber(String value) {
    NativeCloudConnectorJNI.CreditSyncDto_ccCardAccountNumber_set(swigCPtr, this, value);
  }

  public String getCcCardAccountNumber() {
    return NativeCloudConnectorJNI.CreditSyncDto_ccCardAccountNumber_get(swigCPtr, this);
  }

  public void setCcCustomerNumber(String value) {
    NativeCloudConnectorJNI.CreditSyncDto_ccCustomerNumber_set(swigCPtr, this, value);
  }

  public String getCcCustomerNumber() {
    return NativeCloudConnectorJNI.CreditSyncDto_ccCustomerNumber_get(swigCPtr, this);
  }

}
