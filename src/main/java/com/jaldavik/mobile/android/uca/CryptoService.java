/*
 * Holds two RSA key pairs, one for encryption and one for signatures, parsed once at construction
 * and afterwards only read. Signing and verifying pre-hash the message with SHA-256 and run
 * RSA-PSS over that digest. Encrypt and decrypt run raw RSA block by block over input of any
 * length. The AES pair runs CBC with ISO 7816-4 padding under a caller-given key. Library failures
 * that are caught are rethrown as CryptoException with the original as cause.
 */
package com.jaldavik.mobile.android.uca;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.signers.PSSSigner;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.crypto.util.PublicKeyFactory;

public class CryptoService implements ICryptoService {

	private AsymmetricKeyParameter signingPrivateKey;
	private AsymmetricKeyParameter signingPublicKey;
	private AsymmetricKeyParameter cryptPrivateKey;
	private AsymmetricKeyParameter cryptPublicKey;

	/**
	 * Private keys are PKCS#8 and public keys are X.509 SubjectPublicKeyInfo, as the BouncyCastle
	 * key factories expect; parsing goes in parameter order and the first failure aborts
	 * construction.
	 */
	public CryptoService(byte[] cryptPrivate, byte[] cryptPublic, byte[] signPrivate, byte[] signPublic) throws CryptoException {
		this.cryptPrivateKey = getPrivateKey(cryptPrivate);
		this.cryptPublicKey = getPublicKey(cryptPublic);
		this.signingPrivateKey = getPrivateKey(signPrivate);
		this.signingPublicKey = getPublicKey(signPublic);

	}

	private AsymmetricKeyParameter getPrivateKey(byte[] key) throws CryptoException {

		try {
			return PrivateKeyFactory.createKey(key);
		} catch (IOException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	private AsymmetricKeyParameter getPublicKey(byte[] key) throws CryptoException {
		try {
			return PublicKeyFactory.createKey(key);
		} catch (IOException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the 32-byte SHA-256 digest of the whole input; a fresh digest object per call keeps
	 * calls independent.
	 */
	private byte[] doSHA256(byte[] inputBytes) {
		SHA256Digest sha256 = new SHA256Digest();
		sha256.update(inputBytes, 0, inputBytes.length);
		byte[] outputBytes = new byte[sha256.getDigestSize()];
		sha256.doFinal(outputBytes, 0);
		return outputBytes;
	}

	@Override
	public byte[] sign(byte[] message) throws CryptoException {
		SHA256Digest digest = new SHA256Digest();
		// The PSS salt length is set to the digest size, 32 bytes.
		PSSSigner signatureScheme = new PSSSigner(new RSAEngine(), digest, digest.getDigestSize());
		signatureScheme.init(true, signingPrivateKey);
		// The PSS signer hashes its input again, so the signature covers the SHA-256 of the
		// SHA-256 digest; verifySignature must keep the same pre-hash step or every check fails.
		byte[] digestBytes = doSHA256(message);
		signatureScheme.update(digestBytes, 0, digestBytes.length);
		try {
			return signatureScheme.generateSignature();
		} catch (DataLengthException | org.bouncycastle.crypto.CryptoException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	}

	@Override
	public boolean verifySignature(byte[] signature, byte[] message) throws CryptoException {
		SHA256Digest digest = new SHA256Digest();
		PSSSigner signatureScheme = new PSSSigner(new RSAEngine(), digest, digest.getDigestSize());
		signatureScheme.init(false, signingPublicKey);
		byte[] digestBytes = doSHA256(message);
		signatureScheme.update(digestBytes, 0, digestBytes.length);
		// A signature that does not match yields false rather than an exception.
		return signatureScheme.verifySignature(signature);
	}

	/**
	 * Splits value into chunks of the engine's input block size and concatenates each chunk's
	 * result; with a 2048-bit key encryption reads 255-byte blocks, so 600 bytes give count 2 and
	 * remainder 90, three blocks in all, while empty input gives empty output.
	 */
	private byte[] doRSA(boolean forEncryption, AsymmetricKeyParameter key, byte[] value) throws CryptoException {

		final RSAEngine rsaEngine = new RSAEngine();
		rsaEngine.init(forEncryption, key);

		final int inputBlockSize = rsaEngine.getInputBlockSize();
		final int remainder = value.length % inputBlockSize;
		final int count = value.length / inputBlockSize;
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			for (int current = 0; current < count; current++) {
				final byte[] dec = rsaEngine.processBlock(value, current * inputBlockSize, inputBlockSize);
				bos.write(dec);
			}
			if (remainder > 0) {
				final byte[] dec = rsaEngine.processBlock(value, count * inputBlockSize, remainder);
				bos.write(dec);
			}
		} catch (final IOException e) {
			throw new CryptoException(e.getMessage(), e);
		}

		return bos.toByteArray();
	}

	@Override
	public byte[] encrypt(byte[] msg) throws CryptoException {
		// Encryption uses the crypt pair's public key, so only its private key, used by decrypt,
		// reverses it.
		return doRSA(true, cryptPublicKey, msg);
	}

	@Override
	public byte[] decrypt(byte[] bytes) throws CryptoException {
		return doRSA(false, cryptPrivateKey, bytes);
	}

	private byte[] doAES(boolean forEncryption, byte[] msg, byte[] key, byte[] IV) throws CryptoException {

		// ISO 7816-4 padding is always appended on encryption, so 20 bytes become 32 and a 16-byte
		// input also becomes 32.
		PaddedBufferedBlockCipher aes = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new ISO7816d4Padding());

		CipherParameters ivAndKey = new ParametersWithIV(new KeyParameter(key), IV);

		aes.init(forEncryption, ivAndKey);

		// getOutputSize is only an upper bound; when decrypting, doFinal strips the padding, so
		// the real length is known only afterwards.
		int minSize = aes.getOutputSize(msg.length);
		byte[] outBuf = new byte[minSize];

		int length1 = aes.processBytes(msg, 0, msg.length, outBuf, 0);

		int length2 = 0;
		try {
			// Fails on ciphertext that is not a multiple of 16 bytes or whose padding is
			// malformed.
			length2 = aes.doFinal(outBuf, length1);
		} catch (DataLengthException | IllegalStateException | InvalidCipherTextException e) {
			throw new CryptoException(e.getMessage(), e);
		}

		// Only the bytes actually produced are copied, trimming the unused tail of the bound-sized
		// buffer.
		int actualLength = length1 + length2;

		byte[] result = new byte[actualLength];

		System.arraycopy(outBuf, 0, result, 0, result.length);

		return result;
	}

	@Override
	public byte[] encryptAES(byte[] key, byte[] message) throws CryptoException {
		// Both directions use the same fixed 16-byte IV, so decryptAES reverses encryptAES for the
		// same key; keys other than 16, 24 or 32 bytes fail in the engine's init.
		return doAES(true, message, key, new byte[16]);
	}

	@Override
	public byte[] decryptAES(byte[] key, byte[] message) throws CryptoException {
		return doAES(false, message, key, new byte[16]);
	}
}
