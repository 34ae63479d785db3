/*
 * Callback pair reporting whether an HBCI transaction finished or failed, with an HbciStatus.
 */
package com.jaldavik.mobile.android.handy2handy.communication.hbci;

import com.jaldavik.mobile.android.base.interfaces.HbciStatus;

public interface H2hHbciTransactionCallbacks {

	public void onTransactionDone();

	public void onTransactionError(HbciStatus error);

}
