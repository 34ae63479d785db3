/*
 * ViewModel wrapper that forwards UI helper get and set calls, keyed by inputKey, to the
 * HbciTransactionTaskManager singleton. It holds no state of its own, so the helpers live as long
 * as the manager does, not as long as this ViewModel.
 */
package com.jaldavik.smob.android;

import androidx.lifecycle.ViewModel;

import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

public class HbciViewModel extends ViewModel {

    /**
     * vgl. {@link com.jaldavik.smob.android.communication.HbciTransactionTaskManager#getHbciTransactionTaskUiHelper}
     */
    public HbciTransactionTaskUiHelper getHbciUiHelper (String inputKey) {
        return HbciTransactionTaskManager.getInstance().getHbciTransactionTaskUiHelper(inputKey);
    }

    /**
     * vgl. {@link com.jaldavik.smob.android.communication.HbciTransactionTaskManager#setHbciTransactionTaskUiHelper}
     */
    public void setHbciUiHelper (HbciTransactionTaskUiHelper uiHelper, String inputKey) {
        HbciTransactionTaskManager.getInstance().setHbciTransactionTaskUiHelper(uiHelper, inputKey);
    }

}
