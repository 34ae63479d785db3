/*
 * Shows a maintenance notice card built from MaintenanceData and opens a bottom sheet with the
 * details when the card is tapped. getView inflates and binds the layout, and onData then sets
 * visibility: the card shows only while the data is valid and has not been dismissed. The binding
 * exists from getView until onDestroyView, and onData returns early outside that window. The
 * dismissed flag lives on the widget instance, so later valid data does not show the card again.
 */
package com.jaldavik.mobile.android.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.widgets.repositories.sfm.MaintenanceData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.MaintenanceWidgetBinding

class MaintenanceWidget(repository: Repository<MaintenanceData>, val fragmentManager: FragmentManager) : Widget<MaintenanceData>(repository) {
    private var _binding: MaintenanceWidgetBinding? = null
    /**
     * Throws if read before getView or after onDestroyView, which is why onData checks _binding
     * first.
     */
    private val binding get() = _binding!!
    private var dismissed = false

    override fun getLayoutId(): Int {
        return R.layout.maintenance_widget
    }

    override fun getView(inflater: LayoutInflater?, parent: ViewGroup?): View {
        inflateView(inflater, parent)

        // Binding has to follow inflateView, because it binds the view that call creates.
        _binding = MaintenanceWidgetBinding.bind(view)

        val view = getView()
        val context = view.context

        binding.tvMaintenanceInfotext.text = context.getString(R.string.dashboard_maintenance_info_text)
        binding.ibIcClose.setOnClickListener {
            TrackingUtils.track(TrackingEvent.WARTUNG_NOTIFICATION_CLOSED_ACCOUNTLIST)
            view.visibility = View.GONE
            dismissed = true
        }
        // INVISIBLE hides the close button but still reserves its space in the layout, unlike
        // GONE.
        binding.ibIcClose.visibility = View.INVISIBLE

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Asks the repository to refresh and then returns whatever repository.data holds once refresh
     * returns, cast to MaintenanceData.
     */
    fun getData(): MaintenanceData {
        repository.refresh()
        return repository.data as MaintenanceData
    }

    override fun onData(data: MaintenanceData) {
        if (_binding == null) return
        if (data.isValid && !dismissed) {
            binding.root.visibility = View.VISIBLE
            // The listener is set again on each valid onData, so it captures the latest data
            // object.
            binding.clMaintenanceContainer.setOnClickListener {
                TrackingUtils.track(TrackingEvent.WARTUNG_NOTIFICATION_SHOW_MORE_ACCOUNTLIST)
                val maintenanceBottomSheet = MaintenanceBottomSheetFragment()
                // The sheet gets the data as a Parcelable under this key and must read it back
                // with the same key.
                val args = Bundle().apply { putParcelable("ARG_MAINTENANCE_DATA", data) }
                maintenanceBottomSheet.arguments = args
                maintenanceBottomSheet.show(fragmentManager, null)
            }
        } else {
            binding.root.visibility = View.GONE
        }
    }

}
