package com.jaldavik.smob.android.transfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.sslfingerprint.ISSLFingerprintManager
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager
import com.jaldavik.smob.android.PhoneScreen.SCREEN
import com.jaldavik.smob.android.PhoneScreen.layOut
import com.jaldavik.smob.android.PhoneScreen.touch
import com.jaldavik.smob.android.PhoneScreen.windowRect
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.TransferChooserFragment
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.TransferData
import com.jaldavik.smob.android.model.TransferTypes
import com.jaldavik.smob.android.model.Vorlage
import com.jaldavik.smob.android.phototransfer.GiniDecoder
import net.melviren.android.capture.network.model.GiniCaptureExtraction
import net.melviren.android.capture.network.model.GiniCaptureSpecificExtraction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The transfer templates: the stored templates listed on the screen; choosing one hands its data back; a template's form keeps its button bar at the bottom and takes a photo transfer's result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class TemplateListActivityTest {

    private fun template(receiver: String, iban: String = "DE02120300000000202051") = Vorlage(TransferData().apply {
        this.receiver = receiver
        accNumber = iban
        bankCode = ""
        amount = "12,50"
        purposeLines = "Miete"
    })

    @Before
    fun setUp() {
        AppStatus.appStartedLegally = true
        // the templates as the start loads them into the data manager, which the list reads on resume
        DataManager.getInstance().vorlagen.addAll(listOf(
            template("Max Mustermann", "DE02120300000000202051"),
            template("Erika Musterfrau", "DE02500105170137075030")))
    }

    @After
    fun tearDown() {
        AppStatus.appStartedLegally = false
        DataManager.getInstance().vorlagen.clear()
    }

    /** Laid out at a phone's size, the list and both templates lie within the screen and the empty state is hidden; a touch on a template hands its data back with OK. */
    @Test
    fun theTemplatesShowWithinTheScreenAndATouchChoosesOne() {
        val activity = launch(choose = true)
        val list = activity.findViewById<RecyclerView>(R.id.template_list)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("the rows shown", 2, list.childCount)
        assertWithinTheScreen(list, list.getChildAt(0), list.getChildAt(1))
        for (id in intArrayOf(R.id.empty_text, R.id.lav_info_anim)) assertFalse("${activity.resources.getResourceEntryName(id)} shown", activity.findViewById<View>(id).isShown)

        val at = windowRect(list.getChildAt(0))
        touch(activity, at.exactCenterX(), at.exactCenterY())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val chosen = shadowOf(activity).resultIntent.getSerializableExtra("TRANSFER_DATA") as TransferData
        assertEquals(DataManager.getInstance().vorlagen[0].empfaenger, chosen.receiver)
        assertTrue(activity.isFinishing)
    }

    /** A finger put down anywhere on the screen throws nothing, with two templates and with none; with none the empty state shows and the list does not. */
    @Test
    fun touchesAnywhereThrowNothingAndWithNoTemplatesTheEmptyStateShows() {
        for (count in intArrayOf(2, 0)) {
            if (count == 0) DataManager.getInstance().vorlagen.clear()
            val activity = launch()
            if (count == 0) {
                assertWithinTheScreen(activity.findViewById(R.id.empty_text), activity.findViewById(R.id.lav_info_anim))
                assertFalse("the list shown", activity.findViewById<View>(R.id.template_list).isShown)
            }
            for (x in intArrayOf(20, 360, 700)) for (y in 20 until 1280 step 60) touch(activity, x.toFloat(), y.toFloat())
        }
    }

    /** With twelve templates a pull down on the list rereads them (one added to the data manager before the pull shows after it), and the last scrolls into view within the screen. */
    @Test
    fun aPullRereadsTheTemplatesAndTheLastOfTwelveScrollsIntoView() {
        DataManager.getInstance().vorlagen.addAll((3..11).map { template("Empfänger $it") })
        val activity = launch()
        val list = activity.findViewById<RecyclerView>(R.id.template_list)
        // added first: the rows already there show it only when the list is reread
        DataManager.getInstance().vorlagen.add(0, template("Neu Empfänger"))
        val at = windowRect(list)
        touch(activity, at.exactCenterX(), at.top + 20f, *FloatArray(8) { at.top + 70f + 50 * it })
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        assertTrue("the pull started no refresh", refresh.isRefreshing)
        // The refresh listener is called when the spinner's move ends, on a drawn frame (View.onAnimationEnd);
        // Robolectric's legacy graphics draws none: end the move as that frame would.
        val spinner = (0 until refresh.childCount).map { refresh.getChildAt(it) }.single { it !== list }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        layOut(activity)
        assertFalse("the refresh never ended", refresh.isRefreshing)
        assertEquals("Neu Empfänger", list.getChildAt(0).findViewById<TextView>(R.id.template_name).text.toString())
        assertWithinTheScreen(list.getChildAt(0))

        list.scrollToPosition(11)
        layOut(activity)
        assertWithinTheScreen(list.findViewHolderForAdapterPosition(11)?.itemView)
    }

    /** A new template's form, laid out at a phone's size: its button bar stands at the screen's bottom, the scroll view above it. */
    @Test
    fun aTemplatesFormKeepsItsButtonBarAtTheBottomBelowTheScrollView() {
        // the form's own type key (the list names the type under a hidden key, callTemplateForEdit)
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferActivity::class.java)
            .putExtra(TransferActivity.EXTRA_TRANSFER_TYPE, TransferTypes.TransferType.VORLAGE.ordinal)
        val controller = Robolectric.buildActivity(TransferActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // the channel client's fingerprint manager reads its config through the protection's native asset lookup: none here
        SSLFingerprintManager.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISSLFingerprintManager::class.java)) { _, _, _ -> null } as ISSLFingerprintManager)
        val activity = try { controller.setup().get().also { layOut(it) } } finally { SSLFingerprintManager.init(null) }

        val bar = windowRect(activity.findViewById<View>(R.id.transferButtonLayout))
        assertEquals(windowRect(activity.findViewById<View>(android.R.id.content)).bottom, bar.bottom)
        assertTrue("the scroll view over the button bar at $bar", windowRect(activity.findViewById<View>(R.id.ScrollView01)).bottom <= bar.top)
    }

    /** A photo transfer's result, handed to the form as its activity does, fills in the receiver it read. */
    @Test
    fun aPhotoTransfersResultFillsInItsReceiver() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransferActivity::class.java)
            .putExtra(TransferActivity.EXTRA_TRANSFER_TYPE, TransferTypes.TransferType.VORLAGE.ordinal)
        val controller = Robolectric.buildActivity(TransferActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        SSLFingerprintManager.init(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISSLFingerprintManager::class.java)) { _, _, _ -> null } as ISSLFingerprintManager)
        val activity = try { controller.setup().get() } finally { SSLFingerprintManager.init(null) }
        fun extraction(property: GiniDecoder.GiniProperty, value: String) =
            GiniCaptureSpecificExtraction(property.name, value, property.entityName, listOf(GiniCaptureExtraction(value, property.entityName)))
        // the bank the app is branded for, stored at its start, which the decoding prefers
        BrandingPreferences.getInstance().saveBrandingBlz("37040044")
        val extractions = Bundle().apply {
            putParcelable(GiniDecoder.IBAN.name, extraction(GiniDecoder.IBAN, "DE89370400440532013000"))
            putParcelable(GiniDecoder.PAYMENT_RECIPIENT.name, extraction(GiniDecoder.PAYMENT_RECIPIENT, "Stadtwerke"))
        }

        try {
            (activity.supportFragmentManager.findFragmentByTag("TAG_FRAGMENT") as TransferFragmentBase)
                .importTransferData(TransferChooserFragment.REQUEST_CODE_CALL_GINISCAN, Intent().putExtra("GC_EXTRA_OUT_EXTRACTIONS", extractions))
        } finally {
            BrandingPreferences.getInstance().deleteBrandingBlz()
        }

        assertEquals("Stadtwerke", (activity.findViewById<View>(R.id.actv_receiver_name) as TextView).text.toString())
    }

    private fun launch(choose: Boolean = false): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TemplateListActivity::class.java)
            .putExtra(TemplateListActivity.EXTRA_CHOOSE_TEMPLATE_FOR_TRANSFER, choose)
        val controller = Robolectric.buildActivity(TemplateListActivity::class.java, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get().also { layOut(it) }
    }

    private fun assertWithinTheScreen(vararg views: View?) {
        for (view in views) {
            val at = windowRect(view)
            assertTrue("$view lies at $at, not within the screen", view != null && view.isShown && !at.isEmpty && SCREEN.contains(at))
        }
    }
}
