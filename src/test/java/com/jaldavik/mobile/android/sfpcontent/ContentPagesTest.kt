/*
 * Robolectric tests of content screens that read SfmContentDataHelper, whose storage is routed
 * into a HashMap-backed DefaultKeyValueDbAdapter. @Before writes that adapter into the class's
 * static instance field by reflection before initialising the helper, and @After clears the field.
 * Each test saves raw navigation or page JSON through the helper, launches a screen, then reads
 * its adapters, views, toasts and started intents. Screens that fill their lists later are polled
 * with waitFor, which runs the main looper between reads. tearDown also stops Koin, removes the
 * DataManager content batch adapter and lowers AppStatus.appStartedLegally, so each test starts
 * from the same state.
 */
package com.jaldavik.mobile.android.sfpcontent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.AppStatus
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.service.ServiceManager
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentationConverter
import com.jaldavik.mobile.android.pin.ResolveAndValidatePinUseCase
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentActivity
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentListFragment
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.TestBankingApplication
import com.jaldavik.smob.android.branding.BrandingServiceImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.DefaultContentBatchDbAdapter
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import com.jaldavik.smob.android.webviews.WebViewActivity
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The older content screens over the content store: the content pages' master list, a section list, a page with its buttons, the contact form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBankingApplication::class)
class ContentPagesTest {

    /** The key-value store's encrypted database needs SQLCipher's native library: its values live in a map here. */
    private val values = HashMap<String, String>()
    /**
     * A null value is saved as an empty string, and loading an absent key gives its default. The
     * substring lookup keeps keys that contain the substring, and delete returns 1 when the key
     * existed and 0 otherwise.
     */
    private val store = object : DefaultKeyValueDbAdapter() {
        override fun saveStringValue(name: String, value: String?): Boolean { values[name] = value ?: ""; return true }
        override fun loadStringValue(key: String, defValue: String?): String? = values[key] ?: defValue
        override fun loadContentForSubstring(substring: String): Map<String, String> = values.filterKeys { it.contains(substring) }
        override fun deleteValue(name: String): Int = if (values.remove(name) != null) 1 else 0
    }

    /**
     * The ids tie the fixtures together: navigation node 7 holds category 3, and page 42 belongs
     * to category 3 and carries a single CONTACT button. Opening node 7 therefore lists page 42
     * under section 3.
     */
    private val navigation = """{"status":"CHANGED","hash":"n1","data":[{"type":"CONTENT","sort":1,"label":"Vorsorge","navId":7,
        "categories":[{"title":"Rente","categoryId":3,"sort":1,"navId":7}]}]}"""
    private val page = """{"hash":"p1","status":"CHANGED","data":{"categoryId":3,"sort":1,"teaser_headline":"Riester",
        "teaser_subheadline":"Zulagen sichern","hasTeaser":true,"pageId":42,"button":[{"buttonId":1,"pageId":42,"type":"CONTACT"}]}}"""

    @Before
    fun storeInPlace() {
        AppStatus.appStartedLegally = true
        // Swapped in before init so the helper, once initialised, works on the map-backed
        // instance.
        DefaultKeyValueDbAdapter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, store)
        SfmContentDataHelper.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stopKoin()
        // The DataManager's content batch adapter, reached through the batches field, is set back
        // to null because only the master list test gives it one.
        batches.set(DataManager.getInstance(), null)
        AppStatus.appStartedLegally = false
        // Cleared so that later tests in the process do not keep using this instance's map.
        DefaultKeyValueDbAdapter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** The content batches' store without its database: the list reads no batch. */
    private val batches = DataManager::class.java.getDeclaredField("contentBatchDbAdapter").apply { isAccessible = true }

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every call throws "not asked", for
     * dependencies a test expects never to be used. T must be an interface, because Proxy only
     * implements interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not asked") } as T

