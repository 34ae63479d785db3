/*
 * Shows the Giropay terms of use from an HTML asset in a WebView, either as a registration step
 * the user must accept or as a screen opened from the settings. onCreate reads the
 * calledFromSettings flag from the arguments or the saved state and picks the layout from it.
 * onCreateView binds the views and the send-by-email actions. onResume loads the page, matches the
 * WebView's dark mode to the system night mode, and wires continue, cancel and the acceptance
 * checkbox. The host receives callAccount and startEmailIntent through Callbacks, and in settings
 * mode a ToolbarActivity host gets the title.
 */
package com.jaldavik.mobile.android.handy2handy.onboarding.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ToolbarActivity;

/**
 * Fragment that shows the Giropay terms of use, either as a registration step or when opened from the settings.
 */
public class OnboardingTermsOfUseFragment extends BaseFragment {
    /**
     * For logging
     */
    public static final String TAG = LogUtils.getLogTag(OnboardingTermsOfUseFragment.class);
    public static final String CALLED_FROM_SETTINGS = "CALLED_FROM_SETTINGS";
    private static final String TERMS_OF_USE_FILENAME_HTML = "NutzungsbedingungenGiropay.html";
    private static final String TERMS_OF_USE_SETTINGS_FILENAME_HTML = "NutzungsbedingungenGiropay.html";
    private WebView webview;
    private Button btnContinue;
    private Button btnCancel;
    private CheckBox checkBoxTou;

    /**
     * Interface that needs to be implemented by the activity, receives callback from inside this fragment.
     */
    public interface Callbacks {
        /**
         * No-op implementation used before attach and after detach, so callbacks is never null.
         */
        Callbacks DEFAULT = new Callbacks() {
            public void callAccount() {
            }

            public void startEmailIntent() {
            }
        };

        void callAccount();

        void startEmailIntent();
    }

    private int layoutResId;
    private boolean calledFromSettings;
    private Callbacks callbacks = Callbacks.DEFAULT;
    /**
     * Set only when the host is a ToolbarActivity; onDetach replaces it with a no-op lambda.
     */
    private ToolbarActivity toolbarActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks) {
            callbacks = (Callbacks) context;
        }
        if(context instanceof ToolbarActivity) {
            toolbarActivity = (ToolbarActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = Callbacks.DEFAULT;
        // A no-op title setter, so later calls no longer reach the detached activity.
        toolbarActivity = (ToolbarActivity) s -> {
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle empty = new Bundle();
        Bundle args;
        // Arguments are used only on a fresh creation. After recreation the saved state written by
        // onSaveInstanceState is the source. With neither, an empty bundle makes the flag default
        // to false, which means registration mode.
        if (getArguments() != null && savedInstanceState == null) {
            args = getArguments();
        } else if (savedInstanceState != null) {
            args = savedInstanceState;
        } else {
            args = empty;
        }

        calledFromSettings = args.getBoolean(StringTable.get(11260), false);

        // The layout is fixed here once per creation, and onCreateView inflates whatever was
        // chosen.
        if (calledFromSettings) {
            layoutResId = R.layout.fragment_settings_terms_of_use;
        } else {
            layoutResId = R.layout.fragment_onboarding_terms_of_use;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the flag under the same key onCreate reads, so a recreated fragment keeps its
        // mode.
        outState.putBoolean(StringTable.get(11260), calledFromSettings);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(layoutResId, container, false);
        webview = (WebView) v.findViewById(R.id.h2h_tou_webview);
        btnContinue = (Button) v.findViewById(R.id.wizard_button_next);
        btnCancel = (Button) v.findViewById(R.id.wizard_button_previous);
        checkBoxTou = (CheckBox) v.findViewById(R.id.h2h_checkbox_terms_of_use);
        ImageView sendTosImage = (ImageView) v.findViewById(R.id.h2h_send_tos_image);
        TextView sendTosText = (TextView) v.findViewById(R.id.h2h_send_tos_text);
        // ORs the underline bit into the existing paint flags instead of replacing them.
        sendTosText.setPaintFlags(sendTosText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Needed so onOptionsItemSelected receives the send menu item.
        setHasOptionsMenu(true);

        // The image and the text share one listener, so both start the same email callback.
        View.OnClickListener clickListener = (view) -> {
            callbacks.startEmailIntent();
        };

        sendTosImage.setOnClickListener(clickListener);
        sendTosText.setOnClickListener(clickListener);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (LoginManager.getInstance().isTimeout()) {
            return;
        }

        if (calledFromSettings) {
            toolbarActivity.setToolbarTitle(getString(R.string.h2h_terms_of_use_title));
        }

        String endFileUrl = calledFromSettings ? TERMS_OF_USE_SETTINGS_FILENAME_HTML : TERMS_OF_USE_FILENAME_HTML;
        String url = "file:///android_asset/".concat(endFileUrl);
        webview.loadUrl(url);
        // A fully transparent background lets the layout's background show behind the page.
        webview.setBackgroundColor(0x00000000);

        // Only WebView builds that support FORCE_DARK are changed; others keep their default
        // rendering. An undefined night mode is treated like light mode.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            switch (getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    WebSettingsCompat.setForceDark(webview.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    WebSettingsCompat.setForceDark(webview.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                    break;
            }
        }

        btnContinue.setOnClickListener((view) -> {
            callbacks.callAccount();
        });
        btnContinue.setText(R.string.h2h_btn_text_continue);
        // Continue starts in the checkbox's current state. For example, on returning to the screen
        // with the box already ticked, it stays enabled.
        btnContinue.setEnabled(checkBoxTou.isChecked());
        btnCancel.setOnClickListener((view) -> {
            // getActivity() returns null if the click arrives after the fragment has detached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            TrackingUtils.track(TrackingEvent.H2_RG_NUTZUNGSB_ABBRECHEN);
        });
        // Keeps continue enabled exactly while the terms are accepted.
        checkBoxTou.setOnCheckedChangeListener((buttonView, isChecked) -> {
            btnContinue.setEnabled(isChecked);
        });

        trackFragmentScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_send_tos) {
            callbacks.startEmailIntent();
        }
        // The result comes from the superclass, so the send action does not consume the event
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackFragmentScreen();
    }

    /**
     * Fires only when the fragment is visible and resumed, with a different screen name in
     * settings mode than during registration.
     */
    private void trackFragmentScreen() {
        if (getUserVisibleHint() && isResumed()) {
            if (calledFromSettings) {
                TrackingUtils.track(TrackingScreen.H2_NUTZUNGSBEDINGUNGEN);
            } else {
                TrackingUtils.track(TrackingScreen.H2_REG_BEDINGUNGEN);
            }

        }
    }
}
