/*
 * Base screen for protocol views that zips a list of protocols and offers the archive for sending
 * by mail. onCreate installs a fragment container and lets the subclass fill it through
 * showFragment. sendCommunicationProtocol stores the list and session type and calls
 * createZipFile, which shows a progress dialog and starts a CreateZipFileAsyncTask. The task
 * reports back through onZipFileCreated, which removes the dialog and opens a chooser for the zip.
 * The task field is non-null only while a zip is being built and blocks new requests until the
 * callback clears it.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.model.Protokoll;

import java.io.File;
import java.util.ArrayList;

import app.strings.StringTable;

public abstract class ComProtocolBaseActivity extends BaseFragmentActivity
        implements CreateZipFileAsyncTask.Callback {


    public static final String TAG = "ComProtocolBaseActivity";

    public static final String ID_PROTOCOL = "ID_PROTOCOL";
    public static final String ID_SESSION = "ID_SESSION";

    public static final String TITLE = "TITLE";
    public static final String SESSION_TYPE = "SESSIONTYPE";

    public static final String PROTOCOL_TYPE = "PROTOCOL_TYPE";
    public static final String ZIP_FILE_NAME_SESSION = "session_protocol.zip";
    public static final String ZIP_FILE_NAME_COMMON = "common_protocol.zip";


    public static final int REQUEST_STORAGE_PERMISSION = 1;
    private CreateZipFileAsyncTask createZipFileAsyncTask;
    private ArrayList<Protokoll> protocolList;
    private Protocol.Model.SessionType sessionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_root);

        showFragment();
    }

    protected void sendCommunicationProtocol(ArrayList<Protokoll> protocolList, Protocol.Model.SessionType sessionType) {
        // A second request while a zip is still being built is dropped, not queued.
        if (createZipFileAsyncTask != null) {
            return;
        }

        // A null list starts nothing and shows no dialog.
        if (protocolList != null) {
            this.protocolList = protocolList;
            this.sessionType = sessionType;


            createZipFile();
        }
    }

    /**
     * Displays the session or communication entry fragment
     */
    protected abstract void showFragment();


    protected void createZipFile() {
        BaseProgressDialogFragment.createIndeterminateProgressDialog("", getString(R.string.bitte_warten))
                .show(getSupportFragmentManager());

        // Only SESSION uses the session file name; every other type, including null, uses the
        // common one.
        String filename = sessionType == Protocol.Model.SessionType.SESSION ?
                ZIP_FILE_NAME_SESSION : ZIP_FILE_NAME_COMMON;


        createZipFileAsyncTask = new CreateZipFileAsyncTask(filename, protocolList, this);
        createZipFileAsyncTask.execute();
    }

    @Override
    public void onZipFileCreated(String zipAbsPath) {
        // Cleared first so that a new send is possible whatever the outcome below.
        createZipFileAsyncTask = null;
        BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());

        // A null path is how the task signals that the zip could not be created.
        if (zipAbsPath == null) {
            Toast.makeText(this, R.string.protocol_file_error, Toast.LENGTH_LONG).show();
        } else {
            // Stream the zip file
            Intent sendMailIntent = new Intent(Intent.ACTION_SEND);
            // The file is shared as a FileProvider content URI, and FLAG_GRANT_READ_URI_PERMISSION
            // lets the chosen app read it.
            Uri zipFileUri = FileProvider.getUriForFile(this, FileProvider.getFileProviderAuthority(this), new File(zipAbsPath));
            sendMailIntent.putExtra(Intent.EXTRA_STREAM, zipFileUri);
            sendMailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The mail MIME type narrows the chooser to apps that handle mail messages.
            sendMailIntent.setType("message/rfc822");
            try {
                startActivity(Intent.createChooser(sendMailIntent, getString(R.string.choose_mail_app)));
            } catch (ActivityNotFoundException ex) {
                // Without a mail app the user gets a toast; an IllegalStateException from starting
                // the chooser is ignored.
                StarMoneyToast.showToast(this, R.string.kein_mail_programm);
            } catch (IllegalStateException ex) {
                // do nothing
            }
        }
    }

    /**
     * Removes the file named by StringTable entry 9108 and the common protocol zip from the zip
     * directory; any exception, including one from the directory lookup, is swallowed, and a
     * missing file only makes delete return false.
     */
    public static void deleteProtocolZipFile() {
        try {

            final File filesDirPath = BackupHelper.getZipDirPath(SFApplication.getContext());
            final File zipFile = new File(filesDirPath, StringTable.get(9108));
            zipFile.delete();

            final File commonProtocolPath = new File(filesDirPath, ZIP_FILE_NAME_COMMON);
            commonProtocolPath.delete();

        } catch (Exception e) {
            // do nothing
        }
    }
}
