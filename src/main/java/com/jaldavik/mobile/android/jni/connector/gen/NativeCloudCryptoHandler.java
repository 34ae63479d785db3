package com.jaldavik.mobile.android.jni.connector.gen;

/**
 * Interface for crypt service in platform
 */
public class NativeCloudCryptoHandler {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public NativeCloudCryptoHandler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NativeCloudCryptoHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete, so the native object is freed at most once,
   * even if delete() races with the finalizer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_NativeCloudCryptoHandler(swigCPtr);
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
    NativeCloudConnectorJNI.NativeCloudCryptoHandler_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    NativeCloudConnectorJNI.NativeCloudCryptoHandler_change_ownership(this, swigCPtr, true);
  }

  public long getCPtr() {
    return swigCPtr;
  }

/** 
Create random bytes for cryptographic use.

* \param buffer pointer to data buffer
* \param bufferSize size of buffer
*/
  public void CreateRandomBytes(SWIGTYPE_p_unsigned_char buffer, long bufferSize, ConnectorError error) {
    // bufferSize must not exceed the memory behind buffer, because the bytes are written through a
    // bare pointer with no other bound.
    NativeCloudConnectorJNI.NativeCloudCryptoHandler_CreateRandomBytes(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(buffer), bufferSize, ConnectorError.getCPtr(error), error);
  }

/** 
Derive a symmetric key for use in AES\_CBC encryption.

* \param plainTextPassword password from user
* \param salt salt from encryption data
* \param numIterations number of iterations from encryption data
* \param result output: AES\_CBC key data
*/
  public boolean DeriveKeyPkcs5Pbkdf2(ByteSequence plainTextPassword, ByteSequence salt, long numIterations, ByteSequence result, ConnectorError error) {
    // The derived key is written into result. Check the boolean return before using it, and read
    // error for the details on failure.
    return NativeCloudConnectorJNI.NativeCloudCryptoHandler_DeriveKeyPkcs5Pbkdf2(swigCPtr, this, ByteSequence.getCPtr(plainTextPassword), plainTextPassword, ByteSequence.getCPtr(salt), salt, numIterations, ByteSequence.getCPtr(result), result, ConnectorError.getCPtr(error), error);
  }

/** 
Encrypt plain data with AES\_CBC and PKCS #7 padding.

* \param key encoded key data
* \param buffer data buffer
* \param iv encoded IV data
* \param result output: cipher data
*/
  public boolean AesCbcEncryptWithPkcs7Padding(ByteSequence key, SWIGTYPE_p_unsigned_char buffer, ByteSequence iv, ByteSequence result, ConnectorError error) {
    // buffer is passed as a bare pointer with no length, so the number of bytes read is decided on
    // the native side. key and iv are passed as ByteSequence objects.
    return NativeCloudConnectorJNI.NativeCloudCryptoHandler_AesCbcEncryptWithPkcs7Padding(swigCPtr, this, ByteSequence.getCPtr(key), key, SWIGTYPE_p_unsigned_char.getCPtr(buffer), ByteSequence.getCPtr(iv), iv, ByteSequence.getCPtr(result), result, ConnectorError.getCPtr(error), error);
  }

/** 
Decrypt cipher data with AES\_CBC and PKCS #7 padding.

* \param key encoded key data
* \param buffer cipher data buffer
* \param iv encoded IV data
* \param result output: plain text
*/
  public boolean AesCbcDecryptWithPkcs7Padding(ByteSequence key, SWIGTYPE_p_unsigned_char buffer, ByteSequence iv, ByteSequence result, ConnectorError error) {
    // This has the same shape as encryption. Check the boolean return before reading the plain
    // text from result.
    return NativeCloudConnectorJNI.NativeCloudCryptoHandler_AesCbcDecryptWithPkcs7Padding(swigCPtr, this, ByteSequence.getCPtr(key), key, SWIGTYPE_p_unsigned_char.getCPtr(buffer), ByteSequence.getCPtr(iv), iv, ByteSequence.getCPtr(result), result, ConnectorError.getCPtr(error), error);
  }

  public NativeCloudCryptoHandler() {
    // Like the other handlers, the Java proxy does not own the native object after construction.
    this(NativeCloudConnectorJNI.new_NativeCloudCryptoHandler(), false);
    NativeCloudConnectorJNI.NativeCloudCryptoHandler_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
