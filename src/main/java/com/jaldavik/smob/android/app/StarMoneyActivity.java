package com.jaldavik.smob.android.app;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.BaseActivity;

import unnamed.AccountRegistry;
import unnamed.DeviceUtil;
import unnamed.DialogHost;
import unnamed.PhotoStateListener;
import unnamed.StarDialog;

public abstract class StarMoneyActivity extends BaseActivity implements PhotoStateListener, DialogHost {
	private StarDialog pendingDialog = null;
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pendingDialog = null;
		DeviceUtil.attach(AccountRegistry.Holder.get(), this);

	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		// The queued dialog is shown only after the activity has fully resumed, then cleared so it
		// appears once.
		if (pendingDialog != null) {
			pendingDialog.show(getSupportFragmentManager(), pendingDialog.getTag());
			pendingDialog = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// A finishing activity drops its queued dialog, so it never appears on a closing screen.
		if (isFinishing()) {
			pendingDialog = null;
		}
	}
}