    /**
     * Polls up to 50 times: each round runs the main looper's queued work and returns the first
     * non-null read, otherwise it sleeps 20 ms. That allows about one second in all, after which
     * it returns null, so a caller's !! fails the test.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aNavigationNodeListsItsSectionsWithTheStoredPages() {
        SfmContentDataHelper.getInstance().saveRawNavigationContent(navigation)
        SfmContentDataHelper.getInstance().saveRawPagesContent(page, 42)
        val intent = Intent(RuntimeEnvironment.getApplication(), NavigationItemContentList::class.java)
            .putExtra("NavigationItemContentList.extras.navId", 7)
        val activity = Robolectric.buildActivity(NavigationItemContentList::class.java, intent).setup().get()

        // The list adapter is set only after the stored content loads, so the test waits for it.
        val adapter = waitFor { activity.listAdapter }!!
        assertEquals("Vorsorge", activity.title.toString())
        // One section with one page gives two rows, and position 1 is the page's teaser.
        assertEquals(2, adapter.count)
        val list = activity.findViewById<ListView>(android.R.id.list)
        val teaser = adapter.getView(1, null, list)
        assertEquals("Riester", teaser.findViewById<TextView>(R.id.sfp_content_content_page_teaser_title).text.toString())

        // The click on the teaser starts the detail screen with the page id and the section id as
        // long extras. The -1 defaults make a missing extra fail the checks.
        list.performItemClick(teaser, 1, 1)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ContentDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(42L, detail.getLongExtra("pageId", -1))
        assertEquals(3L, detail.getLongExtra("ContentDetailActivity.sectionId", -1))
    }

    @Test
    fun theContentPagesListTheStoredNavigationInTheirMaster() {
        SfmContentDataHelper.getInstance().saveRawNavigationContent(navigation)
        // the screen's web entry: not asked while the list shows
        startKoin { modules(module { single { WebViewEntryWithUserSelection(unused(), WebViewOpenHelper(unused(), unused(),
            ResolveAndValidatePinUseCase(RequestIkeaDataUseCase(RuntimeEnvironment.getApplication()), MkaHbciRepository(), unused(),
                ErrorBottomSheetPresentationConverter(MkaErrorConverter(unused()))))) } }) }
        // Only this test gives DataManager a content batch adapter; tearDown sets the field back
        // to null.
        batches.set(DataManager.getInstance(), DefaultContentBatchDbAdapter())
        val activity = Robolectric.buildActivity(SfpContentActivity::class.java).setup().get()

        val master = activity.supportFragmentManager.findFragmentById(R.id.master) as SfpContentListFragment
        val list = master.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The first row's view holder exists only once the master list has loaded and laid out, so
        // it is polled; its title is the navigation node's label.
        assertEquals("Vorsorge", waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }!!
            .findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun removingAllContentRemovesTheStoredPages() {
        SfmContentDataHelper.getInstance().saveRawPagesContent(page, 42)
        // Clearing everything after saving page 42 leaves the helper reporting an empty page map.
        SfmContentDataHelper.getInstance().removeAllContent()
        assertEquals(emptyMap<Long, String>(), SfmContentDataHelper.getInstance().loadRawAllPagesContent())
    }

    @Test
    fun nothingStoredLeavesTheListEmpty() {
        val activity = Robolectric.buildActivity(ProductContentList::class.java).setup().get()
        // With nothing stored, the list is given time to load and the looper is run; the adapter
        // is still null afterwards, so an empty store sets no adapter.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.listAdapter)
    }

    @Test
    fun aStoredPageShowsItsButtonsAndTheContactButtonOpensTheForm() {
        SfmContentDataHelper.getInstance().saveRawPagesContent(page, 42)
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity::class.java).putExtra("pageId", 42L)
        val activity = Robolectric.buildActivity(ContentDetailActivity::class.java, intent).setup().get()

        val buttons = activity.findViewById<LinearLayout>(R.id.content_detail_button_area)
        // Page 42's single CONTACT button gives one child in the button area, labelled
        // kontakt_aufnehmen.
        assertEquals(1, buttons.childCount)
        val contact = buttons.getChildAt(0).findViewById<Button>(R.id.content_detail_button)
        assertEquals(activity.getString(R.string.kontakt_aufnehmen), contact.text.toString())
        contact.performClick()
        val form = shadowOf(activity).nextStartedActivity
        // The contact button opens the form with the button type passed as INTENT_KEY_TYPE.
        assertEquals(ContactActivity::class.java.name, form.component!!.className)
        assertEquals("CONTACT", form.getStringExtra("INTENT_KEY_TYPE"))
    }

    @Test
    fun aCustomButtonWithoutDataIsShown() {
        // "CONTACT" occurs in the page JSON only as the button type, so the replace turns just
        // that into CUSTOM. The button has no further data and is still shown.
        SfmContentDataHelper.getInstance().saveRawPagesContent(page.replace("CONTACT", "CUSTOM"), 42)
        val intent = Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity::class.java).putExtra("pageId", 42L)
        val activity = Robolectric.buildActivity(ContentDetailActivity::class.java, intent).setup().get()

        assertEquals(1, activity.findViewById<LinearLayout>(R.id.content_detail_button_area).childCount)
    }

    @Test
    fun theContactFormRefusesAMessageWithoutTitle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java)
            .putExtra("INTENT_KEY_MESSAGE", "Bitte um Rueckruf")
        // A BrandingServiceImpl is registered with ServiceManager before each ContactActivity is
        // built.
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        val activity = Robolectric.buildActivity(ContactActivity::class.java, intent).setup().get()

        assertEquals("Bitte um Rueckruf", (activity.findViewById<android.view.View>(R.id.contact_message) as TextView).text.toString())
        // Sending with only a preset message and no title chosen shows the error toast, and
        // nothing is saved under contactData.
        activity.findViewById<android.view.View>(R.id.buttonbar_btn1).performClick()
        assertEquals(activity.getString(R.string.contact_send_message_error_title), ShadowToast.getTextOfLatestToast())
        assertNull(values["contactData"])
    }

    @Test
    fun acceptingTheDataPrivacyPageChecksTheFormsBox() {
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        val activity = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // The privacy text carries a ClickableSpan; clicking the first one starts the privacy page
        // for a result.
        val privacy = activity.findViewById<android.view.View>(R.id.contact_dataprivacy_text) as TextView
        (privacy.text as Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java)[0].onClick(privacy)

        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, page.intent.component!!.className)
        // Feeding back RESULT_OK with the accept extra true checks the form's privacy box.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, Intent().putExtra("RESULT_EXTRA_ACCEPT", true))
        assertTrue((activity.findViewById<android.view.View>(R.id.contact_dataprivacy) as CheckBox).isChecked)
    }

    @Test
    fun aMessageTypedOverThePresetOneOutlastsAReturnToTheForm() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactActivity::class.java)
            .putExtra("INTENT_KEY_MESSAGE", "Bitte um Rueckruf")
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        val controller = Robolectric.buildActivity(ContactActivity::class.java, intent).setup()
        val message = controller.get().findViewById<android.view.View>(R.id.contact_message) as TextView

        message.text = "Bitte morgen anrufen"
        // Runs the form through a full stop and restart. The typed message remains, so returning
        // to the form does not reset it to the preset one.
        controller.pause().stop().restart().start().resume()
        assertEquals("Bitte morgen anrufen", message.text.toString())
    }

    @Test
    fun aTitleChosenOverTheStoredContactOutlastsARotation() {
        // A stored contact with title 0 fills the form before another title is picked.
        values["contactData"] = """{"title":0,"name":"Erika","email":"e@example.org","phone":"1"}"""
        ServiceManager.getInstance().addService(BrandingServiceImpl().apply { init() })
        val controller = Robolectric.buildActivity(ContactActivity::class.java).setup()
        // An ACTION_UP touch on the spinner opens its choice dialog, here an AlertDialog, and item
        // 1 is then picked in its list.
        val now = SystemClock.uptimeMillis()
        controller.get().findViewById<android.view.View>(R.id.contact_title)
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)

        // recreate() destroys the activity and builds a new one from the saved state, so the
        // spinner is looked up again on the new instance.
        controller.recreate()
        val title = controller.get().findViewById<android.view.View>(R.id.contact_title) as Spinner
        assertEquals(controller.get().getString(R.string.contact_anrede_herr), title.adapter.getItem(0))
    }
}
