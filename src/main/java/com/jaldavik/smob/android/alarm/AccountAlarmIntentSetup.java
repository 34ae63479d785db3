/*
 * Turns the app's users into an intent that opens the account alarm configuration page in
 * WebViewActivity. getUsersForChooser must run first: it looks up each user's alarm URL by bank
 * code and collects the active users that have one. startAccountAlarmIntent then passes the single
 * candidate's intent straight to the callback, or shows a bottom sheet and passes the intent of
 * the user picked there. The candidate list lives in the instance and is never cleared.
 */
package com.jaldavik.smob.android.alarm;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.lib.ContextExtensionsKt;
import com.jaldavik.mobile.android.userselection.UserSelectionBottomSheetFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.webviews.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.strings.O;

/**
 * Prepares the intents for the account alarm configuration (Kontowecker)
 */
@SuppressWarnings("PMD.AvoidDuplicateLiterals")
public class AccountAlarmIntentSetup {
    /**
     * Filled only by getUsersForChooser and read by startAccountAlarmIntent; a second call to
     * getUsersForChooser appends the same users again.
     */
    private final List<Benutzer> potentialAccountAlarmUsers = new ArrayList<>();

    public interface UserChoice {
        void onUserChoice(Intent intent);
    }

    public void getUsersForChooser() {
        getPotentialAccountAlarmUsers(Collections.synchronizedList(DataManager.getInstance().mBenutzer));
    }

    /**
     * Hands the configuration intent of the only user, or of a user chosen in a bottom sheet, to the callback.
     */
    public void startAccountAlarmIntent(final Activity activity, final UserChoice choice) {
        // With no candidates, for instance when getUsersForChooser was never called, the callback
        // is never invoked.
        if (potentialAccountAlarmUsers.isEmpty()) {
            return;
        }
        if (potentialAccountAlarmUsers.size() == 1) {
            choice.onUserChoice(getAlarmerConfiguration(activity, potentialAccountAlarmUsers.get(0)));
        } else {
            chooseUserForAlarmerConfiguration(activity, potentialAccountAlarmUsers, choice);
        }
    }

    /**
     * Every user gets their URL stored, even an empty one, but only users with a non-empty URL who
     * are also active become candidates; a user whose bank code has no entry stores "" and is left
     * out.
     */
    private void getPotentialAccountAlarmUsers(final List<Benutzer> accountAlarmLoginUsers) {
        final List<AccountUrls> accountUrls =  BankingApplication.getInstance().getSfpContentListener().getAccountUrls();
        for (final Benutzer user : accountAlarmLoginUsers) {
            final String alarmAccountUrl = getAlarmConfigUrl(user.getBankCodeNumber(), accountUrls);
            user.setAlarmerConfigurationUrl(alarmAccountUrl);
            if (alarmAccountUrl != null && !alarmAccountUrl.isEmpty()) {
                if (user.isActive()) {
                    potentialAccountAlarmUsers.add(user);
                }
            }
        }
    }

    /**
     * The first entry with an equal bank code wins; a null bank code or a null URL list gives "",
     * which the caller treats as no URL.
     */
    private static String getAlarmConfigUrl(final String bankCode, final List<AccountUrls> accountUrls) {
        if (bankCode != null && accountUrls != null) {
            for (final AccountUrls accountUrl : accountUrls) {
                if (accountUrl.getBankCode().equals(bankCode)) {
                    return accountUrl.getAlarmaccountUrl();
                }
            }
        }

        return "";
    }

    private Intent getAlarmerConfiguration(final Activity activity, final Benutzer user) {
        final Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
        intent.putExtra("EXTRA_INTENT_TITLE", activity.getString(R.string.kontowecker));
        intent.putExtra("EXTRA_INTENT_URL", user.getAlarmerConfigurationUrl());
        intent.putExtra("EXTRA_INTENT_BANKCODE", user.getBankCodeNumber());
        intent.putExtra("EXTRA_INTENT_USER", user.getLoginName());
        // The view id 2 is passed as a fixed value for WebViewActivity to read.
        intent.putExtra("INTENT_CALL_VIEW_ID", 2);
        return intent;
    }

    private void chooseUserForAlarmerConfiguration(final Activity activity, final List<Benutzer> accountAlarmLoginUsers, final UserChoice choice) {
        // The bottom sheet needs a FragmentActivity; when the context cannot provide one, the
        // first candidate is used without asking.
        FragmentActivity fa = ContextExtensionsKt.getFragmentActivity(activity);
        if (fa != null) {
            final UserSelectionBottomSheetFragment dialog = new UserSelectionBottomSheetFragment(accountAlarmLoginUsers, user -> {
                final Intent intent = getAlarmerConfiguration(activity, user);
                choice.onUserChoice(intent);
            });
            dialog.show(fa.getSupportFragmentManager(), O.a(7279));
        }  else {
            choice.onUserChoice(getAlarmerConfiguration(activity, accountAlarmLoginUsers.get(0)));
        }
    }
}
