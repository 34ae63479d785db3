/*
 * Holds a single instance that hands out ISilentLoginManager implementations. Those
 * implementations open WebViewActivity for silent login and the SMS-to-push flow, build the silent
 * login fragment, list users for the SMS-to-push migration, and report the intent extra keys and
 * view ids used by the web view screens. Each launch goes through startWebViewActivity, which sets
 * a view id extra and the target class. It finishes the current WebViewActivity if that is the
 * context, then starts the activity either through a launcher or directly.
 */
package com.jaldavik.smob.android.webviews;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.ISilentLoginManager;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.webviews.webviewfragments.SilentLoginWebViewFragment;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import app.strings.StringTable;

public class SilentLoginManager {



    private static final SilentLoginManager INSTANCE = new SilentLoginManager();

    private SilentLoginManager() {
    }

    /**
     * The instance is created eagerly when the class loads, so every call returns the same object.
     */
    public static SilentLoginManager getInstance(){
        return INSTANCE;
    }

    /**
     * Each call returns a new anonymous implementation. It keeps no state of its own, so instances
     * behave the same.
     */
    public ISilentLoginManager getSilentLoginManager(){
        return new ISilentLoginManager() {
            @Override
            public void startSilentLoginWebViewActivity(Context context, Intent intent) {
                startSilentLoginWebViewActivity(context, intent, null);
            }

            @Override
            public void startSilentLoginWebViewActivity(Context context, Intent intent, @Nullable ActivityResultLauncher<Intent> callback) {
                // Silent login uses view id 1 under the string-table extra key.
                startWebViewActivity(context, intent, 1, callback);
            }

            @Override
            public Fragment getSilentLoginFragment(String extraUserName, String extraUrl, String extraTitle) {
                return SilentLoginWebViewFragment.newInstance(extraUserName, extraUrl, extraTitle) ;
            }

            @Override
            public void startSMS2PushWebView(Context context, Intent intent) {
                // The title comes from the SMS-to-push string resource, and the two extras make
                // the home icon act as a back button and hide the home button.
                intent.putExtra(getWebViewExtraTitle(), context.getString(R.string.sms2push));
                intent.putExtra("EXTRA_HOMEICON_AS_BACKBUTTON", true);
                intent.putExtra("EXTRA_INTENT_HIDE_HOME_BUTTON", true);
                // SMS-to-push uses view id 4 and is always started directly, not through a
                // launcher.
                startWebViewActivity(context, intent, 4, null);
            }

            private void startWebViewActivity(Context context, Intent intent, int webViewId, @Nullable ActivityResultLauncher<Intent> callback) {
                intent.putExtra(StringTable.get(11975), webViewId);
                intent.setClass(context, WebViewActivity.class);
                // If the caller is already a WebViewActivity, it is finished before the new one
                // starts, so web view screens do not pile up.
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).finish();
                }
                // With a launcher the result is delivered to its handler. Otherwise the intent is
                // started with no result expected.
                if(callback != null){
                    callback.launch(intent);
                }
                else{
                    context.startActivity(intent);
                }
            }

            @Override
            public List<Pair<String, String>> getBenutzerNameListSmsToPushMigration() {
                List<Pair<String, String>> userNameList = new ArrayList<>();
                for (Benutzer benutzer : DataManager.getInstance().mBenutzer) {
                    if (HbciUtils.smsToPushTanConditions(benutzer)) {
                        userNameList.add(new Pair<>(benutzer.getLoginName(),
                                HbciUtils.getSms2PushTANMigrationUrl(benutzer.getBankCodeNumber())));
                    }
                }

                return userNameList;
            }

            @Override
            public Class getWebViewActivityClass() {
                return WebViewActivity.class;
            }

            @Override
            public Intent getEmailIntent(String mail) {
                return WebUtils.newEmailIntent(mail,null, null, null);
            }

            @Override
            public String getExtraFetchAfterLeave() {
                return "EXTRA_FETCH_BPD_AFTER_LEAVE";
            }

            @Override
            public String getExtraUrl() {
                // Same key as getWebViewExtraUrl, so both accessors refer to the same extra.
                return "EXTRA_INTENT_URL";
            }

            @Override
            public String getExtraUserName() {
                return "EXTRA_INTENT_USER";
            }
            @Override
            public String getWebViewExtraTitle() {
                return "EXTRA_INTENT_TITLE";
            }

            @Override
            public String getWebViewExtraUrl() {
                return "EXTRA_INTENT_URL";
            }

            @Override
            public String getWebViewExtraViewId() {
                return "INTENT_CALL_VIEW_ID";
            }

            @Override
            public int getWevViewStandardViewId() {
                // View id 3, which sits beside the 1 and 4 used by the launches above.
                return 3;
            }

        };
    }



}
