/*
 * Request variant of the amount screen. It records a tracking screen on every resume and takes its
 * description, limit and limit message from request-specific resources and from the client
 * configuration's request maximum.
 */
package com.jaldavik.mobile.android.handy2handy.transaction;

import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * Fragment used when the user wants to request an amount of money from an H2H contact
 */
public class AmountFragmentRequest extends AmountFragment {

    @Override
    public void onResume(){
        super.onResume();
        TrackingUtils.track(TrackingScreen.H2_BETRAGSEINGABE_ANFORDERN);
    }

    @Override
    int getDescriptionResId() {
        return R.string.h2h_transaction_amount_request_description;
    }

    /**
     * The maximum is looked up by the contact's feature set name, so different contacts can get
     * different limits.
     */
    @Override
    long getMaxAmount() {
        return GiroPayManagerImpl.getInstance().getClientConfigurationManager().getClientConfiguration()
                .getRequestMoneyMaxAmount(getTransactionContainer().getContact().getFeatureSetName());
    }

    @Override
    int getMaxAmountResId() {
        return R.string.h2h_ccm_request_max_amount_message;
    }
}
