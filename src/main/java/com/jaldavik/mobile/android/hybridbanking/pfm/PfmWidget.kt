/*
 * Shows a finance-planner onboarding card on the dashboard only when a non-empty "pfmSettings"
 * value is stored, the contract list branding enables onboarding, and more than 30 days have
 * passed since the user last closed the card. The close time is loaded once from the key-value
 * store when the widget is built, and it is saved again when the close icon is tapped. getView
 * binds the layout and wires the click handlers, and onDestroyView releases the binding.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.databinding.NbfPfmWidgetBinding
import com.jaldavik.mobile.android.widgets.Widget
import com.jaldavik.mobile.android.widgets.repositories.ContractListWidgetData

import org.threeten.bp.Duration
import org.threeten.bp.Instant

class PfmWidget(
    private val clock: SFClock,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val actionClickListener: () -> Unit,
    repository: Repository<ContractListWidgetData>,
) : Widget<ContractListWidgetData>(
    repository,
) {
    private var _binding: NbfPfmWidgetBinding? = null
    private val binding get() = _binding!!
    /**
     * When the load fails or nothing is stored, the value is 0, which is the epoch. Epoch plus 30
     * days is long past, so a card that was never closed can show.
     */
    private var lastClosed = try {
        DefaultKeyValueDbAdapter.getInstance().loadLongValue(KEY_CLOSED_MS, 0)
    } catch (e: SFSQLiteException) {
        0L
    }.let {
        Instant.ofEpochMilli(it)
    }

    @Suppress("ReturnCount")
    override fun onData(data: ContractListWidgetData) {
        // With no settings the card stays hidden, whatever the branding or close time.
        val widgetSettings = keyValueDbAdapter.loadStringValue("pfmSettings")
        if (widgetSettings.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }

        // A null contractList or branding counts as false, so the card is hidden.
        if (data.contractList?.branding?.hasFinancePlannerOnboarding == true) {
            // Suppose it was closed on day 0. On day 29 the re-show point is still in the future,
            // so the card is hidden. On day 31 it is shown. At exactly 30 days it is still hidden.
            if (lastClosed.plus(RESHOW_DURATION).isBefore(clock.instant)) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.nbf_pfm_widget

    override fun getView(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): View {
        inflateView(inflater, parent)
        // binding is only usable from here until onDestroyView, and it throws outside that span.
        _binding = NbfPfmWidgetBinding.bind(view)
        binding.ivClose.setOnClickListener { onCloseClick() }
        binding.tvActivate.paint.isUnderlineText = true
        binding.root.setOnClickListener {
            actionClickListener()
        }
        return view
    }

    private fun onCloseClick() {
        // The in-memory time is updated first, so the card stays hidden for this widget even if
        // saving fails.
        lastClosed = clock.instant
        try {
            DefaultKeyValueDbAdapter.getInstance().saveLongValue(KEY_CLOSED_MS, lastClosed.toEpochMilli())
        } catch (e: SFSQLiteException) {
            // ignore
        }
        view.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val KEY_CLOSED_MS = "pfm_widget_closed"
        val RESHOW_DURATION: Duration = Duration.ofDays(30)
    }
}
