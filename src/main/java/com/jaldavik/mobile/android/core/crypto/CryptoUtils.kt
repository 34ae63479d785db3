/*
 * Wraps JCA and Android Keystore calls for AES, RSA and hybrid encryption, and rethrows the listed
 * crypto exceptions as CryptoException. Hybrid encryption draws a random 256-bit AES key, encrypts
 * the data with AES-CBC, wraps that key with doRsa, and concatenates IV, wrapped key and
 * ciphertext. hybridDecrypt splits that layout apart again at fixed offsets. The keystore methods
 * create an RSA pair under an alias on first use and return the same pair afterwards, so data
 * encrypted to the exported Base64 public key can be opened with getPrivateRsaKeyFromKeyStore.
 */
package com.jaldavik.mobile.android.core.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.jaldavik.mobile.android.library.nativetools.NativeTools
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Calendar
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * Holds no mutable state apart from the chars table, which is filled once during initialisation
 * and only read after that.
 */
object CryptoUtils {

    /**
     * Serves both as the keystore type and as the key-pair generator provider, so generated pairs
     * land in the same store that is read back.
     */
    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    /**
     * Lookup table for createRandomChars, sized to hold exactly the 94 codes filled by
     * initValidPasswordChars.
     */
    private val chars = CharArray(94)

    init {
        // Runs in the object initializer, so the table is filled before any createRandomChars call
        // can read it.
        initValidPasswordChars()
    }

    // Printable ASCII characters from '!' (33) to '~' (126)
    private fun initValidPasswordChars() = (33 until 127).forEach {
        // The slot is the code minus 33, so code 33 '!' lands at index 0 and code 126 '~' at index
        // 93.
        chars[it - 33] = (it and 0xFF).toChar()
    }

