/*
 * Wraps a native giro turnover record so Java code can read and write its fields, and each
 * accessor forwards to NativeCloudConnectorJNI with the stored native address and the wrapper
 * itself. The class extends TurnoverSyncDto, whose part of the native object is reached through a
 * separately converted address, while this class keeps the unconverted address for its own calls.
 * Lifetime follows the ownership flag shared with the base: delete() frees the native object only
 * while that flag is set, then zeroes the address and passes on to the base, and finalize() takes
 * the same path. No field value is cached on the Java side, so every get reads the current native
 * state.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class GiroTurnoverSyncDto extends TurnoverSyncDto {
  /**
   * Native address of the object as this class sees it. It is zero once delete() has run, and
   * every accessor below passes it to the native layer, so none of them may be used after
   * delete().
   */
  private long swigCPtr;

  public GiroTurnoverSyncDto(long cPtr, boolean cMemoryOwn) {
    // The base receives the address converted by the upcast call rather than cPtr itself, because
    // in C++ the base part of an object can sit at a different address; keeping both lets each
    // class pass the address its own native functions expect.
    super(NativeCloudConnectorJNI.GiroTurnoverSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Static form used when a wrapper is passed into native calls: a null wrapper maps to address 0,
   * so callers need no separate null check.
   */
  public static long getCPtr(GiroTurnoverSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs only if the collector reaches the object; because delete() zeroes the address, an earlier
   * explicit delete() leaves nothing for this class to free here.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the native delete and the address is
   * zeroed afterwards, so a second call, whether from code or from finalize(), skips straight to
   * super.delete(). Because the flag is inherited and shared with the base, the base sees it
   * already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_GiroTurnoverSyncDto(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Overrides the base accessor, so callers holding a TurnoverSyncDto reference still get this
   * class's own address and not the upcast one.
   */
  @Override
  public long getCPtr() {
    return swigCPtr;
  }

  public GiroTurnoverSyncDto() {
    this(NativeCloudConnectorJNI.new_GiroTurnoverSyncDto(), false);
  }

  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_GetStaticClassName();
  }

  /**
   * Passes both the address and the wrapper; handing over the wrapper keeps it reachable for the
   * whole native call, so the collector cannot finalize it midway.
   */
  public String GetClassName() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_GetClassName(swigCPtr, this);
  }

  /**
   * Returns a wrapper typed as the base class DtoBase, or null when the native factory yields
   * address 0. The wrapper does not own the object, so deleting it never frees the native object.
   */
  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.GiroTurnoverSyncDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  /**
   * The native result code is mapped to a MatchResult by swigToEnum. A null reference is passed as
   * address 0 through DtoBase.getCPtr, and rdo goes through unchanged.
   */
  public MatchResult Matches(DtoBase reference, short rdo) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.GiroTurnoverSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(reference), reference, rdo));
  }

  /**
   * Writes the string straight into the native object. Like every setter here, it keeps nothing on
   * the Java side, so the paired getter returns whatever the native field holds at that moment.
   */
  public void setTextKey(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_textKey_set(swigCPtr, this, value);
  }

  public String getTextKey() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_textKey_get(swigCPtr, this);
  }

  public void setTextKeySuffix(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_textKeySuffix_set(swigCPtr, this, value);
  }

  public String getTextKeySuffix() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_textKeySuffix_get(swigCPtr, this);
  }

  public void setPrimanota(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_primanota_set(swigCPtr, this, value);
  }

  public String getPrimanota() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_primanota_get(swigCPtr, this);
  }

  /**
   * One of the two boolean fields, the other being earmarked; it is stored natively like the
   * string fields and read back by getStorno.
   */
  public void setStorno(boolean value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_storno_set(swigCPtr, this, value);
  }

  public boolean getStorno() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_storno_get(swigCPtr, this);
  }

  public void setRemitterOrPayee(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterOrPayee_set(swigCPtr, this, value);
  }

  public String getRemitterOrPayee() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterOrPayee_get(swigCPtr, this);
  }

  public void setAccountNumber(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_accountNumber_set(swigCPtr, this, value);
  }

  public String getAccountNumber() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_accountNumber_get(swigCPtr, this);
  }

  public void setBankCode(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_bankCode_set(swigCPtr, this, value);
  }

  public String getBankCode() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_bankCode_get(swigCPtr, this);
  }

  public void setBookingText(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_bookingText_set(swigCPtr, this, value);
  }

  public String getBookingText() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_bookingText_get(swigCPtr, this);
  }

  public void setBookingKey(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_bookingKey_set(swigCPtr, this, value);
  }

  public String getBookingKey() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_bookingKey_get(swigCPtr, this);
  }

  public void setReference(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_reference_set(swigCPtr, this, value);
  }

  public String getReference() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_reference_get(swigCPtr, this);
  }

  /**
   * Like storno, the value is passed as a Java boolean to the native setter and returned unchanged
   * by getEarmarked.
   */
  public void setEarmarked(boolean value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_earmarked_set(swigCPtr, this, value);
  }

  public boolean getEarmarked() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_earmarked_get(swigCPtr, this);
  }

  public void setSwiftCode(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_swiftCode_set(swigCPtr, this, value);
  }

  public String getSwiftCode() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_swiftCode_get(swigCPtr, this);
  }

  public void setRemitter(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitter_set(swigCPtr, this, value);
  }

  public String getRemitter() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitter_get(swigCPtr, this);
  }

  public void setRemitterAccountNumber(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterAccountNumber_set(swigCPtr, this, value);
  }

  public String getRemitterAccountNumber() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterAccountNumber_get(swigCPtr, this);
  }

  public void setRemitterBankCode(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterBankCode_set(swigCPtr, this, value);
  }

  public String getRemitterBankCode() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterBankCode_get(swigCPtr, this);
  }

  public void setPayee(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_payee_set(swigCPtr, this, value);
  }

  public String getPayee() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_payee_get(swigCPtr, this);
  }

  public void setPayeeAccountNumber(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeAccountNumber_set(swigCPtr, this, value);
  }

  public String getPayeeAccountNumber() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeAccountNumber_get(swigCPtr, this);
  }

  public void setPayeeBankCode(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeBankCode_set(swigCPtr, this, value);
  }

  public String getPayeeBankCode() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeBankCode_get(swigCPtr, this);
  }

  public void setRemitterDivergent(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterDivergent_set(swigCPtr, this, value);
  }

  public String getRemitterDivergent() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_remitterDivergent_get(swigCPtr, this);
  }

  public void setPayeeDivergent(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeDivergent_set(swigCPtr, this, value);
  }

  public String getPayeeDivergent() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_payeeDivergent_get(swigCPtr, this);
  }

  public void setCamtBankReference(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtBankReference_set(swigCPtr, this, value);
  }

  public String getCamtBankReference() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtBankReference_get(swigCPtr, this);
  }

  public void setObligeeId(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_obligeeId_set(swigCPtr, this, value);
  }

  public String getObligeeId() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_obligeeId_get(swigCPtr, this);
  }

  public void setMref(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_mref_set(swigCPtr, this, value);
  }

  public String getMref() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_mref_get(swigCPtr, this);
  }

  public void setEref(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_eref_set(swigCPtr, this, value);
  }

  public String getEref() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_eref_get(swigCPtr, this);
  }

  public void setKref(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_kref_set(swigCPtr, this, value);
  }

  public String getKref() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_kref_get(swigCPtr, this);
  }

  public void setCamtTxId(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtTxId_set(swigCPtr, this, value);
  }

  public String getCamtTxId() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtTxId_get(swigCPtr, this);
  }

  public void setChequeNumber(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_chequeNumber_set(swigCPtr, this, value);
  }

  public String getChequeNumber() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_chequeNumber_get(swigCPtr, this);
  }

  public void setCamtAddInformation(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtAddInformation_set(swigCPtr, this, value);
  }

  public String getCamtAddInformation() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_camtAddInformation_get(swigCPtr, this);
  }

  public void setInstrID(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_instrID_set(swigCPtr, this, value);
  }

  public String getInstrID() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_instrID_get(swigCPtr, this);
  }

  public void setReturnInformation(String value) {
    NativeCloudConnectorJNI.GiroTurnoverSyncDto_returnInformation_set(swigCPtr, this, value);
  }

  public String getReturnInformation() {
    return NativeCloudConnectorJNI.GiroTurnoverSyncDto_returnInformation_get(swigCPtr, this);
  }

}
