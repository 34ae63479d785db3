package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Director proxy for the native credentials callback. Java subclasses override the Get and Store
 * methods, and native code reaches those overrides through the connection made in the no-argument
 * constructor.
 */
public class NativeCloudCredentialsHandler {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NativeCloudCredentialsHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeCloudCredentialsHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so a second call or the finalizer never frees
   * the same pointer twice. The pointer is zeroed even when it is not owned, which only drops the
   * reference.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_NativeCloudCredentialsHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared first, so delete() forgets the pointer without freeing native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, delete() and finalize stop freeing the native object, and the native side is
   * told of the change as well.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_change_ownership(this, swigCPtr, true);
  }

  public long getCPtr() {
    return swigCPtr;
  }

/** 
* Returns cloud based Starmoney ID
* 
* @return starmoney ID
*/
  public String GetStarmoneyId(ConnectorError error) {
    // Failures are reported through error, which is passed both as a native pointer and as a Java
    // object. A null error passes pointer 0.
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetStarmoneyId(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
* Returns mobile connector license key
* 
* @return license key
*/
  public String GetLicenseKey(ConnectorError error) {
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetLicenseKey(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
* Returns registration data needed for service registration
* 
* @param registrationData returns data for service registration
*/
  public void GetRegistrationData(RegistrationData registrationData, ConnectorError error) {
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetRegistrationData(swigCPtr, this, RegistrationData.getCPtr(registrationData), registrationData, ConnectorError.getCPtr(error), error);
  }

/** 
* Returns OTP for cloud encryption password
* 
* @return OTP for cloud encryption password
*/
  public String GetAltCloudOtp(ConnectorError error) {
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetAltCloudOtp(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
* Callback from connector with client OTP for decrypting cloud encryption key.
* 
* @param otp OTP for cloud encryption password
*/
  public void NotifyAltCloudClientOtp(String otp) {
    // There is no ConnectorError here, so a failure while handling the OTP cannot be reported
    // back.
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_NotifyAltCloudClientOtp(swigCPtr, this, otp);
  }

/** 
* Returns cloud UserId
* 
* @return cloud user id
*/
  public String GetCloudId(ConnectorError error) {
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetCloudId(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
* Stores cloud UserId
* 
* @param cloudId cloud user id
*/
  public void StoreCloudId(String cloudId, ConnectorError error) {
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_StoreCloudId(swigCPtr, this, cloudId, ConnectorError.getCPtr(error), error);
  }

/** 
* Returns cloud login password
* 
* @return cloud password
*/
  public String GetCloudPwd(ConnectorError error) {
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetCloudPwd(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
* Returns mobile token for auth and app inst id registration
* 
* @return mobile token
*/
  public String GetMobileToken(ConnectorError error) {
    return NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetMobileToken(swigCPtr, this, ConnectorError.getCPtr(error), error);
  }

/** 
Returns auth token and app inst id
* \param authToken output: stored auth token
* \param appInstId output: stored app inst id
*/
  public void GetAuthTokenAndAppInstId(CppString authToken, CppString appInstId, ConnectorError error) {
    // Results are written into the two CppString objects passed in, not returned.
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_GetAuthTokenAndAppInstId(swigCPtr, this, CppString.getCPtr(authToken), authToken, CppString.getCPtr(appInstId), appInstId, ConnectorError.getCPtr(error), error);
  }

/** 
Stores auth token and app inst id
* \param authToken auth token
* \param appInstId app instance id
*/
  public void StoreAuthTokenAndAppInstId(String authToken, String appInstId, ConnectorError error) {
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_StoreAuthTokenAndAppInstId(swigCPtr, this, authToken, appInstId, ConnectorError.getCPtr(error), error);
  }

  public NativeCloudCredentialsHandler() {
    // The Java side starts without ownership, so delete() and finalize only zero the pointer and
    // never free this native object. swigTakeOwnership changes that.
    this(NativeCloudConnectorJNI.new_NativeCloudCredentialsHandler(), false);
    NativeCloudConnectorJNI.NativeCloudCredentialsHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
