/*
 * Navigation action that leads from the confirm-password screen to the screen for setting up
 * password and biometry.
 */
package com.jaldavik.smob.android.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class ConfirmPasswordFragmentDirections {
  private ConfirmPasswordFragmentDirections() {
  }

  public static NavDirections actionConfirmPasswordFragmentToCreatePasswordBiometryFragment() {
    return new ActionOnlyNavDirections(R.id.action_confirmPasswordFragment_to_createPasswordBiometryFragment);
  }
}
