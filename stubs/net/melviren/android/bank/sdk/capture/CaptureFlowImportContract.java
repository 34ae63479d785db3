package net.melviren.android.bank.sdk.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import net.melviren.android.capture.camera.CameraActivity;

/**
 * Stand-in for the capture SDK's contract of a flow for a shared file (not in the tree): opens the
 * capture screen with the file's intent. The stand-in extracts nothing, so a flow ends in a
 * cancel, or an error when the screen reports one.
 */
public class CaptureFlowImportContract extends ActivityResultContract<CaptureImportInput, CaptureResult> {

    public static final String EXTRA_ERROR = "net.melviren.android.capture.EXTRA_ERROR";

    @Override
    public Intent createIntent(Context context, CaptureImportInput input) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(Intent.EXTRA_INTENT, input.getIntent());
        return intent;
    }

    @Override
    public CaptureResult parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_CANCELED && intent != null && intent.hasExtra(EXTRA_ERROR)) {
            return new CaptureResult.Error(intent.getStringExtra(EXTRA_ERROR));
        }
        return new CaptureResult.Cancel();
    }
}
