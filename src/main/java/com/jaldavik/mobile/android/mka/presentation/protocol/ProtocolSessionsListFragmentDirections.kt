/*
 * Builds the navigation action from the sessions list to the protocols list. The private
 * constructor leaves the companion factory as the only entry point, and it returns a NavDirections
 * object.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import android.os.Bundle
import androidx.navigation.NavDirections
import com.jaldavik.mobile.android.mka.sharedpresentation.R

class ProtocolSessionsListFragmentDirections private constructor() {
  private data class ActionProtocolSessionsListFragmentToProtocolsListFragment(
    public val sessionId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_protocolSessionsListFragment_to_protocolsListFragment


    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read its argument under this exact key, "sessionId".
        result.putString("sessionId", this.sessionId)
        return result
      }
  }

  companion object {
    public fun
        actionProtocolSessionsListFragmentToProtocolsListFragment(sessionId: String):
        NavDirections = ActionProtocolSessionsListFragmentToProtocolsListFragment(sessionId)
  }
}
