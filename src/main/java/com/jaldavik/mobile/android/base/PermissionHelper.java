/*
 * Gates an action on Android runtime permissions. executeAfterPermissions finds the permissions
 * not yet granted and either reports ALLOW at once, reports BLOCK, or asks the system through the
 * Activity or Fragment. The host must then forward the system's answer to
 * onRequestPermissionsResult, which reduces the grant results to ALLOW or DENY. The callback field
 * links the two steps: the Activity overload stores it, the Fragment overload does not, and the
 * result handler falls back to an Activity that implements PermissionCallback. The request code
 * passes through unchanged so the callback can tell requests apart.
 */
package com.jaldavik.mobile.android.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import app.strings.StringTable;

public class PermissionHelper {

    public static final int DEFAULT_PERMISSION_REQUEST_CODE = 0;

    PermissionCallback callback;

    public void onRequestPermissionsResult(Activity activity,
                                           int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Without a stored callback or a callback-implementing activity there is nobody to notify,
        // so the result is dropped.
        if (callback == null && !(activity instanceof PermissionCallback)) {
            return;
        }
        // Both arrays empty is how Android reports an interrupted request; no ALLOW or DENY is
        // sent then.
        if (permissions.length == 0 && grantResults.length == 0) {
            return;
        }
        // A stored callback wins over the activity; once taken from the activity it stays stored
        // for later results.
        if (callback == null) {
            callback = (PermissionCallback) activity;
        }

        // Example: fine location granted and background location denied gives ALLOW; a denied
        // camera gives DENY. With no permissions the loop never runs and the result is ALLOW.
        boolean succeed = true;
        for (int i = 0; i < permissions.length; i++) {
            int res = grantResults[i];
            String permission = permissions[i];

            // a denied background location permission does not count as failure
            if (res != PackageManager.PERMISSION_GRANTED
                    && !Manifest.permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                succeed = false;
            }
        }

        callback.runPermissionAction(requestCode,
                succeed ?
                        PermissionCallback.Action.ALLOW :
                        PermissionCallback.Action.DENY);

    }

    public <T extends PermissionCallback> void executeAfterPermissions(Activity activity,
                                                                       T callback,
                                                                       int permissionRequestCode,
                                                                       @NonNull String[] permissions,
                                                                       BlockMode blockMode) {
        // Stored so that onRequestPermissionsResult later reaches the same callback.
        this.callback = callback;

        if (blockMode == null) {
            blockMode = BlockMode.BLOCK_ON_SECOND_REQUEST;
        }

        Set<String> permissionsToGrant = new HashSet<>();
        boolean showRationale = false;
        // A permission counts as missing only if it is not granted and does not equal the
        // StringTable entry. If any missing one wants a rationale, which Android signals after an
        // earlier refusal, the later branch may block.
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(activity,
                    permission) != PackageManager.PERMISSION_GRANTED
                    && !permission.equals(StringTable.get(18341))) {
                permissionsToGrant.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    showRationale = true;
                }
            }
        }

        // ALWAYS_BLOCK reports BLOCK without asking. Asking happens when no rationale is wanted or
        // under NEVER_BLOCK. BLOCK_ON_SECOND_REQUEST with a rationale reports BLOCK, so a refused
        // request is not repeated.
        if (permissionsToGrant.size() > 0) {
            if (BlockMode.ALWAYS_BLOCK.equals(blockMode)) {
                callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.BLOCK);
            } else if (!showRationale || BlockMode.NEVER_BLOCK.equals(blockMode)) {
                // Sends the full permissions array, including already granted entries; the answer
                // arrives through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity,
                        permissions,
                        permissionRequestCode);
            } else {
                callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.BLOCK);
            }
        } else {
            // Everything already granted, so ALLOW is delivered synchronously and no dialog is
            // shown.
            callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.ALLOW);
        }
    }

    /**
     * Same decision for a Fragment, using its rationale check and its requestPermissions, with
     * background location as the excluded permission. The callback is not stored in the field, so
     * result routing relies on an earlier stored callback or the activity.
     */
    public <T extends PermissionCallback> void executeAfterPermissions(Context context,
                                                                       Fragment fragment,
                                                                       T callback,
                                                                       int permissionRequestCode,
                                                                       @NonNull String[] permissions,
                                                                       BlockMode blockMode) {
        if (blockMode == null) {
            blockMode = BlockMode.BLOCK_ON_SECOND_REQUEST;
        }

        Set<String> permissionsToGrant = new HashSet<>();
        boolean showRationale = false;
        for (String permission: permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    permission) != PackageManager.PERMISSION_GRANTED
                    && !permission.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                permissionsToGrant.add(permission);
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    showRationale = true;
                }
            }
        }

        if (permissionsToGrant.size() > 0) {
            if (BlockMode.ALWAYS_BLOCK.equals(blockMode)) {
                callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.BLOCK);
            } else if (!showRationale || BlockMode.NEVER_BLOCK.equals(blockMode)) {
                fragment.requestPermissions(permissions,
                        permissionRequestCode);
            } else {
                callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.BLOCK);
            }
        } else {
            callback.runPermissionAction(permissionRequestCode, PermissionCallback.Action.ALLOW);
        }
    }

    /**
     * Receives the outcome for a request code; PermissionHelper itself never sends UNDEFINED.
     */
    public interface PermissionCallback {

        enum Action {
            UNDEFINED,
            ALLOW,
            BLOCK,
            DENY
        }

        void runPermissionAction(int requestCode, Action action);
    }

    /**
     * Chooses when a missing permission reports BLOCK instead of a system request; null selects
     * BLOCK_ON_SECOND_REQUEST.
     */
    public enum BlockMode {
        BLOCK_ON_SECOND_REQUEST,
        NEVER_BLOCK,
        ALWAYS_BLOCK

    }
}
