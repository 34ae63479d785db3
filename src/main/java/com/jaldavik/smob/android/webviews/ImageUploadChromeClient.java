/*
 * Lets a web page pick an image to upload, either from a content picker or, when possible, from a
 * new camera photo. onShowFileChooser stores the page's ValueCallback and either asks for camera
 * permission through the permission helper or calls proceedWithPermissions right away.
 * proceedWithPermissions builds a system chooser and launches it through the caller's
 * ActivityResultLauncher. The result must then be passed to processActivityResult, which answers
 * the stored callback and clears it. The pending callback and the camera photo path are the state
 * shared between these steps.
 */
package com.jaldavik.smob.android.webviews;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.sfpcontent.masterdetail.SfpContentActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.strings.StringTable;

public class ImageUploadChromeClient extends WebChromeClient {

    private static final int REQUEST_CODE_INPUT_FILE = 6781;

    /**
     * Request code given to the permission helper when the camera permission is requested from an
     * SfpContentActivity.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSIONS = 6782;

    protected static final String ACCEPTED_CONTENT_TYPE = "image/*";
    private static final String TAG = LogUtils.getLogTag(ImageUploadChromeClient.class);
    private final Activity activity;
    private final Fragment fragment;

    /**
     * "file:" URI of the temp file the camera app was told to write into. processActivityResult
     * falls back to it when the result intent carries no data string.
     */
    private String cameraPhotoPath;
    /**
     * Callback of the file chooser request in progress. Null means no request is waiting, and the
     * methods that use it then do nothing.
     */
    private ValueCallback<Uri[]> uploadMultiFilePathCallback;

    public ImageUploadChromeClient(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ImageUploadChromeClient(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private void startActivityForResult(Intent intent, ActivityResultLauncher<Intent> callback){
        callback.launch(intent);
    }

    /**
     * With the fragment constructor this returns the fragment's current activity, which can be
     * null while the fragment is not attached.
     */
    private Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public boolean canContinue() {
        return uploadMultiFilePathCallback != null;
    }

    /**
     * Must be called with the chooser's result. With RESULT_OK, the returned data string takes
     * priority. If there is none, the camera photo path is used. For example, a gallery pick gives
     * one content URI, and a camera shot with no data gives the parsed "file:" path. Any other
     * result code delivers null.
     */
    public void processActivityResult(final int resultCode, final Intent data) {
        if (!canContinue()) return;

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (data == null || data.getDataString() == null) {
                if (cameraPhotoPath != null) {
                    results = new Uri[] { Uri.parse(cameraPhotoPath) };
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[] { Uri.parse(dataString) };
                }
            }
        }

        // The callback is answered and then dropped, so a second result for the same request is
        // ignored by the canContinue check.
        uploadMultiFilePathCallback.onReceiveValue(results);
        uploadMultiFilePathCallback = null;
    }

    /**
     * Always returns true, which tells the WebView the request was taken over. The callback must
     * therefore be answered later, either by processActivityResult or with null when a newer
     * request replaces it.
     */
    public boolean onShowFileChooser(final ValueCallback<Uri[]> filePathCallback, ActivityResultLauncher<Intent> callback) {
        // check if we have previous callback in progress
        if (uploadMultiFilePathCallback != null) {
            // Answering with null ends the old request as cancelled, so that WebView request is
            // not left waiting.
            uploadMultiFilePathCallback.onReceiveValue(null);
            uploadMultiFilePathCallback = null;
        }
        uploadMultiFilePathCallback = filePathCallback;
        // Inside an SfpContentActivity the camera permission is requested first and the chooser is
        // not launched here. In every other case the chooser is built at once, whatever the
        // permission state.
        if(getActivity() instanceof SfpContentActivity) {
            SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(getActivity(),
                    (SfpContentActivity)getActivity(),
                    REQUEST_CODE_CAMERA_PERMISSIONS, new String []{Manifest.permission.CAMERA},
                    PermissionHelper.BlockMode.NEVER_BLOCK);
        }
        else {
            proceedWithPermissions(callback);
        }
        return true;
    }

    public void proceedWithPermissions(ActivityResultLauncher<Intent> callback){
        // Guards against being called after the request was already answered or replaced.
        if(uploadMultiFilePathCallback == null) {
            return;
        }
        boolean takePictureIntentPossible = false;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera intent is prepared only if some app can handle image capture.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            // Without the camera permission no photo file is created, so the camera entry is
            // dropped and the warning toast is shown.
            if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                try {
                    photoFile = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                } catch (IOException ex) {
                    Log.e(TAG, "Unable to create Image File", ex);
                }
            }
            if (photoFile != null) {
                // Stored as a "file:" string so processActivityResult can turn it into a Uri with
                // Uri.parse.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                // The camera app receives a FileProvider content URI for the same file, and the
                // write-grant flag below lets it write there.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                        com.jaldavik.mobile.android.base.data.FileProvider.getFileProviderAuthority(getActivity()), photoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntentPossible = true;
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType(ACCEPTED_CONTENT_TYPE);

        Intent[] intentArray;
        if(takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        if(!takePictureIntentPossible) {
            showCantTakePictureWarning();
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        // processActivityResult still hands back at most one Uri, even though the chooser allows
        // multiple selection.
        chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The camera intent, if kept, is offered as an extra entry next to the content picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // The result comes back through the launcher's registered handler, which is expected to
        // forward it to processActivityResult.
        startActivityForResult(chooserIntent, callback);

    }

    private File createImageFile() throws IOException {
        // The name is "SAPP_" plus a timestamp formatted with a pattern from the string table,
        // then "_". createTempFile appends a unique part and ".jpg" inside the app's external
        // Pictures directory.
        String timeStamp = new SimpleDateFormat(StringTable.get(4786), Locale.getDefault()).format(new Date());
        String imageFileName = "SAPP_" + timeStamp + "_";
        File storageDir = SFApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName,  ".jpg", storageDir);
    }

    private void showCantTakePictureWarning() {
        StarMoneyToast.showToast(getActivity(), R.string.camera_disabled_cause_of_missing_permission_deactivated);
    }

}
