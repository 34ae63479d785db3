/*
 * Activity contract for fragments: HBCI callbacks, plus a setter receiving a started transaction's
 * UI helper.
 */
package com.jaldavik.smob.android.geoblocking;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelper;

public interface GeoBlockingActivityCallback extends HbciCallback {

	void setHbciUiHelper(HbciTransactionTaskUiHelper hbciUiHelper);

}
