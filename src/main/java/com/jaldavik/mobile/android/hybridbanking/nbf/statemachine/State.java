/*
 * Defines a state's callbacks: entry, plus successful or unsuccessful return carrying Intent data.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.statemachine;

import android.content.Intent;

interface State {
	public void onSuccessfullReturn(Intent data);

	public void onUnsuccessfullReturn(Intent data, int resultCode);
	
	void onEntry();
}
