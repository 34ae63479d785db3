package com.jaldavik.mobile.android.mka.data.voter

import java.security.cert.X509Certificate
import app.strings.O

object VoterUtils {

    /**
     * Getting the common name (CN) from DN string
     *
     * @param dnString Distinguished Name string
     * @return String, common name (CN)
     */
    private fun getCN(dnString: String): String? {
        // The CN value is taken from three characters past the index where the key is found.
        val searchKey = O.a(3095)
        val cnIndex = dnString.indexOf(searchKey)
        if (cnIndex == -1) {
            return null
        }
        var string = dnString.substring(cnIndex + 3)
        var index: Int
        val charArray = string.toCharArray()
        index = 0
        // stop at the first comma that is not escaped
        while (index < charArray.size) {
            // A comma after a backslash belongs to the value. Without an unescaped comma, the rest
            // of the string is returned.
            if (charArray[index] == ',' && index > 0 && charArray[index - 1] != '\\') {
                break
            }
            ++index
        }
        string = string.substring(0, index)
        return string
    }

    /**
     * secured getting of domain names from certificate
     *
     * @param cert X509Certificate
     */
    fun getDomainNames(cert: X509Certificate): Set<String> {
        // LinkedHashSet keeps the CN first, then SAN entries in certificate order, and drops
        // duplicates.
        val result: MutableSet<String> = LinkedHashSet()
        var commonName: String? = getCN(cert.subjectX500Principal.name)
        if (commonName != null) {
            result.add(commonName)
        }

        // This is null when the certificate has no subject alternative names.
        val altNames = cert.subjectAlternativeNames
        if (altNames != null) {
            for (item in altNames) {
                // only dnsName (= 2) entries with a string value are used
                if ((item.size == 2) && (item[0] == 2) && item[1] is String) {
                    commonName = item[1] as String
                    result.add(commonName)
                }
            }
        }
        return result
    }
}
