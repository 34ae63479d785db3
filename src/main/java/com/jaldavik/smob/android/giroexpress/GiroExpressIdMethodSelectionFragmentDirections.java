/*
 * Offers the two choices from the identification method selection screen, each an argument-less
 * ActionOnlyNavDirections that wraps one action id. Navigation then opens the matching information
 * screen.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressIdMethodSelectionFragmentDirections {
  private GiroExpressIdMethodSelectionFragmentDirections() {
  }

  public static NavDirections actionGiroExpressIdMethodSelectionFragmentToGiroExpressIdNowInfoFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdMethodSelectionFragment_to_giroExpressIdNowInfoFragment);
  }

  public static NavDirections actionGiroExpressIdMethodSelectionFragmentToGiroExpressZalvenexInfoFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressIdMethodSelectionFragment_to_giroExpressZalvenexInfoFragment);
  }
}
