/*
 * Keeps only HBCI feedback codes of 9000 and above, from either one iterable or a per-user map,
 * and tests the resulting array for a value.
 */
package com.jaldavik.smob.android.lib

import com.jaldavik.hbci.model.Rueckmeldung
import com.jaldavik.smob.android.model.Benutzer

object HBCIUtilsKt {
    private const val errorThreshold = 9000

    @JvmStatic
    fun extractErrorCodes(hbciFehler: Map<Benutzer, Iterable<Rueckmeldung>>?): IntArray? {
        // All users' codes are merged into one array. A null map gives null, and an empty one
        // gives an empty array.
        return hbciFehler
            ?.values
            ?.flatten()
            ?.map(Rueckmeldung::getCode)
            ?.filter { it >= errorThreshold }
            ?.toIntArray()
    }

    @JvmStatic
    fun extractErrorCodes(hbciFehler: Iterable<Rueckmeldung>?): IntArray? {
        return hbciFehler
            ?.map(Rueckmeldung::getCode)
            ?.filter { it >= errorThreshold }
            ?.toIntArray()
    }

    @JvmStatic
    fun contains(array: IntArray?, value: Int): Boolean {
        return array?.contains(value) ?: false
    }
}
