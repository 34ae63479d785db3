/*
 * Provides the one argument-less action from the NFC permission screen to PIN selection, as an
 * ActionOnlyNavDirections carrying only the action's resource id.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressNfcPermissionFragmentDirections {
  private GiroExpressNfcPermissionFragmentDirections() {
  }

  public static NavDirections actionGiroExpressNfcPermissionFragmentToGiroExpressPinSelectionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressNfcPermissionFragment_to_giroExpressPinSelectionFragment);
  }
}
