/*
 * Each build() call creates a new VkaExtraApisImpl from the stored fingerprint provider and
 * timeout.
 */
package com.jaldavik.mobile.android.core.vka.implementation

internal class VkaExtraApisBuilderImpl(
    private val hpkpFingerprintProvider: HpkpFingerprintProvider,
    private val timeout: Long
) : VkaExtraApisBuilder {

    override fun build(): VkaExtraApis {
        return VkaExtraApisImpl(hpkpFingerprintProvider, timeout)
    }

}
