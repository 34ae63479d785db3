/*
 * Starts silent-login flows for a chosen user: with several candidates it shows a selection dialog
 * and acts on the tapped entry, and with one it acts at once. execute puts the user name into the
 * caller's intent for the silent-login manager. The migration path first checks for bank code
 * settings content, then passes the selected user name and URL pair to the three-argument
 * overload.
 */
package com.jaldavik.mobile.android.base;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.app.ISilentLoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.view.BenutzerAdapter;
import com.jaldavik.mobile.android.base.view.BenutzerUrlAdapter;

import java.util.List;

/**
 * Helper Klasse für Silent-Login. Mit einer Liste von Benutzern wird eine AlertDialog angezeigt und beim auswählten eines Benutzers, wird der
 * SilentLoginWebViewActivity gestartet.
 * 
 */
public class SilentLoginHelper {

    /**
     * Requires a non-empty user list: with none, get(0) below throws IndexOutOfBoundsException,
     * which callers can avoid by checking hasBenutzer first. The passed intent is modified in
     * place with the user name extra.
     */
    public static void execute(final Intent intent, final Context context) {

        final List<String> benutzerNameList = SFApplication.getInstance().getiBankingInterface().getBenutzerNameList();

        final ISilentLoginManager silentLoginManager = SFApplication.getInstance().getSilentLoginManager();

        if (benutzerNameList.size() > 1) {
            BenutzerAdapter benutzerAdapter = new BenutzerAdapter(context.getApplicationContext(), R.layout.benutzerspinner, benutzerNameList);

            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.benutzer_dialog_title);
            // which is the tapped position in an adapter built from benutzerNameList, so it
            // indexes that same list. The activity starts only on a tap, and dismissing the dialog
            // starts nothing.
            builder.setAdapter(benutzerAdapter, (dialog, which) -> {
                intent.putExtra(silentLoginManager.getExtraUserName(), benutzerNameList.get(which));
                silentLoginManager.startSilentLoginWebViewActivity(context, intent);
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else {
            intent.putExtra(silentLoginManager.getExtraUserName(), benutzerNameList.get(0));
            silentLoginManager.startSilentLoginWebViewActivity(context, intent);
        }
    }

    public static void executeSmsToPushTanMigration(final Context context) {

        // Leaves without any dialog when no bank code settings content exists, and treats an
        // SFSQLiteException from the check the same way.
        try {
            if (!SFApplication.getInstance().getSfpContentListener().hasBankCodeSettingsContent()) {
                return;
            }
        } catch (SFSQLiteException e) {
            // do nothing
            return;
        }

        final List<Pair<String, String>> benutzerNameListSmsToPushMigration = SFApplication.getInstance().getSilentLoginManager().getBenutzerNameListSmsToPushMigration();

        // Same pattern as execute: a selection dialog only for several users, otherwise the first
        // entry. An empty list starts nothing.
        if (benutzerNameListSmsToPushMigration.size() > 1) {
            // The callback takes pair.first as the user name and pair.second as the URL, matching
            // the parameter order of the three-argument overload.
            final BenutzerUrlAdapter benutzerAdapter = new BenutzerUrlAdapter(context, R.layout.benutzerspinner, benutzerNameListSmsToPushMigration);

            final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.benutzer_dialog_title);
            builder.setAdapter(benutzerAdapter, (dialog, which) -> {
                final Pair<String, String> pair = benutzerNameListSmsToPushMigration.get(which);

                executeSmsToPushTanMigration(context, pair.first, pair.second);
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else if (!benutzerNameListSmsToPushMigration.isEmpty()) {
            final Pair<String, String> pair = benutzerNameListSmsToPushMigration.get(0);

            executeSmsToPushTanMigration(context, pair.first, pair.second);
        }
    }

    /**
     * Builds a new, empty intent rather than reusing one, so startSMS2PushWebView receives only
     * the user name and URL extras. The extra keys come from the silent-login manager.
     */
    public static void executeSmsToPushTanMigration(final Context context, final String userName, final String url) {
        final ISilentLoginManager silentLoginManager = SFApplication.getInstance().getSilentLoginManager();

        final Intent intent = new Intent();

        intent.putExtra(silentLoginManager.getExtraUserName(), userName);
        intent.putExtra(silentLoginManager.getWebViewExtraUrl(), url);
        silentLoginManager.startSMS2PushWebView(context, intent);
    }

    /**
     * True when at least one user name exists, the precondition under which execute can take the
     * first entry.
     */
    public static boolean hasBenutzer() {
        return !SFApplication.getInstance().getiBankingInterface().getBenutzerNameList().isEmpty();
    }
}
