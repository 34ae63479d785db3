/*
 * Wraps a native registration record through a raw pointer held as a long. It exposes the record's
 * text fields (name, address, phone, password, secret question and answer, temporary email) and a
 * newsletter flag as Java getters and setters. Every accessor forwards the pointer and this
 * wrapper to a matching NativeCloudConnectorJNI call, so the values live on the native side rather
 * than in Java fields. The native object is freed only when this wrapper owns it, through delete
 * or the finalizer, and after that the pointer is 0.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class RegistrationData {
  /**
   * Address of the native record. It becomes 0 once delete has run, so later accessors forward 0.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native record. It is cleared before the
   * free, so the record is freed at most once.
   */
  protected boolean swigCMemOwn;
  
  public RegistrationData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to 0, so callers can pass a missing object as a null native pointer.
   */
  public static long getCPtr(RegistrationData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Backstop for wrappers that were never deleted explicitly: delete runs when the object is
   * collected.
   */
  protected void finalize() {    delete();  }
  
  /**
   * Synchronized and repeatable. The first call frees an owned record and zeroes the pointer, and
   * later calls find 0 and do nothing. A non-owning wrapper only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_RegistrationData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public long getCPtr() {
    return swigCPtr;
  }
  
  /**
   * Allocates a fresh native record and takes ownership of it (true), so delete or finalize will
   * free it.
   */
  public RegistrationData() {
    this(NativeCloudConnectorJNI.new_RegistrationData(), true);
  }
  
  public void setId(String value) {
    // Passing this together with the pointer keeps the wrapper reachable while the native call
    // runs, so the finalizer cannot free the record in the middle of the call.
    NativeCloudConnectorJNI.RegistrationData_id_set(swigCPtr, this, value);
  }
  
  public String getId() {
    return NativeCloudConnectorJNI.RegistrationData_id_get(swigCPtr, this);
  }
  
  public void setSalutation(String value) {
    NativeCloudConnectorJNI.RegistrationData_salutation_set(swigCPtr, this, value);
  }
  
  public String getSalutation() {
    return NativeCloudConnectorJNI.RegistrationData_salutation_get(swigCPtr, this);
  }
  
  public void setFirstname(String value) {
    NativeCloudConnectorJNI.RegistrationData_firstname_set(swigCPtr, this, value);
  }
  
  public String getFirstname() {
    return NativeCloudConnectorJNI.RegistrationData_firstname_get(swigCPtr, this);
  }
  
  public void setLastname(String value) {
    NativeCloudConnectorJNI.RegistrationData_lastname_set(swigCPtr, this, value);
  }
  
  public String getLastname() {
    return NativeCloudConnectorJNI.RegistrationData_lastname_get(swigCPtr, this);
  }
  
  public void setStreet(String value) {
    NativeCloudConnectorJNI.RegistrationData_street_set(swigCPtr, this, value);
  }
  
  public String getStreet() {
    return NativeCloudConnectorJNI.RegistrationData_street_get(swigCPtr, this);
  }
  
  public void setPostalcode(String value) {
    NativeCloudConnectorJNI.RegistrationData_postalcode_set(swigCPtr, this, value);
  }
  
  public String getPostalcode() {
    return NativeCloudConnectorJNI.RegistrationData_postalcode_get(swigCPtr, this);
  }
  
  public void setCity(String value) {
    NativeCloudConnectorJNI.RegistrationData_city_set(swigCPtr, this, value);
  }
  
  public String getCity() {
    return NativeCloudConnectorJNI.RegistrationData_city_get(swigCPtr, this);
  }
  
  public void setPhone(String value) {
    NativeCloudConnectorJNI.RegistrationData_phone_set(swigCPtr, this, value);
  }
  
  public String getPhone() {
    return NativeCloudConnectorJNI.RegistrationData_phone_get(swigCPtr, this);
  }
  
  public void setPassword(String value) {
    NativeCloudConnectorJNI.RegistrationData_password_set(swigCPtr, this, value);
  }
  
  public String getPassword() {
    return NativeCloudConnectorJNI.RegistrationData_password_get(swigCPtr, this);
  }
  
  public void setSecretquestion(String value) {
    NativeCloudConnectorJNI.RegistrationData_secretquestion_set(swigCPtr, this, value);
  }
  
  public String getSecretquestion() {
    return NativeCloudConnectorJNI.RegistrationData_secretquestion_get(swigCPtr, this);
  }
  
  public void setSecretanswer(String value) {
    NativeCloudConnectorJNI.RegistrationData_secretanswer_set(swigCPtr, this, value);
  }
  
  public String getSecretanswer() {
    return NativeCloudConnectorJNI.RegistrationData_secretanswer_get(swigCPtr, this);
  }
  
  public void setTempEmail(String value) {
    NativeCloudConnectorJNI.RegistrationData_tempEmail_set(swigCPtr, this, value);
  }
  
  public String getTempEmail() {
    return NativeCloudConnectorJNI.RegistrationData_tempEmail_get(swigCPtr, this);
  }
  
  /**
   * The one non-text field, passed across JNI as a boolean.
   */
  public void setNewsletter(boolean value) {
    NativeCloudConnectorJNI.RegistrationData_newsletter_set(swigCPtr, this, value);
  }
  
  public boolean getNewsletter() {
    return NativeCloudConnectorJNI.RegistrationData_newsletter_get(swigCPtr, this);
  }
  
}
