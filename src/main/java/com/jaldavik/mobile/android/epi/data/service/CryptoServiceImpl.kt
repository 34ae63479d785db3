/*
 * Implements the CryptoService operations on Bouncy Castle's lightweight API: random bytes,
 * 2048-bit RSA key pairs, PKCS#1 v1.5 RSA, Triple-DES and AES in CBC mode, HMAC and SHA-256,
 * RSA-PSS signatures, Argon2id hashing and Base64 conversion. Keys cross the interface as encoded
 * byte arrays, so each RSA method parses them through the private key helpers, and generateKeyPair
 * emits keys in those same encodings. Each call builds fresh engine, digest and random objects and
 * the class keeps no fields, so calls share no state. Char and byte conversion, random chars,
 * memory wiping and sfEncrypt are passed through to CryptoUtils.
 */
package com.jaldavik.mobile.android.epi.data.service

import com.jaldavik.mobile.android.core.crypto.CryptoUtils
import com.jaldavik.mobile.android.epi.domain.service.CryptoService

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.SecureRandom

import org.bouncycastle.crypto.CryptoException
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.encodings.PKCS1Encoding
import org.bouncycastle.crypto.engines.AESEngine
import org.bouncycastle.crypto.engines.DESedeEngine
import org.bouncycastle.crypto.engines.RSAEngine
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.generators.RSAKeyPairGenerator
import org.bouncycastle.crypto.macs.HMac
import org.bouncycastle.crypto.modes.CBCBlockCipher
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.paddings.X923Padding
import org.bouncycastle.crypto.params.Argon2Parameters
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithIV
import org.bouncycastle.crypto.params.RSAKeyGenerationParameters
import org.bouncycastle.crypto.signers.PSSSigner
import org.bouncycastle.crypto.util.PrivateKeyFactory
import org.bouncycastle.crypto.util.PrivateKeyInfoFactory
import org.bouncycastle.crypto.util.PublicKeyFactory
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory
import org.bouncycastle.util.encoders.Base64
import org.bouncycastle.util.encoders.UrlBase64

class CryptoServiceImpl : CryptoService {
    /**
     * A new SecureRandom fills exactly length bytes. A length of 0 returns an empty array, and a
     * negative length throws NegativeArraySizeException from the allocation.
     */
    override fun generateRandomBytes(length: Int): ByteArray {
        val result = ByteArray(length)

        val sr = SecureRandom()
        sr.nextBytes(result)

        return result
    }

    /**
     * Parses a DER-encoded PKCS#8 PrivateKeyInfo, the format serializePrivateKey produces, so keys
     * from generateKeyPair round-trip through it.
     */
    @Throws(IOException::class)
    private fun getPrivateKey(key: ByteArray): AsymmetricKeyParameter {
        return PrivateKeyFactory.createKey(key)
    }

    @Throws(IOException::class)
    private fun serializePrivateKey(key: AsymmetricKeyParameter): ByteArray {
        val pkInfo = PrivateKeyInfoFactory.createPrivateKeyInfo(key)
        return pkInfo.encoded
    }

    @Throws(IOException::class)
    private fun getPublicKey(key: ByteArray): AsymmetricKeyParameter {
        return PublicKeyFactory.createKey(key)
    }

    @Throws(IOException::class)
    private fun serializePublicKey(key: AsymmetricKeyParameter): ByteArray {
        val pubInfo = SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(key)
        return pubInfo.encoded
    }

    /**
     * Builds an RSA pair with public exponent 65537, a 2048-bit modulus and certainty 128 for the
     * prime tests. It returns the private key first and the public key second, both encoded for
     * the parsing helpers above.
     */
    @Throws(IOException::class)
    override fun generateKeyPair(): Pair<ByteArray, ByteArray> {
        val rsaKeyGenParams = RSAKeyGenerationParameters(
            BigInteger.valueOf(65537L),
            SecureRandom(),
            2048,
            128,
        )

        val keyPairGenerator = RSAKeyPairGenerator()
        keyPairGenerator.init(rsaKeyGenParams)
        val keyPair = keyPairGenerator.generateKeyPair()

        val privKey = serializePrivateKey(keyPair.private)
        val pubKey = serializePublicKey(keyPair.public)

        return Pair(privKey, pubKey)
    }

    /**
     * Frames each key as a 4-byte little-endian length followed by the key bytes. For example, a
     * 294-byte encryption key gets the prefix 26 01 00 00, since 294 is 0x126, and the total size
     * is 4 + 294 + 4 + the signing key's size.
     */
    override fun concatPubKeys(appEncPubKey: ByteArray, appSigPubKey: ByteArray): ByteArray {
        return toByteArray(appEncPubKey.size) +
            appEncPubKey +
            toByteArray(appSigPubKey.size) +
            appSigPubKey
    }

