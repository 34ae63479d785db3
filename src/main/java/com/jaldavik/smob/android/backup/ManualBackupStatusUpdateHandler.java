/*
 * Turns manual backup size messages into a percentage on the held activity's progress dialog.
 */
package com.jaldavik.smob.android.backup;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.IActivityRefHolder;

import app.strings.StringTable;

public class ManualBackupStatusUpdateHandler extends Handler
{

		private final IActivityRefHolder actRef;
		
    public ManualBackupStatusUpdateHandler(IActivityRefHolder actRef)
    {
    	this.actRef = actRef;
    }

    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      
      // Defaults make a message without sizes show 0 percent.
      long maxSize = 1;
	  long currentSize = 0;
    
		maxSize = msg.getData().getLong(StringTable.get(13112), maxSize);
		currentSize = msg.getData().getLong("MSG_CURRSIZE", currentSize);
		
		// Multiplies by 100 first, in long: current 3 of max 8 gives 300 / 8 = 37.
		final int progress = (int) (100 * currentSize / maxSize);

		BaseProgressDialogFragment.updateProgress(actRef.getActivity().getSupportFragmentManager(), progress);
    }
}
