/*
 * Supplies the single navigation action from the permission screen to the NFC permission screen,
 * an ActionOnlyNavDirections with no arguments, through a static factory of a class that cannot be
 * instantiated.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressZalvenexPermissionFragmentDirections {
  private GiroExpressZalvenexPermissionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressZalvenexPermissionFragmentToGiroExpressNfcPermissionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressZalvenexPermissionFragment_to_giroExpressNfcPermissionFragment);
  }
}
