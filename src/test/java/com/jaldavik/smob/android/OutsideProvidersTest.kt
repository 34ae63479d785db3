/*
 * Checks the app's content providers as declared in the manifest that Robolectric loads.
 * assertExported resolves an authority through the package manager and requires the provider to be
 * exported. The push-TAN test stores an order hash through TanProviderBridgeImpl and reads it back
 * from the provider's tan path. The exchange test asks only for the MIME type. The last test loads
 * each declared provider class and requires a public constructor without arguments. tearDown
 * resets the bridge singleton, so the stored order does not reach other tests.
 */
package com.jaldavik.smob.android

import android.content.pm.PackageManager
import android.net.Uri
import com.jaldavik.mobile.android.core.exchange.BaseExchangeProvider
import com.jaldavik.mobile.android.lib.base.pushtan.TanProviderBridgeImpl
import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge
import com.jaldavik.mobile.android.pushtaninterface.provider.TanEndpoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Other apps reach the app's providers under the authorities they ask: `<package>.provider`, `<package>.exchangeprovider`. */
@RunWith(RobolectricTestRunner::class)
class OutsideProvidersTest {

    /**
     * The running test application; its package name is the prefix of both authorities.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Robolectric lets the app's own resolver in regardless; another app needs the provider exported. */
    private fun assertExported(authority: String) =
        assertTrue(app.packageManager.resolveContentProvider(authority, 0)!!.exported)

    @After
    fun tearDown() {
        // The bridge is a singleton, so the order stored by the first test is cleared here.
        PushTanBridge.getInstance().reset()
    }

    @Test
    fun thePushTanAppReadsTheOrderThroughTheBridgeProvider() {
        // The hash, the context, 7 and true are handed to the bridge; only the hash is read back
        // below.
        TanProviderBridgeImpl().setTanProviderBridgeNeo("b3JkZXI=", app, 7, true)
        assertExported("${app.packageName}.provider")

        // use closes the cursor after the block, and the !! makes a null cursor fail the test at
        // once.
        app.contentResolver.query(Uri.parse("content://${app.packageName}.provider/tan"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The column is looked up by its name in TanEndpoint; getColumnIndex gives -1 when the
            // name is absent, which makes getString fail.
            assertEquals("b3JkZXI=", it.getString(it.getColumnIndex(TanEndpoint.OUT_ORDER_ID_HASH)))
        }
    }

    @Test
    fun anotherAppFindsTheDataExchange() {
        assertExported("${app.packageName}.exchangeprovider")
        val exchange = Uri.parse("content://${app.packageName}.exchangeprovider/${BaseExchangeProvider.PATH_EXCHANGE}")

        // getType must return the exchange content type for the exchange path, which shows the
        // provider answers under that authority.
        assertEquals(BaseExchangeProvider.CONTENT_TYPE, app.contentResolver.getType(exchange))
    }

    /** A device creates each provider the manifest declares with no arguments as the process starts. */
    @Test
    fun everyDeclaredProviderIsCreatedWithoutArguments() {
        // Class.forName throws when a declared name has no class, and getConstructor throws
        // NoSuchMethodException when there is no public constructor without arguments; either one
        // fails the test.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { Class.forName(it.name).getConstructor() }
    }
}
