package com.jaldavik.smob.android.data;

import android.content.Context;

import com.jaldavik.smob.android.R;

/**
 * The app's build-time switches for the banking screens, from its resources
 * (res/values/banking_config.xml).
 */
public class BankingConfiguration {

    private final Context context;

    public BankingConfiguration(Context context) {
        this.context = context;
    }

    /** Whether the user may close the overview's banner. */
    public boolean isBannerCloseable() {
        return context.getResources().getBoolean(R.bool.config_banner_closeable);
    }

    /** Whether rebooking between own accounts is offered. */
    public boolean isRebookingEnabled() {
        return context.getResources().getBoolean(R.bool.config_rebooking_enabled);
    }

    /** Whether the depot offers the invest entry. */
    public boolean isInvestEnabled() {
        return context.getResources().getBoolean(R.bool.config_invest_enabled);
    }

    /** Whether the account details use the alternative titles. */
    public boolean useAlternativeTitles() {
        return context.getResources().getBoolean(R.bool.config_alternative_titles);
    }
}
