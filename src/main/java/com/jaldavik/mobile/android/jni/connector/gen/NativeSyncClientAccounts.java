package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Director proxy that native sync code calls to read and write the client's accounts, accesses and
 * allowed account access connections. A Java subclass supplies the storage.
 */
public class NativeSyncClientAccounts {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NativeSyncClientAccounts(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeSyncClientAccounts obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, so repeated calls and the finalizer
   * free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_NativeSyncClientAccounts(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeCloudConnectorJNI.NativeSyncClientAccounts_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeSyncClientAccounts_change_ownership(this, swigCPtr, true);
  }

  public long getCPtr() {
    return swigCPtr;
  }

/** 
* Configure the list of account capabilities of the client.
* 
* @param capabilities list of account capabilities
* @return true, if no error occured (e.g. I/O error)
*/
  public boolean ConfigCapabilitiesAccounts(StringVector capabilities) {
    // capabilities is a native StringVector. A null argument reaches native code as pointer 0.
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_ConfigCapabilitiesAccounts(swigCPtr, this, StringVector.getCPtr(capabilities), capabilities);
  }

/** 
* Configure the list of access capabilities of the client.
* 
* @param capabilities list of access capabilities
* @return true, if no error occured (e.g. I/O error)
*/
  public boolean ConfigCapabilitiesAccesses(StringVector capabilities) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_ConfigCapabilitiesAccesses(swigCPtr, this, StringVector.getCPtr(capabilities), capabilities);
  }

/** 
* Returns timestamp of last account sync.
* 
* @return times stamp (unix time stamp), 0 if no last sync
*/
  public long GetLastSyncAccountsTimestamp() {
    // A return of 0 means no accounts sync has happened yet. Treat it as never synced, not as the
    // epoch.
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_GetLastSyncAccountsTimestamp(swigCPtr, this);
  }

/** 
* Store timestamp of last sync (UTC).
* 
* @param timestamp time stamp (unix time stamp)
* @return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreLastSyncAccountsTimestamp(long timestamp) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_StoreLastSyncAccountsTimestamp(swigCPtr, this, timestamp);
  }

/** 
Loads all accounts from client as DtoVector and returns it.

* \param accounts output:  loaded client accounts
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean RetrieveAccounts(DtoVector accounts) {
    // The Retrieve methods fill the DtoVector passed in. False signals an error such as I/O, and
    // then the vector's contents should not be relied on.
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_RetrieveAccounts(swigCPtr, this, DtoVector.getCPtr(accounts), accounts);
  }

/** 
Loads all accesses from client as DtoVector and returns it.

* \param accesses output:  loaded client accesses
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean RetrieveAccesses(DtoVector accesses) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_RetrieveAccesses(swigCPtr, this, DtoVector.getCPtr(accesses), accesses);
  }

/** 
Loads all allowed account access connections from client as DtoVector and returns it.

* \param allowedAccountAccessConnections output:  loaded allowed account access connections
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean RetrieveAllowedAccountAccessConnections(DtoVector allowedAccountAccessConnections) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_RetrieveAllowedAccountAccessConnections(swigCPtr, this, DtoVector.getCPtr(allowedAccountAccessConnections), allowedAccountAccessConnections);
  }

/** 
Store or update account data from DtoVector.

* \param accountDtos list of accounts from sync mutation log
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreAccounts(DtoVector accountDtos) {
    // The Store methods insert new entries and update existing ones from the sync mutation log.
    // False signals an error such as I/O.
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_StoreAccounts(swigCPtr, this, DtoVector.getCPtr(accountDtos), accountDtos);
  }

/** 
Store or update access data from DtoVector.

* \param accesseDtos list of accesses from sync mutation log
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreAccesses(DtoVector accesseDtos) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_StoreAccesses(swigCPtr, this, DtoVector.getCPtr(accesseDtos), accesseDtos);
  }

/** 
Store or update allowed account access connection data from DtoVector.

* \param allowedAccountAccessConnectionDtos list of allowed account access connections from sync mutation log
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreAllowedAccountAccessConnections(DtoVector allowedAccountAccessConnectionDtos) {
    return NativeCloudConnectorJNI.NativeSyncClientAccounts_StoreAllowedAccountAccessConnections(swigCPtr, this, DtoVector.getCPtr(allowedAccountAccessConnectionDtos), allowedAccountAccessConnectionDtos);
  }

  public NativeSyncClientAccounts() {
    // The object is constructed without Java ownership and then connected as a director, so native
    // calls reach the Java overrides.
    this(NativeCloudConnectorJNI.new_NativeSyncClientAccounts(), false);
    NativeCloudConnectorJNI.NativeSyncClientAccounts_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
