/*
 * Supplies the single navigation action from the update assistant screen to the branding migration
 * screen, as an ActionOnlyNavDirections whose argument Bundle is empty.
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.mobile.android.hybridbanking.R;

public class UpdateAssistantFragmentDirections {
    private UpdateAssistantFragmentDirections() {}

    public static NavDirections actionUpdateAssistentFragmentToBrandingMigrationFragment() {
        return new ActionOnlyNavDirections(R.id.action_updateAssistentFragment_to_brandingMigrationFragment);
    }
}
