/*
 * Navigation action that leads from the create-password screen to the confirm-password screen.
 */
package com.jaldavik.smob.android.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class CreatePasswordFragmentDirections {
  private CreatePasswordFragmentDirections() {
  }

  public static NavDirections actionCreatePasswordFragmentToConfirmPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_createPasswordFragment_to_confirmPasswordFragment);
  }
}
