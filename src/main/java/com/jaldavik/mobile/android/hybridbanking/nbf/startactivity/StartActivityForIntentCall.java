/*
 * Handles launches from outside intents (deep links, shared GiroCode files, shared documents)
 * behind a transparent layout and then hands over to the app's own launch activity. handleIntent
 * runs from onCreate and onNewIntent. It reads a deep link and any GiroCode content and forwards a
 * deep link as data. It refuses with a dialog if the user is not an existing customer, forwards
 * SEPA card GiroCodes as extras, and passes supported document types to a capture flow; anything
 * else just starts the app. Each forward is built by getLaunchIntent and followed by finish(), and
 * the capture flow comes back through giniResultLauncher.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.startactivity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.smob.android.DeepLinks;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.phototransfer.GiniIntentHandler;
import com.jaldavik.smob.android.qrcodes.GiroCodeBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import net.melviren.android.bank.sdk.capture.CaptureFlowImportContract;
import net.melviren.android.bank.sdk.capture.CaptureResult;

public class StartActivityForIntentCall extends AppCompatActivity
        implements BaseDialogFragment.DialogCallbacks.ButtonListener {

    public static final String EXTRA_START_TRANSFER_DIRECTLY = "EXTRA_START_TRANSFER_DIRECTLY";

    public static final String EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT = "EXTRA_START_TRANSFER_DIRECTLY_GIRO_CODE_NO_ACCOUNT";
    /**
     * Error text shown once in onStart and then cleared; onCreate resets it to null before the
     * intent is handled.
     */
    private String message;
    /**
     * Any button in this dialog closes the activity through callExit.
     */
    private static final int DIALOG_ID = 100;
    private static final int DIALOG_ID_H2H = 101;
    private static final int DIALOG_ID_GEX = 1013;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. A success stores its specific extractions as a bundle
     * under GC_EXTRA_OUT_EXTRACTIONS; any other result passes an empty Intent, so the app starts
     * in both cases.
     */
    private ActivityResultLauncher giniResultLauncher = registerForActivityResult(new CaptureFlowImportContract(), result -> {
        if (result instanceof CaptureResult.Success) {
            Intent intent = new Intent();
            intent.putExtra("GC_EXTRA_OUT_EXTRACTIONS", GiniIntentHandler.specificExtractionToBundle(((CaptureResult.Success) result).getSpecificExtractions()));
            handleGiniResult(intent);
        } else {
            // Der Gini Flow wurde ohne Ergebnis beendet
            handleGiniResult(new Intent());
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_transparent);

        message = null;
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (message != null && !message.isEmpty()) {
            //show error message and then exit activity
            BaseDialogFragment.createErrorDialog(DIALOG_ID, message).show(
                    getSupportFragmentManager());
            message = null;
        }
    }

    private void handleIntent(Intent intent) {

        // This check comes first, so no deep link or file content of such an intent is read at
        // all.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            //flag for launch from recents history is set so just restart app without any data and exit current activity
            startActivity(getLaunchIntent());
            finish();
            return;
        }

        // get the content of deeplink
        final Uri dataUri = getDeepLink(intent);
        // get the content of archived girocode
        final String giroCodeContent = getGiroCodeIntent(intent);

        // Null, empty or too short content yields NONE here.
        final GiroCodeBuilder.GiroCodeType giroCodeType = getGirocodeType(giroCodeContent);


        // init app derivative config before performing any action
        BankingApplication.getInstance().initAppDerivativeConfig();

        // check if the app is called by a deeplink
        if (dataUri != null) {
            // if we have a dataUri send the appLaunch Intent with the deeplink
            final Intent deeplinkIntent = getLaunchIntent();
            deeplinkIntent.setData(dataUri);
            startActivity(deeplinkIntent);
            finish();
        } else if (!PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER)) {
            // GEX is only available for existing customers
            BaseDialogFragment.createOneButtonDialog(DIALOG_ID_GEX, getString(R.string.fehler),
                    getString(R.string.gex_function_not_available), getString(R.string.abbrechen))
                    .show(getSupportFragmentManager());

        } else {
            // If the feature is not allowed, a SEPA card GiroCode falls through to the MIME type
            // check below.
            if (giroCodeType == GiroCodeBuilder.GiroCodeType.SEPA_CARD && BankingApplication.getInstance().getFeatureManager().isSendingSepaCardAllowed()) {
                final Intent qrCodeIntent = getLaunchIntent();
                qrCodeIntent.putExtra(StartActivity.INTENT_EXTRA_GIROCODE_CALLED, true);
                // The called flag is always set, but the content extra is added only when there is
                // content.
                if (giroCodeContent != null && giroCodeContent.length() > 0) {
                    qrCodeIntent.putExtra(StartActivity.INTENT_EXTRA_GIROCODE_CONTENT, giroCodeContent);
                }

                startActivity(qrCodeIntent);
                finish();
            } else if (isSupportedMimeType(intent)) {
                // No finish() here; handleGiniResult finishes once the capture flow returns.
                handleGiniIntent(intent);
            } else {
                // if there is no deeplink nor girocode start the app without further information
                startActivity(getLaunchIntent());
                finish();
            }
        }
    }

    private void handleGiniIntent(Intent intent) {
        GiniIntentHandler giniIntentHandler = new GiniIntentHandler(this, giniResultLauncher,
                intent, BankingApplication.getInstance().getAppDerivativeConfig());
        giniIntentHandler.handleGiniIntent();
    }

    private void handleGiniResult(Intent intent) {
        final Intent launchIntent = getLaunchIntent();
        launchIntent.putExtra("INTENT_EXTRA_GINI_INTENT", intent);
        startActivity(launchIntent);
        finish();
    }

    private boolean isSupportedMimeType(Intent intent) {
        if (intent == null) {
            return false;
        }

        final List<String> supportedMimeTypes = Arrays.asList("application/pdf", "image/gif", "image/png", "image/jpeg", "image/*");

        return supportedMimeTypes.contains(intent.getType());
    }

    private void callExit() {
        finish();
    }

    private Intent getLaunchIntent() {
        // Only the component of the package launch intent is kept; CLEAR_TOP clears any activities
        // above that activity if it is already in the task.
        final Intent tempIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        final Intent sendIntent = new Intent("");

        sendIntent.setComponent(tempIntent.getComponent());
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return sendIntent;
    }

    private String getGiroCodeIntent(Intent intent) {
        String result = null;

        // Content is read only when the intent has both data and a type; otherwise null is
        // returned.
        if (intent != null && intent.getData() != null && intent.getType() != null) {
            try {
                final String mimeType = app.strings.O.a(7648);
                final String otherMimeType = "application/girocode";

                // For the two GiroCode types the URI is read through the ContentResolver; a file:
                // URI inside this app's data directory is skipped and the result stays null.
                if (intent.getType().equals(mimeType) || intent.getType().equals(otherMimeType)) {

                    // try using intent data URI as a content URI to read from
                    final Uri uri = intent.getData();

                    if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null
                            || !isInsideAppDataDir(new File(uri.getPath()))) {
                        try (final InputStream inputStream = getContentResolver().openInputStream(uri)) {
                            final ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // Reads in 4096-byte chunks until end of stream; the bytes are decoded
                            // with the platform default charset.
                            byte[] buffer = new byte[4096];
                            int read;
                            while ((read = inputStream.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                            result = new String(out.toByteArray());
                        }
                    }
                } else {
                    // Any other typed intent with data is read as a file path, and only if the
                    // file exists and lies outside the app's data directory.
                    final String uriString = intent.getData().getPath();
                    final File file = new File(uriString);

                    if (file.exists() && !isInsideAppDataDir(file)) {
                        try (final FileInputStream fis = new FileInputStream(file)) {
                            byte[] buffer = new byte[(int) file.length()];

                            fis.read(buffer);
                            result = new String(buffer);
                        }
                    }
                }

            } catch (IOException e) {
                // An I/O failure shows a toast and returns null, so handleIntent goes on as if no
                // GiroCode was given.
                Toast.makeText(getApplicationContext(), R.string.hinweis_fehler_unbekannt, Toast.LENGTH_LONG).show();
            }
        }

        return result;
    }

    private boolean isInsideAppDataDir(File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links before comparing. The check matches the
        // directory itself or a path under it plus a separator, so a sibling such as dataDir + "2"
        // does not count.
        final String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        final String path = file.getCanonicalPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    private Uri getDeepLink(Intent intent) {
        // Only URIs accepted by DeepLinks.isValidDeepLink count as deep links.
        if (intent == null || intent.getData() == null || !DeepLinks.isValidDeepLink(intent.getData())) {
            return null;
        }

        return intent.getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // handleIntent works on the new intent passed here; getIntent() still returns the one that
        // first started the activity.
        handleIntent(intent);
    }

    /**
     * Reads the GiroCode type from the twelfth line of the content; returns
     * NONE if it is not present.
     * 
     * @param qrCodeString qrCodeContent
     */
    private GiroCodeBuilder.GiroCodeType getGirocodeType(String qrCodeString) {
        // Example: content with at least twelve lines whose line at index 11 is "ABC:DEF" passes
        // "ABC" to getGiroCodeType.
        GiroCodeBuilder.GiroCodeType giroCodeType = GiroCodeBuilder.GiroCodeType.NONE;
        if (qrCodeString != null && !qrCodeString.isEmpty()) {

            final String[] splittedContent = qrCodeString.split("\n");
            if (splittedContent.length > 11) {
                final String sepaCodes = splittedContent[11];
                final String[] sepaCodesSplitted = sepaCodes.split(":");
                // The length check matters for a line made only of colons, where split yields an
                // empty array.
                if (sepaCodesSplitted.length > 0) {
                    final String mainSepaCode = sepaCodesSplitted[0];
                    giroCodeType = GiroCodeBuilder.GiroCodeType.getGiroCodeType(mainSepaCode);
                }
            }

        }
        return giroCodeType;
    }

    @Override
    public void onDialogButtonClick(int dialogId, int buttonId) {

        switch (dialogId) {
            case DIALOG_ID:
                callExit();
                break;
            case 7:
                // For dialog 7 only the negative button closes the activity.
                if (buttonId == Dialog.BUTTON_NEGATIVE) {
                    callExit();
                }
                break;
            case DIALOG_ID_GEX:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((SFApplication) getApplicationContext()).getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
