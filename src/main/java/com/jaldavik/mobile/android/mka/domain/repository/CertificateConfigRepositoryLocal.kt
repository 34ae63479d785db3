/*
 * Reads the on-demand certificate configuration without suspending.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.certificate.ConfigOnDemand

interface CertificateConfigRepositoryLocal {
    fun readConfigOnDemand(): ConfigOnDemand
}
