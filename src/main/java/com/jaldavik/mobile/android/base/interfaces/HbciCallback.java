package com.jaldavik.mobile.android.base.interfaces;

import android.app.Activity;
import android.os.Message;

/**
 * Callback notified after an HBCI step has been executed.
 */

public interface HbciCallback {

	/**
	 * No-op fallback for callers without a listener; its getActivity() always returns null, so
	 * callers must check it.
	 */
	public static final HbciCallback DEFAULT = new HbciCallback() {
		public void onHbciPostExecute(int step, Message msg) { /* nop */ }
		public Activity getActivity() { return null; /* nop */ }
	};

	public void onHbciPostExecute(int step, Message msg);

	public Activity getActivity();
}
