/*
 * Offers one static factory per navigation action out of this screen, seven in all, each returning
 * ActionOnlyNavDirections built from a fixed R.id value. None of the actions take arguments, so
 * each result's argument Bundle is empty. A caller passes the result to a NavController to move
 * on.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class PreferencesFragmentDirections {
  /**
   * The private constructor leaves the class as a holder for static methods only.
   */
  private PreferencesFragmentDirections() {
  }

  /**
   * To add an action, add a method that wraps another R.id value the same way; the class keeps no
   * state between calls.
   */
  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesPinTanManagementFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesPinTanManagementFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesLegalAspectsFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesLegalAspectsFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesAppInformationFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesAppInformationFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesAppFeaturesFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesAppFeaturesFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesSecurityFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesSecurityFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToManageAccessDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_manageAccessDataFragment);
  }

  @NonNull
  public static NavDirections actionPreferencesFragmentToPreferencesAccountAccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_preferencesFragment_to_preferencesAccountAccessFragment);
  }
}
