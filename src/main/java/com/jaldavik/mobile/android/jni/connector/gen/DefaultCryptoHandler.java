/*
 * Wraps a native crypto handler object and forwards each call through NativeCloudConnectorJNI,
 * passing both the stored native pointer and the Java wrapper itself. The constructor gives the
 * superclass an upcast pointer to the base part and keeps the derived pointer here. delete frees
 * the native object only when this wrapper owns it, and then lets the superclass clear its own
 * pointer. Results from the crypto calls come back through the out, result and error arguments,
 * each passed as a raw pointer and, where it is a wrapper class, also as the Java object.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

public class DefaultCryptoHandler extends NativeCloudCryptoHandler {
  /**
   * Address of the derived native object; zero after delete.
   */
  private long swigCPtr;

  public DefaultCryptoHandler(long cPtr, boolean cMemoryOwn) {
    // In C++ an upcast pointer can differ from the derived address, so the base wrapper gets its
    // own converted value rather than cPtr.
    super(NativeCloudConnectorJNI.DefaultCryptoHandler_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DefaultCryptoHandler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release owned native memory when delete was never called explicitly.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete and the pointer is zeroed after it, so a
      // second delete, for example from finalize after an explicit call, does nothing here.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DefaultCryptoHandler(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getCPtr() {
      return swigCPtr;
  }

  public DefaultCryptoHandler() {
    // Creates a fresh native object and takes ownership of it, so delete will free it.
    this(NativeCloudConnectorJNI.new_DefaultCryptoHandler(), true);
  }

  public void CreateRandomBytes(SWIGTYPE_p_unsigned_char b, long size, ConnectorError error) {
    NativeCloudConnectorJNI.DefaultCryptoHandler_CreateRandomBytes(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(b), size, ConnectorError.getCPtr(error), error);
  }

  public boolean DeriveKeyPkcs5Pbkdf2(ByteSequence password, ByteSequence salt, long n, ByteSequence result, ConnectorError error) {
    return NativeCloudConnectorJNI.DefaultCryptoHandler_DeriveKeyPkcs5Pbkdf2(swigCPtr, this, ByteSequence.getCPtr(password), password, ByteSequence.getCPtr(salt), salt, n, ByteSequence.getCPtr(result), result, ConnectorError.getCPtr(error), error);
  }

  public boolean AesCbcEncryptWithPkcs7Padding(ByteSequence key, SWIGTYPE_p_unsigned_char clear, ByteSequence iv, ByteSequence out, ConnectorError error) {
    return NativeCloudConnectorJNI.DefaultCryptoHandler_AesCbcEncryptWithPkcs7Padding(swigCPtr, this, ByteSequence.getCPtr(key), key, SWIGTYPE_p_unsigned_char.getCPtr(clear), ByteSequence.getCPtr(iv), iv, ByteSequence.getCPtr(out), out, ConnectorError.getCPtr(error), error);
  }

  public boolean AesCbcDecryptWithPkcs7Padding(ByteSequence key, SWIGTYPE_p_unsigned_char chipher, ByteSequence iv, ByteSequence out, ConnectorError error) {
    return NativeCloudConnectorJNI.DefaultCryptoHandler_AesCbcDecryptWithPkcs7Padding(swigCPtr, this, ByteSequence.getCPtr(key), key, SWIGTYPE_p_unsigned_char.getCPtr(chipher), ByteSequence.getCPtr(iv), iv, ByteSequence.getCPtr(out), out, ConnectorError.getCPtr(error), error);
  }

}
