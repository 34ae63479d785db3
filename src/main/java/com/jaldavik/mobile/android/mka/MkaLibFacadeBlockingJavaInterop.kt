/*
 * Lets Java callers use suspending operations from the MKA facade, the SFApplication maintenance
 * facade and a Koin-provided logout use case by running each one in runBlocking, so the calling
 * thread waits for the result. Creating or opening the database is a two-stage chain: the MKA
 * database comes first, and the SFM database is handled only if that succeeds. The protocol,
 * branding, security-method and key-value reads pass results straight through.
 */
package com.jaldavik.mobile.android.mka

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mkabanking.domain.usecases.MkaLogoutUseCase
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent

/**
 * Blocking wrappers around the suspending MKA facade calls for use from Java code.
 */
object MkaLibFacadeBlockingJavaInterop {

    /**
     * runBlocking throws InterruptedException if the waiting thread is interrupted, and this
     * declaration lets Java code catch it.
     */
    @Throws(InterruptedException::class)
    fun createDatabaseWithAccessUseCase(dbAccess: CharArray): Boolean = runBlocking {
        // Returns true only if both stores are created with the same dbAccess array. If the MKA
        // step returns false, the SFM database is never touched.
        when {
            !MkaLib.facade.database.createDatabaseWithAccessUseCase.execute(dbAccess) -> false
            else -> SFApplication.getInstance().maintenanceFacade.createSfmDatabaseWithAccessUseCase.execute(dbAccess)
        }
    }

    @Throws(InterruptedException::class)
    fun openDatabaseWithAccessUseCase(dbAccess: CharArray): Boolean = runBlocking {
        // Uses the same short-circuit as creation: a failed MKA open skips the SFM open and
        // returns false.
        when {
            !MkaLib.facade.database.openDatabaseWithAccessUseCase.execute(dbAccess) -> false
            else -> SFApplication.getInstance().maintenanceFacade.openSfmDatabaseWithAccessUseCase.execute(dbAccess)
        }
    }

    fun getProtocols(sessionId: String): List<Protocol> = runBlocking {
        MkaLib.facade.protocol.protocolsStorage.getProtocols(sessionId)
    }

    fun getProtocol(protocolId: Long): Protocol = runBlocking {
        MkaLib.facade.protocol.protocolsStorage.getProtocol(protocolId)
    }

    fun getProtocolEntries(protocolId: Long): List<ProtocolEntry> = runBlocking {
        MkaLib.facade.protocol.protocolsStorage.getProtocolEntries(protocolId)
    }

    fun getAllSessions(): List<ProtocolSession> = runBlocking {
        MkaLib.facade.protocol.protocolsStorage.getAllSessions()
    }

    /**
     * Returns true whenever a contract list is stored, even if its branding is null, which
     * getBrandingContractInfo would then return.
     */
    fun hasBranding(): Boolean = runBlocking {
        MkaLib.facade.user.contractListRepositoryLocal.get() != null
    }

    fun getBrandingContractInfo(): BrandingContractInfo? = runBlocking {
        MkaLib.facade.user.contractListRepositoryLocal.get()?.branding
    }

    fun getStoredSecurityMethodSelection(): SecurityMethodSelection? = runBlocking {
        MkaLib.facade.securityMethod.loadStoredSecurityMethodSelectionUseCase.execute()
    }

    fun deleteKeyValue(scope: String, key: Key<*>) {
        runBlocking {
            MkaLib.facade.keyValueRepositoryLocal.delete(scope, key)
        }
    }

    fun <T> getKeyValue(scope: String, key: Key<T>): T = runBlocking {
        MkaLib.facade.keyValueRepositoryLocal.get(scope, key)
    }

    fun mkaLogout() {
        runBlocking {
            // Looks up MkaLogoutUseCase from Koin on every call and then runs it.
            KoinJavaComponent.inject<MkaLogoutUseCase>(MkaLogoutUseCase::class.java).value.execute()
        }
    }
}
