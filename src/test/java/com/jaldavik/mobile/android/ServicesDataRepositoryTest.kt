/*
 * Builds the services repository from real repositories over an in-memory key-value store. The
 * branding bank code is 10050000, and there are two users: one of that bank and one of another.
 * Addresses are read by key, and an entry goes only to the user whose bank code equals the
 * branding code. A stored empty address or a missing key offers nothing. Users and branding code
 * are removed after each test, because both singletons outlive the test instance.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.BaseAppTest
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.cardcontrol.CardControlRepository
import com.jaldavik.mobile.android.corporate.CreditRatingRepository
import com.jaldavik.mobile.android.corporate.CustomerOnboardingRepository
import com.jaldavik.mobile.android.dsrz.DsrzClearanceRepository
import com.jaldavik.mobile.android.servicecenter.ServiceCenterRepository
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.sina.SinaRepository
import com.jaldavik.mobile.android.sustainability.SustainabilityRepository
import com.jaldavik.mobile.android.usermanagement.UserManagementRepository
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The services screen's web entries: each reads its address from the key-value store and offers
 * it to the users of the branding bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApplication::class)
class ServicesDataRepositoryTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val values = HashMap<String, String>()
    /**
     * Only loadStringValue is replaced, so the repositories get their addresses from the map; a
     * key absent from the map yields null.
     */
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun loadStringValue(name: String): String? = values[name]
    }
    /**
     * JUnit builds a new instance for each test, so these singletons are filled again for every
     * test; close takes the entries out.
     */
    private val branding = BrandingPreferences.getInstance().apply { saveBrandingBlz("10050000") }
    private val dataManager = DataManager.getInstance().apply {
        benutzer.add(user("10050000"))
        benutzer.add(user("20050550"))
    }
    private val dataManagerProvider = DataManagerProvider(DataManagerLookup)

    /**
     * The service center's providers throw if called, so the last assertion of the first test also
     * shows that the branding check gets by without them.
     */
    private val repository = ServicesDataRepository(
        ServiceCenterRepository(
            IBrandingServiceProvider { error("not read outside the savings bank apps") },
            IJsonKeyValueDbAdapterProvider { error("not read outside the BW app") },
            AppDerivativeConfig(0, "1.0", 1, false, "other"),
            "Service",
            SfpContentInterfaceProvider { error("not read for the branding entry") },
            dataManagerProvider
        ),
        CardControlRepository(SFPCache.getInstance(), dataManager),
        SustainabilityRepository(dataManager, branding, store),
        CreditRatingRepository(dataManager, branding, store),
        CustomerOnboardingRepository(dataManager, branding, store),
        SinaRepository(dataManager, branding, store),
        UserManagementRepository(branding, store, dataManagerProvider)
    )

    /**
     * The bank code is the only field set on the user; the tests read it back as bankCodeNumber.
     */
    private fun user(blz: String) = Benutzer(com.jaldavik.hbci.model.Benutzer().apply { keaBlz = blz }, false)

    @After
    fun close() {
        dataManager.benutzer.clear()
        branding.deleteBrandingBlz()
    }

    @Test
    fun storedAddressesGoToTheBrandingBanksUsers() {
        values["sina"] = "https://sina.example/start"
        values["nbmUserManagement"] = "https://users.example/"
        values["dsrzClearance"] = "https://dsrz.example/"

        assertTrue(repository.hasSinaUrl())
        val sina = repository.getSinaData()
        assertEquals("https://sina.example/start", sina.url)
        // The user of 20050550 is left out because that code differs from the branding code.
        assertEquals(listOf("10050000"), sina.users.map { it.bankCodeNumber })
        assertEquals("https://users.example/", repository.getUserManagementData().url)
        val dsrz = DsrzClearanceRepository(branding, store, dataManagerProvider)
        assertTrue(dsrz.hasUrl())
        assertEquals(listOf("10050000"), dsrz.getUsersWithUrl().map { it.bankCodeNumber })
        assertFalse(repository.isBrandingServiceCenterAvailable())
    }

    @Test
    fun noStoredAddressOffersNoEntry() {
        // The Sina address is stored empty while the other keys stay missing; neither case offers
        // an entry.
        values["sina"] = ""

        assertFalse(repository.hasSinaUrl())
        // A missing key gives a null url rather than an exception.
        assertNull(repository.getUserManagementData().url)
        assertFalse(DsrzClearanceRepository(branding, store, dataManagerProvider).hasUrl())
    }
}
