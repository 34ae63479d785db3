package sf

import com.jaldavik.smob.android.lib.HbciUtils

/** The logins of the bank the app is branded for, as the branding user's choice lists them. */
object BrandingUsers {

    /** One login: its stored id, its login name and the bank's name. */
    data class User(val id: Long, val loginName: String, val displayName: String?)

    /** The stored logins of the branding bank, the one the app now follows first. */
    fun load(): List<User> = HbciUtils.getAllBenutzerForBrandingBlz().map { User(it.id, it.loginName, it.bankname) }
}
