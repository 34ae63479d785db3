/*
 * Base activity that keeps an HBCI UI helper in HbciViewModelTransfer and registers itself as that
 * helper's callback between onCreate and onDestroy. When a transaction ends, onHbciPostExecute
 * detaches the callback and clears the helper. Because the helper is held statically, a helper
 * created by an earlier instance is picked up again after recreation.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;

public abstract class HbciViewModelTransferActivity<T extends HbciViewModelTransfer>  extends BaseFragmentActivity implements HbciCallback {

    protected HbciViewModelTransfer viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any getHbciUiHelper call, since that reads viewModel.
        viewModel = obtainViewModel();
        if (getHbciUiHelper() != null) {
            getHbciUiHelper().setHbciCallback(this);
        }
    }

    protected HbciViewModelTransfer obtainViewModel() {
        // Always returns the base class, and getViewModel casts to T unchecked, so a subclass
        // whose T is narrower overrides this.
        return new ViewModelProvider(this).get(HbciViewModelTransfer.class);
    }

    protected T getViewModel() {
        return (T) viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getHbciUiHelper() != null) {
            // Detaches this activity from the helper, which the static field keeps beyond this
            // activity's lifetime.
            getHbciUiHelper().resetHbciCallback();
        }
    }

    protected HbciTransactionTaskUiHelperImpl getHbciUiHelper () {
        return viewModel.getHbciUiHelper();
    }
    protected void setHbciUiHelper (HbciTransactionTaskUiHelperImpl uiHelper) {
        viewModel.setHbciUiHelper(uiHelper);
    }

    @Override
    public void onHbciPostExecute (int hbciActionId, Message msg) {
        if (getHbciUiHelper() != null) {
            getHbciUiHelper().resetHbciCallback();
        }
        // Clearing the helper afterwards means a recreated activity won't re-attach to a finished
        // transaction.
        setHbciUiHelper(null);
    }
}
