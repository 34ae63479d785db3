/*
 * Offers the single navigation action from this screen: a static factory returns an
 * ActionOnlyNavDirections carrying only the action id, and the private constructor prevents
 * instantiation.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressPushTanInfoFragmentDirections {
  private GiroExpressPushTanInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressPushTanInfoFragmentToGiroExpressRequestSmsFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressPushTanInfoFragment_to_giroExpressRequestSmsFragment);
  }
}
