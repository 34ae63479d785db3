package com.jaldavik.smob.android.app;

import android.content.Context;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.lib.HinweisCodeHelper;

public class StarMoneyToast {
	
	@SuppressWarnings("unused")
	private static final String TAG = LogUtils.getLogTag(StarMoneyToast.class);
	
	/**
	 * Shared static state for all callers; it starts as NO_TOAST.
	 */
	public static HinweisCode hinweisCode = HinweisCode.NO_TOAST;
	
	public static void showToast(Context context, HinweisCode hinweis) {
		int id = findIdForCode(hinweis);
		// An id of 0 means no string matched the code, so nothing is shown; a null context also
		// shows nothing.
		if (context != null && id != 0) {
			showToast(context, id);
		}
	}
	
	public static int findIdForCode (HinweisCode hinweis) {
		return HinweisCodeHelper.findIdForCode(hinweis);
	}

	public static void showToast(Context context, int stringId) {
		// For option_dashboard_aus show a short toast
		
		if (stringId == R.string.option_dashboard_aus) {
			showToast(context, context.getString(stringId), Toast.LENGTH_SHORT);
		} else {
			showToast(context, context.getString(stringId));
		}
		
	}
	
	/**
	 * shows a long toast
	 * @param context
	 * @param text
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * shows a toast with the given text and duration. Meant for customizing toasts, otherwise use default duration toasts
	 * @param context
	 * @param text
	 * @param duration
	 */
	public static void showToast(Context context, String text, int duration) {
		// The duration goes to Toast.makeText unchanged, so pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		Toast.makeText(context, text, duration).show();
	}
}
