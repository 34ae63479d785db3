package com.jaldavik.mobile.android.sfpcontent

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.smob.android.databinding.NbfContactSupportActivityBinding
import ekenmmmh.H
import sf.ContactAdapter
import sf.ContactLoadException
import sf.ContactViewModel
import sf.ExternalIntents
import sf.IntentValidator
import sf.PageId
import com.jaldavik.smob.android.R
import sf.ToastHelper
import sf.Tracking
import sf.ViewModelProducerLazy
import sf.createContactViewModel

/**
 * Lists support contact entries, and tapping an entry hands its intent to onItemClick.
 */
class ContactSupportActivity : BaseFragmentActivity() {

    private lateinit var binding: NbfContactSupportActivityBinding

    // View model kept in the activity's store, built by a factory around createContactViewModel()
    private val viewModel: ContactViewModel by ViewModelProducerLazy(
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

        val contactAdapter = ContactAdapter(::onItemClick)

        // If loading fails, an error dialog shows the exception's message, and the adapter is
        // still attached but holds no items.
        try {
            contactAdapter.submit(viewModel.loadItems(activity))
        } catch (exception: ContactLoadException) {
            BaseDialogFragment.create(exception.errorMessage())
                .show(supportFragmentManager)
        }

        adapter = contactAdapter
        binding.rvContact.apply {
            layoutManager = LinearLayoutManager(this@ContactSupportActivity)
            adapter = contactAdapter
        }
    }

    private fun onItemClick(intent: Intent) {
        val extraKeys = SFApplication.getInstance().extraKeys
        // Intents without the extra key are started directly. If no app can handle one, a toast is
        // shown, with a separate message when the action equals H.a(4904).
        if (!intent.hasExtra(extraKeys.intentKey)) {
            try {
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                if (H.a(4904) == intent.action) {
                    ToastHelper.show(applicationContext, R.string.error_no_phone_app_found)
                } else {
                    ToastHelper.show(applicationContext, R.string.error_no_app_found)
                }
            }
            return
        }

        // Check the extra for an error first, then hand the intent on
        val errorResId = IntentValidator.errorRes(
            intent.getStringExtra(extraKeys.intentKey)
        )

        // Int.MIN_VALUE stands for "no error"
        if (errorResId != Int.MIN_VALUE) {
            Toast.makeText(applicationContext, errorResId, Toast.LENGTH_LONG).show()
            return
        }

        when {
            // The ExternalIntents path is taken only when the extra's value is allowed and
            // ExternalIntents reports it is available. Every other intent is started directly.
            IntentValidator.isAllowed(intent.getStringExtra(extraKeys.intentKey)) &&
                ExternalIntents.isAvailable() -> {
                    ExternalIntents.launch(intent, this)
            }
            else -> try {
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                ToastHelper.show(applicationContext, R.string.error_no_app_found)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The page is tracked on every start, so returning from a launched app counts as a new
        // view.
        Tracking.trackPage(PageId.SFP_KONTAKT)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }
}
