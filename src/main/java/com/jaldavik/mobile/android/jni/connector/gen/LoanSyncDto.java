/*
 * Wraps a native loan record behind a JNI pointer so Java code can read and write its fields. The
 * constructor converts the loan pointer to a base-class pointer for BankAccountSyncDto and keeps
 * the original pointer here for the loan-specific calls. delete() frees the loan object only when
 * this wrapper owns it and then passes control to the base class. Every accessor sends the stored
 * pointer and this wrapper to NativeCloudConnectorJNI, so no field value is cached on the Java
 * side. Nested account references come back as fresh wrappers that do not own their objects, and
 * Matches and the class-name calls run in native code.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class LoanSyncDto extends BankAccountSyncDto {
  /**
   * Pointer to the native loan object itself, as opposed to the upcast pointer that the base class
   * keeps.
   */
  private long swigCPtr;

  public LoanSyncDto(long cPtr, boolean cMemoryOwn) {
    // Two pointers are kept because the base part of a C++ object can sit at a different address
    // from the derived object. The base class receives the upcast pointer, and this class keeps
    // cPtr.
    super(NativeCloudConnectorJNI.LoanSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LoanSyncDto obj) {
    // A null wrapper becomes pointer 0, which is how a null argument such as other in Matches
    // reaches native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector reclaims a wrapper that was never released. Calling
   * delete() earlier is allowed, because this class's part does nothing once swigCPtr is 0.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the same native
   * object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is the inherited field, so clearing it here before the native delete also
        // shows the base class that the memory is already released.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_LoanSyncDto(swigCPtr);
      }
      // The pointer is zeroed even for wrappers that do not own the object, so after this call the
      // wrapper is detached either way.
      swigCPtr = 0;
    }
    // The base part is released last. For an owning wrapper the loan destructor has already run,
    // and the shared ownership flag is now false.
    super.delete();
  }

  /**
   * Instance form of getCPtr; it returns 0 after delete().
   */
  public long getCPtr() {
    return swigCPtr;
  }

  public LoanSyncDto() {
    // Allocates a new native loan object but builds the wrapper with ownership set to false, so
    // neither delete() nor finalize() frees it.
    this(NativeCloudConnectorJNI.new_LoanSyncDto(), false);
  }

  @Override
  public MatchResult Matches(DtoBase other, short opt) {
    // Native code returns an integer, and swigToEnum maps it to a MatchResult; a value with no
    // matching constant throws IllegalArgumentException. A null other is sent as pointer 0, and
    // the meaning of opt is decided on the native side.
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.LoanSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(other), other, opt));
  }

  /**
   * Needs no instance, unlike GetClassName, which queries the wrapped object through swigCPtr.
   */
  public static String GetStaticClassName() {
    return NativeCloudConnectorJNI.LoanSyncDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.LoanSyncDto_GetClassName(swigCPtr, this);
  }

  public static DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.LoanSyncDto_Factory();
    // The new object is returned typed as DtoBase, not LoanSyncDto, and without ownership; a 0
    // pointer becomes null.
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  /**
   * Ten fields travel as Java long: investAmountValue, chargingCountry, rateRota, rateDay,
   * rateAmountValue, creditEndRate, maturityTotal, durationInMonth, validFrom and limitedUntil.
   * limitation is a boolean, and the rest are Strings.
   */
  public void setInvestAmountValue(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_investAmountValue_set(swigCPtr, this, value);
  }

  /**
   * Every read goes to native code, so two reads can differ if a setter or native code changed the
   * field in between.
   */
  public long getInvestAmountValue() {
    return NativeCloudConnectorJNI.LoanSyncDto_investAmountValue_get(swigCPtr, this);
  }

  /**
   * Rates, percentages and most amounts are held as String, so this class does no numeric parsing
   * or rounding.
   */
  public void setInvestAmountCurrency(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_investAmountCurrency_set(swigCPtr, this, value);
  }

  public String getInvestAmountCurrency() {
    return NativeCloudConnectorJNI.LoanSyncDto_investAmountCurrency_get(swigCPtr, this);
  }

  public void setChargingAccount(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_chargingAccount_set(swigCPtr, this, value);
  }

  public String getChargingAccount() {
    return NativeCloudConnectorJNI.LoanSyncDto_chargingAccount_get(swigCPtr, this);
  }

  public void setChargingCountry(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_chargingCountry_set(swigCPtr, this, value);
  }

  public long getChargingCountry() {
    return NativeCloudConnectorJNI.LoanSyncDto_chargingCountry_get(swigCPtr, this);
  }

  public void setChargingInstitute(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_chargingInstitute_set(swigCPtr, this, value);
  }

  public String getChargingInstitute() {
    return NativeCloudConnectorJNI.LoanSyncDto_chargingInstitute_get(swigCPtr, this);
  }

  /**
   * rate and its related fields (rateTime, rateContains, ratePercent) are separate native fields;
   * setting one does not change the others in this class.
   */
  public void setRate(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_rate_set(swigCPtr, this, value);
  }

  public String getRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_rate_get(swigCPtr, this);
  }

  public void setRateTime(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateTime_set(swigCPtr, this, value);
  }

  public String getRateTime() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateTime_get(swigCPtr, this);
  }

  public void setRateRota(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateRota_set(swigCPtr, this, value);
  }

  public long getRateRota() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateRota_get(swigCPtr, this);
  }

  public void setRateDay(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateDay_set(swigCPtr, this, value);
  }

  public long getRateDay() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateDay_get(swigCPtr, this);
  }

  public void setRateContains(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateContains_set(swigCPtr, this, value);
  }

  public String getRateContains() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateContains_get(swigCPtr, this);
  }

  public void setRateAmountValue(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateAmountValue_set(swigCPtr, this, value);
  }

  public long getRateAmountValue() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateAmountValue_get(swigCPtr, this);
  }

  public void setRateAmountCurrency(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_rateAmountCurrency_set(swigCPtr, this, value);
  }

  public String getRateAmountCurrency() {
    return NativeCloudConnectorJNI.LoanSyncDto_rateAmountCurrency_get(swigCPtr, this);
  }

  public void setMessage(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_message_set(swigCPtr, this, value);
  }

  public String getMessage() {
    return NativeCloudConnectorJNI.LoanSyncDto_message_get(swigCPtr, this);
  }

  public void setRatePercent(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_ratePercent_set(swigCPtr, this, value);
  }

  public String getRatePercent() {
    return NativeCloudConnectorJNI.LoanSyncDto_ratePercent_get(swigCPtr, this);
  }

  public void setAllottedAmount(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_allottedAmount_set(swigCPtr, this, value);
  }

  public String getAllottedAmount() {
    return NativeCloudConnectorJNI.LoanSyncDto_allottedAmount_get(swigCPtr, this);
  }

  public void setAvailableAmount(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_availableAmount_set(swigCPtr, this, value);
  }

  public String getAvailableAmount() {
    return NativeCloudConnectorJNI.LoanSyncDto_availableAmount_get(swigCPtr, this);
  }

  public void setTotalAmount(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_totalAmount_set(swigCPtr, this, value);
  }

  public String getTotalAmount() {
    return NativeCloudConnectorJNI.LoanSyncDto_totalAmount_get(swigCPtr, this);
  }

  public void setCreditRate(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_creditRate_set(swigCPtr, this, value);
  }

  public String getCreditRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_creditRate_get(swigCPtr, this);
  }

  /**
   * creditEndRate is a long, unlike the String-typed credit rates around it, so callers pass a
   * number here.
   */
  public void setCreditEndRate(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_creditEndRate_set(swigCPtr, this, value);
  }

  public long getCreditEndRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_creditEndRate_get(swigCPtr, this);
  }

  public void setCreditRateNominal(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_creditRateNominal_set(swigCPtr, this, value);
  }

  public String getCreditRateNominal() {
    return NativeCloudConnectorJNI.LoanSyncDto_creditRateNominal_get(swigCPtr, this);
  }

  public void setCreditRateEffectiv(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_creditRateEffectiv_set(swigCPtr, this, value);
  }

  public String getCreditRateEffectiv() {
    return NativeCloudConnectorJNI.LoanSyncDto_creditRateEffectiv_get(swigCPtr, this);
  }

  public void setLiquiRateValue(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_liquiRateValue_set(swigCPtr, this, value);
  }

  public String getLiquiRateValue() {
    return NativeCloudConnectorJNI.LoanSyncDto_liquiRateValue_get(swigCPtr, this);
  }

  public void setArrears(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_arrears_set(swigCPtr, this, value);
  }

  public String getArrears() {
    return NativeCloudConnectorJNI.LoanSyncDto_arrears_get(swigCPtr, this);
  }

  public void setAgreedRate(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_agreedRate_set(swigCPtr, this, value);
  }

  public String getAgreedRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_agreedRate_get(swigCPtr, this);
  }

  public void setMonthlyRate(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_monthlyRate_set(swigCPtr, this, value);
  }

  public String getMonthlyRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_monthlyRate_get(swigCPtr, this);
  }

  public void setAgreedLiquiRate(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_agreedLiquiRate_set(swigCPtr, this, value);
  }

  public String getAgreedLiquiRate() {
    return NativeCloudConnectorJNI.LoanSyncDto_agreedLiquiRate_get(swigCPtr, this);
  }

  public void setTransferPeriod(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_transferPeriod_set(swigCPtr, this, value);
  }

  public String getTransferPeriod() {
    return NativeCloudConnectorJNI.LoanSyncDto_transferPeriod_get(swigCPtr, this);
  }

  public void setTransferTerm(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_transferTerm_set(swigCPtr, this, value);
  }

  public String getTransferTerm() {
    return NativeCloudConnectorJNI.LoanSyncDto_transferTerm_get(swigCPtr, this);
  }

  public void setLiquiPeriod(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_liquiPeriod_set(swigCPtr, this, value);
  }

  public String getLiquiPeriod() {
    return NativeCloudConnectorJNI.LoanSyncDto_liquiPeriod_get(swigCPtr, this);
  }

  public void setLiquiTerm(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_liquiTerm_set(swigCPtr, this, value);
  }

  public String getLiquiTerm() {
    return NativeCloudConnectorJNI.LoanSyncDto_liquiTerm_get(swigCPtr, this);
  }

  public void setInterestPaymentPeriod(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_interestPaymentPeriod_set(swigCPtr, this, value);
  }

  public String getInterestPaymentPeriod() {
    return NativeCloudConnectorJNI.LoanSyncDto_interestPaymentPeriod_get(swigCPtr, this);
  }

  public void setInterestPaymentTerm(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_interestPaymentTerm_set(swigCPtr, this, value);
  }

  public String getInterestPaymentTerm() {
    return NativeCloudConnectorJNI.LoanSyncDto_interestPaymentTerm_get(swigCPtr, this);
  }

  /**
   * maturityTotal and durationInMonth are stored independently; nothing on this side keeps them
   * consistent with each other.
   */
  public void setMaturityTotal(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_maturityTotal_set(swigCPtr, this, value);
  }

  public long getMaturityTotal() {
    return NativeCloudConnectorJNI.LoanSyncDto_maturityTotal_get(swigCPtr, this);
  }

  public void setDurationInMonth(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_durationInMonth_set(swigCPtr, this, value);
  }

  public long getDurationInMonth() {
    return NativeCloudConnectorJNI.LoanSyncDto_durationInMonth_get(swigCPtr, this);
  }

  public void setAvalAmount(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_avalAmount_set(swigCPtr, this, value);
  }

  public String getAvalAmount() {
    return NativeCloudConnectorJNI.LoanSyncDto_avalAmount_get(swigCPtr, this);
  }

  public void setValidFrom(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_validFrom_set(swigCPtr, this, value);
  }

  public long getValidFrom() {
    return NativeCloudConnectorJNI.LoanSyncDto_validFrom_get(swigCPtr, this);
  }

  public void setAvalFee(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_avalFee_set(swigCPtr, this, value);
  }

  public String getAvalFee() {
    return NativeCloudConnectorJNI.LoanSyncDto_avalFee_get(swigCPtr, this);
  }

  /**
   * The only boolean field, passed as a JNI boolean in both directions.
   */
  public void setLimitation(boolean value) {
    NativeCloudConnectorJNI.LoanSyncDto_limitation_set(swigCPtr, this, value);
  }

  public boolean getLimitation() {
    return NativeCloudConnectorJNI.LoanSyncDto_limitation_get(swigCPtr, this);
  }

  public void setLimitedUntil(long value) {
    NativeCloudConnectorJNI.LoanSyncDto_limitedUntil_set(swigCPtr, this, value);
  }

  public long getLimitedUntil() {
    return NativeCloudConnectorJNI.LoanSyncDto_limitedUntil_get(swigCPtr, this);
  }

  public void setCreditorName(String value) {
    NativeCloudConnectorJNI.LoanSyncDto_creditorName_set(swigCPtr, this, value);
  }

  public String getCreditorName() {
    return NativeCloudConnectorJNI.LoanSyncDto_creditorName_get(swigCPtr, this);
  }

  public AccountReferenceDto getInvestAccount() {
    long cPtr = NativeCloudConnectorJNI.LoanSyncDto_getInvestAccount(swigCPtr, this);
    // Each call wraps the returned pointer in a new AccountReferenceDto that does not own it, so
    // deleting that wrapper never frees the account held by this loan; a 0 pointer yields null.
    return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
  }

  public void setInvestAccount(AccountReferenceDto value) {
    // A null value is sent as pointer 0. The wrapper is passed too, so it stays reachable while
    // native code uses its pointer.
    NativeCloudConnectorJNI.LoanSyncDto_setInvestAccount(swigCPtr, this, AccountReferenceDto.getCPtr(value), value);
  }

  /**
   * Same pattern as getInvestAccount: a fresh wrapper that does not own the object, or null for
   * pointer 0.
   */
  public AccountReferenceDto getCollectionAcc() {
    long cPtr = NativeCloudConnectorJNI.LoanSyncDto_getCollectionAcc(swigCPtr, this);
    return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
  }

  /**
   * Same pattern as setInvestAccount, with null sent as pointer 0.
   */
  public void setCollectionAcc(AccountReferenceDto value) {
    NativeCloudConnectorJNI.LoanSyncDto_setCollectionAcc(swigCPtr, this, AccountReferenceDto.getCPtr(value), value);
  }

  /**
   * Same pattern as getInvestAccount.
   */
  public AccountReferenceDto getCreditorAcc() {
    long cPtr = NativeCloudConnectorJNI.LoanSyncDto_getCreditorAcc(swigCPtr, this);
    return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
  }

  /**
   * Same pattern as setInvestAccount.
   */
  public void setCreditorAcc(AccountReferenceDto value) {
    NativeCloudConnectorJNI.LoanSyncDto_setCreditorAcc(swigCPtr, this, AccountReferenceDto.getCPtr(value), value);
  }

}
