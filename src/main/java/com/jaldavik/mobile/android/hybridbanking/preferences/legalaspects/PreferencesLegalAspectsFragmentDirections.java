/*
 * Supplies one navigation action out of this screen; the returned ActionOnlyNavDirections wraps a
 * fixed R.id value and carries an empty argument Bundle for a NavController.
 */
package com.jaldavik.mobile.android.hybridbanking.preferences.legalaspects;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class PreferencesLegalAspectsFragmentDirections {
  private PreferencesLegalAspectsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPreferencesLegalAspectsFragmentToPreferencesLegalNoticeFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_preferencesLegalAspectsFragment_to_preferencesLegalNoticeFragment);
  }
}
