package unnamed;

import android.Manifest;
import android.app.Activity;

import com.jaldavik.mobile.android.base.PermissionHelper;

/**
 * A permission request of an older smob list screen: {@link #onPermissionGranted()} runs once the
 * permissions are granted.
 */
public abstract class PermissionCallback implements PermissionHelper.PermissionCallback {

	public static final String STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/** Asks again after a first refusal only when the system shows no rationale. */
	public static final PermissionHelper.BlockMode STORAGE_PERMISSION_INFO = PermissionHelper.BlockMode.BLOCK_ON_SECOND_REQUEST;

	protected final Activity activity;

	public PermissionCallback(final Activity activity) {
		this.activity = activity;
	}

	public abstract void onPermissionGranted();

	@Override
	public void runPermissionAction(final int requestCode, final Action action) {
		if (action == Action.ALLOW) {
			onPermissionGranted();
		}
	}
}
