/*
 * Hosts a single BausparkontoFragment in the root container. It creates the fragment on first
 * launch, and after recreation only when no fragment with its tag was restored.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import com.jaldavik.smob.android.R;
import unnamed.BausparkontoFragment;

/** A basic activity to show Bausparkonto details */
public class BausparkontoDetails extends StarMoneyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.fragment_container_root);
        
        // After recreation the fragment manager normally restores the tagged fragment; creating
        // another would replace it and lose its state.
        if (savedInstanceState != null) {
            
            Fragment mainView = getSupportFragmentManager().findFragmentByTag("BAUSPARKONTODETAILS_MAIN_VIEW");
            if (mainView == null) {
                showMainView();
            }
        } else {
            
            showMainView();
        }
    }

    
    private void showMainView() {

        Fragment mainView = BausparkontoFragment.create(getApplicationContext());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment_container_id, mainView, "BAUSPARKONTODETAILS_MAIN_VIEW")
                .commit();
    }
}
