/*
 * Hashes bytes with SHA-256 through Bouncy Castle and checks whether a bank code or BIC starts
 * with a test prefix.
 */
package com.jaldavik.mobile.android.nbfutilities.utils

import org.bouncycastle.crypto.digests.SHA256Digest
import app.strings.O

object AppUtils {

    fun getSha256(input: ByteArray): ByteArray {
        val digest = SHA256Digest()
        digest.update(input, 0, input.size)
        val output = ByteArray(digest.digestSize)
        // Writes all 32 hash bytes.
        digest.doFinal(output, 0)
        return output
    }

    /**
     * Null gives false; for example "TESTDEFF" gives true.
     */
    @JvmStatic
    fun isTestInstitute(bankcodeOrBic: String?): Boolean =
        bankcodeOrBic != null &&
                (bankcodeOrBic.startsWith(O.a(53)) || bankcodeOrBic.startsWith(TEST_BIC))

    private const val TEST_BIC = "TESTDE"
    private const val TEST_BANKCODE = "94059"
}
