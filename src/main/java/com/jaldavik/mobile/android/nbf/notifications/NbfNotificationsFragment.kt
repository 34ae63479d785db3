/*
 * Shows the postbox and notepad entries, each with an unread badge, and opens the message screen
 * or the notepad when tapped. Which entries show comes from the view model's state, which is
 * rebuilt on every start. The badges are read from the shared badge marker each time that state
 * arrives. The whole section hides when neither entry is available.
 */
package com.jaldavik.mobile.android.nbf.notifications

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.base.tracking.TrackingEvent
import com.jaldavik.mobile.android.base.tracking.TrackingUtils
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbfcomponents.viewBinding
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.databinding.NbfNotificationsFragmentBinding
import com.jaldavik.smob.android.messages.MessagesActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/** The postbox and notepad entries the toolbar's notifications action opens. */
class NbfNotificationsFragment : Fragment(R.layout.nbf_notifications_fragment) {
    private val notificationsViewModel: NotificationsViewModel by viewModel()

    private val binding by viewBinding<NbfNotificationsFragmentBinding>()

    /**
     * The handler is built with the hosting activity, and the injection is lazy, so it is resolved
     * on the first tap, once the fragment is attached.
     */
    private val notepadHandler: NotepadHandler by inject {
        parametersOf(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvPostboxTitle.setText(R.string.nbf_profile_notifications_item_postbox)
        binding.ivPostboxIcon.setImageResource(R.drawable.nbf_ic_email_s)
        binding.tvNotepadTitle.setText(R.string.nbf_profile_notifications_item_notepad)
        binding.ivNotepadIcon.setImageResource(R.drawable.nbf_ic_bookmark_s)
        binding.mcvNotificationsItemPostbox.setOnClickListener { navigateToPostbox() }
        binding.mcvNotificationsItemNotepad.setOnClickListener { navigateToNotepad() }
        notificationsViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViews(viewState)
        }
    }

    /**
     * The state is read again on each start, so returning from the postbox or notepad screen
     * refreshes the entries and badges.
     */
    override fun onStart() {
        super.onStart()
        notificationsViewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        notificationsViewModel.onStop()
    }

    private fun updateViews(viewState: NotificationsViewModel.ViewState) {
        // The section hides only when both entries are unavailable; otherwise each card follows
        // its own flag.
        binding.llNotificationsSection.isVisible = viewState.postboxAvailable || viewState.notepadAvailable
        binding.mcvNotificationsItemPostbox.isVisible = viewState.postboxAvailable
        binding.mcvNotificationsItemNotepad.isVisible = viewState.notepadAvailable
        // Badges are read only here, when a view state arrives, so a badge change alone is not
        // drawn until the next start posts the state again.
        val badgeMarker = NbfDependencies.nbfNavigationBadgeMarker
        binding.postboxUnreadItemsBadge.isVisible = badgeMarker.showUnreadPostboxMessagesBadge()
        binding.notepadUnreadItemsBadge.isVisible = badgeMarker.isItemUnread(NavigationItem.ID.NOTEPAD.value)
    }

    private fun navigateToPostbox() {
        startActivity(Intent(context, MessagesActivity::class.java))
    }

    private fun navigateToNotepad() {
        // The notepad entry's tap always passes updateReadState as true, and tracking follows the
        // handler call on every tap.
        notepadHandler.trigger(withNotepadMessages = notificationsViewModel.showNotepadOnlyWithMessages, updateReadState = true)
        TrackingUtils.track(TrackingEvent.MZ_WIDGET)
    }
}
