/*
 * Builds the navigation action that leads from the protocols list to the protocol entries list,
 * carrying the selected protocol id. The private constructor blocks instances, so callers go
 * through the companion factory, which hands the action back as plain NavDirections.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.os.Bundle
import androidx.navigation.NavDirections
import app.strings.StringTable
import com.jaldavik.mobile.android.mka.sharedpresentation.R

class ProtocolsListFragmentDirections private constructor() {
    private data class ActionProtocolsListFragmentToProtocolEntriesListFragment(
        val protocolId: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_protocolsListFragment_to_protocolEntriesListFragment

        override val arguments: Bundle
            get() = Bundle().apply { putLong(StringTable.get(13164), protocolId) }
    }

    companion object {
        fun actionProtocolsListFragmentToProtocolEntriesListFragment(protocolId: Long): NavDirections =
            ActionProtocolsListFragmentToProtocolEntriesListFragment(protocolId)
    }
}
