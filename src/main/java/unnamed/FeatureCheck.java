package unnamed;

import android.content.pm.PackageManager;

import com.jaldavik.mobile.android.base.app.SFApplication;

/** Whether girogo can be used here: loading the card needs the device's NFC. */
public final class FeatureCheck {

	private FeatureCheck() {
	}

	public static boolean isActive() {
		return SFApplication.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
	}
}