    /**
     * Runs one AES-CBC pass with PKCS5 padding in the direction picked by encrypt. The key must be
     * 16, 24 or 32 bytes and the iv 16 bytes; otherwise the provider's exception is rethrown as
     * CryptoException. Encryption pads up to the next 16-byte multiple, so 20 input bytes give 32.
     */
    fun doAES(encrypt: Boolean, inputData: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        return try {
            val rawKey = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val ivParameterSpec = IvParameterSpec(iv)
            cipher.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, rawKey, ivParameterSpec)
            cipher.doFinal(inputData)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: NoSuchPaddingException) {
            throw CryptoException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        } catch (e: BadPaddingException) {
            throw CryptoException(e)
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException(e)
        } catch (e: IllegalArgumentException) {
            // SecretKeySpec raises this for an empty key array.
            throw CryptoException(e)
        }
    }

    /**
     * The same iv both salts the key derivation and starts CBC, so decryption needs the identical
     * password and iv.
     */
    fun doAESWithKeyDerivation(encrypt: Boolean, inputData: ByteArray, key: CharArray, iv: ByteArray): ByteArray {
        val derivedKey = nativeDeriveKey(key, iv)
        return doAES(encrypt, inputData, derivedKey, iv)
    }

    fun nativeDeriveKey(key: CharArray, salt: ByteArray): ByteArray {
        // The password chars are turned into UTF-8 bytes before being handed to NativeTools
        // together with the salt.
        return NativeTools.encode(toByteArray(key), salt)
    }

    fun toByteArray(data: CharArray): ByteArray {
        val chars = CharBuffer.wrap(data)
        val byteBuffer = Charset.forName("UTF-8").encode(chars)
        // The encoder's backing array can be longer than its output, so only the range from
        // position to limit is copied; for example, "aé" yields 3 bytes.
        val bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit())
        // Clears the encoder's buffer, so the encoded secret survives only in the returned array,
        // which the caller owns.
        Arrays.fill(byteBuffer.array(), 0.toByte())
        return bytes
    }

    fun toCharArray(data: ByteArray): CharArray {
        val bytes = ByteBuffer.wrap(data)
        val charBuffer = Charset.forName("UTF-8").decode(bytes)
        // Copies only the decoded range, for the same reason as in toByteArray.
        val chars = Arrays.copyOfRange(charBuffer.array(), charBuffer.position(), charBuffer.limit())
        // Clears the decoder's buffer, so the decoded text remains only in the returned array.
        Arrays.fill(charBuffer.array(), '\u0000')
        return chars
    }

    /**
     * Runs RSA with PKCS#1 v1.5 padding under a public key built from a fixed hex modulus and
     * exponent 0x010001 (65537). The flag only picks the cipher mode; the key is the same for both
     * directions. Encryption input must be at least 11 bytes shorter than the modulus, or
     * IllegalBlockSizeException is rethrown as CryptoException.
     */
    fun sfEncrypt(encrypt: Boolean, inputData: ByteArray): ByteArray {
        return try {
            val exponentStr = "010001"
            val stExponent = BigInteger(exponentStr, 16)
            val modulusStr = "B2F5E9C6AE48F070C344E35EE54B8981138A0E3E6431AE965D920C06B52B14FD87D533296BFCCCAE9B40CFEDA345F33FAC8ACF48D06244001C9AC804136EB89F56E105B960842B994EDE4017B3401C2414BB28F18C5C77000494B1A7C96D44250FF089FB982A508E4FD76E3E59F0BE1C5B25E39DD878B41984F027D753AE05835E5C9A2B5679B5D1AA3B9383A1836C4EDF7C50E1714E7D55E781BE8645FAEE8EDD4D0EBACAC9E1AD0A511E3A510C1A08A5686BDB93ABBA8BF5B167EE1F2520A8AC980DB042DE73195AC5AA3749E0C4C7A360D06851CC7B7C353ECAC9F7C3D5D33505C9D899C69D1DF7612755122A7DAE638B7D286FA3EEE70ABCAE3D18876215"
            val stModulus = BigInteger(modulusStr, 16)
            val kf = KeyFactory.getInstance("RSA")
            val publicKey = kf.generatePublic(RSAPublicKeySpec(stModulus, stExponent)) as RSAPublicKey
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, publicKey)
            cipher.doFinal(inputData)
        } catch (e: NoSuchPaddingException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        } catch (e: InvalidKeySpecException) {
            throw CryptoException(e)
        } catch (e: BadPaddingException) {
            throw CryptoException(e)
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException(e)
        }
    }

    /**
     * Uses a fresh SecureRandom on each call. Length 0 gives an empty array, and a negative length
     * throws NegativeArraySizeException.
     */
    fun createRandomBytes(length: Int): ByteArray {
        val rnd = ByteArray(length)
        SecureRandom().nextBytes(rnd)
        return rnd
    }

    fun createRandomChars(length: Int): CharArray {
        val rndChars = CharArray(length)
        val secureRandom = SecureRandom()
        (0 until length).forEach {
            // nextInt(94) makes an even pick from the table for each position, so a 16-char result
            // has 94^16 possible values.
            rndChars[it] = chars[secureRandom.nextInt(chars.size)]
        }
        return rndChars
    }

    /**
     * Replaces each byte with its index truncated to a byte, so the written values cycle through
     * 0..255 on longer arrays.
     */
    fun overwriteMemory(data: ByteArray) {
        (0 until data.size).forEach { data[it] = it.toByte() }
    }

    /**
     * Writes each index as a char code, the char counterpart of the byte version above.
     */
    fun overwriteMemory(data: CharArray) {
        (0 until data.size).forEach { data[it] = it.toChar() }
    }

    /**
     * Builds a decrypt-only RSA spec with OAEP padding and a SHA-256 digest. The self-signed
     * certificate has subject CN=<alias> and serial 1, and it is valid from 26 hours before the
     * call until 25 years after it.
     */
    fun getRsaKeyPairFromKeyStore(keyAlias: String): KeyStore.PrivateKeyEntry {
        val lastMinus26HoursInstance = Calendar.getInstance()
        lastMinus26HoursInstance.add(Calendar.HOUR_OF_DAY, -26)
        val plus25YearsInstance = Calendar.getInstance()
        plus25YearsInstance.add(Calendar.YEAR, 25)
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(keyAlias,
                KeyProperties.PURPOSE_DECRYPT)
                .setUserAuthenticationRequired(false)
                .setCertificateSubject(X500Principal("CN=$keyAlias"))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setKeyValidityStart(lastMinus26HoursInstance.time)
                .setKeyValidityEnd(plus25YearsInstance.time)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build()
        // The spec is used only when the alias does not exist yet; for an existing alias, the
        // stored pair is returned unchanged.
        return getRsaKeyPairFromKeyStore(keyAlias, keyGenParameterSpec)
    }

    fun getRsaKeyPairFromKeyStore(keyAlias: String, keyGenParameterSpec: KeyGenParameterSpec): KeyStore.PrivateKeyEntry {
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            // The keystore must be loaded before any lookup, and the Android provider takes no
            // stream or password.
            keyStore.load(null)
            // Keys are generated only on first use of an alias, so repeated calls return the same
            // pair and earlier ciphertexts stay decryptable.
            if (!keyStore.containsAlias(keyAlias)) {
                val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
                keyPairGenerator.initialize(keyGenParameterSpec)
                // The pair is stored in the keystore under the spec's alias, so the returned
                // KeyPair object is not needed.
                keyPairGenerator.generateKeyPair()
            }
            when {
                // Below API 28 the entry is read directly; from API 28 on, it is assembled from
                // getKey and getCertificate.
                android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P -> keyStore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry
                else -> {
                    val privateKey = keyStore.getKey(keyAlias, null) as PrivateKey
                    val publicKey = keyStore.getCertificate(keyAlias)
                    // The chain holds only the self-signed certificate, whose public key the
                    // Base64 export reads.
                    KeyStore.PrivateKeyEntry(privateKey, arrayOf(publicKey))
                }
            }
        } catch (e: KeyStoreException) {
            throw CryptoException(e)
        } catch (e: IOException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: CertificateException) {
            throw CryptoException(e)
        } catch (e: IllegalArgumentException) {
            throw CryptoException(e)
        } catch (e: NoSuchProviderException) {
            throw CryptoException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw CryptoException(e)
        }
    }

    /**
     * Returns the encoded public key of the alias as single-line Base64, creating the pair first
     * if needed; getPublicKeyFromBase64String turns it back into a PublicKey.
     */
    fun getBase64EncodedPublicRsaKeyAsStringFromKeyStore(keyAlias: String): String {
        try {
            val privateKeyEntry = getRsaKeyPairFromKeyStore(keyAlias)
            val certificate = privateKeyEntry.certificate
            return Base64.encodeToString(certificate.publicKey.encoded, Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }
    }

    /**
     * Also creates the pair when the alias is new, so it does not depend on the public key having
     * been exported first.
     */
    fun getPrivateRsaKeyFromKeyStore(keyAlias: String): PrivateKey {
        val privateKeyEntry = getRsaKeyPairFromKeyStore(keyAlias)
        return privateKeyEntry.privateKey
    }

    @Throws(CryptoException::class)
    fun doRsa(encrypt: Boolean, encryptedData: ByteArray, key: Key): ByteArray? {
        return try {
            val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
            cipher.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, key, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT))
            cipher.doFinal(encryptedData)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: NoSuchPaddingException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw CryptoException(e)
        } catch (e: IllegalStateException) {
            throw CryptoException(e)
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException(e)
        } catch (e: BadPaddingException) {
            throw CryptoException(e)
        }
    }

    @Throws(CryptoException::class)
    fun hybridEncrypt(data: ByteArray, publicKey: PublicKey): ByteArray {
        // Output layout is the 16-byte IV, then the RSA-wrapped key, then the ciphertext. With a
        // 2048-bit key and 10 data bytes, that is 16 + 256 + 16 = 288 bytes, the layout
        // hybridDecrypt expects.
        return try {
            // AES key
            val aesKey = createRandomBytes(32) // 256 bit

            // Data encryption with AES
            val aesKeySpec = SecretKeySpec(aesKey, "AES")
            // No IV is passed, so the provider draws a random one, which is read back after
            // encryption.
            val aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            aesCipher.init(Cipher.ENCRYPT_MODE, aesKeySpec)
            // PKCS7 padding rounds the ciphertext up to the next 16-byte block, and even empty
            // input gives one block.
            val encData = aesCipher.doFinal(data)
            val iv = aesCipher.iv

            // Key encryption with RSA
            val encAesKey = doRsa(true, aesKey, publicKey)

            // Concatenate iv + encAesKey + encData
            iv + encAesKey!! + encData
        } catch (e: IllegalArgumentException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: NoSuchPaddingException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        } catch (e: IllegalStateException) {
            throw CryptoException(e)
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException(e)
        } catch (e: BadPaddingException) {
            throw CryptoException(e)
        }
    }

    @Throws(CryptoException::class)
    fun hybridEncryptToBase64String(data: ByteArray, publicKey: PublicKey): String {
        try {
            // Single-line Base64 of the hybrid layout, as read back by
            // hybridDecryptBase64StringToString.
            return Base64.encodeToString(hybridEncrypt(data, publicKey), Base64.NO_WRAP)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }
    }

    @Throws(CryptoException::class)
    fun hybridDecrypt(data: ByteArray, privateKey: PrivateKey): ByteArray {
        return try {
            // Layout: 16 bytes IV, 256 bytes RSA-encrypted AES key, then the AES-encrypted data
            val iv = data.copyOfRange(0, 16)
            // The offsets assume a 256-byte wrapped key, that is a 2048-bit RSA key. Input shorter
            // than 272 bytes throws IndexOutOfBoundsException, which is rethrown as
            // CryptoException below.
            val encAesKey = data.copyOfRange(16, 272)
            val encData = data.copyOfRange(272, data.size)

            // Unwraps the AES key with the same OAEP parameters that hybridEncrypt used to wrap
            // it.
            val aesKey = doRsa(false, encAesKey, privateKey)
            val aesKeySpec = SecretKeySpec(aesKey, "AES")
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, aesKeySpec, ivParameterSpec)
            // A wrong private key, altered bytes or a mismatched IV normally surface here as
            // BadPaddingException.
            cipher.doFinal(encData)
        } catch (e: IndexOutOfBoundsException) {
            throw CryptoException(e)
        } catch (e: IllegalArgumentException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: NoSuchPaddingException) {
            throw CryptoException(e)
        } catch (e: InvalidKeyException) {
            throw CryptoException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw CryptoException(e)
        } catch (e: IllegalStateException) {
            throw CryptoException(e)
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException(e)
        } catch (e: BadPaddingException) {
            throw CryptoException(e)
        }
    }

    @Throws(CryptoException::class)
    fun hybridDecryptBase64StringToString(data: String, privateKey: PrivateKey): String {
        try {
            // The string's UTF-8 bytes are Base64-decoded, and the plaintext bytes are read back
            // as UTF-8 text.
            val decodedData = Base64.decode(data.toByteArray(), Base64.NO_WRAP)
            val decryptedData = hybridDecrypt(decodedData, privateKey)
            return String(decryptedData)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }
    }

    @Throws(CryptoException::class)
    fun getPublicKey(encodedPublicKey: ByteArray): PublicKey {
        return try {
            val kf = KeyFactory.getInstance("RSA")
            // Expects the X.509 SubjectPublicKeyInfo bytes that PublicKey.encoded produces; other
            // formats raise InvalidKeySpecException.
            kf.generatePublic(X509EncodedKeySpec(encodedPublicKey))
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: InvalidKeySpecException) {
            throw CryptoException(e)
        }
    }

    fun getPublicKeyFromBase64String(encodedPublicKey: String): PublicKey {
        try {
            // Accepts the output of getBase64EncodedPublicRsaKeyAsStringFromKeyStore, which uses
            // the same flag.
            val decodedPublicKey = Base64.decode(encodedPublicKey, Base64.NO_WRAP)
            return getPublicKey(decodedPublicKey)
        } catch (e: UnsupportedEncodingException) {
            throw CryptoException(e)
        }
    }

    /**
     * After deletion, the next keystore call for this alias generates a new pair, so data wrapped
     * for the old public key can no longer be decrypted.
     */
    @Throws(CryptoException::class)
    fun deleteKeyFromKeyStore(keyAlias: String) {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            // Failures of deleteEntry itself are ignored; only failures while opening or loading
            // the store are rethrown as CryptoException.
            try {
                keyStore.deleteEntry(keyAlias)
            } catch (_: KeyStoreException) {
            }
        } catch (e: KeyStoreException) {
            throw CryptoException(e)
        } catch (e: IOException) {
            throw CryptoException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException(e)
        } catch (e: CertificateException) {
            throw CryptoException(e)
        } catch (e: IllegalArgumentException) {
            throw CryptoException(e)
        }
    }
}
