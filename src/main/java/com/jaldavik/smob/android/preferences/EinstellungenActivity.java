/*
 * Hosts the settings screen in one fragment container and handles the result of a bank-selection
 * request (request code 1). On success it applies the chosen bank name and bank code as branding
 * and resets related stored values. It then either deletes stored data through a handler-driven
 * deletion job or returns straight to the banking activity. After deletion, an active cloud
 * connection is restarted with this activity as listener, and its onSettingsResult callback
 * reopens the banking activity. The static instance reference lets the deletion callback check
 * that the activity is still alive.
 */
package com.jaldavik.smob.android.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.BankingActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyFragmentActivity;
import com.jaldavik.smob.android.data.BankingApplication;

import sf.AppPreferences;
import unnamed.Account;
import unnamed.AccountRegistry;
import unnamed.AppConfig;
import unnamed.BankingException;
import unnamed.CloudEvent;
import unnamed.CloudSettings;
import unnamed.DataDeletion;
import unnamed.Log2;

public class EinstellungenActivity extends StarMoneyFragmentActivity implements CloudSettings.SettingsListener {

    private static final String TAG = Log2.forClass(EinstellungenActivity.class);

    public EinstellungenActivity() {

    }

    /**
     * Set in onCreate, cleared in onDestroy. The deletion handler uses it to check that the
     * activity is still alive and passes it as the cloud settings listener.
     */
    static EinstellungenActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.fragment_container_root);
        setTitle(R.string.einstellungen);

        // The fragment is only created when the container is empty; after recreation the fragment
        // manager has already restored one, and a new fragment would replace it.
        if (getFragmentManager().findFragmentById(R.id.main_fragment_container_id) == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_fragment_container_id, new EinstellungenFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this object, so a newer instance
        // that registered itself earlier keeps its registration.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 with RESULT_OK carries the chosen bank in the "bankname" and "blz"
        // extras; any other result goes to the superclass.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            String bankName = intent.getStringExtra("bankname");
            String blz = intent.getStringExtra("blz");

            // A failure here is shown as a cloud error but does not stop the flow, and the
            // deletion check below still runs. A BankingException supplies its own event, while a
            // SQLite failure maps to STORE_ERROR.
            try {
                AppConfig.setBranding(blz, bankName);
                BankingApplication.getInstance().resetBeraterDatenListener();
                // After the branding change, the storage timestamp is set to -1, and both the
                // per-branding beacon permission key and the beacon content are cleared.
                AccountRegistry.StorageSettings.setTimestamp(-1L);
                AppPreferences.getInstance().putString("KEY_BEACON_ALLOWED_FOR_BRANDING_BLZ", null);
                BankingApplication.getInstance().getBeaconManager().setContent(null);
            } catch (BankingException e) {
                dialogs.showCloudError(e.getEvent());
            } catch (SFSQLiteException e) {
                dialogs.showCloudError(CloudEvent.STORE_ERROR);
            }

            if (AppConfig.isDataDeletionRequired()) {
                dialogs.showDialog(getString(R.string.dialog_daten_loeschen_titel),
                        getString(R.string.dialog_daten_loeschen_msg));

                // Runs when the deletion job posts its message. A non-empty data bundle carries a
                // CloudEvent under "DATA", which is shown only while the activity is alive and not
                // finishing.
                Handler h = new Handler() {
                    @Override
                    public final void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        dialogs.hideProgress();

                        if (msg != null && msg.getData() != null && !msg.getData().isEmpty() && instance != null
                                && !instance.isFinishing()) {
                            dialogs.showCloudError((CloudEvent) msg.getData().getSerializable("DATA"));
                        }

                        // With an active cloud connection, navigation is left to onSettingsResult;
                        // otherwise the banking activity opens at once. The live instance is
                        // preferred over the captured outer activity, which may already be
                        // destroyed.
                        if (CloudSettings.getInstance().isConnected()) {
                            CloudSettings.getInstance().startConnection(instance != null ? instance : EinstellungenActivity.this);
                        } else {
                            openBankingActivity();
                        }
                    }
                };
                new DataDeletion.Builder(h).start();
            } else {
                openBankingActivity();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void showCloudDisconnectDialog() {
        dialogs.showDialog(getString(R.string.cloud_settings_disconnect_dialog_title),
                getString(R.string.cloud_settings_disconnect_dialog_message));
    }

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onSettingsResult(Account account) {
        // An invalid account resets the cloud settings and then sets them to enabled, unsynced,
        // notified and auto-connecting. In both cases the banking activity opens next.
        dialogs.hideProgress();

        if (!account.isValid()) {
            CloudSettings.getInstance().reset();
            CloudSettings.getInstance().setEnabled(true);
            CloudSettings.getInstance().setSynced(false);
            CloudSettings.getInstance().setNotified(true);
            CloudSettings.getInstance().setAutoConnect(true);
        }
        openBankingActivity();
    }

    final void openBankingActivity() {
        Intent intent = new Intent(getApplicationContext(), BankingActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing BankingActivity in the
        // task, including this one, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
