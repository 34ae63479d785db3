/*
 * Custom view that inflates the service center layout into itself. After setup is called, it shows
 * or hides that layout and opens the service center web content on tap. The open helper comes from
 * Koin and is resolved only on first use. Taps before setup do nothing because no listeners are
 * set yet.
 */
package com.jaldavik.mobile.android.hybridbanking.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.jaldavik.mobile.android.nbfcomponents.databinding.NbfServiceCenterLayoutBinding
import com.jaldavik.mobile.android.servicecenter.ServiceCenterOpenHelper
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NbfServiceCenterComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Attaches the inflated layout to this FrameLayout at construction, so the view has content
     * before setup runs.
     */
    private val binding = NbfServiceCenterLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val serviceCenterOpenHelper: ServiceCenterOpenHelper by inject()

    fun setup(callerActivity: FragmentActivity, serviceCenterViewState: ServiceCenterViewState) {
        // GONE rather than INVISIBLE, so a hidden service center takes no space in the parent
        // layout.
        binding.root.visibility = if (serviceCenterViewState.isVisible) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            serviceCenterOpenHelper.openServiceCenterUrl(
                callerActivity,
                serviceCenterViewState.webViewData
            )
        }
        // Same action as tapping the whole view. It uses the webViewData from the state passed to
        // this setup call.
        binding.btnMoreInfo.setOnClickListener {
            serviceCenterOpenHelper.openServiceCenterUrl(
                callerActivity,
                serviceCenterViewState.webViewData
            )
        }
    }

    /**
     * isVisible defaults to false, so a state built with only webViewData stays hidden.
     */
    data class ServiceCenterViewState(
        val isVisible: Boolean = false,
        val webViewData: WebViewEntryWithUserSelection.ServiceCenterData,
    )
}
