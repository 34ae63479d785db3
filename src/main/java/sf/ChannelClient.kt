package sf

import com.jaldavik.connector.channel.client.model.nav.Menu
import com.jaldavik.smob.android.data.DataManager

/** The channel's stored content: the navigation menu as the channel manager saved it. */
class ChannelClient private constructor() {

    fun navigationService(): NavigationService = NavigationService

    object NavigationService {
        /** The stored menu (read again from the store when [start]); null when none or expired. */
        fun loadMenu(start: Boolean): Menu? =
            DataManager.getInstance().jsonKeyValueDbAdapter?.getMenu(start)
    }

    companion object {
        private val INSTANCE = ChannelClient()

        @JvmStatic
        fun getInstance(): ChannelClient = INSTANCE
    }
}
