/*
 * Works in two steps. onPermissionResult creates a cache file, stores its content URI in the view
 * model and starts the capture. prepare later turns the returned bitmap using the file at
 * photoFile's path. photoFile is the state the two steps share, and clear resets it.
 */
package sf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.mkabanking.presentation.common.BitmapUtils;

import java.io.File;
import java.io.IOException;

/**
 * The photo of a turnover taken with the camera: the file it is written to, the camera started
 * once the permission is given (request 41), and the photo turned upright.
 */
public class PhotoHandler {

    private final BankingViewModel viewModel;
    private File photoFile;

    public PhotoHandler(BankingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /** The photo turned as the camera recorded it. */
    public Bitmap prepare(Context context, Uri source, Bitmap bitmap) throws IOException {
        // With no capture file (no grant yet, or after clear) the bitmap passes through unchanged.
        return photoFile == null ? bitmap
                : new BitmapUtils(context.getCacheDir()).rotateBitmap(photoFile.getPath(), bitmap);
    }

    public void onPermissionResult(Activity activity, int requestCode,
            PermissionHelper.PermissionCallback.Action result) {
        // Any answer but ALLOW leaves photoFile and the view model untouched and starts no camera.
        if (result != PermissionHelper.PermissionCallback.Action.ALLOW) {
            return;
        }
        try {
            photoFile = new BitmapUtils(activity.getCacheDir()).createImageFile();
        } catch (Exception e) {
            Log.e("PhotoHandler", "Could not create the image file for the camera", e);
            // If the file cannot be created, the camera is not started and photoFile keeps its
            // earlier value.
            return;
        }
        // The camera writes through a FileProvider content URI, with write permission granted,
        // rather than a raw file path.
        viewModel.photoSource = FileProvider.getUriForFile(activity,
                com.jaldavik.mobile.android.base.data.FileProvider.getFileProviderAuthority(activity), photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, viewModel.photoSource)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 41);
    }

    public void clear() {
        // After this, prepare returns bitmaps without turning them.
        photoFile = null;
    }
}
