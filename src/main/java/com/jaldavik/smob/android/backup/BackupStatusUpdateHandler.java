/*
 * Turns backup progress messages into a percentage for the held activity's progress dialog. It
 * does nothing when the activity reference is gone.
 */
package com.jaldavik.smob.android.backup;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.IActivityRefHolder;

import app.strings.StringTable;

public class BackupStatusUpdateHandler extends Handler {
	private IActivityRefHolder actRef;
	
	public BackupStatusUpdateHandler(IActivityRefHolder actRef) {
		this.actRef = actRef;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
			
		final BaseFragmentActivity activity = actRef.getActivity();
		
		if (activity == null) return;
		
		// The defaults of 1 and 0 make a message without sizes show 0 percent.
		long maxSize = 1;
		long currentSize = 0;
		
		maxSize = msg.getData().getLong(StringTable.get(9416), maxSize);
		currentSize = msg.getData().getLong("MSG_CURRSIZE", currentSize);
		
		// Multiplies before dividing, in long: current 512 of max 2048 gives 51200 / 2048 = 25.
		final int progress = (int) (100 * currentSize / maxSize);
 
		BaseProgressDialogFragment.updateProgress(activity.getSupportFragmentManager(), progress);
	}
}
