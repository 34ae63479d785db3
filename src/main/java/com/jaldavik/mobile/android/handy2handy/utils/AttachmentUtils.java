/*
 * Lets the user attach a photo through a chooser dialog offering camera, gallery and, when a photo
 * exists, delete. The camera path first asks for permission under request code 2;
 * runPermissionAction then launches a capture that writes into a fresh temp file under the app's
 * files directory and reports its content URI through the callback. The gallery path starts an
 * image pick directly, and delete goes straight to the callback. Helpers cover EXIF rotation,
 * decode options, MediaStore path lookup and temp-file cleanup.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.ImageHelper;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.PermissionDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.strings.StringTable;

public class AttachmentUtils
{
    /**
     * Callers match these codes against the permission outcome passed to runPermissionAction and
     * against their activity results.
     */
    public static final int REQUEST_PERMISSION_CAMERA = 2;
    public static final int REQUEST_IMAGE_CAPTURE = 41;
    public static final int REQUEST_IMAGE_FROM_GALLERY = 42;

    public static final int MAX_IMAGE_SIZE = 768;

    private static final String PATH_IMAGES = "tmp_images";

    private AttachmentCallback callback;

    public AttachmentUtils(AttachmentCallback callback) {
        this.callback = callback;
    }

    public <T extends Activity & PermissionHelper.PermissionCallback> void startPhotoAttachmentChooser(
            AbstractH2HActivity activity, T permissionCallback)
    {
        startPhotoAttachmentChooser(activity, permissionCallback, false);
    }

    /**
     * Options appear in list order, so click index 0 is camera, 1 is gallery and 2 is delete,
     * which exists only when hasPhoto is true.
     */
    public <T extends Activity & PermissionHelper.PermissionCallback> void startPhotoAttachmentChooser(
            AbstractH2HActivity activity, T permissionCallback, boolean hasPhoto)
    {
        List<String> limitedAttachmetOptions = new ArrayList<>();
        limitedAttachmetOptions.add(activity.getString(R.string.h2h_choose_from_camera));
        limitedAttachmetOptions.add(activity.getString(R.string.h2h_choose_from_gallery));
        if (hasPhoto) {
            limitedAttachmetOptions.add(activity.getString(R.string.h2h_delete_image));
        }

        String[] mediaOptions = new String[limitedAttachmetOptions.size()];
        mediaOptions = limitedAttachmetOptions.toArray(mediaOptions);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.h2h_choose_image_from))
                .setItems(mediaOptions, (dialog, which) -> {
            if (which == 0) {
                // Only the permission is requested here; runPermissionAction handles the outcome
                // for this request code by starting the capture or showing the denial dialog.
                SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(
                        activity, permissionCallback, REQUEST_PERMISSION_CAMERA,
                        new String[]{ Manifest.permission.CAMERA },
                        PermissionHelper.BlockMode.NEVER_BLOCK);
            }
            else if (which == 1)
            {
                callGalleryActivityDirect(activity, REQUEST_IMAGE_FROM_GALLERY);
            }
            else if (which == 2)
            {
                callback.onRemovePhoto();
            }
            // 0 == camera
            // 1 == photo gallery
            // 2 == delete image
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads the orientation stored for the URI and returns the input bitmap itself when it is 0,
     * otherwise the bitmap rotated by that angle.
     */
    public Bitmap rotateBitmapExif(Context context, Uri imageUri, Bitmap image)
            throws OutOfMemoryError {
        int rotate = ImageHelper.getPhotoOrientation(
                context.getContentResolver(), imageUri);

        Bitmap bitmap = image;
        if (rotate != 0) {
            bitmap = Utils.rotateBitmap(bitmap, rotate);
        }
        return bitmap;
    }

    /**
     * Decodes full pixel data rather than just bounds, in 32-bit ARGB with dithering on.
     */
    public BitmapFactory.Options getDefaultBitmapOptions()
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = true;
        return options;
    }

    public void callGalleryActivityDirect(Activity activity, int requestNo)
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestNo);
    }

    public void callCameraActivity(Activity activity, int requestNo)
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns without feedback when no installed app can handle the capture intent.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }

        File photoFile = null;
        try {
            photoFile = createTmpFile();
        }
        catch (IOException ignored)
        {
            // If the file cannot be created, the user gets a short toast and no camera is
            // launched.
            H2HToast.showInsignificantToast(activity, R.string.h2h_error_image_save);
        }

        if (photoFile != null) {
            // The camera app writes the full image into the file behind this content URI. The URI
            // is handed to the callback so the caller can read the photo once the capture result
            // arrives.
            Uri photoURI = androidx.core.content.FileProvider.getUriForFile(activity,
                    FileProvider.getFileProviderAuthority(activity), photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(takePictureIntent, requestNo);
            callback.setCurrentPhotoUri(photoURI);
        }
    }

    private File createTmpFile() throws IOException
    {
        // The name is "JPEG_", then a timestamp from the NTP-corrected clock formatted with a
        // string table pattern, then "_". createTempFile appends unique digits and ".jpg" and
        // creates the empty file.
        String imageFileName = "JPEG_" + new SimpleDateFormat(StringTable.get(12731),
                        Locale.getDefault()).format(new Date(GiroPayManagerImpl.getInstance()
                .getBankingProvider().getNtpCorrectedTimeStamp())) + "_";

        File storageDir = getTmpFilesDir();
        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    /**
     * Returns the tmp_images folder under the app's internal files directory, creating it on each
     * call; the result of mkdirs is not checked.
     */
    public File getTmpFilesDir()
    {
        File pictureDir = new File(SFApplication.getContext().getFilesDir(), PATH_IMAGES);
        // make sure the directory exists!
        pictureDir.mkdirs();

        return pictureDir;
    }

    public void deleteTmpFiles()
    {
        try
        {
            // listFiles returns null when the folder cannot be listed. That case and any delete
            // failure land in the ignored catch, so cleanup is best effort.
            for (File tmpFile : getTmpFilesDir().listFiles())
            {
                tmpFile.delete();
            }
        }
        catch (Exception ignored) {}
    }

    /**
     * Queries the MediaStore data column for the URI and returns the value in the first row, or ""
     * when the query yields no cursor. The cursor is closed in every case.
     */
    public static String getPathFromContentProviderUri(Context context, Uri uri)
    {
        boolean found = false;
        String path = "";

        Cursor cursor = null;
        try
        {
            String[] projection = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null)
            {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                found = true;
            }
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }

        return found ? path : "";
    }

    public void runPermissionAction(FragmentActivity activity,
                                    int requestCode, PermissionHelper.PermissionCallback.Action action)
    {
        // Only the camera permission code is handled: ALLOW starts a capture with code 41, DENY
        // shows the permission dialog for "OP_CAMERA", and other actions or codes do nothing.
        switch(requestCode)
        {
            case REQUEST_PERMISSION_CAMERA:
                switch(action)
                {
                    case ALLOW:
                        callCameraActivity(activity, REQUEST_IMAGE_CAPTURE);
                        break;
                    case DENY:
                        PermissionDialogFragment.show("OP_CAMERA",
                                activity.getSupportFragmentManager());
                        break;
                    default:
                }
                break;
        }
    }

    /**
     * The implementer receives the capture target URI and the delete choice made in the chooser.
     */
    public interface AttachmentCallback
    {
        void setCurrentPhotoUri(Uri currentPhotoUri);
        void onRemovePhoto();
    }
}
