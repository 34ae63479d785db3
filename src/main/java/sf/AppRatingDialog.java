/*
 * Shows a three-button rating prompt and remembers the answer in the key-value store; shouldShow
 * is checked before showing. Each button saves its answer through save, then leave dismisses the
 * dialog and asks a host implementing AppRatingCallbacks to exit the app. Rate and no set a
 * permanent answered flag, while later stores today's date so the prompt can return on another
 * day.
 */
package sf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.app.AppRatingCallbacks;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.databinding.AppRatingDialogBinding;
import com.jaldavik.smob.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks for a rating of the app when the user leaves it: rate (the store page opens), later (asked
 * again on another day) or no (never again). Each answer then leaves the app through its host.
 */
public class AppRatingDialog extends DialogFragment {

    static final String KEY_ANSWERED = "KEY_APP_RATING_ANSWERED";
    static final String KEY_LATER_DAY = "KEY_APP_RATING_LATER_DAY";
    private static final String TAG = "APP_RATING_DIALOG";

    /** Not once it was answered with rate or no, nor again on the day it was put off. */
    public static boolean shouldShow() {
        try {
            DefaultKeyValueDbAdapter store = DefaultKeyValueDbAdapter.getInstance();
            // A stored later day blocks the prompt only while it equals today's yyyyMMdd string,
            // so the prompt is allowed again from the next day on.
            return !store.loadBooleanValue(KEY_ANSWERED, false)
                    && !today().equals(store.loadStringValue(KEY_LATER_DAY, ""));
        } catch (SFSQLiteException | RuntimeException e) {
            // Any store error or runtime failure counts as "do not show", so a failing store never
            // brings the prompt up.
            return false;
        }
    }

    public void show(boolean cancelable, FragmentManager fragmentManager) {
        setCancelable(cancelable);
        show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppRatingDialogBinding binding = AppRatingDialogBinding.inflate(inflater, container, false);
        binding.dialogTitle.setText(R.string.app_rating_title);
        binding.dialogMessage.setText(R.string.app_rating_message);
        binding.dialogButtonRate.setText(R.string.app_rating_rate);
        binding.dialogButtonLater.setText(R.string.app_rating_later);
        binding.dialogButtonNo.setText(R.string.app_rating_no);
        binding.dialogButtonRate.setOnClickListener(v -> {
            // The answered flag is saved before the store page is opened, so it is kept even when
            // no store app handles the intent.
            save(KEY_ANSWERED, null);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireContext().getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store on the device: nothing to rate in
            }
            leave();
        });
        binding.dialogButtonLater.setOnClickListener(v -> {
            save(KEY_LATER_DAY, today());
            leave();
        });
        binding.dialogButtonNo.setOnClickListener(v -> {
            save(KEY_ANSWERED, null);
            leave();
        });
        return binding.getRoot();
    }

    private void leave() {
        // The dialog is dismissed first, then the app exits through the host. A host without
        // AppRatingCallbacks only loses the dialog and stays open.
        dismiss();
        if (getActivity() instanceof AppRatingCallbacks) {
            ((AppRatingCallbacks) getActivity()).exitApp();
        }
    }

    /**
     * A null day means a final answer and stores the boolean flag; any other value is stored as
     * the later day. A failed save is dropped, so shouldShow may show the prompt again.
     */
    private static void save(String key, String day) {
        try {
            if (day == null) {
                DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(key, true);
            } else {
                DefaultKeyValueDbAdapter.getInstance().saveStringValue(key, day);
            }
        } catch (SFSQLiteException e) {
            // not kept: asked again next time
        }
    }

    private static String today() {
        // Locale.US keeps the digits in ASCII whatever the device locale, so the saved and the
        // compared strings match.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
