package com.jaldavik.smob.android;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

/**
 * Base activity that keeps the HBCI UI helper in its ViewModel, looked up by this class's simple
 * name, so a running transaction survives recreation.
 */
public abstract class BaseHbciViewModelActivity<T extends HbciViewModel>
        extends BaseFragmentActivity
        implements HbciCallback {

    /**
     * The {@link ViewModel} associated with this Activity.
     */
    protected HbciViewModel viewModel;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel must be assigned first, because getHbciUiHelper reads from it.
        viewModel = obtainViewModel();
        if (getHbciUiHelper() != null) {
            // Rebinds an existing helper to this new activity instance.
            getHbciUiHelper().setHbciCallback(this);
        }
    }

    /**
     * Override if you need to do some work during initialization of the ViewModel.
     * For example, if the ViewModel requires some arguments which need preparations, like reading
     * data from the Intent
     *
     * @return {@link ViewModel} for this Activity
     */
    protected HbciViewModel obtainViewModel() {
        return new ViewModelProvider(this).get(HbciViewModel.class);
    }

    /**
     * @return {@link #viewModel}
     */
    protected T getViewModel() {
        //noinspection unchecked
        return (T) viewModel;
    }

    @Override
    protected void onDestroy() {
        // Only the callback is reset here. The helper stays stored in the ViewModel for the next
        // instance.
        super.onDestroy();
        if (getHbciUiHelper() != null) {
            getHbciUiHelper().resetHbciCallback();
        }
    }

    protected HbciTransactionTaskUiHelper getHbciUiHelper() {
        // The lookup key is the runtime class's simple name, so each subclass has its own entry.
        return viewModel.getHbciUiHelper(getClass().getSimpleName());
    }

    public void setHbciUiHelper(HbciTransactionTaskUiHelper hbciUiHelper) {
        // remove current HbciUiHelper (if any), if the given value is null or set the given one
        // otherwise
        viewModel.setHbciUiHelper(hbciUiHelper, hbciUiHelper == null ? null : this.getClass().getSimpleName());
    }

    @Override
    public void onHbciPostExecute(int outExitCode, final Message bankData) {
        // The callback is reset first, while getHbciUiHelper can still return the helper. The
        // helper is removed afterwards.
        if (getHbciUiHelper() != null) {
            getHbciUiHelper().resetHbciCallback();
        } // else there are two options: a) HBCI was never set or b) HBCI has already been removed
        setHbciUiHelper(null);
    }
}
