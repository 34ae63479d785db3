package unnamed;

import android.Manifest;
import android.app.Activity;

import com.jaldavik.mobile.android.base.PermissionHelper;

/**
 * A permission request of an older smob screen: {@link #onGranted()} runs once the permissions are
 * granted, {@link #onDenied()} when they are refused or blocked.
 */
public abstract class PermissionRequest implements PermissionHelper.PermissionCallback {

	public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

	/** Asks again after a first refusal only when the system shows no rationale. */
	public static final PermissionHelper.BlockMode DEFAULT_OPTIONS = PermissionHelper.BlockMode.BLOCK_ON_SECOND_REQUEST;

	protected final Activity activity;

	public PermissionRequest(final Activity activity) {
		this.activity = activity;
	}

	public abstract void onGranted();

	public void onDenied() {
	}

	@Override
	public void runPermissionAction(final int requestCode, final Action action) {
		if (action == Action.ALLOW) {
			onGranted();
		} else {
			onDenied();
		}
	}
}
