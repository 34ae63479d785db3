package sf

import com.jaldavik.smob.android.data.PreferenceManager

/** Whether the accounts are refreshed when the app starts (the preference store's setting). */
class AutoRefreshSettings private constructor(private val preferences: PreferenceManager) {

    fun isAutoRefreshEnabled(): Boolean = preferences.isAccountRefreshAtStartup

    fun setAutoRefreshEnabled(enabled: Boolean) {
        preferences.setAccountRefreshAtStartup(enabled)
    }

    companion object {
        @JvmStatic
        fun getInstance() = AutoRefreshSettings(PreferenceManager.getInstance())
    }
}
