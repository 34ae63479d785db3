/*
 * Starts Koin with a `ChooseReceiverViewModel` backed by a repository that returns no contacts.
 * `ChooseReceiverFragment` is hosted in a bare activity, with the contacts rationale flag set.
 * `answer()` replies to the last recorded permission request; the test denies first, then grants,
 * and checks that the contact list received an adapter.
 */
package com.jaldavik.mobile.android.epipresentation.sendmoney.choosereceiver

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldavik.mobile.android.epi.domain.repository.LocalContactsRepository
import com.jaldavik.mobile.android.epi.domain.usecase.FormProxyHashFromPhoneNumberUseCase
import com.jaldavik.mobile.android.epi.domain.usecase.GetLocalContactsUseCase
import com.jaldavik.mobile.android.epipresentation.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The EPI receiver choice: the contact list waits for the contacts permission. */
@RunWith(RobolectricTestRunner::class)
class ChooseReceiverFragmentTest {

    init {
        // Returns empty maps, so an adapter set on the list can only come from the grant path, not
        // from any data.
        val noContacts = object : LocalContactsRepository {
            override fun loadPhoneNumbersWithID() = HashMap<String, String>()
            override fun loadContactNamesWithID() = HashMap<String, String>()
        }
        // Started per instance; `tearDown` stops it, so the next test can start Koin again.
        startKoin {
            modules(module { viewModel { ChooseReceiverViewModel(GetLocalContactsUseCase(noContacts, FormProxyHashFromPhoneNumberUseCase())) } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGrantInTheFollowUpPromptSetsUpTheList() {
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // The platform reports that a rationale should be shown for the contacts permission, which
        // steers the fragment's handling of the denial.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        val fragment = ChooseReceiverFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Deny first, then grant; the grant replies to whatever request was recorded last.
        answer(activity, PackageManager.PERMISSION_DENIED)
        answer(activity, PackageManager.PERMISSION_GRANTED)

        assertNotNull(fragment.requireView().findViewById<RecyclerView>(R.id.lv_contacts).adapter)
    }

    private fun answer(activity: FragmentActivity, result: Int) {
        // Reuses the recorded request code and permissions, so the reply matches what the fragment
        // asked for.
        val request = shadowOf(activity).lastRequestedPermission
        // as the platform's dispatch of the answer does, the request is no longer in flight
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // One result value, matching the single permission asked for in the test.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // Lets the fragment's reaction to the answer run before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
