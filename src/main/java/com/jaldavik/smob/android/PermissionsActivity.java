/*
 * Runs a sequence of setup prompts (backup, analytics consent, Kwitt registration, notification
 * permission) whose order is decided by PermissionsFragment; the activity only shows the dialogs
 * and routes each answer back. Each answer either calls the fragment's showNextDialog or finishes,
 * and the fragment finishes the activity once its steps run out. Tracking events gathered along
 * the way wait in a list and are sent in finish, only if analytics is allowed at that point.
 * Boolean flags in DefaultKeyValueDbAdapter record which prompts were seen, and the static helpers
 * let other code read them without an instance.
 */
package com.jaldavik.smob.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This Activity is used to show dialogs to the user after first start and after consistency error
 * The dialogs are:
 * backup
 * tracking
 * Kwitt
 * push notification permission (Android 13 and later)
 */
public class PermissionsActivity extends BaseFragmentActivity implements BaseDialogFragment.DialogCallbacks.ButtonListener, PermissionsFragment.Callback {

    /**
     * Intent extra; when true the consistency-error title is used, and a missing extra counts as
     * false.
     */
    public final static String EXTRA_CALLED_FROM_START = "called_from_start";

    /**
     * Permission requested at runtime; the fragment also checks it to decide whether the push step
     * applies.
     */
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Key recording that the notification request has been answered at least once;
     * wasPushAskedBefore reads the same key spelled as a literal.
     */
    private static final String PUSH_WAS_ASKED_BEFORE = "PUSH_WAS_ASKED_BEFORE";

    /**
     * Ids given to the dialogs and passed back to onDialogButtonClick, so one listener can tell
     * the three dialogs apart.
     */
    public final static int DIALOG_ID_TRACKING = 2;
    public final static int DIALOG_ID_KWITT = 3;
    public final static int DIALOG_ID_SETTINGS = 4;

    /**
     * Looked up in onCreate; the launchers, back handling and button handlers all use it and
     * assume onCreate has run.
     */
    private PermissionsFragment permissionsFragment;

