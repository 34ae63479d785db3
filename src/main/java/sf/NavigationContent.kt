package sf

import android.app.Activity
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.base.slidemenu.construct.NavigationItem
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.notepad.NotepadHandler
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** The older navigation's unread marks over the navigation badge marker; the notepad as the loaded handler offers it. */
class ContentManager private constructor() {

    private val marker get() = NbfDependencies.nbfNavigationBadgeMarker
    private var notepadHandler: NotepadHandler? = null

    fun setOnUpdateListener(listener: () -> Unit) = marker.setStateChangedListener(listener)

    fun load(request: ContentRequest) {
        notepadHandler = request.notepadHandler
        marker.init(request.notepadHandler)
    }

    fun hasUnread(id: Int): Boolean = marker.isItemUnread(id)

    /** A user whose bank keeps a notepad for a private account. */
    fun isNotepadEnabled(): Boolean = notepadHandler?.hasBenutzerWithNotepadUrlAndNonBusinessAccounts(false) == true

    @Throws(SFSQLiteException::class)
    fun markAsRead(id: Int) = marker.markItemAsRead(id)

    companion object {
        private val INSTANCE = ContentManager()

        @JvmStatic
        fun getInstance(): ContentManager = INSTANCE
    }
}

/** What the navigation loads its marks for: the screen's notepad handler. */
class ContentRequest(activity: Activity) {
    val notepadHandler: NotepadHandler = GlobalContext.get().get { parametersOf(activity) }
}

/** The navigation sections that carry an unread mark. */
object SfpContent {
    enum class Section(private val item: NavigationItem.ID) {
        INFORMATIONEN(NavigationItem.ID.INFORMATIONEN),
        NOTEPAD(NavigationItem.ID.NOTEPAD);

        fun getId(): Int = item.value
    }
}
