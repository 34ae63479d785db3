/*
 * Robolectric tests run PinProviderImpl on the MkaTestGraph's Koin objects, then ask the library's
 * PinStorageUseCase where the PIN is kept. Without permission a saved PIN sits in the cache, and
 * deletePin removes it. Once permission is granted, the next save goes to persistent storage and
 * is the PIN read back.
 */
package com.jaldavik.mobile.android.hybridbanking.pin

import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.mka.coredomain.usecase.StorageType
import com.jaldavik.mobile.android.mka.coredomain.usecase.pin.PinStorageUseCase
import com.jaldavik.mobile.android.mka.domain.MkaTestGraph
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The branding user's PIN kept through the library's PIN storage, with or without the user's permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class PinProviderTest {

    private val graph = MkaTestGraph()
    private val koin = graph.koin
    /**
     * Four of the arguments are resolved by type from Koin, and the third is the DataManager
     * singleton.
     */
    private val provider = PinProviderImpl(koin.get(), koin.get(), DataManager.getInstance(), koin.get(), koin.get())
    /**
     * getPinLocation is a suspend function, so runBlocking calls it from the test thread.
     */
    private fun location() = runBlocking { koin.get<PinStorageUseCase>().getPinLocation() }

    @After
    fun tearDown() = graph.close()

    @Test
    fun withoutPermissionThePinIsOnlyCachedAndDeletedAgain() {
        provider.savePin("12345".toCharArray(), null, null)

        assertFalse(provider.getPermission(null))
        assertEquals("12345", provider.getPinAsString(null))
        assertEquals(StorageType.CACHE, location())
        // After deletion nothing may be returned, because the cache held the only copy.
        provider.deletePin(null)
        assertNull(provider.getPin(null))
    }

    @Test
    fun withPermissionThePinIsStoredAndTheCachedCopyDropped() {
        provider.savePin("11111".toCharArray(), null, null)
        provider.setPermission(true, null)
        // Saving after granting permission is what moves the PIN to persistent storage. The cached
        // 11111 must not be the one read back.
        provider.savePin("12345".toCharArray(), null, null)

        assertTrue(provider.getPermission(null))
        // Checks the storage location the library reports, not just the PIN value.
        assertEquals(StorageType.PERSISTENT, location())
        assertEquals("12345", provider.getPinAsString(null))
    }
}
