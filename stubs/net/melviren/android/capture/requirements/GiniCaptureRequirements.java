package net.melviren.android.capture.requirements;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.Manifest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the capture SDK's device check (the SDK is not to be had): a photo can be taken
 * when the device has a back camera with autofocus and the app declares the camera permission.
 */
public final class GiniCaptureRequirements {

    private GiniCaptureRequirements() {
    }

    public static RequirementsReport checkRequirements(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> unfulfilled = new ArrayList<>();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            unfulfilled.add("back camera");
        }
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            unfulfilled.add("autofocus");
        }
        if (!declaresCameraPermission(context, pm)) {
            unfulfilled.add("camera permission");
        }
        return new RequirementsReport(unfulfilled);
    }

    private static boolean declaresCameraPermission(Context context, PackageManager pm) {
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
