package com.jaldavik.smob.android.utils;

import android.content.Intent;
import android.net.Uri;

import com.jaldavik.mobile.android.base.lib.UIBaseUtils;

/**
 * Intents the screens start for outside apps.
 */
public final class IntentUtils {

	private IntentUtils() {
	}

	/**
	 * Opens the dialer with the number filled in (the user still starts the call); the number is
	 * formatted for dialling first.
	 */
	public static Intent getDialIntent(String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + UIBaseUtils.formatPhoneNumberForDial(number)));
		return intent;
	}
}
