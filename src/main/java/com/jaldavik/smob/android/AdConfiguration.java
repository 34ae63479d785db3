/*
 * Shows the ad consent screen with two checkboxes and hides the frames that the build config or
 * the stored ad settings rule out. It writes both choices to the shared ad settings when OK is
 * pressed, or when the activity finishes without them having been saved. saveSettings always
 * finishes the activity. It reports RESULT_OK, or RESULT_CANCELED after showing the message when
 * storing throws a BankingException.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jaldavik.smob.android.app.StarMoneyActivity;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BankingException;
import unnamed.PhotoStateListener;

public class AdConfiguration extends StarMoneyActivity implements PhotoStateListener {

    private CheckBox adsCheckBox;
    private CheckBox individualServicesCheckBox;
    /**
     * Set first thing in saveSettings, so the onPause that follows its finish call does not save a
     * second time.
     */
    private boolean settingsSaved;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_flags);
       
        setTitle(R.string.dialog_erster_start_willkommen);
        adsCheckBox = (CheckBox) findViewById(R.id.ad_flags_checkbox_ads);
        individualServicesCheckBox = (CheckBox) findViewById(R.id.ad_flags_checkbox_individual_services);
        
        hideHomeButton();

        Button btnOK1 = (Button) findViewById(R.id.buttonbar_btn1);
        btnOK1.setText(R.string.ok);
        btnOK1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
            }
        });

        updateVisibility();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        updateVisibility();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Only a real close that never went through OK stores the current checkbox states, so
        // leaving the screen by back still writes them.
        if (isFinishing() && !settingsSaved) {
            saveSettings();
        }
    }

    
    
    /**
     * Runs in onCreate and again in onResume. It only ever hides frames and never shows them, so a
     * frame hidden once stays hidden for this activity instance.
     */
    private void updateVisibility() {
        if ( !AccountRegistry.buildConfig.adsSupported) {
            // Rahmen ausblenden
            findViewById(R.id.ad_flags_layout_general_ads).setVisibility(View.GONE);
        }
        
        if (AccountRegistry.adSettings.adsHidden) {
            // Rahmen ausblenden: Werbung ein-/ausschalten
            findViewById(R.id.ad_flags_layout_general_ads).setVisibility(View.GONE);
        }

        if (AccountRegistry.adSettings.individualServicesHidden) {
            // Rahmen ausblenden: individuelle Services
            findViewById(R.id.ad_flags_layout_indiv_services).setVisibility(View.GONE);
        }
    }
    
    private void saveSettings() {
        settingsSaved = true;
        try {
            // Wenn Werbung nicht unterstützt wird, dann immer true/ an
            AccountRegistry.adSettings.setAdsEnabled(AccountRegistry.buildConfig.adsSupported ? adsCheckBox.isChecked() : true);
            AccountRegistry.adSettings.setIndividualServicesEnabled(individualServicesCheckBox.isChecked());
            // Set before finish in the finally block, so the caller receives this code.
            setResult(RESULT_OK);
        } catch (BankingException e) {
            errorHandler.show(e.getMessageText());
            setResult(RESULT_CANCELED);
        } finally {
            // finish in finally closes the screen whether or not saving succeeded; the result code
            // tells the caller which.
            finish();
        }
    }
}
