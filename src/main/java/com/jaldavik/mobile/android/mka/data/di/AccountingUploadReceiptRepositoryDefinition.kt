/*
 * Builds the receipt upload repository from a TLS trust voter and an HTTP protocolling
 * interceptor, both looked up by name in the Koin scope. The app configuration chooses which trust
 * voter is used.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import com.jaldavik.mobile.android.mka.coredata.protocol.HttpProtocollingInterceptor
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.data.repository.AccountingUploadReceiptRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountingUploadReceiptRepositoryDefinition :
    (Scope, ParametersHolder) -> AccountingUploadReceiptRepository {
    /**
     * AppConfig is read on every call, so the voter follows the current pinningEnabled flag. For
     * example, true resolves the "TRUSTMANAGER_PINNED" definition and false resolves
     * "TRUSTMANAGER_TRUST_ALL"; both named definitions must exist.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AccountingUploadReceiptRepository =
        AccountingUploadReceiptRepositoryImpl(
            scope.get<IX509TrustManagerVoter>(
                named(if (scope.get<AppConfig>().pinningEnabled) "TRUSTMANAGER_PINNED" else "TRUSTMANAGER_TRUST_ALL")
            ),
            scope.get<HttpProtocollingInterceptor>(named("PROTOCOLLING_INTERCEPTOR_FACTORY")),
        )
}
