/*
 * Receives external intents such as app-scheme links, shared GiroCode text, PDFs and images in an
 * activity with a transparent layout, and passes each one to the app's launch activity or shows an
 * error dialog. handleIntent runs from both onCreate and onNewIntent. It first reads the intent's
 * content and parses its source type, then picks one branch: a valid app-scheme URI is forwarded
 * as data, SEPA card content is forwarded as extras, and a PDF or image goes through
 * DocumentIntentProcessor. That processor's result is launched for a result and then wrapped into
 * the main intent by launchGiniIntent. Every forwarding path builds its intent with
 * createMainActivityIntent and then finishes this activity, while the dialog paths finish it from
 * onDialogButtonClick.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import sf.DeepLinkChecks;
import sf.DocumentIntentProcessor;
import sf.FeatureToggles;
import sf.GiroCode;
import sf.ProcessingCallback;
import sf.ProcessingException;
import com.jaldavik.smob.android.R;

public class StartActivityForIntentCall extends AppCompatActivity implements BaseDialogFragment.DialogCallbacks.ButtonListener {

    /**
     * When set, this message is shown as an error dialog with request code 100 on the next onStart
     * and then cleared; onCreate resets it to null.
     */
    private String pendingDialogMessage;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts; only a RESULT_OK result is forwarded, any other result leaves
     * this activity open.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            launchGiniIntent(result.getData());
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_transparent);
        pendingDialogMessage = null;
        handleIntent(getIntent());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the field right after showing the dialog means each pending message appears
        // once, on the first start after it is set.
        if (pendingDialogMessage != null && !pendingDialogMessage.isEmpty()) {
            BaseDialogFragment.createErrorDialog(100, pendingDialogMessage).show(getSupportFragmentManager());
            pendingDialogMessage = null;
        }
    }

    private void handleIntent(Intent intent) {
        // An activity reopened from the recents list receives its old intent again, so that intent
        // is not processed a second time and the main screen opens instead.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
                == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            Intent mainIntent = createMainActivityIntent();
            startActivity(mainIntent);
            finish();
        } else {
            // All three values are computed before any branch is chosen, so readContent may show
            // its failure toast even when the URI branch is taken; initAppDerivativeConfig also
            // runs first because processDocumentIntent passes getAppDerivativeConfig() on.
            Uri importFileUri = extractDataUri(intent);
            String textContent = readContent(intent);
            GiroCode.SourceType sourceType = parseSourceType(textContent);
            BankingApplication.getInstance().initAppDerivativeConfig();

            // Only URIs that passed the app-scheme check in extractDataUri reach this point; one
            // that also passes isValidDeepLink is attached as data, otherwise the main screen
            // opens without it.
            if (importFileUri != null) {
                if (DeepLinkChecks.isValidDeepLink(importFileUri)) {
                    Intent mainIntent = createMainActivityIntent();
                    mainIntent.setData(importFileUri);
                    startActivity(mainIntent);
                } else {
                    startActivity(createMainActivityIntent());
                }
                finish();
            } else if (!FeatureToggles.getInstance().isEnabled(FeatureToggles.Feature.DOCUMENT_SHARING)) {
                BaseDialogFragment.createOneButtonDialog(1013, getString(R.string.fehler),
                        getString(R.string.gex_function_not_available), getString(R.string.abbrechen)).show(getSupportFragmentManager());
            } else {
                // SEPA_CARD is parsed from the twelfth content line; the called flag is always
                // set, but the raw text is attached only when it is non-empty.
                if (sourceType == GiroCode.SourceType.SEPA_CARD && BankingApplication.getInstance().getFeatureManager().isSendingSepaCardAllowed()) {
                    Intent mainIntent = createMainActivityIntent();
                    mainIntent.putExtra("INTENT_EXTRA_GIROCODE_CALLED", true);
                    if (textContent != null && textContent.length() > 0) {
                        mainIntent.putExtra("INTENT_EXTRA_GIROCODE_CONTENT", textContent);
                    }
                    startActivity(mainIntent);
                    finish();
                } else if (isPdfOrImage(intent)) {
                    processDocumentIntent(intent);
                } else {
                    // Dialog 101 uses one message when no source type was parsed (NONE) and
                    // another for a parsed type that did not qualify above, for example SEPA_CARD
                    // when sending it is not allowed.
                    BaseDialogFragment.createOneButtonDialog(101, getString(R.string.fehler),
                            getString(sourceType == GiroCode.SourceType.NONE ? R.string.h2h_msg_not_callable1 : R.string.h2h_msg_not_callable2),
                            getString(R.string.abbrechen)).show(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * Passes this activity, the intent and the derivative config to DocumentIntentProcessor, which
     * reports back through the callback from createCallback.
     */
    private void processDocumentIntent(Intent intent) {
        ProcessingCallback requestCallback = createCallback();
        new DocumentIntentProcessor(this, intent, requestCallback,
                BankingApplication.getInstance().getAppDerivativeConfig()).start();
    }

    /**
     * A result Intent is launched through resultLauncher, whose RESULT_OK data reaches
     * launchGiniIntent; an error calls launchGiniIntent with an empty Intent; cancelling does
     * nothing and leaves the activity open. The casts mean any other exception or result type
     * throws ClassCastException.
     */
    private ProcessingCallback createCallback() {
        return new ProcessingCallback() {

            @Override
            public void onError(Exception exception) {
                handleError((ProcessingException) exception);
            }

            @Override
            public void onResult(Object o) {
                forwardResult((Intent) o);
            }

            public void forwardResult(Intent intent) {
                resultLauncher.launch(intent);
            }

            public void handleError(ProcessingException errorCode) {
                launchGiniIntent(new Intent());
            }

            @Override
            public void onCancel() {
            }
        };
    }

    /**
     * Puts the given intent into the main intent as a Parcelable extra so the main activity
     * receives it, then finishes this activity.
     */
    private void launchGiniIntent(Intent giniIntent) {
        Intent mainIntent = createMainActivityIntent();
        mainIntent.putExtra("INTENT_EXTRA_GINI_INTENT", giniIntent);
        startActivity(mainIntent);
        finish();
    }

    private boolean isPdfOrImage(Intent intent) {
        if (intent == null) {
            return false;
        }
        List<String> allowedTypes = Arrays.asList("application/pdf", "image/gif", "image/png", "image/jpeg");
        return allowedTypes.contains(intent.getType());
    }

    private void finishActivity() {
        finish();
    }

    private Intent createMainActivityIntent() {
        // The launch intent supplies only the component of the app's launcher activity, and the
        // action comes from the string table; setFlags replaces all other flags with
        // FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing instance.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Intent mainIntent = new Intent(StringTable.get(12002));
        mainIntent.setComponent(launchIntent.getComponent());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainIntent;
    }

    private String readContent(Intent intent) {
        String fileContent = null;
        // Returns null unless the intent has both data and a MIME type; the octet-stream and
        // girocode types are read through the content resolver, and any other type is treated as a
        // file path.
        if (intent != null && intent.getData() != null && intent.getType() != null) {
            try {
                if (intent.getType().equals("application/octet-stream") || intent.getType().equals("application/girocode")) {
                    Uri fileUri = intent.getData();
                    try (InputStream inputStream = getContentResolver().openInputStream(fileUri)) {
                        if (inputStream != null) {
                            // The bytes are decoded with the platform default charset.
                            fileContent = new String(readAllBytes(inputStream));
                        }
                    }
                } else {
                    String filePath = intent.getData().getPath();
                    File file = new File(filePath).getCanonicalFile();
                    // Canonicalizing first resolves links and '..' segments before the
                    // data-directory check, so files inside the app's own data directory are not
                    // read.
                    if (file.exists() && !isInsideAppDataDir(file)) {
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            byte[] buffer = new byte[(int) file.length()];
                            fileInputStream.read(buffer);
                            fileContent = new String(buffer);
                        }
                    }
                }
            } catch (IOException e) {
                // An IOException from either branch shows a generic toast and leaves the result
                // null, which parseSourceType turns into NONE.
                Toast.makeText(getApplicationContext(), R.string.hinweis_fehler_unbekannt, Toast.LENGTH_LONG).show();
            }
        }
        return fileContent;
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1; it does not close the stream,
     * which the caller's try-with-resources does.
     */
    private static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private boolean isInsideAppDataDir(File file) throws IOException {
        String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The separator suffix stops a sibling directory from matching the prefix: with dataDir
        // /data/user/0/app, the path /data/user/0/appx/f fails while /data/user/0/app/f matches.
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    private Uri extractDataUri(Intent intent) {
        // Only URIs that pass the app-scheme check are returned; for any other intent handleIntent
        // falls through to its content branches.
        if (intent == null || intent.getData() == null || !DeepLinkChecks.isAppSchemeLink(intent.getData())) {
            return null;
        }
        return intent.getData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent delivered to a running instance follows the same path as in onCreate, but
        // pendingDialogMessage is not reset.
        handleIntent(intent);
    }

    // The source type is the part before ':' on the twelfth line of the content.
    private GiroCode.SourceType parseSourceType(String content) {
        // Stays NONE for null or empty content or fewer than twelve lines; the split is on '\n'
        // only, and a line without ':' still yields its whole text as sourcePart[0].
        GiroCode.SourceType sourceType = GiroCode.SourceType.NONE;
        if (content != null && !content.isEmpty()) {
            String[] lines = content.split("\n");
            if (lines.length > 11) {
                String[] sourcePart = lines[11].split(":");
                if (sourcePart.length > 0) {
                    sourceType = GiroCode.SourceType.fromCode(sourcePart[0]);
                }
            }
        }
        return sourceType;
    }

    @Override
    public void onDialogButtonClick(int requestCode, int resultCode) {
        // Request code 7 finishes only when resultCode is -2, codes 100, 101 and 1013 always
        // finish, and any other code is ignored.
        switch (requestCode) {
            case 7:
                if (resultCode == -2) {
                    finishActivity();
                }
                break;
            case 100:
            case 101:
                finishActivity();
                break;
            case 1013:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the default handling, the results go to the application's permission helper; the
        // application context must be an SFApplication or the cast throws.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((SFApplication)getApplicationContext()).getPermissionHelper().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
