/*
 * Provides the single argument-free navigation action from the no-SMS error screen to the
 * confirm-access screen, as an ActionOnlyNavDirections that carries only the action id.
 */
package com.jaldavik.smob.android.giroexpress;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

public class GiroExpressErrorNoSmsFragmentDirections {
    private GiroExpressErrorNoSmsFragmentDirections() {
    }

    /**
     * Returns a new instance on each call; its argument Bundle is empty.
     */
    public static NavDirections actionGiroExpressErrorNoSmsFragmentToGiroExpressConfirmAccessFragment() {
        return new ActionOnlyNavDirections(R.id.action_giroExpressErrorNoSmsFragment_to_giroExpressConfirmAccessFragment);
    }
}
