/*
 * Declares an asynchronous account-generation step: generateAccounts starts work on the given
 * accounts, user, response and PIN. The result comes back through a callback that carries two
 * account lists and an error resource id.
 */
package com.jaldavik.smob.android.kea.task;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;

public interface GenerateAccountsTask {

    interface GenerateAccountsTaskCallback {

        void onPostExecute(List<HbciAccount> hbciAccountsIKEA, List<Konto> hbciAccountsSql, int errorResource);

    }

    void generateAccounts(List<HbciAccount> activeAccounts, Benutzer chosenUser, IKEAResponse response,
                          char[] enteredPin, boolean showProgressDialog, GenerateAccountsTaskCallback callback);

    void cancel();

    boolean isRunning();

}
