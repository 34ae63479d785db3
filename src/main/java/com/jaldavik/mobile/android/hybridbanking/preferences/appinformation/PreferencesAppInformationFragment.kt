/*
 * Builds the app information preferences screen, which holds two action lists of links and a block
 * of version details. The list items are created once per view, and the click flows of both lists
 * are collected only while the view is at least STARTED. A matching click opens a browser intent,
 * a web view or an activity. Flags on the view model decide which items appear. The version block
 * shows the version name, the package version code, an optional branding blz and the server type.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.appinformation

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.ServerType
import com.jaldavik.mobile.android.base.data.AppVersionInfo
import com.jaldavik.mobile.android.base.lib.SchemeResolver
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.nbfcomponents.lists.NbfActionListItem
import com.jaldavik.mobile.android.nbfcomponents.lists.NbfListItemPosition
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.nbfutilities.extensions.packageInfo
import com.jaldavik.mobile.android.nbfutilities.extensions.versionCode
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.databinding.AppVersionInformationBinding
import com.jaldavik.smob.android.databinding.NbfPreferencesAppInformationFragmentBinding
import com.jaldavik.smob.android.sendeprotokoll.ComProtocolSessionListActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PreferencesAppInformationFragment : Fragment(R.layout.nbf_preferences_app_information_fragment) {
    private val binding by viewBinding<NbfPreferencesAppInformationFragmentBinding>()
    private val viewModel by viewModel<PreferencesAppInformationViewModel>()
    private val webViewOpenHelper by inject<WebViewOpenHelper>()

    /**
     * The link lists are set up before the version block, and the version block receives the view
     * model's branding blz, which may be null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupAppInformationSection()
        setupVersionInfoView(binding.versionInfo, viewModel.brandingBlz)
    }

    /**
     * Items are matched against clicks with when, which compares by equality, so each click
     * handler must see the same item objects that were passed to setItems.
     */
    private fun setupAppInformationSection() {
        // Create the items
        val itemHelp = NbfActionListItem.Text(
            title = getString(R.string.dialog_hilfe_titel),
            listItemPosition = NbfListItemPosition.FIRST
        )
        val itemSupport = NbfActionListItem.Text(
            title = getString(R.string.preferences_support_request),
            listItemPosition = NbfListItemPosition.LAST
        )
        val itemChangeLog = NbfActionListItem.Text(
            title = getString(R.string.changelog),
            listItemPosition = NbfListItemPosition.FIRST
        )
        val itemProtocols = NbfActionListItem.Text(
            title = getString(R.string.option_sendeprotokolle),
            listItemPosition = NbfListItemPosition.LAST
        )

        // Setup navigation
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view drops below STARTED and
            // restarts them when it returns, so clicks are handled only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends until it is cancelled, so each one needs its own launch;
                // otherwise the first would block the second from starting.
                launch {
                    // Clicks on any other item fall through to the empty else branch and are
                    // ignored.
                    binding.nalBw.onItemClick.collect { selectedItem ->
                        when (selectedItem) {
                            itemHelp -> navigateToBwExtBrowser(R.string.url_onlinehelp)
                            itemSupport -> navigateToBwExtBrowser(R.string.url_onlinefaq)
                            else -> {}
                        }
                    }
                }
                launch {
                    binding.nalGeneral.onItemClick.collect { selectedItem ->
                        when (selectedItem) {
                            itemChangeLog -> navigateToChangeHistory(selectedItem.title)
                            itemProtocols -> navigateToTransmissionProtocols()
                            else -> {}
                        }
                    }
                }
            }
        }

        // Set items
        if (viewModel.areBwEntriesVisible) {
            // The BW list is only touched when areBwEntriesVisible is true; otherwise its
            // visibility and items stay as the layout defines them.
            binding.nalBw.apply {
                isVisible = true
                // listOfNotNull drops the help item when isBwHelpEntryVisible is false, so the
                // list then holds only the support item.
                setItems(
                    listOfNotNull(
                        itemHelp.takeIf { viewModel.isBwHelpEntryVisible },
                        itemSupport
                    )
                )
            }
        }
        // The general list is always filled; the protocols item is always present, and the
        // changelog item is added only when isChangeLogEntryVisible is true.
        binding.nalGeneral.setItems(
            listOfNotNull(
                itemChangeLog.takeIf { viewModel.isChangeLogEntryVisible },
                itemProtocols
            )
        )
    }

    @VisibleForTesting
    internal fun navigateToBwExtBrowser(@StringRes url: Int) {
        // When SchemeResolver returns null for the resolved URL, the elvis return leaves the
        // method before startActivity, so the click does nothing.
        startActivity(
            SchemeResolver.getIntentForScheme(getString(url)) ?: return
        )
    }

    @VisibleForTesting
    internal fun navigateToChangeHistory(title: String) {
        // Opens the changelog URL from DataManager in a web view, titled with the clicked item's
        // title.
        webViewOpenHelper.show(
            requireActivity(),
            DataManager.getChangelogUrl(requireContext()),
            title,
            true,
            true,
            true
        )
    }

    @VisibleForTesting
    internal fun navigateToTransmissionProtocols() {
        startActivity(
            Intent(context, ComProtocolSessionListActivity::class.java)
        )
    }

    private fun setupVersionInfoView(
        versionInfo: AppVersionInformationBinding,
        blz: String?
    ) {
        // The server type comes from a string resource, so it is fixed by the build.
        val serverType = ServerType.getType(
            getString(
                R.string.server_type
            )
        )

        val version: AppVersionInfo.AppVersionCode = AppVersionInfo.AppVersionCode.currentVersion()

        val appVersionName = version.versionString

        // The version code is read from the installed package's info, separately from the version
        // name that AppVersionInfo supplies.
        val appVersionCode = requireContext().packageManager.packageInfo(
            requireContext().packageName,
            PackageManager.GET_META_DATA
        ).versionCode.toString()

        versionInfo.tvVersionName.text = appVersionName
        versionInfo.tvVersionCode.text = getString(R.string.app_information_build_version_code, appVersionCode)
        // When blz is null, the branding text view keeps whatever text the layout gives it.
        if (blz != null) {
            versionInfo.tvBrandingBlz.text = getString(R.string.app_information_branding_blz, blz)
        }

        // This is an identity check on the Prod instance. Every server type other than Prod
        // appends its name, as "release - <type>". Prod shows just "release".
        versionInfo.tvServerType.text = if (serverType !== ServerType.Prod) {
            String.format("%s - %s", "release", serverType.toString())
        } else {
            String.format("%s", "release")
        }
    }
}
