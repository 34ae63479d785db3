package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

/**
 * The action that leaves the password change once it is done: it pops the flow off the back stack.
 */
public class PreferencesConfirmNewPasswordFragmentDirections {
  private PreferencesConfirmNewPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesConfirmNewPasswordFragmentPop() {
    return new ActionOnlyNavDirections(R.id.action_preferencesConfirmNewPasswordFragment_pop);
  }
}
