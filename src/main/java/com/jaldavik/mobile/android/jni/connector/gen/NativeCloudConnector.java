/*
 * Static entry points for the native connector. Each method turns its wrapper arguments into
 * native addresses and forwards them, with the wrappers themselves, to the matching native
 * function. The byte helpers move data between Java arrays and native memory. The sync,
 * authorization and download calls drive the connector for one NativeAndroidCloudClient and report
 * problems through a ConnectorError. The cast helpers turn a generic DtoBase into a specific DTO
 * wrapper, always created with the ownership flag false.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class NativeCloudConnector implements NativeCloudConnectorConstants {

  /**
   * Returns a new Java array of len bytes read from the address behind obj. The length comes only
   * from the caller, so it has to match the size of the native buffer.
   */
  public static byte[] cdata(SWIGTYPE_p_void obj, int len) {
	return NativeCloudConnectorJNI.cdata(SWIGTYPE_p_void.getCPtr(obj), len);
  }
		
  /**
   * No length is passed, so the native side can take the size only from inBuffer itself.
   */
  public static void memmove(SWIGTYPE_p_void data, byte[] inBuffer) {
	NativeCloudConnectorJNI.memmove(SWIGTYPE_p_void.getCPtr(data), inBuffer);
  }
	
  /**
   * Like cdata, but reads from an unsigned-char address. Java bytes are signed, so a native value
   * of 200 comes back as -56.
   */
  public static byte[] cdata_byteType(SWIGTYPE_p_unsigned_char arrRef, int size) {
    return NativeCloudConnectorJNI.cdata_byteType(SWIGTYPE_p_unsigned_char.getCPtr(arrRef), size);
  }
  
  /**
   * Gets a message from java to connector.
   * Retrieves the message from client (wrapper-technology)
   * 
   * @return error empty if everything was ok
   */
  public static String getMessageFromClientViaCallBackInline(NativeAndroidCloudClient client) {
    // NativeAndroidCloudClient.getCPtr maps a null client to address 0, so null reaches the native
    // side as 0 rather than failing here.
    return NativeCloudConnectorJNI.getMessageFromClientViaCallBackInline(NativeAndroidCloudClient.getCPtr(client), client);
  }
  
  /**
   * Gets a message from java to connector.
   * Retrieves the message from client (wrapper-technology)
   * 
   * @return error empty if everything was ok
   */
  public static String getMessageFromClientViaCallBack(NativeAndroidCloudClient client) {
    // Same forwarding as the inline variant; only the native function that receives the client
    // differs.
    return NativeCloudConnectorJNI.getMessageFromClientViaCallBack(NativeAndroidCloudClient.getCPtr(client), client);
  }
  
  /**
   * Starts the sync for one customer.
   * 
   * @param client the client
   * @param err error information
   * @param prio the sync step
   * @return false, if something goes wrong; true - otherwise
   */
  public static boolean StartSync(NativeAndroidCloudClient client, ConnectorError err, ConnectorSyncStep prio) {
    // prio is converted with swigValue() before the native call. A null prio therefore throws
    // NullPointerException in Java and the sync never starts.
    return NativeCloudConnectorJNI.StartSync(NativeAndroidCloudClient.getCPtr(client), client, ConnectorError.getCPtr(err), err, prio.swigValue());
  }

  /**
   * Start authorization
   * 
   * @return false, if something goes wrong; true - otherwise
   */
  public static boolean RequestAuthorization(NativeAndroidCloudClient client, ConnectorError err) {
    // err goes across as its address plus its wrapper, so the native side can fill it in place.
    // The boolean only tells success or failure.
    return NativeCloudConnectorJNI.RequestAuthorization(NativeAndroidCloudClient.getCPtr(client), client, ConnectorError.getCPtr(err), err);
  }

  /**
   * Revoke the authorization.
   * Delete authorization data from the connector.
   * 
   * @return true if deleting authorization was successfully, else false
   */
  public static boolean DeleteAuthorization(NativeAndroidCloudClient client, ConnectorError err) {
    // Takes the same client and error arguments as RequestAuthorization and returns the native
    // result unchanged.
    return NativeCloudConnectorJNI.DeleteAuthorization(NativeAndroidCloudClient.getCPtr(client), client, ConnectorError.getCPtr(err), err);
  }

  /**
   * Starts the download of documents for one customer.
   */
  public static boolean DownloadDocuments(NativeAndroidCloudClient client, ConnectorError err, DtoVector documents) {
    // The documents to download are given as a DtoVector and passed by its native address next to
    // the wrapper.
    return NativeCloudConnectorJNI.DownloadDocuments(NativeAndroidCloudClient.getCPtr(client), client, ConnectorError.getCPtr(err), err, DtoVector.getCPtr(documents), documents);
  }

  /**
   * Writes oriString into the native string behind target, which lets Java fill CppString output
   * arguments such as those of GetProduktInfo.
   */
  public static void setStringValue(CppString target, String oriString) {
    NativeCloudConnectorJNI.setStringValue(CppString.getCPtr(target), target, oriString);
  }

  /**
   * sizeInn travels separately from the array, so the caller keeps it consistent with
   * oriBytes.length, for example 16 for a 16-byte array.
   */
  public static void setByteValue(ByteSequence target, byte[] oriBytes, long sizeInn) {
    NativeCloudConnectorJNI.setByteValue(ByteSequence.getCPtr(target), target, oriBytes, sizeInn);
  }

  /**
   * Every cast helper has this shape: the native cast yields an address, 0 becomes null, and any
   * other address is wrapped with ownership false. The new wrapper therefore does not take over
   * freeing the object behind base.
   */
  public static DeletedDto castToDeletedDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToDeletedDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new DeletedDto(cPtr, false);
  }
  
  public static AccessSyncDto castToAccessSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToAccessSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new AccessSyncDto(cPtr, false);
  }
  
  /**
   * A null result means only that the native cast returned 0, so callers test for null before use.
   */
  public static FintsAccessSyncDto castToFintsAccessSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToFintsAccessSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new FintsAccessSyncDto(cPtr, false);
  }
  
  public static AccountReferenceDto castToAccountReferenceDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToAccountReferenceDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new AccountReferenceDto(cPtr, false);
  }
  
  public static AccountSyncDto castToAccountSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToAccountSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new AccountSyncDto(cPtr, false);
  }
  
  public static BankAccountSyncDto castToBankAccountSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToBankAccountSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new BankAccountSyncDto(cPtr, false);
  }
  
  public static BLCTurnoverSyncDto castToBLCTurnoverSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToBLCTurnoverSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new BLCTurnoverSyncDto(cPtr, false);
  }
  
  public static CategoryDto castToCategoryDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToCategoryDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new CategoryDto(cPtr, false);
  }
  
  public static CCTurnoverSyncDto castToCCTurnoverSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToCCTurnoverSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new CCTurnoverSyncDto(cPtr, false);
  }
  
  public static CreditSyncDto castToCreditSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToCreditSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new CreditSyncDto(cPtr, false);
  }
  
  public static SavingsSyncDto castToSavingsSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToSavingsSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new SavingsSyncDto(cPtr, false);
  }
  
  public static LoanSyncDto castToLoanSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToLoanSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new LoanSyncDto(cPtr, false);
  }
  
  public static DepotSyncDto castToDepotSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToDepotSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new DepotSyncDto(cPtr, false);
  }
  
  public static DocumentRefDto castToDocumentRefDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToDocumentRefDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new DocumentRefDto(cPtr, false);
  }
  
  public static GiroTurnoverSyncDto castToGiroTurnoverSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToGiroTurnoverSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new GiroTurnoverSyncDto(cPtr, false);
  }
  
  public static HIKIFInfoDto castToHIKIFInfoDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToHIKIFInfoDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new HIKIFInfoDto(cPtr, false);
  }
  
  public static TanModeDto castToTanModeDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToTanModeDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new TanModeDto(cPtr, false);
  }
  
  public static TurnoverSyncDto castToTurnoverSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToTurnoverSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new TurnoverSyncDto(cPtr, false);
  }
  
  public static BalanceSyncDto castToBalanceSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToBalanceSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new BalanceSyncDto(cPtr, false);
  }
  
  public static TanMediaDescriptionDto castToTanMediaDescriptionDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToTanMediaDescriptionDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new TanMediaDescriptionDto(cPtr, false);
  }
  
  public static AllowedAccountAccessConnectionDto castToAllowedAccountAccessConnectionDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToAllowedAccountAccessConnectionDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new AllowedAccountAccessConnectionDto(cPtr, false);
  }
  
  /**
   * Handled like the concrete DTO casts, so the same null check applies to the result.
   */
  public static DtoBaseWithCapabilities castToDtoBaseWithCapabilities(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToDtoBaseWithCapabilities(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new DtoBaseWithCapabilities(cPtr, false);
  }
  
  public static TurnoverChargeSyncDto castToTurnoverChargeSyncDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToTurnoverChargeSyncDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new TurnoverChargeSyncDto(cPtr, false);
  }
  
  /**
   * A further DTO type would need its own native cast function and a helper of this same shape.
   */
  public static ClassifierDataDto castToClassifierDataDto(DtoBase base) {
  	long cPtr = NativeCloudConnectorJNI.castToClassifierDataDto(DtoBase.getCPtr(base), base);
    return (cPtr == 0) ? null : new ClassifierDataDto(cPtr, false);
  }
  }
