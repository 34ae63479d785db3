/*
 * Decides which setup prompts apply and steps through them in a fixed order: backup, analytics,
 * settings hint, Kwitt, notification permission. An integer counter, saved with the show flags
 * across recreation, picks the step; showNextDialog advances it and either asks the Callback
 * activity to show a dialog or recurses into the next step, finishing the activity once the
 * counter passes the last step. Each dialog answer in the activity calls showNextDialog again, so
 * control alternates between the two classes. The view lists one row per prompt that will run.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.smob.android.data.BankingApplication;

public class PermissionsFragment extends BaseFragment
{

    /**
     * Bundle keys for values restored in onViewCreated; showPushDialog has none because it is
     * recomputed from the permission each time.
     */
    private static final String KEY_STATE = "state";
    private static final String KEY_WAS_PERMISSION_DENIED = "wasPermissionDenied";

    private static final String KEY_SHOW_BACKUP = "showBackup";
    private static final String KEY_SHOW_TRACKING = "showTracking";
    private static final String KEY_SHOW_KWITT = "showKwitt";

    /**
     * When calledFromStart is true, forceBackup alone decides the backup step in onViewCreated and
     * handleSettingsResult.
     */
    private boolean forceBackup;
    private boolean calledFromStart;

    private boolean showBackupDialog;
    private boolean showTrackingDialog;
    private boolean showKwittDialog;
    private boolean showPushDialog;

    /**
     * Selects step 2, the settings hint; restored from saved state.
     */
    private boolean wasPermissionDenied;

    /**
     * Next step for showNextDialog: 0 backup, 1 tracking, 2 settings, 3 Kwitt, 4 push; 5 or more
     * finishes.
     */
    private int state;

    /**
     * Set when step 0 runs while not resumed; onResume then performs the postponed advance.
     */
    private boolean showNextDialog = false;

    private Callback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_permissions, container, false);
        final Button button = view.findViewById(R.id.buttonbar_btn1);
        button.setText(R.string.next);
        // Each press advances one step, like the back key in the activity.
        button.setOnClickListener(v -> showNextDialog());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showNextDialog) {
            // Cleared before the call so the postponed advance runs only once.
            showNextDialog = false;
            showNextDialog();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_STATE, state);
        outState.putBoolean(KEY_WAS_PERMISSION_DENIED, wasPermissionDenied);

        outState.putBoolean(KEY_SHOW_BACKUP, showBackupDialog);
        outState.putBoolean(KEY_SHOW_TRACKING, showTrackingDialog);
        outState.putBoolean(KEY_SHOW_KWITT, showKwittDialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The runtime notification permission exists from Android 13; earlier versions skip the
        // push step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            showPushDialog = ContextCompat.checkSelfPermission(
                    requireActivity(), PermissionsActivity.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
        } else {
            showPushDialog = false;
        }

        // After recreation the flow continues from the saved step with the same choices instead of
        // recomputing them.
        if (savedInstanceState != null) {
            state = savedInstanceState.getInt(KEY_STATE);
            wasPermissionDenied = savedInstanceState.getBoolean(KEY_WAS_PERMISSION_DENIED);

            showBackupDialog = savedInstanceState.getBoolean(KEY_SHOW_BACKUP);
            showTrackingDialog = savedInstanceState.getBoolean(KEY_SHOW_TRACKING);
            showKwittDialog = savedInstanceState.getBoolean(KEY_SHOW_KWITT);
        } else if(calledFromStart) {
            showBackupDialog = forceBackup;
        } else {
            // Fresh start: backup applies only if auto backup is off and it wasn't shown before;
            // tracking only if supported and its hint wasn't shown.
            showBackupDialog = !PreferecenceKeyValueStorage.getInstance().get(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP)
                            && !PermissionsActivity.getPreferenceValue("welcome_screen_backup_dialog_shown");
            showTrackingDialog = BankingApplication.getInstance().getFeatureManager().isGoogleAnalyticsSupported()
                    && !TrackingManager.getInstance().isGoogleAnalyticsHintAlreadyShown();
        }

        ((TextView) getView().findViewById(R.id.tv_title)).setText(calledFromStart
                ? R.string.welcome_activity_message_consistency
                : R.string.welcome_activity_message);

        // Each row's visibility matches the flag of the step that will run.
        new ElementViewHolder<>(getView().findViewById(R.id.element_backup),
                R.string.permission_fragment_backup_headline, getString(R.string.permission_fragment_backup_text), R.drawable.auto_backup)
                .setVisibility(showBackupDialog ? View.VISIBLE : View.GONE);

        new ElementViewHolder<>(getView().findViewById(R.id.element_kwitt),
                R.string.permission_fragment_kwitt_headline, getString(R.string.permission_fragment_kwitt_text), R.drawable.giropay)
                .setVisibility(showKwittDialog ? View.VISIBLE : View.GONE);

        new ElementViewHolder<>(getView().findViewById(R.id.element_tracking),
                R.string.permission_fragment_tracking_headline, getString(R.string.permission_fragment_tracking_text), R.drawable.bulb)
                .setVisibility(showTrackingDialog ? View.VISIBLE : View.GONE);

        new ElementViewHolder<>(getView().findViewById(R.id.element_push),
                R.string.permission_fragment_push_headline, getString(R.string.permission_fragment_push_text), R.drawable.bulb)
                .setVisibility(showPushDialog ? View.VISIBLE : View.GONE);

        // Nothing applies, so the activity closes without any prompt.
        if (!showPushDialog && !showTrackingDialog && !showBackupDialog && !showKwittDialog) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (!(activity instanceof Callback)) {
                // Fails at attach time, so callback is set for any activity host; the message
                // suffix comes from StringTable.
                throw new RuntimeException(context.toString() + StringTable.get(19400));
            }
            callback = (Callback) activity;
        }
    }

    public void showNextDialog() {
        // Post-increment: the case uses the current step while state already points past it. E.g.
        // with only tracking applicable: 0 recurses, 1 shows tracking and leaves state at 2; the
        // answer's call then runs 2, 3, 4 recursively and reaches default, finishing.
        switch (state++) {
            case 0:
                if (showBackupDialog) {
                    // The backup step shows no dialog: it marks the prompt shown, turns on auto
                    // backup, buffers the event and moves on.
                    PermissionsActivity.savePreferenceValue("welcome_screen_backup_dialog_shown", true);
                    PreferecenceKeyValueStorage.getInstance().put(PreferecenceKeyValueStorage.Keys.AUTO_BACKUP,true);
                    callback.addToTrackingList(TrackingEvent.PM_BACKUP_AKTIVIERT);
                    // When not resumed, the advance waits for onResume instead of showing a dialog
                    // now.
                    if (isResumed()) {
                        showNextDialog();
                    } else {
                        showNextDialog = true;
                    }
                } else {
                    showNextDialog();
                }
                break;
            case 1:
                if (showTrackingDialog) {
                    callback.showTrackingDialog();
                } else {
                    showNextDialog();
                }
                break;
            case 2:
                if (wasPermissionDenied) {
                    callback.showSettingsDialog();
                } else {
                    showNextDialog();
                }
                break;
            case 3:
                if (showKwittDialog) {
                    callback.showKwittDialog();
                } else {
                    showNextDialog();
                }
                break;
            case 4:
                if (showPushDialog) {
                    callback.showPushDialog();
                } else {
                    showNextDialog();
                }
                break;
            default:
                // End of the flow; any later call lands here too, since state only grows.
                requireActivity().finish();
                break;
        }
    }

    public void handleSettingsResult() {
        // re-enables auto backup where the backup step applies
        if(calledFromStart ? forceBackup : showBackupDialog) {
            PreferecenceKeyValueStorage.getInstance().put(
                    PreferecenceKeyValueStorage.Keys.AUTO_BACKUP,true);
        }
    }

    /**
     * Implemented by PermissionsActivity, where each dialog answer calls showNextDialog or
     * finishes.
     */
    public interface Callback
    {
        void showTrackingDialog();
        void addToTrackingList(TrackingEvent trackingEvent);
        void showKwittDialog();
        void showSettingsDialog();
        void showPushDialog();
    }
}
