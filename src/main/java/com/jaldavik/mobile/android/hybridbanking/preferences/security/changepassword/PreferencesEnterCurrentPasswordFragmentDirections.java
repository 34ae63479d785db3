package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

/**
 * The action from the current-password step to the new password's entry; it carries no arguments.
 */
public class PreferencesEnterCurrentPasswordFragmentDirections {
  private PreferencesEnterCurrentPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesEnterCurrentPasswordFragmentToPreferencesEnterNewPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesEnterCurrentPasswordFragment_to_preferencesEnterNewPasswordFragment);
  }
}
