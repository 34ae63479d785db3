package unnamed;

import com.jaldavik.mobile.android.base.PermissionHelper;

/**
 * The permission answers of handy2handy's older screens over the app's permission helper.
 */
public final class PermissionCallbacks {

    private PermissionCallbacks() {
    }

    /** Hears the helper's answer: allowed, blocked (the rationale case) or denied. */
    public interface GrantedCallback extends PermissionHelper.PermissionCallback {

        void onGranted();

        void onRationaleShown();

        void onDenied();

        @Override
        default void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
            if (action == PermissionHelper.PermissionCallback.Action.ALLOW) {
                onGranted();
            } else if (action == PermissionHelper.PermissionCallback.Action.BLOCK) {
                onRationaleShown();
            } else if (action == PermissionHelper.PermissionCallback.Action.DENY) {
                onDenied();
            }
        }

        /** Acts only once allowed; a blocked or refused permission is left as it is. */
        interface Action extends GrantedCallback {

            @Override
            default void onRationaleShown() {
            }

            @Override
            default void onDenied() {
            }
        }
    }

    /** Whether a refused permission is asked for again: the helper's block modes. */
    public enum DeniedCallback {
        BLOCK_ON_SECOND_REQUEST(PermissionHelper.BlockMode.BLOCK_ON_SECOND_REQUEST),
        NEVER_BLOCK(PermissionHelper.BlockMode.NEVER_BLOCK),
        ALWAYS_BLOCK(PermissionHelper.BlockMode.ALWAYS_BLOCK);

        public final PermissionHelper.BlockMode blockMode;

        DeniedCallback(PermissionHelper.BlockMode blockMode) {
            this.blockMode = blockMode;
        }
    }
}
