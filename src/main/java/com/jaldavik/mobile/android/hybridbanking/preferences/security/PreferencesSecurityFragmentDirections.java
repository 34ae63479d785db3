/*
 * Builds the security screen's navigation actions from action ids alone, with no state; the
 * private constructor keeps the class from being instantiated.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.security;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

/**
 * The security screen's navigation actions: the password change flow and the automatic logout
 * screen, both without arguments.
 */
public class PreferencesSecurityFragmentDirections {
  private PreferencesSecurityFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesSecurityFragmentToPreferencesChangePasswordGraph() {
    // ActionOnlyNavDirections carries an empty arguments Bundle, so the target of each action must
    // need no required arguments.
    return new ActionOnlyNavDirections(R.id.action_preferencesSecurityFragment_to_preferencesChangePasswordGraph);
  }

  @NonNull
  public static NavDirections actionPreferencesSecurityFragmentToPreferencesAutomaticLogoutFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesSecurityFragment_to_preferencesAutomaticLogoutFragment);
  }
}
