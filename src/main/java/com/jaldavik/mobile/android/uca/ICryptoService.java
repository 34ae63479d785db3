/*
 * Contract for RSA encryption, RSA signing and verification, and AES under a caller-given key;
 * each operation may fail with CryptoException.
 */
package com.jaldavik.mobile.android.uca;

public interface ICryptoService {

	byte[] encrypt(byte[] bytes) throws CryptoException;

	byte[] decrypt(byte[] bytes) throws CryptoException;

	byte[] sign(byte[] message) throws CryptoException;

	boolean verifySignature(byte[] signature, byte[] message) throws CryptoException;

	byte[] encryptAES(byte[] key, byte[] message) throws CryptoException;

	byte[] decryptAES(byte[] key, byte[] message) throws CryptoException;

}
