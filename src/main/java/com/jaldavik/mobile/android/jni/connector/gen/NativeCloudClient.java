package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Java handle for a native cloud client. swigCPtr is the native address and is 0 once delete() has
 * run. swigCMemOwn decides whether delete() also frees the native object.
 */
public class NativeCloudClient {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NativeCloudClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to the 0 pointer, so native code receives a null address instead of a Java
   * exception being raised here.
   */
  public static long getCPtr(NativeCloudClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call zeroes swigCPtr, so later calls from user code or
   * finalize() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete so this wrapper can never free the same
        // object again.
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_NativeCloudClient(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops the Java handle without freeing the native object, because ownership is revoked before
   * delete() runs.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Java stops freeing the native object and the native side is told of the change; the pointer
   * itself stays usable.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeCloudConnectorJNI.NativeCloudClient_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeCloudClient_change_ownership(this, swigCPtr, true);
  }

  public long getCPtr() {
    return swigCPtr;
  }

  /**
   * <p>
   * Retrieves the client-key created by the cloud provider for the approved app
   * </p>
   * 
   * @return the clientId
   */
  public String GetClientId() {
    // Passing this next to swigCPtr keeps the wrapper reachable for the whole native call, so
    // finalize() cannot free the object while it runs; every method here does the same.
    return NativeCloudConnectorJNI.NativeCloudClient_GetClientId(swigCPtr, this);
  }

  /**
   * <p>
   * Retrieves the cloud provider credentials
   * </p>
   * 
   * @return the cloud provider credentials handler
   */
  public NativeCloudCredentialsHandler GetCredentialsHandler() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetCredentialsHandler(swigCPtr, this);
    // The handler is built with ownership false, so deleting or finalizing it never frees native
    // memory. A 0 pointer gives null, so callers must check. The other getters below follow the
    // same rule.
    return (cPtr == 0) ? null : new NativeCloudCredentialsHandler(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the cloud provider crypto handler
   * </p>
   * 
   * @return the cloud provider crypto handler
   */
  public NativeCloudCryptoHandler GetCryptoHandler() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetCryptoHandler(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeCloudCryptoHandler(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the client's sync details container for categories.
   * </p>
   * 
   * @return the list of synced categories
   */
  public NativeSyncClientCategories GetSyncClientCategories() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetSyncClientCategories(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSyncClientCategories(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the client's sync details container for turnovers.
   * </p>
   * 
   * @return the list of synced turnovers
   */
  public NativeSyncClientTurnovers GetSyncClientTurnovers() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetSyncClientTurnovers(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSyncClientTurnovers(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the client's sync details container for accounts.
   * </p>
   * 
   * @return the list of synced Accounts
   */
  public NativeSyncClientAccounts GetSyncClientAccounts() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetSyncClientAccounts(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSyncClientAccounts(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the client's sync details container for documents.
   * </p>
   * 
   * @return the list of synced documents
   */
  public NativeSyncClientDocuments GetSyncClientDocuments() {
    long cPtr = NativeCloudConnectorJNI.NativeCloudClient_GetSyncClientDocuments(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeSyncClientDocuments(cPtr, false);
  }

  /**
   * <p>
   * Retrieves the cloud provider's url information
   * </p>
   */
  public String GetUrlAuthorizationServer(ConnectorError err) {
    // err is handed over both by pointer and as a Java object so the native side can fill it in
    // place.
    return NativeCloudConnectorJNI.NativeCloudClient_GetUrlAuthorizationServer(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Retrieves the cloud provider's url information
   * </p>
   */
  public String GetUrlTicketGrantingServer(ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_GetUrlTicketGrantingServer(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Retrieves the cloud provider's url information
   * </p>
   */
  public String GetUrlSmidServer(ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_GetUrlSmidServer(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Retrieves the cloud provider's url information
   * </p>
   */
  public String GetUrlSyncServer(ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_GetUrlSyncServer(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Retrieves the cloud provider's product information
   * </p>
   */
  public void GetProduktInfo(CppString contractorId, CppString clientId, CppString connectorLibraryVersionInfo, CppString clientVersionInfo, ConnectorError err) {
    // Returns nothing, so results can only come back through the four CppString arguments and err,
    // all passed by pointer.
    NativeCloudConnectorJNI.NativeCloudClient_GetProduktInfo(swigCPtr, this, CppString.getCPtr(contractorId), contractorId, CppString.getCPtr(clientId), clientId, CppString.getCPtr(connectorLibraryVersionInfo), connectorLibraryVersionInfo, CppString.getCPtr(clientVersionInfo), clientVersionInfo, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Retrieves the quota behaviour for the current entries count
   * </p>
   * 
   * @param accounts number of accounts
   * @param turnovers number of turnovers
   * @return quota behaviour
   */
  public QuotaBehaviour QuotaInformation(long accounts, long turnovers) {
    // The native int result is mapped back to a QuotaBehaviour constant by swigToEnum.
    return QuotaBehaviour.swigToEnum(NativeCloudConnectorJNI.NativeCloudClient_QuotaInformation(swigCPtr, this, accounts, turnovers));
  }

  /**
   * <p>
   * Send a HTTP POST request.
   * </p>
   * 
   * @param urlString request url
   * @param requestData request data
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @param headerFields header fields
   * @param userAgent user-agent for request as integer
   * @return HTTP status code
   */
  public int SendHttpPostRequest(String urlString, ByteSequence requestData, ByteSequence responseData, ConnectorError err, HeaderFieldsMap headerFields, short userAgent) {
    // Each overload maps to its own native entry point. The shorter forms leave the header fields
    // and user agent to the native side.
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpPostRequest__SWIG_0(swigCPtr, this, urlString, ByteSequence.getCPtr(requestData), requestData, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err, HeaderFieldsMap.getCPtr(headerFields), headerFields, userAgent);
  }

  /**
   * <p>
   * Send a HTTP POST request.
   * </p>
   * 
   * @param urlString request url
   * @param requestData request data
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @param headerFields header fields
   * @return HTTP status code
   */
  public int SendHttpPostRequest(String urlString, ByteSequence requestData, ByteSequence responseData, ConnectorError err, HeaderFieldsMap headerFields) {
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpPostRequest__SWIG_1(swigCPtr, this, urlString, ByteSequence.getCPtr(requestData), requestData, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err, HeaderFieldsMap.getCPtr(headerFields), headerFields);
  }

  /**
   * <p>
   * Send a HTTP POST request.
   * </p>
   * 
   * @param urlString request url
   * @param requestData request data
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @return HTTP status code
   */
  public int SendHttpPostRequest(String urlString, ByteSequence requestData, ByteSequence responseData, ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpPostRequest__SWIG_2(swigCPtr, this, urlString, ByteSequence.getCPtr(requestData), requestData, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Send a HTTP GET request.
   * </p>
   * 
   * @param urlString request url
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @param headerFields header fields
   * @param userAgent User-Agent for request as integer
   * @return HTTP status code
   */
  public int SendHttpGetRequest(String urlString, ByteSequence responseData, ConnectorError err, HeaderFieldsMap headerFields, short userAgent) {
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpGetRequest__SWIG_0(swigCPtr, this, urlString, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err, HeaderFieldsMap.getCPtr(headerFields), headerFields, userAgent);
  }

  /**
   * <p>
   * Send a HTTP GET request.
   * </p>
   * 
   * @param urlString request url
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @param headerFields header fields
   * @return HTTP status code
   */
  public int SendHttpGetRequest(String urlString, ByteSequence responseData, ConnectorError err, HeaderFieldsMap headerFields) {
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpGetRequest__SWIG_1(swigCPtr, this, urlString, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err, HeaderFieldsMap.getCPtr(headerFields), headerFields);
  }

  /**
   * <p>
   * Send a HTTP GET request.
   * </p>
   * 
   * @param urlString request url
   * @param responseData request response data
   * @param err request error or empty if everything is ok
   * @return HTTP status code
   */
  public int SendHttpGetRequest(String urlString, ByteSequence responseData, ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_SendHttpGetRequest__SWIG_2(swigCPtr, this, urlString, ByteSequence.getCPtr(responseData), responseData, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Add a processing protocol entry
   * </p>
   * 
   * @param entry the protocol entry
   */
  public void AddProtocolEntry(ProtocolEntry entry) {
    NativeCloudConnectorJNI.NativeCloudClient_AddProtocolEntry(swigCPtr, this, ProtocolEntry.getCPtr(entry), entry);
  }

  /**
   * <p>
   * Create a time stamp (UTC) in ms
   * </p>
   * 
   * @return UTC time stamp in ms
   * @param err error information
   */
  public long GetUtcTimeStamp(ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_GetUtcTimeStamp(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Create a UUID (Universally Unique IDentifier)
   * </p>
   * 
   * @return UUID
   * @param err error information
   */
  public String CreateUUID(ConnectorError err) {
    return NativeCloudConnectorJNI.NativeCloudClient_CreateUUID(swigCPtr, this, ConnectorError.getCPtr(err), err);
  }

  /**
   * <p>
   * Sends a message to a protocol facility
   * </p>
   * 
   * @param message message
   * @param logLevel log level of the message
   */
  public void Log(String message, LogLevel logLevel) {
    // swigValue() is read before the native call, so a null logLevel throws NullPointerException
    // in Java.
    NativeCloudConnectorJNI.NativeCloudClient_Log(swigCPtr, this, message, logLevel.swigValue());
  }

  /**
   * <p>
   * Optional: callback for sync-step-changed
   * </p>
   * 
   * @param step the connector sync step
   * @param error empty if everything is ok; error message otherwise
   * @return true if connector can continue
   */
  public boolean OnSyncStepChanged(ConnectorSyncStep step, String error) {
    // A null step throws NullPointerException here. error is passed through unchanged as a Java
    // string.
    return NativeCloudConnectorJNI.NativeCloudClient_OnSyncStepChanged(swigCPtr, this, step.swigValue(), error);
  }

  public NativeCloudClient() {
    // The new native object is created with ownership true, so delete() frees it unless
    // swigReleaseOwnership() is called first.
    this(NativeCloudConnectorJNI.new_NativeCloudClient(), true);
    // director_connect links the native object to this Java instance so that native calls can
    // reach methods overridden in subclasses.
    NativeCloudConnectorJNI.NativeCloudClient_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
