/*
 * Supplies the navigation actions out of the wait-for-SMS screen, to access confirmation or, when
 * no SMS arrives, to the contact-bank error screen. Each wraps only a fixed action id in
 * ActionOnlyNavDirections, with no arguments.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressWaitForSmsFragmentDirections {
  private GiroExpressWaitForSmsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGiroExpressWaitForSmsFragmentToGiroExpressConfirmAccessFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressWaitForSmsFragment_to_giroExpressConfirmAccessFragment);
  }

  @NonNull
  public static NavDirections actionGiroExpressWaitForSmsFragmentToGiroExpressErrorContactBankFragmentNoSms(
      ) {
    return new ActionOnlyNavDirections(R.id.action_giroExpressWaitForSmsFragment_to_giroExpressErrorContactBankFragmentNoSms);
  }
}
