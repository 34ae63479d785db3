/*
 * Shows one image held in the static turnoverDocument, which the caller must set before launching
 * this activity, and lets the user rotate, delete, send or export it. onCreate records the
 * starting rotation and decodes the image in the background, and each rotation redraws it and
 * compares the new angle against that start. The single button either just closes the screen or
 * reports the rotation change, storing the document for the turnover caller or returning the angle
 * for the piggy caller. Send and gallery both write a JPEG through exportToSD first, then reuse
 * the file path it leaves in currentPhotoPath.
 */
package com.jaldavik.smob.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.documents.Document;
import com.jaldavik.smob.android.documents.DocumentManager;
import com.jaldavik.smob.android.lib.BitmapWorkerTask;

import app.strings.StringTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Also receives the delete confirmation dialog's button clicks through the ButtonListener
 * interface.
 */
public class ViewPhoto extends BaseFragmentActivity implements
        BaseDialogFragment.DialogCallbacks.ButtonListener {
    private final static String TAG = LogUtils.getLogTag(ViewPhoto.class);
    public static final int RESULT_DELETE = 1;
    public static final int RESULT_ROTATION_CHANGED = 2;
    public static final int DIALOG_ID_DELETE_PHOTO = 31;
    /**
     * Intent extra naming which caller started the screen, either START_FROM_TURNOVER or
     * START_FROM_PIGGY; any other value, including the default 0, makes the button close the
     * screen without a result.
     */
    public static final String KEY_START_CODE = "startCode";
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_PHOTO_ROTATION = "rotation";
    public static final int START_FROM_TURNOVER = 1;
    public static final int START_FROM_PIGGY = 2;
    private static final String FILE_PATH = "ebanking";
    private static final String FILE_NAME_PREFIX = "img";
    private static final String FILE_TYPE = ".jpg";
    private static final int RC_SEND_IMAGE = 9001;
    private static final int RC_SAVE_IMAGE = 9002;
    private ImageView mPhotoView;
    private Button mBtnSave;
    private int startCode = 0;
    private int startRotation = 0;
    /**
     * True only while the displayed rotation differs from startRotation, which switches the button
     * from going back to saving.
     */
    private boolean updateDB = false;
    /**
     * Path of the last exported file, written by exportToSD and read by sendPhoto and
     * galleryAddPic; being static, it keeps its value across instances.
     */
    private static String currentPhotoPath = StringTable.get(16506);
    /**
     * Shared with the starting activity and changed in place by rotation, so a new rotation is
     * visible to the caller even before any result is delivered.
     */
    public static Document turnoverDocument;
    private static final int DIALOG_DELETE_IMAGE = 1;
    /**
     * Set only on the turnover save path, so that onPause does not undo a rotation that has just
     * been stored.
     */
    private boolean isImageSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.titel_foto);
        setContentView(R.layout.view_photo);
        startCode = getIntent().getIntExtra(KEY_START_CODE, 0);
        // Kept so that later rotations can be compared with it and onPause can restore it.
        startRotation = turnoverDocument.getRotation();
        mPhotoView = (ImageView) findViewById(R.id.view_photo_image_view_photo);
        // Requests a decode at twice the display width, rotated by the document's stored angle,
        // off the UI thread.
        new BitmapWorkerTask(mPhotoView, this.getReqWidth(),
                turnoverDocument.getRotation()).execute(turnoverDocument
                .getData());
        // Buttons initialisieren
        mBtnSave = (Button) findViewById(R.id.buttonbar_btn1);
        mBtnSave.setText(R.string.zurueck);
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDB == true) {
                    switch (startCode) {
                    case START_FROM_TURNOVER:
                        // Saves the document with its new rotation before finishing, so the caller
                        // sees RESULT_ROTATION_CHANGED only after the store call has returned.
                        DocumentManager.getInstance().storeDocument(
                                turnoverDocument);
                        isImageSaved = true;
                        setResult(RESULT_ROTATION_CHANGED);
                        finish();
                        break;
                    case START_FROM_PIGGY:
                        // The piggy caller gets the new angle as an intent extra instead of a
                        // stored document; isImageSaved stays false here, so onPause resets the
                        // shared document's rotation to startRotation once the screen finishes.
                        Intent intent = new Intent();
                        int rotation = turnoverDocument.getRotation();
                        intent.putExtra(StringTable.get(18981), rotation);
                        setResult(RESULT_ROTATION_CHANGED, intent);
                        finish();
                        break;
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_photo, menu);
        return true;
    }

    /**
     * Runs each time the menu is shown, so changes to the export permission take effect without
     * re-inflating the menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        BankingApplication bankingApplication = BankingApplication
                .getInstance();
        FeatureManager featureManager = bankingApplication.getFeatureManager();
        MenuItem item1 = menu.findItem(R.id.MenuPhotoSend);
        item1.setVisible(featureManager.isImageExportAllowed());
        MenuItem item2 = menu.findItem(R.id.MenuPhotoGallery);
        item2.setVisible(featureManager.isImageExportAllowed());
        return true;
    }

    @Override
    public void onDialogButtonClick(int requestCode, int buttonId) {
        // Only a positive click on the delete dialog ends the screen with RESULT_DELETE;
        // cancelling leaves it open, and the deletion itself is left to the caller.
        if (requestCode == DIALOG_ID_DELETE_PHOTO) {
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                Intent intent = new Intent();
                setResult(RESULT_DELETE, intent);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.MenuPhotoDelete) {
            BaseDialogFragment dialog = BaseDialogFragment
                    .createTwoButtonDialog(DIALOG_ID_DELETE_PHOTO,
                            getString(R.string.foto_loeschen),
                            getString(R.string.foto_wirklich_loeschen),
                            getString(R.string.button_foto_loeschen),
                            getString(R.string.abbrechen));
            dialog.show(this.getSupportFragmentManager());
            return true;
        } else if (item.getItemId() == R.id.MenuPhotoSend) {
            sendPhoto();
            return true;
        } else if (item.getItemId() == R.id.MenuPhotoGallery) {
            savePhoto();
            return true;
        } else if (item.getItemId() == R.id.MenuPhotoRotateLeft) {
            // The rotate items fall through to the superclass call instead of returning true.
            rotateImage(-90);
        } else if (item.getItemId() == R.id.MenuPhotoRotateRight) {
            rotateImage(90);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Any IOException from the export is reported with an error toast, while a successful write is
     * also handed to the media scanner and the MediaStore so it appears in the gallery.
     */
    private void savePhoto() {
        boolean success = false;
        try {
            exportToSD(turnoverDocument);
            success = true;
        } catch (IOException e) {
            success = false;
        }
        if (success) {
            galleryAddPic();
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.export_foto_okay), Toast.LENGTH_LONG);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.export_foto_fehler), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private void sendPhoto() {
        boolean success = false;
        try {
            exportToSD(turnoverDocument);
            success = true;
        } catch (IOException e) {
            success = false;
        }

        if (!success) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    getString(R.string.export_foto_fehler), Toast.LENGTH_LONG);
            toast.show();
        } else {
            // Shares the exported file through a content URI from the app's FileProvider
            // authority, with a read grant, so the receiving app can open the file without storage
            // permission.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(this,
                    FileProvider.getFileProviderAuthority(this), new File(currentPhotoPath)));
            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(email);
        }
    }

    public void exportToSD(Document fotoAnzeigen) throws IOException {
        // When external storage is not mounted, nothing is written and the method returns without
        // throwing, so callers treat it as success and currentPhotoPath keeps its earlier value.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File dCim = getApplicationContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES);
            // Files go under the app-specific Pictures directory, in a subfolder named after the
            // app.
            File storageDir = new File(dCim, FILE_PATH + "/" + getString(R.string.app_name));
            if (!storageDir.exists())
                storageDir.mkdirs();
            String path = fotoAnzeigen.getFilename();
            if (path == null || path.isEmpty()) {
                // With no stored file name the name is built from the start code and document id;
                // for example startCode 1 and id 42 give img_1_42.jpg.
                path = FILE_NAME_PREFIX + "_" + startCode + "_" + fotoAnzeigen.getId() + FILE_TYPE;
            }
            File out = new File(storageDir, path);
            // An existing file with the same name is overwritten, because createNewFile returns
            // false and the stream then truncates it.
            out.createNewFile();
            currentPhotoPath = out.getAbsolutePath();
            FileOutputStream fOut = new FileOutputStream(out);
            // The stored bytes are decoded and compressed again as JPEG at quality 100, so the
            // exported file does not carry the rotation shown on screen.
            Bitmap bitmap = BitmapFactory.decodeByteArray(
                    fotoAnzeigen.getData(), 0, fotoAnzeigen.getData().length);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
        }
    }

    private void galleryAddPic() {
        // The scan broadcast and the MediaStore insert both use the file path from the last
        // export, so this must run right after exportToSD.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    f.getAbsolutePath(), f.getName(), null);
        } catch (FileNotFoundException e) {

        }
    }

    /**
     * Keeps the angle within 0 to 270 in quarter turns: 270 plus 90 gives 360 and becomes 0, and 0
     * minus 90 gives -90 and becomes 270.
     */
    private void rotateImage(int delta) {
        int rotation = turnoverDocument.getRotation();
        rotation += delta;
        if (rotation > 270) {
            rotation = 0;
        } else if (rotation < 0) {
            rotation = 270;
        }
        turnoverDocument.setRotation(rotation);
        new BitmapWorkerTask(mPhotoView, this.getReqWidth(),
                turnoverDocument.getRotation()).execute(turnoverDocument
                .getData());
        // Rotating back to the starting angle clears the pending change, for example four right
        // turns from 90 returns to 90 and the button goes back to its back label.
        if (rotation != startRotation) {
            updateDB = true;
            mBtnSave.setText(R.string.speichern);
        } else {
            updateDB = false;
            mBtnSave.setText(R.string.zurueck);
        }
    }

    /**
     * Twice the current display width in pixels, used as the target width for decoding.
     */
    public int getReqWidth() {
        return this.getWindowManager().getDefaultDisplay().getWidth() * 2;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies only when the activity is really finishing and not on a temporary pause, putting
        // the shared document's rotation back to its starting value when nothing was stored.
        if (this.isFinishing() && isImageSaved == false) {
            turnoverDocument.setRotation(startRotation);
        }
    }
}
