/*
 * Supplies the single navigation action from the five-digit PIN information screen to transport
 * PIN entry. It returns an argument-less ActionOnlyNavDirections around that action's resource id.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressFiveDigitPinInformationFragmentDirections {
  private GiroExpressFiveDigitPinInformationFragmentDirections() {
  }

  public static NavDirections actionGiroExpressFiveDigitPinInformationFragmentToGiroExpressEnterTransportPinFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressFiveDigitPinInformationFragment_to_giroExpressEnterTransportPinFragment);
  }
}
