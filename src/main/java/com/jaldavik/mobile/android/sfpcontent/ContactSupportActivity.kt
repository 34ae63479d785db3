/*
 * Shows a list of support contacts in a RecyclerView and routes the Intent behind each tapped row.
 * onCreate asks the view model for the items once and gives them to a ContactAdapter whose click
 * callback is onItemClick. If loading throws ContactLoadException, an error dialog is shown
 * instead. onItemClick starts intents without the URL extra directly. Intents with that extra are
 * checked for a URL error first, then either open the silent-login web view or are started
 * directly. Screen tracking fires on every onStart.
 */
package com.jaldavik.mobile.android.sfpcontent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.SilentLoginHelper
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.tracking.TrackingScreen
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.utils.WebUtils
import com.jaldavik.smob.android.databinding.NbfContactSupportActivityBinding
import ekenmmmh.H
import sf.ContactAdapter
import sf.ContactLoadException
import sf.ContactViewModel
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.app.StarMoneyToast
import sf.createContactViewModel

class ContactSupportActivity : BaseFragmentActivity() {

    private lateinit var binding: NbfContactSupportActivityBinding

    // View model kept in the activity's store, built by a factory around createContactViewModel()
    private val viewModel: ContactViewModel by ViewModelLazy(
        ContactViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    createContactViewModel() as T
            }
        }
    )
    private var adapter: ContactAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NbfContactSupportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.nbf_contact_support_title)

        // The adapter receives onItemClick as a function reference, so every row tap ends there
        // with that row's Intent.
        val contactAdapter = ContactAdapter(::onItemClick)

        try {
            // loadItems is called directly during onCreate. If it throws, nothing is submitted and
            // the list stays empty behind the dialog, while the RecyclerView setup below still
            // runs.
            contactAdapter.submit(viewModel.loadItems(activity))
        } catch (exception: ContactLoadException) {
            BaseDialogFragment.createErrorDialog(exception.errorMessage())
                .show(supportFragmentManager)
        }

        adapter = contactAdapter
        binding.rvContact.apply {
            // The qualified this is needed because inside apply, this refers to the RecyclerView.
            layoutManager = LinearLayoutManager(this@ContactSupportActivity)
            adapter = contactAdapter
        }
    }

    /**
     * Intents without the URL extra take the first branch and return early, so only URL-bearing
     * intents reach the error check and the silent-login choice below.
     */
    private fun onItemClick(intent: Intent) {
        val extraKeys = SFApplication.getInstance().silentLoginManager
        if (!intent.hasExtra(extraKeys.extraUrl)) {
            try {
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                // Shows a toast instead of letting the exception escape when no app can handle the
                // intent. The phone-specific message is chosen only when the action equals the
                // value from H.a(4904).
                if (H.a(4904) == intent.action) {
                    StarMoneyToast.showToast(applicationContext, R.string.error_no_phone_app_found)
                } else {
                    StarMoneyToast.showToast(applicationContext, R.string.error_no_app_found)
                }
            }
            return
        }

        // Check the extra for an error first, then hand the intent on
        val errorResId = WebUtils.getUrlErrorCode(
            intent.getStringExtra(extraKeys.extraUrl)
        )

        // Int.MIN_VALUE stands for "no error"
        if (errorResId != Int.MIN_VALUE) {
            // Any real error id is shown as a long toast, and the intent is then dropped without
            // being started.
            Toast.makeText(applicationContext, errorResId, Toast.LENGTH_LONG).show()
            return
        }

        when {
            // The silent-login web view is taken only for a silent-login URL while a user exists.
            // Every other intent is started directly.
            WebUtils.isSilentLoginUrl(intent.getStringExtra(extraKeys.extraUrl)) &&
                SilentLoginHelper.hasBenutzer() -> {
                    extraKeys.startSilentLoginWebViewActivity(this, intent)
            }
            else -> try {
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                StarMoneyToast.showToast(applicationContext, R.string.error_no_app_found)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen from another activity tracks it
        // again.
        TrackingUtils.track(TrackingScreen.SFP_KONTAKT)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }
}
