/*
 * Bottom sheet listing up to four transfer actions, each shown only if at least one of the
 * supplied accounts allows it. onCreateView inflates the binding, and onViewCreated first sets row
 * visibility and then wires the click listeners. onStart configures the sheet behavior once the
 * dialog exists. Each click builds an Intent for the matching screen. When opened from the
 * turnover list, the first qualifying account's id is passed along and no tracking event is sent;
 * otherwise the id is null and an event is tracked. The sheet dismisses itself on pause.
 */
package com.jaldavik.mobile.android.widgets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaldavik.mobile.android.handy2handy.KwittActivity
import com.jaldavik.smob.android.databinding.NbfSendMoneyBottomSheetBinding
import com.jaldavik.smob.android.transfer.banktransfer.NbfBankTransferActivity
import com.jaldavik.smob.android.transfer.banktransfer.UserIntention
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import sf.Tracking

/**
 * Bottom sheet offering the transfer options that the given accounts support.
 */

class SendMoneyBottomSheetFragment(
    private val accounts: List<Konto>,
    private val openedFromTurnoverList: Boolean
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading _binding before that throws because of the non-null assertion.
     */
    private var binding: NbfSendMoneyBottomSheetBinding? = null

    private val _binding
        get() = binding!!

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the overlay style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.NbfThemeOverlayBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = NbfSendMoneyBottomSheetBinding
            .inflate(inflater, container, false)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are hidden when no account qualifies, so a click handler only runs when its first {
        // } lookup below can find a matching account.
        updateVisibility()
        bindActionClickListener()
    }

    private fun bindActionClickListener() {
        _binding.clItemBankTransfer.setOnClickListener { openBankTransfer(this, it) }
        _binding.clItemInternalTransfer.setOnClickListener { openInternalTransfer(this, it) }
        _binding.clItemStandingOrder.setOnClickListener { openStandingOrder(this, it) }
        _binding.clItemGiroPay.setOnClickListener { openGiroPay(this, it) }
    }

    /**
     * Example: opened from the turnover list with accounts A (no transfer) and B (transfer
     * allowed), the intent carries B's id. Opened from elsewhere, it carries null and
     * SZ_UEBERWEISUNG is tracked. Without a context no activity starts, but tracking and dismiss
     * still run.
     */
    private fun openBankTransfer(fragment: SendMoneyBottomSheetFragment, view: View) {
        fragment.context?.let { context ->
            val intent = NbfBankTransferActivity.createIntent(
                context,
                UserIntention.BankTransfer,
                if (fragment.openedFromTurnoverList) accounts.first { it.isTransferAllowed }.id else null
            )
            fragment.startActivity(intent)
        }
        if (!fragment.openedFromTurnoverList) Tracking.trackEvent(TrackingEvent.SZ_UEBERWEISUNG)
        fragment.dismiss()
    }

    private fun openInternalTransfer(fragment: SendMoneyBottomSheetFragment, view: View) {
        // The account is looked up even when its id is not passed on, because the flag only
        // decides whether the id goes into the intent.
        val account = fragment.accounts.first { it.isInternalTransferAllowed }
        val intent = NbfBankTransferActivity.createIntent(
            fragment.requireContext(),
            UserIntention.InternalTransfer,
            if (fragment.openedFromTurnoverList) account.id else null
        )
        fragment.startActivity(intent)
        if (!fragment.openedFromTurnoverList) Tracking.trackEvent(TrackingEvent.SZ_UEBERTRAG)
    }

    private fun openStandingOrder(fragment: SendMoneyBottomSheetFragment, view: View) {
        // Unlike the other handlers, this one tracks before building and starting the intent.
        if (!fragment.openedFromTurnoverList) Tracking.trackEvent(TrackingEvent.SZ_DAUERAUFTRAEGE)
        val account = fragment.accounts.first { it.isStandingOrderAllowed }
        val intent = NbfBankTransferActivity.createIntent(
            fragment.requireContext(),
            UserIntention.CreateStandingOrder,
            if (fragment.openedFromTurnoverList) account.id else null
        )
        fragment.startActivity(intent)
    }

    private fun openGiroPay(fragment: SendMoneyBottomSheetFragment, view: View) {
        // openActivity dismisses the sheet first and then starts KwittActivity from the host
        // activity.
        fragment.openActivity(KwittActivity::class.java)
        if (!fragment.openedFromTurnoverList) Tracking.trackEvent(TrackingEvent.SZ_GIROPAY)
    }

    override fun onPause() {
        // Closes the sheet whenever the fragment pauses, for example after a handler has started
        // another activity. The state-loss variant does not throw if the fragment's state was
        // already saved.
        dismissAllowingStateLoss()
        super.onPause()
    }

    private fun updateVisibility() {
        val b = _binding
        b.clItemBankTransfer.visibility =
            if (accounts.any { it.isTransferAllowed }) View.VISIBLE else View.GONE
        b.clItemInternalTransfer.visibility =
            if (accounts.any { it.isInternalTransferAllowed }) View.VISIBLE else View.GONE
        b.clItemStandingOrder.visibility =
            if (accounts.any { it.isStandingOrderAllowed }) View.VISIBLE else View.GONE
        b.clItemGiroPay.visibility =
            if (accounts.any { it.isGiroPayAllowed(openedFromTurnoverList) }) View.VISIBLE else View.GONE
    }

    private fun openActivity(c: Class<*>) {
        dismiss()
        // The host activity serves as both the Intent context and the starter, since this fragment
        // has just been dismissed.
        requireActivity().also { it.startActivity(Intent(it, c)) }
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet: FrameLayout =
            dialog!!.findViewById(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        isCancelable = true
        // Fit-to-contents sizes the sheet to its visible rows, and hideable lets it be swiped
        // fully away.
        bottomSheetBehavior!!.isFitToContents = true
        bottomSheetBehavior!!.isHideable = true
    }

}
