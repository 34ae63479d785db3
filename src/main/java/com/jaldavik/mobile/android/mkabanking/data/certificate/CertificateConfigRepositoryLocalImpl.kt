/*
 * Loads the on-demand client certificate configuration: the JSON asset named below is read as text
 * through SaromRepositoryLocal and mapped by Gson onto ConfigOnDemand.
 */
package com.jaldavik.mobile.android.mkabanking.data.certificate

import com.google.gson.Gson
import com.jaldavik.mobile.android.mka.domain.model.certificate.ConfigOnDemand
import com.jaldavik.mobile.android.mka.domain.repository.CertificateConfigRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.domain.sarom.SaromRepositoryLocal

class CertificateConfigRepositoryLocalImpl(
    private val saromRepositoryLocal: SaromRepositoryLocal,
    private val gson: Gson,
) : CertificateConfigRepositoryLocal {
    companion object {
        private const val MKG_CLIENT_CERTIFICATE_FILE = "mkg_client_certificate.json"
    }

    override fun readConfigOnDemand(): ConfigOnDemand {
        val fileAsString = saromRepositoryLocal.readConfigFile(MKG_CLIENT_CERTIFICATE_FILE)

        // Malformed JSON makes Gson throw here, and nothing catches it, so the exception reaches
        // the caller.
        return gson.fromJson(fileAsString, ConfigOnDemand::class.java)
    }
}
