/*
 * Robolectric tests call QuickLaunchClickHandler with a deeplink built from a quick-launch target,
 * then read the shadow activity to see which screen was started. An HBCI id and an MKA id with the
 * same matching account are both used, so the kind of id alone decides the outcome. The MKA id
 * gets no internal transfer but does get the prepaid top-up.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.NbfBankTransferActivity
import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.UserIntention
import com.jaldavik.mobile.android.nbf.quicklaunch.NbfQuickLaunchTarget
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink
import com.jaldavik.smob.android.mkabridge.MatchingAccountId
import com.jaldavik.smob.android.prepaid.PrepaidActivity
import com.jaldavik.smob.android.transfer.TemplateListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The turnover list's quick-launch entries: which screen each one opens for an HBCI or MKA account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickLaunchClickHandlerTest {

    /**
     * Built once per test instance and used both as the context and as the host of the
     * NavController.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val hbciId = HybridAccount.Id.HbciId(7L, MatchingAccountId("1234567", "50050000"))
    private val mkaId = HybridAccount.Id.MkaId("mka-1", MatchingAccountId("1234567", "50050000"))

    /**
     * Puts the target's enum name into the deeplink, and a new handler is created for each click.
     */
    private fun click(target: NbfQuickLaunchTarget, id: HybridAccount.Id) =
        QuickLaunchClickHandler().onClick(
            Deeplink(target.name, 0, "inapp://x", null, target.name), id, activity, NavController(activity)
        )

    @Test
    fun internalTransferOpensTheTransferForTheAccount() {
        click(NbfQuickLaunchTarget.INTERNAL_TRANSFER, hbciId)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NbfBankTransferActivity::class.java.name, intent.component?.className)
        // The intention and the account id travel as Parcelable extras. The HBCI id must still
        // compare equal after being read back.
        assertEquals(UserIntention.InternalTransfer, intent.getParcelableExtra<UserIntention>(NbfBankTransferActivity.KEY_USER_INTENTION))
        assertEquals(hbciId, intent.getParcelableExtra<HybridAccount.Id>(NbfBankTransferActivity.KEY_ACCOUNT_ID))
    }

    @Test
    fun templatesOpenTheTemplateListForAResult() {
        click(NbfQuickLaunchTarget.TEMPLATES, hbciId)
        // Templates open for a result, so the request code and intent are read from
        // nextStartedActivityForResult.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TemplateListActivity::class.java.name, started.intent.component?.className)
        assertEquals(905, started.requestCode)
        // Only the numeric part 7L of the HBCI id is passed on, as a Serializable Long under a
        // string key.
        assertEquals(7L, started.intent.getSerializableExtra("com.jaldavik.smob.android.data.ACCOUNT_ID"))
    }

    @Test
    fun anMkaAccountOpensPrepaidButNoTransfer() {
        // An MKA id gets no internal transfer, so nothing is started.
        click(NbfQuickLaunchTarget.INTERNAL_TRANSFER, mkaId)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The same MKA id does open prepaid, so the refusal above depends on the target and not on
        // the id alone.
        click(NbfQuickLaunchTarget.PREPAID_MOBILE_REFILL, mkaId)
        assertEquals(PrepaidActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