    /**
     * Events wait here until finish: onCreate adds the page-opened event, and dialog answers and
     * the fragment add more.
     */
    private List<TrackingEvent> trackingEventList = new ArrayList<>();

    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * activity starts.
     */
    private ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // no matter which callback is, try to continue the flow
                permissionsFragment.handleSettingsResult();
                // Continues at whatever step the fragment's counter holds; after the push request
                // that is past the last step, so the activity finishes.
                permissionsFragment.showNextDialog();
            }
    );

    private final DefaultKeyValueDbAdapter dbAdapter = DefaultKeyValueDbAdapter.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        permissionsFragment = (PermissionsFragment) getSupportFragmentManager().findFragmentById(R.id.welcome_fragment);

        // Without the extra the default false selects the normal welcome title.
        setTitle(getIntent().getBooleanExtra(EXTRA_CALLED_FROM_START, false) ? R.string.welcome_activity_title_consistency : R.string.welcome_activity_title);
        hideHomeButton();

        // First buffered event; it is sent only together with the rest in finish.
        trackingEventList.add(TrackingEvent.PM_FUNKTIONSSEITE_GEOEFFNET);
    }

    @Override
    public void onBackPressed() {
        // back continues the dialog flow instead of leaving it
        permissionsFragment.showNextDialog();
    }

    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Any answer, granted or not, marks the question as asked.
                savePreferenceValue(PUSH_WAS_ASKED_BEFORE, true);
                if (isGranted) {
                    // Push is the fragment's last step, so finishing here ends the flow just as
                    // advancing would.
                    finish();
                } else {
                    // offer to open the system settings
                    showSettingsDialog();
                }
            });

    // wrapper to trigger runtime dialogs
    @Override
    public void showPushDialog() {
        // The answer arrives later in requestPermissionLauncher's callback, not here.
        requestPermissionLauncher.launch(POST_NOTIFICATIONS);
    }

    @Override
    public void showTrackingDialog() {
        // Agree is the positive button and deny the negative one; onDialogButtonClick relies on
        // that mapping.
        BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(
                DIALOG_ID_TRACKING,
                getString(R.string.app_improvement_configuration_title),
                getString(R.string.dialog_google_analytics_text),
                getString(R.string.dialog_button_agree),
                getString(R.string.dialog_button_deny));

        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void addToTrackingList(TrackingEvent trackingEvent) {
        trackingEventList.add(trackingEvent);
    }

    @Override
    public void showKwittDialog() {
        BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(
                DIALOG_ID_KWITT,
                getString(R.string.dialog_register_kwitt_title),
                getString(R.string.dialog_register_kwitt_text),
                getString(R.string.weiter),
                getString(R.string.later));

        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void showSettingsDialog() {
        BaseDialogFragment dialog = BaseDialogFragment.createTwoButtonDialog(
                DIALOG_ID_SETTINGS,
                getString(R.string.dialog_push_disabled_title),
                getString(R.string.dialog_general_permission_denied_message),
                getString(R.string.dialog_push_go_to_settings),
                getString(R.string.dialog_button_text_abbrechen));

        dialog.show(getSupportFragmentManager());
    }

    /**
     * Write errors are swallowed; since reads then return false, a failed save just lets the
     * prompt count as not yet shown.
     */
    public static void savePreferenceValue(String key, boolean isChecked) {
        try {
            final DefaultKeyValueDbAdapter dbAdapter = DefaultKeyValueDbAdapter.getInstance();
            dbAdapter.saveBooleanValue(key, isChecked);
        } catch (SFSQLiteException e) {
            // ignored
        }
    }

    /**
     * A missing key and a database error both give false.
     */
    public static boolean getPreferenceValue(String key) {
        try {
            return DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(key, false);
        } catch (final SFSQLiteException e) {
            return false;
        }
    }

    // necessary until both preferences have been set
    public static boolean isStartNecessary() {
        // True while either flag is false or unreadable; e.g. backup flag saved but the other key
        // never written gives true.
        return !getPreferenceValue(StringTable.get(8525)) || !getPreferenceValue("welcome_screen_backup_dialog_shown");
    }

    public static boolean wasPushAskedBefore() {
        return getPreferenceValue("PUSH_WAS_ASKED_BEFORE");
    }

    @Override
    public void finish() {
        // Buffered events are sent only if analytics is allowed now; otherwise they go away with
        // the activity.
        if(TrackingManager.getInstance().isGoogleAnalyticsAllowed()) {
            for(TrackingEvent trackingEvent : trackingEventList) {
                TrackingUtils.track(trackingEvent);
            }
        }
        // RESULT_OK is set on every finish, whatever the user chose.
        setResult(RESULT_OK);
        super.finish();
    }

    private void saveTrackingInfo (boolean isTrackingSupported)
    {
        // Stores the consent, then re-initialises tracking with the application context so the new
        // setting applies.
        TrackingManager.getInstance().setGoogleAnalyticsAllowed(isTrackingSupported);
        TrackingUtils.init(getApplicationContext());
    }

    @Override
    public void onDialogButtonClick(int dialogId, int buttonId) {
        switch (dialogId) {
            case DIALOG_ID_TRACKING:
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    // The activation event is buffered before consent is stored, so it is among
                    // the events finish sends.
                    trackingEventList.add(TrackingEvent.PM_ANALYTICS_AKTIVIERT);
                    saveTrackingInfo(true);
                    permissionsFragment.showNextDialog();
                } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                    saveTrackingInfo(false);
                    permissionsFragment.showNextDialog();
                }
                break;
            case DIALOG_ID_KWITT:
                // Recorded for any button, before the branches.
                savePreferenceValue("welcome_screen_kwitt_dialog_shown", true);
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    trackingEventList.add(TrackingEvent.PM_KWITT_REGISTRIEREN);
                    // finish runs first so the buffered events, including the one just added, are
                    // flushed; Kwitt opens afterwards.
                    finish();
                    startActivity(new Intent(this, KwittActivity.class));
                } else if (buttonId == DialogInterface.BUTTON_NEGATIVE) {
                    trackingEventList.add(TrackingEvent.PM_KWITT_KEINE_REGISTRIERUNG);
                    finish();
                }
                break;
            // only relevant for PUSH
            case DIALOG_ID_SETTINGS:
                if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's details page in the system settings, where notifications
                    // can be turned on.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    // use settingsLauncher to be sure to see the next dialogs for e.g. backup
                    settingsLauncher.launch(intent);
                } else if( buttonId == DialogInterface.BUTTON_NEGATIVE) {
                    // Cancel simply continues with the next step.
                    permissionsFragment.showNextDialog();
                }
                break;
        }
    }
}
