/*
 * Declares the operations that state machine states can ask of the user interface: access to the
 * Android context, activity and intent, starting activities, and app-level actions such as error
 * dialogs, reset and data requests.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.statemachine;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public interface IStateUi {

	public Context getContext();

	
	public AppCompatActivity getActivity();
	
	public Intent getIntent();
	
	public void startActivity(Intent intent, int requestCode);

	public void startQRCodeHelper(String mobileTan);
	
	public void showApkErrorDialog();
	
	public void resetAppAndCallExit();

	public void requestAllData(boolean forRetry);

}
