package com.jaldavik.smob.android.app;

import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.security.PromonManager;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

@Deprecated
public class StarMoneyFragmentActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPrefs sharedPrefs = SharedPrefs.getInstance(this);
		String key = StringTable.get(15665);
		// The root check runs only while the flag stored under this key is set.
		if (sharedPrefs.load(key, false)) {
			// clear the stored entry state if the device is rooted
			if (PromonManager.getInstance().isRooted()) {
				// Both entries are cleared and the flag is reset, so the dialog appears once;
				// later starts skip this block until the flag is set again.
				sharedPrefs.store("KEY_ENTRY_ACTIVITY", null);
				sharedPrefs.store("KEY_TX_ID", null);
				sharedPrefs.store(key, false);
				
				BaseDialogFragment.createInfoDialog(getString(R.string.dialog_rooted_device_msg))
					.show(getSupportFragmentManager());
			}			
		}
	}

}
