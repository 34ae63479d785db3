package sf

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.smob.android.data.DataManager

/**
 * The branding user's choice: the branding bank's logins; the one chosen goes first among the
 * stored users, so the branding user lookups (first match of the bank code) take it; then the
 * sheet closes. Dismissed without a choice, the order stays.
 */
class ChooseBrandingUserViewModel : ViewModel() {

    private val users = MutableLiveData(BrandingUsers.load())
    private val closeEvent = SingleLiveEvent<Unit>()

    fun users(): LiveData<List<BrandingUsers.User>> = users

    fun closeEvent(): LiveData<Unit> = closeEvent

    fun selectUser(user: BrandingUsers.User) {
        val stored = DataManager.getInstance().mBenutzer
        stored.firstOrNull { it.id == user.id }?.let {
            stored.remove(it)
            stored.add(0, it)
        }
        closeEvent.call()
    }

    /** Dismissed without a choice: the stored order stays. */
    fun onDismissed() = Unit
}
