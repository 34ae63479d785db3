/*
 * Declares the banking services the host app supplies: classifying and looking up accounts and
 * their bank access, running an HBCI transaction from a TransactionContainer with an HbciCallback
 * and a flag for synchronous execution, checks on configured TAN methods with an SMS-to-push TAN
 * migration, and a time stamp corrected by NTP.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.content.Context;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;

import java.util.List;

public interface IBankingProvider {

    public void setHbciBenutzerForAccounts(List<KwittBankAccount> accounts);

    public List<KwittBankAccount> getDkhhuAndDkhhvAccounts();

    public void executeKwittHbciTransaction(TransactionContainer transactionContainer, HbciCallback callback, boolean executeSynchroniously);

    public void callKea(Activity activity);

    public boolean isDkhhvAccount(KwittBankAccount account);

    public boolean isDkhhuAccount(KwittBankAccount account);

    public boolean supportsPushTanMigration(KwittBankAccount account);

    public boolean hasMobileTanConfigured(KwittBankAccount account);

    public boolean isSmsTanWarningNeeded(KwittBankAccount bankAccount);

    public void executeSms2PushTanMigration(Context context, KwittBankAccount bankAccount);

    public boolean isSparkassenBankAccount(KwittBankAccount bankAccount);

    public String getBankRegionForAccess(KwittBankAccess bankAccessID);

    public KwittBankAccess getAccessForAccount(KwittBankAccount bankAccount);

    public long getNtpCorrectedTimeStamp();

}