    /**
     * Without the explicit order change below, the prefix would be big-endian; here the value 1
     * becomes 01 00 00 00 instead of 00 00 00 01.
     */
    private fun toByteArray(i: Int): ByteArray {
        val b = ByteBuffer.allocate(4)
        b.order(ByteOrder.LITTLE_ENDIAN) // the initial order of a byte buffer is always BIG_ENDIAN.
        b.putInt(i)
        return b.array()
    }

    /**
     * HMAC-SHA256 always yields 32 bytes, whatever the input or key length.
     */
    override fun doHMAC(input: ByteArray, key: ByteArray): ByteArray {
        val hmac = HMac(SHA256Digest())
        hmac.init(KeyParameter(key))

        val mac = ByteArray(hmac.macSize)

        hmac.update(input, 0, input.size)
        hmac.doFinal(mac, 0)

        return mac
    }

    /**
     * Applies PKCS#1 v1.5 RSA block by block: the engine reports how many bytes one RSA operation
     * accepts, the input is cut into blocks of that size, and each result is appended in order.
     * With a 2048-bit key, encryption accepts 245 bytes per block, so 500 bytes become blocks of
     * 245, 245 and 10 and yield three 256-byte blocks, 768 bytes in all. Decryption accepts
     * 256-byte blocks, which matches that output.
     */
    @Throws(IOException::class, InvalidCipherTextException::class)
    override fun doRSA(encrypt: Boolean, input: ByteArray, key: ByteArray): ByteArray {
        val engine = PKCS1Encoding(RSAEngine())

        // Encryption takes a public key and decryption a private key, each in the encoded form
        // that generateKeyPair returns.
        engine.init(encrypt, if (encrypt) getPublicKey(key) else getPrivateKey(key))

        val inputBlockSize = engine.inputBlockSize
        val inputBlocksCount = input.size / inputBlockSize
        val remainingBytes = input.size % inputBlockSize

        val out = ByteArrayOutputStream()

        // process all blocks that fill inputBlockSize
        for (i in 0 until inputBlocksCount) {
            val cipherBlock = engine.processBlock(input, i * inputBlockSize, inputBlockSize)
            out.write(cipherBlock)
        }

        // process remaining bytes (if any)
        if (remainingBytes > 0) {
            val remainingArray =
                engine.processBlock(input, inputBlocksCount * inputBlockSize, remainingBytes)
            out.write(remainingArray)
        }

        return out.toByteArray()
    }

    /**
     * Triple-DES (DESede) in CBC mode with X9.23 padding; the key must be a valid DESede key of 16
     * or 24 bytes. Encryption always adds padding, so 20 bytes become 24. An input of 16 bytes
     * also becomes 24, because a whole extra block is added when the input already fills complete
     * blocks.
     */
    @Throws(InvalidCipherTextException::class)
    override fun doDES(encrypt: Boolean, input: ByteArray, key: ByteArray): ByteArray {
        val engine = DESedeEngine()
        val padWithIv = X923Padding()
        val blockCipherPadded = PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(engine), padWithIv)

        // initialVector:
        // The IV is always filled with zeros.
        val parameterIV = ParametersWithIV(KeyParameter(key), ByteArray(8))
        blockCipherPadded.init(encrypt, parameterIV)

        val out = ByteArrayOutputStream()
        // Input is fed in 1024-byte slices through one reused output buffer. The cipher holds back
        // partial and final blocks internally, so each call can emit fewer bytes than it read, and
        // only the returned count is copied.
        val chunkSize = 1024
        val inputBlocksCount = input.size / chunkSize
        val remainingBytes = input.size % chunkSize
        val chunk = ByteArray(chunkSize)
        for (i in 0 until inputBlocksCount) {
            val cipherBlockPaddedLength =
                blockCipherPadded.processBytes(input, i * chunkSize, chunkSize, chunk, 0)
            out.write(chunk, 0, cipherBlockPaddedLength)
        }

        if (remainingBytes > 0) {
            val remainingArray =
                blockCipherPadded.processBytes(input, inputBlocksCount * chunkSize, remainingBytes, chunk, 0)
            out.write(chunk, 0, remainingArray)
        }

        val bytesOutDoFinal = blockCipherPadded.doFinal(chunk, 0)
        out.write(chunk, 0, bytesOutDoFinal) // write the rest of an internal buffer

