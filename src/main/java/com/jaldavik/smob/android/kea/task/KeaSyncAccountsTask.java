/*
 * Declares an account sync step taking an IKEA response, access token, type, PIN, login type and
 * user. It reports a start text, then a KeaAccount list with the user and the PIN as a String, and
 * it offers cancel and a running check.
 */
package com.jaldavik.smob.android.kea.task;

import android.content.Context;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.kea.KeaAccount;

import java.util.List;

public interface KeaSyncAccountsTask {

    public interface KeaSyncAccountsTaskCallback {

        void onPreExecute(String text);

        void onPostExecute(List<KeaAccount> result, Benutzer chosenUser, String pin);

    }

    void requestSyncAccounts(Context activityConext, IKEAResponse ikeaResponse,
                             String accessToken, String ikeaTyp, char[] pin, int loginTyp, Benutzer chosenUser,
                             KeaSyncAccountsTaskCallback callback);

    void cancel();

    boolean isRunning();

}
