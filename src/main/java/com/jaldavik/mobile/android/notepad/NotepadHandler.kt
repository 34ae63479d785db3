/*
 * Opens the notepad web page for a user whose bank has a notepad URL and who owns a non-business
 * account. trigger asks NotepadRepositoryImpl for the eligible users. With one user it opens the
 * page directly. With several it shows a bottom sheet and opens the chosen user's page on an IO
 * coroutine. Opening a page clears that user's notepad message flag, refreshes the accounts
 * repository, looks up the URL again and passes it to WebViewOpenHelper for silent login. The
 * default repository is built from the same providers and flag handler, so listing and opening use
 * the same data.
 */
package com.jaldavik.mobile.android.notepad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.base.app.AccountUrls
import com.jaldavik.mobile.android.base.widgets.Repository
import com.jaldavik.mobile.android.base.widgets.RepositoryManager
import com.jaldavik.mobile.android.nbf.NbfDependencies
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationBadgeMarker
import com.jaldavik.mobile.android.sfpcontent.AccountUrlsProvider
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.userselection.OnBenutzerDialogFinishHandler
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment
import com.jaldavik.mobile.android.widgets.repositories.account.AccountsData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import com.jaldavik.smob.notepad.NotepadMessageFlagHandler
import com.jaldavik.smob.notepad.NotepadMessageFlagHandlerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.strings.O

public class NotepadHandler @JvmOverloads constructor(private val activity: FragmentActivity, private val webViewOpenHelper: WebViewOpenHelper, private val accountUrlsProvider: AccountUrlsProvider = object : AccountUrlsProvider {
    override fun getAccountUrls(): List<AccountUrls> = SFPCache.getInstance().accountUrls
}, private val benutzerCollectionProvider: BenutzerCollectionProvider = object : BenutzerCollectionProvider {
    override val benutzer: Collection<Benutzer>
        get() = DataManager.getInstance().benutzer
}, private val notepadMessageFlagHandler: NotepadMessageFlagHandler =
    NotepadMessageFlagHandlerProvider.getNotepadMessageFlagHandler(), private val accountsDataRepository: Repository<AccountsData> = BankingApplication.getInstance().repositoryManager.getRepository(RepositoryManager.RepoType.ACCOUNTS) as Repository<AccountsData>, private val navigationBadgeMarker: NbfNavigationBadgeMarker = NbfDependencies.nbfNavigationBadgeMarker, private val notepadRepositoryImpl: NotepadRepositoryImpl = NotepadRepositoryImpl(accountUrlsProvider, benutzerCollectionProvider, notepadMessageFlagHandler)) {


    // The Result covers only the synchronous work. On the multi-user path, success means the sheet
    // was shown, and a failure while opening the chosen user's page happens later in the
    // coroutine, outside runCatching. An empty list is a success that opens nothing.
    public fun trigger(withNotepadMessages: Boolean, updateReadState: Boolean = false): Result<Unit> {
        val result = runCatching {
            val userWithNotepadUrlAndNonBusinessAccounts =
                notepadRepositoryImpl.getUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages)
            if (userWithNotepadUrlAndNonBusinessAccounts.isNotEmpty()) {
                if (userWithNotepadUrlAndNonBusinessAccounts.size > 1) {
                    showUserChooserBottomSheet(userWithNotepadUrlAndNonBusinessAccounts, activity)
                } else {
                    openUrl(userWithNotepadUrlAndNonBusinessAccounts[0])
                }
            }
        }

        // Read state is marked only on success, and success includes the empty-list and
        // bottom-sheet cases.
        if (result.isSuccess && updateReadState) {
            navigationBadgeMarker.updateNotepadReadState()
        }
        return result
    }

    public fun hasBenutzerWithNotepadUrlAndNonBusinessAccounts(
        withNotepadMessages: Boolean
    ): Boolean =
        notepadRepositoryImpl.hasUserWithNotepadUrlAndNonBusinessAccounts(withNotepadMessages)

    private fun showUserChooserBottomSheet(
        userList: List<Benutzer>,
        activity: FragmentActivity
    ) {
        UserSelectionBottomSheetFragment(userList, object : OnBenutzerDialogFinishHandler {
            override fun onBenutzerDialogFinish(user: Benutzer) {
                requireNotNull(user) { O.a(7725) }
                // The page opens on the IO dispatcher in the activity's lifecycle scope, so the
                // work is cancelled when that lifecycle is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) { openUrl(user) }
            }
        }).show(activity.supportFragmentManager, TAG_BOTTOM_SHEET_FRAGMENT)
    }

    private fun openUrl(benutzer: Benutzer) {
        // The flag is cleared and the accounts are refreshed before the URL lookup, so both happen
        // even when the lookup below throws.
        notepadMessageFlagHandler.deleteNotepadMessageFlag(benutzer.hbciBenutzer)
        accountsDataRepository.refresh()
        // Takes the first entry for the bank code that has a notepad URL. If there is none, the
        // IllegalArgumentException fails the call.
        val notepadUrl = accountUrlsProvider.getAccountUrls().firstOrNull { accountUrls: AccountUrls -> accountUrls.bankCode == benutzer.bankCodeNumber && !accountUrls.notepad.isNullOrEmpty() }
            ?: throw IllegalArgumentException("notepad url is null")

        webViewOpenHelper.showWithSilentLogin(
            activity,
            notepadUrl.notepad,
            benutzer,
            getTitle(benutzer.loginName)
        )
    }

    // The login name is added only when the full user collection, not the filtered list, has more
    // than one entry. For example, with two users and login name u1 the result is "title - u1";
    // with one user it is just the title.
    private fun getTitle(loginName: String): String {
        val title = activity.resources.getString(R.string.notepad_title)
        return if (benutzerCollectionProvider.benutzer.size > 1) {
            "$title - $loginName"
        } else {
            title
        }
    }

    public interface BenutzerCollectionProvider {
        val benutzer: Collection<Benutzer>
    }
}
