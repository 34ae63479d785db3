/*
 * Declares a user-shell request built from a user, IKEA response, password, access token, PIN and
 * login type. Its callback receives a start text and then an AccountSetupResponse with the IKEA
 * type and a finanzblick flag, alongside cancel and a running check.
 */
package com.jaldavik.smob.android.kea.task;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;

public interface KeaUserShellTask {

    public interface KeaUserShellTaskCallback {
        void onPreExecute(String text);

        void onPostExecute(AccountSetupResponse result, String ikeaTyp, boolean finanzblick);
    }

    void requestUserShell(BaseFragmentCallbacks callbacks, Benutzer user, IKEAResponse response,
                          String userPwd, String accessToken, char[] pin, int loginTyp, KeaUserShellTaskCallback callback);

    void cancel();

    boolean isRunning();

}
