/*
 * Holds the single HBCI UI helper used by HbciViewModelTransferActivity.
 */
package com.jaldavik.smob.android;

import androidx.lifecycle.ViewModel;

import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;

public class HbciViewModelTransfer extends ViewModel {
    /**
     * Static, so every instance shares one helper, and it outlives the clearing of any single
     * ViewModel.
     */
    private static HbciTransactionTaskUiHelperImpl hbciUiHelper;

    public HbciTransactionTaskUiHelperImpl getHbciUiHelper () {
        return hbciUiHelper;
    }
    public void setHbciUiHelper (HbciTransactionTaskUiHelperImpl uiHelper) {
        hbciUiHelper = uiHelper;
    }
}
