package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Interface for category sync callback
 */
public class NativeSyncClientCategories {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NativeSyncClientCategories(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeSyncClientCategories obj) {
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
        NativeCloudConnectorJNI.delete_NativeSyncClientCategories(swigCPtr);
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
    NativeCloudConnectorJNI.NativeSyncClientCategories_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeSyncClientCategories_change_ownership(this, swigCPtr, true);
  }

  public long getCPtr() {
    return swigCPtr;
  }

/** 
* Returns timestamp of last sync UTC.
* 
* @return times stamp (unix time stamp), 0 if no last sync
*/
  public long GetLastSyncTimestamp() {
    // A return of 0 means categories were never synced. This timestamp is kept apart from the
    // accounts timestamp.
    return NativeCloudConnectorJNI.NativeSyncClientCategories_GetLastSyncTimestamp(swigCPtr, this);
  }

/** 
* Store timestamp of last sync (UTC).
* 
* @param timestamp time stamp (unix time stamp)
* @return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreLastSyncTimestamp(long timestamp) {
    return NativeCloudConnectorJNI.NativeSyncClientCategories_StoreLastSyncTimestamp(swigCPtr, this, timestamp);
  }

/** 
* Stores system categories in the client.
* 
* @param categories system categories
* @return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreSystemCategories(DtoVector categories) {
    // RetrieveCategories returns only non-system categories, so the system categories stored here
    // are not part of that result.
    return NativeCloudConnectorJNI.NativeSyncClientCategories_StoreSystemCategories(swigCPtr, this, DtoVector.getCPtr(categories), categories);
  }

/** 
Loads all non system categories from client as DtoVector and returns it.

* \param categories output: existing user categories
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean RetrieveCategories(DtoVector categories) {
    return NativeCloudConnectorJNI.NativeSyncClientCategories_RetrieveCategories(swigCPtr, this, DtoVector.getCPtr(categories), categories);
  }

/** 
Store or update category data from DtoVector.

* \param categories list of categories from sync mutation log
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreCategories(DtoVector categories) {
    return NativeCloudConnectorJNI.NativeSyncClientCategories_StoreCategories(swigCPtr, this, DtoVector.getCPtr(categories), categories);
  }

/** 
Store or update classifier data.

* \param classifierData classifier data from sync mutation log
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean StoreClassifierData(ClassifierDataDto classifierData) {
    // Classifier data is a single ClassifierDataDto rather than a DtoVector.
    // RetrieveClassifierData fills the object that is passed in.
    return NativeCloudConnectorJNI.NativeSyncClientCategories_StoreClassifierData(swigCPtr, this, ClassifierDataDto.getCPtr(classifierData), classifierData);
  }

/** 
Retrieve classifier data from client.

* \param classifierData output: classifier data
* \return true, if no error occured (e.g. I/O error)
*/
  public boolean RetrieveClassifierData(ClassifierDataDto classifierData) {
    return NativeCloudConnectorJNI.NativeSyncClientCategories_RetrieveClassifierData(swigCPtr, this, ClassifierDataDto.getCPtr(classifierData), classifierData);
  }

  public NativeSyncClientCategories() {
    // The object is constructed without Java ownership and then connected as a director, so native
    // calls reach the Java overrides.
    this(NativeCloudConnectorJNI.new_NativeSyncClientCategories(), false);
    NativeCloudConnectorJNI.NativeSyncClientCategories_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
