/*
 * Routes an incoming intent to one target. It either hosts a fragment named by class in the
 * extras, or opens one of several feature destinations chosen by a redirect key. onCreate reads
 * the extras once and dispatches. Each redirect handler first checks a precondition through
 * BaseDeeplinksViewModel, the Koin scope or the key-value store. Missing extras, an unknown key or
 * a failed check all end in finishWithNote, which stores a flag in SharedPrefs and closes the
 * activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.handy2handy.KwittActivity
import com.jaldavik.mobile.android.handy2handy.SharedPrefs
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.dashboard.DashboardFragment
import com.jaldavik.mobile.android.hybridbanking.nbf.navigation.NbfNavigationActivityJavaBase
import com.jaldavik.mobile.android.hybridbanking.pfm.PfmOpenHelper
import com.jaldavik.mobile.android.nbf.createNbfNavigationViewModel
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbf.injectViewModels
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.mobile.lib.DeepLinkEntry
import com.jaldavik.mobile.lib.IDeeplinkConditions
import com.jaldavik.smob.android.IPermissionLauncher
import com.jaldavik.smob.android.alarm.AccountAlarmIntentSetup
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BaseDeeplinksActivity : NbfNavigationActivityJavaBase(), IPermissionLauncher {

    /**
     * The fragment key is checked before the redirect key in onCreate, so an intent carrying both
     * opens the fragment.
     */
    companion object {
        const val FRAGMENT_CLASS_ARGUMENT = "FRAGMENT_CLASS_ARGUMENT"
        const val WEBREDIRECT_ARGUMENT = "WEBREDIRECT_ARGUMET"
    }

    /**
     * The key is compared exactly and case-sensitively with the redirect extra. For example "pfm"
     * reaches handlePfmDeeplink, while "PFM" falls through to finishWithNote.
     */
    enum class WebRedirect(val key: String) {
        ALARMER("accountalert"),
        SERVICE_CENTER("servicecenter"),
        SINA("sina"),
        NOTEPAD("notepad"),
        PFM("pfm"),
    }
    /**
     * The callback ignores the returned result and starts KwittActivity whenever the launched
     * activity returns.
     */
    override val callPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            startActivity(Intent(this, KwittActivity::class.java))
        }

    private val nbfNavViewModel: NbfNavigationViewModel by injectViewModels { createNbfNavigationViewModel() }
    private val webViewOpenHelper: WebViewOpenHelper by inject()
    /**
     * This adapter is resolved by a direct call while the activity is constructed, not through a
     * lazy delegate like the fields around it.
     */
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter = injectDefaultKeyValueDbAdapter()
    private val serviceCenterOpenHelper: ServiceCenterOpenHelper by inject()
    /**
     * The activity itself is passed as the parameter to the NotepadHandler definition.
     */
    private val notepadHandler: NotepadHandler by inject{parametersOf(this)}
    private val baseDeeplinksViewModel: BaseDeeplinksViewModel by viewModel()
    private val pfmOpenHelper: PfmOpenHelper by inject()

    /**
     * Returns false for every id, so no destination counts as current while this activity is
     * shown.
     */
    override fun isCurrentDestination(destinationId: Int): Boolean {
        return false
    }

    override fun getNavViewModel(): NbfNavigationViewModel {
        return nbfNavViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before the extras are checked, so the fragment container exists for
        // the transaction below.
        setContentView(R.layout.fragment_container_root)

        val arguments = intent.extras
        if (arguments == null) {
            finishWithNote()
            return
        }
        if (arguments.containsKey(FRAGMENT_CLASS_ARGUMENT)) {
            // A null string under the key skips this block, so nothing is added and nothing
            // finishes.
            arguments.getString(FRAGMENT_CLASS_ARGUMENT)?.let { fragmentClass ->
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentClass)
                // Only the simple class names are compared. The dashboard is never hosted here;
                // the activity just finishes, without setting the not-available flag.
                if (!DashboardFragment::class.simpleName.equals(fragment::class.simpleName, ignoreCase = false)) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.main_fragment_container_id,
                            fragment,
                            DeepLinkEntry.Type.FRAGMENT.name,
                        )
                        .commit()
                } else {
                    finish()
                }
            }
        } else if (arguments.containsKey(WEBREDIRECT_ARGUMENT)) {
            val key = arguments.getString(WEBREDIRECT_ARGUMENT)
            when (key) {
                WebRedirect.ALARMER.key -> handleAccountAlarmDeeplink()
                WebRedirect.SERVICE_CENTER.key -> handleServiceCenterDeeplink()
                WebRedirect.SINA.key -> handleSinaDeeplink()
                WebRedirect.NOTEPAD.key -> handleNotepadDeeplink()
                WebRedirect.PFM.key -> handlePfmDeeplink()
                else -> finishWithNote()
            }
        } else {
            finishWithNote()
        }
    }

    private fun handleNotepadDeeplink() {
        if (baseDeeplinksViewModel.hasNotePadFeature()) {
            notepadHandler.trigger(false, false)
        } else {
            finishWithNote()
        }
    }

    private fun handleSinaDeeplink() {
        val sinaUrl = baseDeeplinksViewModel.getSinaUrl()
        if (!sinaUrl.isNullOrEmpty()) {
            webViewOpenHelper.show(this, sinaUrl, getString(R.string.nbf_services_assistant_title))
        } else {
            finishWithNote()
        }
    }

    private fun handleServiceCenterDeeplink() {
        if (baseDeeplinksViewModel.brandingBlzExists()) {
            serviceCenterOpenHelper.openServiceCenterUrl(this, baseDeeplinksViewModel.getServiceCenterData())
        } else {
            finishWithNote()
        }
    }

    private fun handleAccountAlarmDeeplink() {
        // The condition object is looked up in the activity's Koin scope each time this runs.
        if (getKoinScope().get<IDeeplinkConditions>().isAccountAlarmAvailable()) {
            // On the same setup instance, getUsersForChooser runs before the alarm intent is
            // started through this activity's startActivity.
            AccountAlarmIntentSetup().run {
                getUsersForChooser()
                startAccountAlarmIntent(this@BaseDeeplinksActivity, ::startActivity)
            }
        } else {
            finishWithNote()
        }
    }

    private fun handlePfmDeeplink() {
        // The stored value is only tested for being non-empty. The helper receives the key name,
        // not the value.
        val value = defaultKeyValueDbAdapter.loadStringValue("pfmSettings")
        if (value.isNullOrEmpty().not()) {
            pfmOpenHelper.startIntentForEntryKey(this, "pfmSettings")
        } else {
            finishWithNote()
        }
    }

    /**
     * Sets CONTENT_NOT_AVAILABLE to true before finishing. Nothing in this class resets it.
     */
    private fun finishWithNote() {
        SharedPrefs.getInstance(this).store("CONTENT_NOT_AVAILABLE", true)
        finish()
    }

    /**
     * Delegates directly to the view model.
     */
    override fun getAccountsToRefreshViaHbci() = baseDeeplinksViewModel.getAccountsToRefreshViaHbci()
}
