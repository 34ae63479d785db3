/*
 * Provides a dashboard widget whose only behaviour is navigation: getView inflates the binding and
 * wires a tap on the list-settings row to open the edit-home destination through the host
 * fragment's navigation controller, while onData ignores whatever it receives.
 */
package com.jaldavik.mobile.android.hybridbanking.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jaldavik.mobile.android.base.widgets.WidgetData
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.CustomizeDashboardButtonWidgetBinding
import com.jaldavik.mobile.android.widgets.Widget

class CustomizeDashboardButtonWidget(
    private val fragment: Fragment,
) : Widget<WidgetData>() {
    /**
     * Assigned in getView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: CustomizeDashboardButtonWidgetBinding

    override fun getLayoutId() = R.layout.customize_dashboard_button_widget

    override fun getView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = CustomizeDashboardButtonWidgetBinding.inflate(inflater, parent, false)

        binding.llListSettings.setOnClickListener {
            fragment.findNavController().navigate(R.id.nbfEditHomeFragment)
        }
        return binding.root
    }

    override fun onData(data: WidgetData?) {
    }
}
