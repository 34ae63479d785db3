/*
 * Reacts to the end of a manual backup started from the preferences page. It removes the progress
 * dialog, picks an outcome from the message, and refreshes the page whatever the result. Failure
 * shows either a no-storage error or a general one. Success with zero files shows a no-files
 * error. Only success with files shows the confirmation notice and records a tracking event.
 */
package com.jaldavik.smob.android.backup;

import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.preferences.PreferencesPageViewModel;

import app.strings.StringTable;

public class ManualBackupPostExecuteHandler extends Handler
{
	private final PreferencesPageViewModel ppm;
	
  public ManualBackupPostExecuteHandler(PreferencesPageViewModel ppm)
  {
  	this.ppm = ppm;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    
    BaseProgressDialogFragment.removeExisting(ppm.getResourceProvider().getActivity().getSupportFragmentManager());
    
    // evaluate result 
    boolean success = msg.getData().getBoolean(StringTable.get(12645), false);
    boolean noStorage = msg.getData().getBoolean("MSG_NO_STORAGE", false); 
    // A missing file count defaults to zero, so a success message without a count still shows the
    // no-files error.
    boolean noFilesBackedUp = msg.getData().getInt("MSG_FILECOUNT", 0) == 0 ? true : false;
    
    // noStorage only matters on failure; it is ignored when the backup succeeded.
    if (!success) {
      if (noStorage) {
      	BaseDialogFragment.createErrorDialog(ppm.getResourceProvider().getActivity().getString(R.string.sicherung_broken_no_sd_card)).
      		show(ppm.getResourceProvider().getActivity().getSupportFragmentManager());
      } else {
      	BaseDialogFragment.createErrorDialog(ppm.getResourceProvider().getActivity().getString(R.string.sicherung_broken_man_backup)).
      		show(ppm.getResourceProvider().getActivity().getSupportFragmentManager());
      }
    } else if (noFilesBackedUp) {
    	BaseDialogFragment.createErrorDialog(ppm.getResourceProvider().getActivity().getString(R.string.sicherung_no_files)).
    		show(ppm.getResourceProvider().getActivity().getSupportFragmentManager());
    } else {
    	ppm.displayMessage(HinweisCode.MANUELLE_SICHERUNG);
    	TrackingUtils.track(TrackingEvent.DS_MANUELLES_BACKUP);    	
    }
    // Runs after every outcome, so the page reflects the backup list whether or not the backup
    // worked.
    ppm.refreshPage();
  }
}