        return out.toByteArray()
    }

    /**
     * AES in CBC mode with the padded cipher's default PKCS#7 padding; the key must be 16, 24 or
     * 32 bytes and the iv 16 bytes.
     */
    @Throws(InvalidCipherTextException::class)
    override fun doAES(encrypt: Boolean, input: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val engine = AESEngine.newInstance()
        val blockCipherPadded = PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(engine))
        val parameter = ParametersWithIV(KeyParameter(key), iv)
        blockCipherPadded.init(encrypt, parameter)

        // allocate a byte array
        val resultArray = ByteArray(blockCipherPadded.getOutputSize(input.size))
        // getOutputSize is only an upper bound, which is why the buffer is trimmed with
        // copyOfRange at the end. Encrypting 20 bytes gives 32. Decrypting those 32 allocates 32
        // bytes, but only 20 remain once the padding is stripped.
        val bytesWrittenToOutArray = blockCipherPadded.processBytes(input, 0, input.size, resultArray, 0)
        val bytesWrittenAtTheEndOfArray = blockCipherPadded.doFinal(resultArray, bytesWrittenToOutArray)
        val totalNumberOfBytes = bytesWrittenToOutArray + bytesWrittenAtTheEndOfArray

        return resultArray.copyOfRange(0, totalNumberOfBytes)
    }

    override fun sfEncrypt(encrypt: Boolean, inputData: ByteArray): ByteArray {
        return CryptoUtils.sfEncrypt(encrypt, inputData)
    }

    /**
     * RSA-PSS with SHA-256 as both the message digest and the MGF1 digest, and a 32-byte salt that
     * PSSSigner draws at random. Signing the same input twice therefore gives different 256-byte
     * signatures for a 2048-bit key. doVerifySignature uses the same parameters.
     */
    @Throws(IOException::class, CryptoException::class)
    override fun doCreateSignature(input: ByteArray, privateKey: ByteArray): ByteArray {
        val digest = SHA256Digest()
        val signer =
            PSSSigner(RSAEngine(), digest, digest.digestSize)
        val key = getPrivateKey(privateKey)
        signer.init(true, key)
        signer.update(input, 0, input.size)
        return signer.generateSignature()
    }

    /**
     * A mismatching signature returns false rather than throwing; IOException comes only from
     * parsing the key.
     */
    @Throws(IOException::class)
    override fun doVerifySignature(input: ByteArray, signature: ByteArray, publicKey: ByteArray): Boolean {
        val digest = SHA256Digest()
        val signer =
            PSSSigner(RSAEngine(), digest, digest.digestSize)
        val key = getPublicKey(publicKey)
        signer.init(false, key)
        signer.update(input, 0, input.size)
        return signer.verifySignature(signature)
    }

    override fun doSHA256(input: ByteArray): ByteArray {
        val digest = SHA256Digest()
        digest.update(input, 0, input.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        return out
    }

    /**
     * Standard Base64 with padding. The encoder's output bytes are ASCII, so building the String
     * from them keeps the characters unchanged.
     */
    override fun toBase64String(input: ByteArray): String {
        return String(Base64.encode(input))
    }

    override fun toBase64UrlSafeString(input: ByteArray): String {
        return String(UrlBase64.encode(input))
    }

    override fun fromBase64String(input: String): ByteArray {
        return Base64.decode(input)
    }

    override fun generateRandomChars(length: Int): CharArray {
        return CryptoUtils.createRandomChars(length)
    }

    override fun overwriteMemory(data: ByteArray) {
        CryptoUtils.overwriteMemory(data)
    }

    override fun overwriteMemory(data: CharArray) {
        CryptoUtils.overwriteMemory(data)
    }

    override fun toByteArray(data: CharArray): ByteArray {
        return CryptoUtils.toByteArray(data)
    }

    override fun toCharArray(data: ByteArray): CharArray {
        return CryptoUtils.toCharArray(data)
    }

    /**
     * Argon2id with parallelism 1, 19456 KiB of memory and 2 iterations, producing a 32-byte hash.
     * The same input and salt always give the same result, so the salt must be kept to reproduce
     * the hash.
     */
    override fun doArgonHash(input: ByteArray, salt: ByteArray): ByteArray {
        val parameters: Argon2Parameters =
            Argon2Parameters.Builder(Argon2Parameters.ARGON2_id)
                .withSalt(salt)
                .withParallelism(1)
                .withMemoryAsKB(19456)
                .withIterations(2)
                .build()

        val generator = Argon2BytesGenerator()

        generator.init(parameters)

        val result = ByteArray(32)

        generator.generateBytes(input, result)

        return result
    }
}
