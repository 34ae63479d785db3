package com.jaldavik.mobile.android.hybridbanking.preferences.security.changepassword;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

/**
 * The action from the new password's entry to its confirmation; the password stays in the shared view model.
 */
public class PreferencesEnterNewPasswordFragmentDirections {
  private PreferencesEnterNewPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesEnterNewPasswordFragmentToPreferencesConfirmNewPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesEnterNewPasswordFragment_to_preferencesConfirmNewPasswordFragment);
  }
}
