/*
 * Send variant of the amount screen. It records a tracking screen on every resume and takes its
 * description, limit and limit message from send-specific resources and from the client
 * configuration's send maximum.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * Fragment used when the user wants to send an amount of money to an H2H contact
 */
public class AmountFragmentSend extends AmountFragment {

    @Override
    public void onResume(){
        super.onResume();
        TrackingUtils.track(TrackingScreen.H2_BETRAGSEINGABE_SENDEN);
    }

    @Override
    int getDescriptionResId() {
        return R.string.h2h_transaction_amount_send_description;
    }

    /**
     * The maximum is looked up by the contact's feature set name, so different contacts can get
     * different limits.
     */
    @Override
    long getMaxAmount() {
        return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
                .getSendMoneyMaxAmount(getTransactionContainer().getContact().getFeatureSetName());
    }

    @Override
    int getMaxAmountResId() {
        return R.string.h2h_ccm_send_max_amount_message;
    }
}
