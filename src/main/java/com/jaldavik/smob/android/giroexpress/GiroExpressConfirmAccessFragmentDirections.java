/*
 * Exposes one argument-free navigation action: an ActionOnlyNavDirections wrapping a generated
 * R.id, so its argument Bundle is always empty.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

@SuppressWarnings("unused") public class GiroExpressConfirmAccessFragmentDirections {
private GiroExpressConfirmAccessFragmentDirections() {
}

@NonNull
public static NavDirections actionGiroExpressConfirmAccessFragmentToGiroExpressWelcomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_giroExpressConfirmAccessFragment_to_giroExpressWelcomeFragment);
}
}
