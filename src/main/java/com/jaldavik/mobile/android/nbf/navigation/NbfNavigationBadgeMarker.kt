package com.jaldavik.mobile.android.nbf.navigation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.base.IMenuDataManager
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer

/**
 * Badge state of the bottom navigation and the profile entries. Read/unread state of the static
 * items (notepad, information) lives in the menu data manager under the same unique ids the slide
 * menu uses; the postbox badge comes from the users' unread-message flag, minus the ids whose badge
 * was hidden after the postbox was opened.
 */
class NbfNavigationBadgeMarker(
    private val menuDataManager: IMenuDataManager,
    private val featureManager: FeatureManager,
    private val dataManager: DataManager,
) {
    private val hiddenPostboxBadges = mutableSetOf<Long>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var stateChangedListener: (() -> Unit)? = null
    private var notepadHandler: NotepadHandler? = null

    private val _updatePostboxBadge = MutableLiveData<Unit>()

    /** Emits whenever the postbox badge may have changed. */
    val updatePostboxBadge: LiveData<Unit> = _updatePostboxBadge

    fun setStateChangedListener(listener: () -> Unit) {
        stateChangedListener = listener
    }

    fun init(notepadHandler: NotepadHandler) {
        this.notepadHandler = notepadHandler
        refreshBadges()
    }

    /** Marks the notepad unread while a user has a notepad message, then notifies. */
    fun refreshBadges() {
        if (notepadHandler?.hasBenutzerWithNotepadUrlAndNonBusinessAccounts(true) == true) {
            val id = uniqueId(NavigationItem.ID.NOTEPAD.value)
            if (!menuDataManager.addMenuItem(id)) {
                menuDataManager.markMenuItemAsUnread(id)
            }
        }
        notifyChanged()
    }

    /** The notepad was opened: its badge goes. */
    fun updateNotepadReadState() {
        markItemAsRead(NavigationItem.ID.NOTEPAD.value)
    }

    @Throws(SFSQLiteException::class)
    fun markItemAsRead(itemId: Int) {
        if (menuDataManager.markMenuItemAsRead(uniqueId(itemId))) {
            notifyChanged()
        }
    }

    fun isItemUnread(itemId: Int): Boolean = menuDataManager.isMenuItemMarkedAsUnread(uniqueId(itemId))

    fun showUnreadPostboxMessagesBadge(benutzer: Benutzer): Boolean =
        featureManager.isUnreadPostboxMessagesBadgeEnabled &&
            benutzer.hasUnreadPostboxMessages() &&
            synchronized(hiddenPostboxBadges) { benutzer.id !in hiddenPostboxBadges }

    fun showUnreadPostboxMessagesBadge(): Boolean =
        dataManager.benutzer.any { showUnreadPostboxMessagesBadge(it) }

    fun addHidePostboxBadge(id: Long) {
        synchronized(hiddenPostboxBadges) { hiddenPostboxBadges.add(id) }
        notifyChanged()
    }

    fun removeHidePostboxBadge(id: Long) {
        synchronized(hiddenPostboxBadges) { hiddenPostboxBadges.remove(id) }
        notifyChanged()
    }

    fun clearHidePostboxBadge() {
        synchronized(hiddenPostboxBadges) { hiddenPostboxBadges.clear() }
        notifyChanged()
    }

    fun hasProductNotifications(): Boolean = isItemUnread(NavigationItem.ID.INFORMATIONEN.value)

    fun hasProfileNotifications(): Boolean =
        showUnreadPostboxMessagesBadge() || isItemUnread(NavigationItem.ID.NOTEPAD.value)

    private fun uniqueId(itemId: Int): String =
        menuDataManager.createUniqueId(NavigationItem.SOURCE.STATIC.value, itemId)

    private fun notifyChanged() {
        _updatePostboxBadge.postValue(Unit)
        mainHandler.post { stateChangedListener?.invoke() }
    }
}
