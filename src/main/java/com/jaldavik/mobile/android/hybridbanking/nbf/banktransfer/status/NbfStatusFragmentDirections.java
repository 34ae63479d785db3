/*
 * Supplies the single argument-free navigation action from this screen. It is a new
 * ActionOnlyNavDirections carrying a fixed action id from R and no argument values.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class NbfStatusFragmentDirections {
  private NbfStatusFragmentDirections() {
  }

  @NonNull
  public static NavDirections statusFragmentToTemplateListFragment() {
    return new ActionOnlyNavDirections(R.id.status_fragment_to_template_list_fragment);
  }
}
