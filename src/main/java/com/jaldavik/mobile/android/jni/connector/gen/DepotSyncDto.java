/*
 * Wraps one native depot sync record for Java code. Each instance holds a native address, and
 * every accessor passes that address, plus the wrapper itself, to a static NativeCloudConnectorJNI
 * function that reads or writes one native field; nothing is cached on the Java side. The class
 * extends BankAccountSyncDto: it hands its superclass the upcast address, keeps the underived one
 * in its own swigCPtr, and shares the inherited swigCMemOwn flag that decides whether delete()
 * frees native memory. Once delete() has run, either called directly or from finalize(), swigCPtr
 * is zero and later calls skip the native free.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class DepotSyncDto extends BankAccountSyncDto {
  /**
   * Native address of this object as a DepotSyncDto, which is zero after delete(). It is kept
   * apart from the superclass's copy because the superclass is built from the upcast value
   * instead.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native object, and cMemoryOwn true makes this wrapper responsible for
   * freeing it in delete(). super receives DepotSyncDto_SWIGUpcast(cPtr), so inherited calls use
   * that address while calls declared here use cPtr unchanged.
   */
  public DepotSyncDto(long cPtr, boolean cMemoryOwn) {
    super(NativeCloudConnectorJNI.DepotSyncDto_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Gives a null-tolerant way to get the address that JNI calls expect: a null wrapper maps to 0,
   * the same way DtoBase.getCPtr turns a missing rightSide into 0 in Matches.
   */
  public static long getCPtr(DepotSyncDto obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

	/**
	 * Runs delete() when the collector reclaims a wrapper that was never deleted explicitly. The
	 * annotation only silences the deprecation warning for this override.
	 */
	@SuppressWarnings("deprecation")
	protected void finalize() {
    delete();
  }

  /**
   * Releases the native object at most once. The method is synchronized so an explicit call and
   * the finalizer thread cannot both pass the non-zero check, and zeroing swigCPtr makes every
   * later call skip the native free. The native delete runs only when this wrapper owns the
   * memory.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Clears ownership before freeing, so the superclass delete() called below finds
        // swigCMemOwn already false.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DepotSyncDto(swigCPtr);
      }

      swigCPtr = 0;
    }

    // Runs on every call, even when swigCPtr was already zero, so the superclass wrapper's own
    // delete() is never skipped.
    super.delete();
  }

  /**
   * Instance form of the static getCPtr above, and it returns 0 after delete().
   */
  public long getCPtr() {
    return swigCPtr;
  }

  /**
   * Allocates a fresh native object through new_DepotSyncDto and wraps it through the address
   * constructor above.
   */
  public DepotSyncDto() {
    this(NativeCloudConnectorJNI.new_DepotSyncDto(), false);
  }

  /**
   * Compares this record with rightSide in native code under the given mask, and the returned code
   * is turned into a MatchResult by MatchResult.swigToEnum. Both wrappers are passed alongside
   * their addresses, which keeps them reachable, and so not finalized, until the native call
   * returns.
   */
  public MatchResult Matches(DtoBase rightSide, short mask) {
    return MatchResult.swigToEnum(NativeCloudConnectorJNI.DepotSyncDto_Matches(swigCPtr, this, DtoBase.getCPtr(rightSide), rightSide, mask));
  }

  /**
   * Static, so no instance is needed, unlike GetClassName below, which asks this instance's native
   * object.
   */
  static public String GetStaticClassName() {
    return NativeCloudConnectorJNI.DepotSyncDto_GetStaticClassName();
  }

  public String GetClassName() {
    return NativeCloudConnectorJNI.DepotSyncDto_GetClassName(swigCPtr, this);
  }

  /**
   * Asks native code for a new instance and wraps it as a plain DtoBase without ownership, not as
   * a DepotSyncDto. A zero address from native code gives null.
   */
  static public DtoBase Factory() {
    long cPtr = NativeCloudConnectorJNI.DepotSyncDto_Factory();
    return (cPtr == 0) ? null : new DtoBase(cPtr, false);
  }

  /**
   * Each set/get pair from here down maps one native field, and no Java field holds the value. A
   * get therefore sees whatever native code last stored, including writes made outside this
   * wrapper.
   */
  public void setAccountCountry(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_accountCountry_set(swigCPtr, this, value);
  }

  public String getAccountCountry() {
    return NativeCloudConnectorJNI.DepotSyncDto_accountCountry_get(swigCPtr, this);
  }

  public void setAccountInstitute(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_accountInstitute_set(swigCPtr, this, value);
  }

  public String getAccountInstitute() {
    return NativeCloudConnectorJNI.DepotSyncDto_accountInstitute_get(swigCPtr, this);
  }

  /**
   * Amounts such as totalValue cross as String, not as a number, so any parsing or formatting is
   * left to the caller.
   */
  public void setTotalValue(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_totalValue_set(swigCPtr, this, value);
  }

  public String getTotalValue() {
    return NativeCloudConnectorJNI.DepotSyncDto_totalValue_get(swigCPtr, this);
  }

  /**
   * Dates such as stockDate, fondsDatePricing and fondsExchangeRateDate cross as long, and this
   * class applies no conversion to them.
   */
  public void setStockDate(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_stockDate_set(swigCPtr, this, value);
  }

  public long getStockDate() {
    return NativeCloudConnectorJNI.DepotSyncDto_stockDate_get(swigCPtr, this);
  }

  public void setInterProfit(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_interProfit_set(swigCPtr, this, value);
  }

  public String getInterProfit() {
    return NativeCloudConnectorJNI.DepotSyncDto_interProfit_get(swigCPtr, this);
  }

  public void setFondsDepotNumber(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDepotNumber_set(swigCPtr, this, value);
  }

  public String getFondsDepotNumber() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDepotNumber_get(swigCPtr, this);
  }

  public void setFondsDepotEarmark(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDepotEarmark_set(swigCPtr, this, value);
  }

  public String getFondsDepotEarmark() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDepotEarmark_get(swigCPtr, this);
  }

  public void setFondsProductNumber(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsProductNumber_set(swigCPtr, this, value);
  }

  public String getFondsProductNumber() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsProductNumber_get(swigCPtr, this);
  }

  public void setFondsSerialNumber(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsSerialNumber_set(swigCPtr, this, value);
  }

  public long getFondsSerialNumber() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsSerialNumber_get(swigCPtr, this);
  }

  public void setFondsStockPerType(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsStockPerType_set(swigCPtr, this, value);
  }

  public String getFondsStockPerType() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsStockPerType_get(swigCPtr, this);
  }

  /**
   * The plan and contract counts here and below are long values, passed through without range
   * checks.
   */
  public void setFondsCountInpaymentPlans(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountInpaymentPlans_set(swigCPtr, this, value);
  }

  public long getFondsCountInpaymentPlans() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountInpaymentPlans_get(swigCPtr, this);
  }

  public void setFondsCountPayoutPlans(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountPayoutPlans_set(swigCPtr, this, value);
  }

  public long getFondsCountPayoutPlans() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountPayoutPlans_get(swigCPtr, this);
  }

  public void setFondsCountVLContracts(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountVLContracts_set(swigCPtr, this, value);
  }

  public long getFondsCountVLContracts() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountVLContracts_get(swigCPtr, this);
  }

  public void setFondsCountTradeoffPlans(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountTradeoffPlans_set(swigCPtr, this, value);
  }

  public long getFondsCountTradeoffPlans() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountTradeoffPlans_get(swigCPtr, this);
  }

  public void setFondsContractTypeCoded(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsContractTypeCoded_set(swigCPtr, this, value);
  }

  public String getFondsContractTypeCoded() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsContractTypeCoded_get(swigCPtr, this);
  }

  public void setFondsContractTypeShort(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsContractTypeShort_set(swigCPtr, this, value);
  }

  public String getFondsContractTypeShort() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsContractTypeShort_get(swigCPtr, this);
  }

  public void setFondsContractSubType(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsContractSubType_set(swigCPtr, this, value);
  }

  public String getFondsContractSubType() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsContractSubType_get(swigCPtr, this);
  }

  /**
   * Typed String although the fondsCount fields above are long, so it has to be parsed before it
   * can be used as a number.
   */
  public void setFondsCountAccountBalances(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountAccountBalances_set(swigCPtr, this, value);
  }

  public String getFondsCountAccountBalances() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountAccountBalances_get(swigCPtr, this);
  }

  public void setFondsCountAccountBalancesOld(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCountAccountBalancesOld_set(swigCPtr, this, value);
  }

  public String getFondsCountAccountBalancesOld() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCountAccountBalancesOld_get(swigCPtr, this);
  }

  public void setFondsCurrency(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsCurrency_set(swigCPtr, this, value);
  }

  public String getFondsCurrency() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsCurrency_get(swigCPtr, this);
  }

  /**
   * Balance and value fields such as this one and fondsRetractionValue are String, like
   * totalValue.
   */
  public void setFondsAccountBalance(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsAccountBalance_set(swigCPtr, this, value);
  }

  public String getFondsAccountBalance() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsAccountBalance_get(swigCPtr, this);
  }

  public void setFondsIsin(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsIsin_set(swigCPtr, this, value);
  }

  public String getFondsIsin() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsIsin_get(swigCPtr, this);
  }

  public void setFondsTypeDescription(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsTypeDescription_set(swigCPtr, this, value);
  }

  public String getFondsTypeDescription() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsTypeDescription_get(swigCPtr, this);
  }

  public void setFondsRetractionValue(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValue_set(swigCPtr, this, value);
  }

  public String getFondsRetractionValue() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValue_get(swigCPtr, this);
  }

  public void setFondsDatePricing(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDatePricing_set(swigCPtr, this, value);
  }

  public long getFondsDatePricing() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDatePricing_get(swigCPtr, this);
  }

  public void setFondsRetractionValueInEUR(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValueInEUR_set(swigCPtr, this, value);
  }

  public String getFondsRetractionValueInEUR() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValueInEUR_get(swigCPtr, this);
  }

  /**
   * The rate is a String while its date below is a long, so the two are set and read independently
   * and nothing keeps them consistent.
   */
  public void setFondsExchangeRate(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsExchangeRate_set(swigCPtr, this, value);
  }

  public String getFondsExchangeRate() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsExchangeRate_get(swigCPtr, this);
  }

  public void setFondsExchangeRateDate(long value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsExchangeRateDate_set(swigCPtr, this, value);
  }

  public long getFondsExchangeRateDate() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsExchangeRateDate_get(swigCPtr, this);
  }

  public void setFondsRetractionValueInEURDescription(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValueInEURDescription_set(swigCPtr, this, value);
  }

  public String getFondsRetractionValueInEURDescription() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsRetractionValueInEURDescription_get(swigCPtr, this);
  }

  /**
   * The boolean flags from fondsPurchasable through fondsDtpIn each map to one native bool field.
   * Nothing here ties one flag to another.
   */
  public void setFondsPurchasable(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsPurchasable_set(swigCPtr, this, value);
  }

  public boolean getFondsPurchasable() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsPurchasable_get(swigCPtr, this);
  }

  public void setFondsDisposable(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDisposable_set(swigCPtr, this, value);
  }

  public boolean getFondsDisposable() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDisposable_get(swigCPtr, this);
  }

  public void setFondsDisposalProcess(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDisposalProcess_set(swigCPtr, this, value);
  }

  public boolean getFondsDisposalProcess() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDisposalProcess_get(swigCPtr, this);
  }

  public void setFondsPurchaseProcess(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsPurchaseProcess_set(swigCPtr, this, value);
  }

  public boolean getFondsPurchaseProcess() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsPurchaseProcess_get(swigCPtr, this);
  }

  public void setFondsDfp(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDfp_set(swigCPtr, this, value);
  }

  public boolean getFondsDfp() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDfp_get(swigCPtr, this);
  }

  public void setFondsDap(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDap_set(swigCPtr, this, value);
  }

  public boolean getFondsDap() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDap_get(swigCPtr, this);
  }

  public void setFondsDtpOut(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDtpOut_set(swigCPtr, this, value);
  }

  public boolean getFondsDtpOut() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDtpOut_get(swigCPtr, this);
  }

  public void setFondsDtpIn(boolean value) {
    NativeCloudConnectorJNI.DepotSyncDto_fondsDtpIn_set(swigCPtr, this, value);
  }

  public boolean getFondsDtpIn() {
    return NativeCloudConnectorJNI.DepotSyncDto_fondsDtpIn_get(swigCPtr, this);
  }

  /**
   * All the provision fields from here to the end are String, including provisionStock and
   * provisionGuaranteedStock.
   */
  public void setProvisionNumber(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionNumber_set(swigCPtr, this, value);
  }

  public String getProvisionNumber() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionNumber_get(swigCPtr, this);
  }

  public void setProvisionIsin(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionIsin_set(swigCPtr, this, value);
  }

  public String getProvisionIsin() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionIsin_get(swigCPtr, this);
  }

  public void setProvisionProductNumber(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionProductNumber_set(swigCPtr, this, value);
  }

  public String getProvisionProductNumber() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionProductNumber_get(swigCPtr, this);
  }

  /**
   * JNI binds native methods by name. Renaming DepotSyncDto_provisionEarnmark_set or its getter
   * would therefore also require a matching native change, even though the depot field above is
   * spelled Earmark.
   */
  public void setProvisionEarnmark(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionEarnmark_set(swigCPtr, this, value);
  }

  public String getProvisionEarnmark() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionEarnmark_get(swigCPtr, this);
  }

  public void setProvisionDescription(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionDescription_set(swigCPtr, this, value);
  }

  public String getProvisionDescription() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionDescription_get(swigCPtr, this);
  }

  public void setProvisionStock(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionStock_set(swigCPtr, this, value);
  }

  public String getProvisionStock() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionStock_get(swigCPtr, this);
  }

  /**
   * Last field of the record. A new field needs its own pair of native accessors in
   * NativeCloudConnectorJNI, in the same shape as the pairs above.
   */
  public void setProvisionGuaranteedStock(String value) {
    NativeCloudConnectorJNI.DepotSyncDto_provisionGuaranteedStock_set(swigCPtr, this, value);
  }

  public String getProvisionGuaranteedStock() {
    return NativeCloudConnectorJNI.DepotSyncDto_provisionGuaranteedStock_get(swigCPtr, this);
  }

}
