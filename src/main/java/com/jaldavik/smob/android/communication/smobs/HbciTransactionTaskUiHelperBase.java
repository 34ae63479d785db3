/*
 * Declares the hooks an HBCI job uses to reach its UI: handlers for PIN input, TAN input, security
 * medium selection, status changes and completion, plus settings for the progress dialog title,
 * cancelling and automatic TAN medium change.
 */
package com.jaldavik.smob.android.communication.smobs;

import android.os.Handler;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;

public interface HbciTransactionTaskUiHelperBase {

	void setHbciCallback(HbciCallback hbciCallback);

	void resetHbciCallback();

	void setPostExecuteHandler(Handler postExecuteHandler);

	Handler getPinInputHandler();

	Handler getTanInputHandler();

	Handler getSecurityMediumSelectionHandler();

	Handler getPostExecuteHandler();

	Handler getStatusChangedHandler();

	void setProgressDialogTitle(String title);

	void hideAccountName();

	void setIsCancelable(boolean cancelable);

	void setChangeTanMediumAutomatically(String mediumName);

	String getChangeTanMediumId();

	boolean isChangeTanMediumAutomatically();

	void setTanRequired(boolean tanRequired);

}
