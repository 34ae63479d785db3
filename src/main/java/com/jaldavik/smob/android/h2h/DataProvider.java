/*
 * Answers the handy2handy module's banking queries from the app's stored accounts and users, and
 * sends its transfers as DKHHU or DKHHV jobs. Most account queries first map the module's account
 * object to a stored Konto through getKontoFromAccountDto. That method attaches the owning user
 * when it is missing and yields null unless an HBCI user is then present, and most queries answer
 * null or false in that case. executeKwittHbciTransaction builds TransferData from the transaction
 * container, picks a transfer core by the account's allowed business transactions and sends
 * directly, reporting database failures through the callback. Subclasses decide which accounts are
 * offered.
 */
package com.jaldavik.smob.android.h2h;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.jaldavik.hbci.sepa.SepaUtils;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.interfaces.HbciStatus;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.IBankingProvider;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccess;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.transfer.TransferFragmentBase;
import com.jaldavik.smob.android.transfer.TransferUtils;
import com.jaldavik.smob.android.transfer.core.TransferCoreBase;
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhu;
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhv;

import java.util.List;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

/**
 * Provides DKHHU and DKHHV jobs for the kwitt module
 */
public abstract class DataProvider extends ContentProvider implements IBankingProvider {

    @Override
    public KwittBankAccess getAccessForAccount(KwittBankAccount kwittBankAccount)
    {
        // A null account, or an id of 0 or below, yields null without touching the DataManager.
        if(kwittBankAccount == null || kwittBankAccount.getId() <= 0L)
            return null;

        KwittBankAccess kwittBankAccess = null;
        final Konto konto = getKontoFromAccountDto(kwittBankAccount);
        // The access is built from the Benutzer loaded by the Konto's user id, so it holds that
        // user's id and login name. A missing user leaves the result null.
        if(konto != null && konto.getBenutzerId() > 0L)
        {
            final Benutzer benutzer = DataManager.getInstance().getBenutzer(konto.getBenutzerId());

            if (benutzer != null)
                kwittBankAccess = new KwittBankAccess(benutzer.getId(), benutzer.getLoginName());
        }

        return kwittBankAccess;
    }

    @Override
    public String getBankRegionForAccess(KwittBankAccess kwittBankAccess)
    {
        String bankRegion = null;
        if(kwittBankAccess != null)
        {
            // The access id is a Benutzer id, as getAccessForAccount sets it. The region is the
            // URL in the bank's PT parameters, and any missing link in that chain gives null.
            final Benutzer benutzer = DataManager.getInstance().getBenutzer(kwittBankAccess.getId());
            if(benutzer != null && benutzer.getHbciBenutzer() != null && benutzer.getHbciBenutzer()
                .bank != null && benutzer.getHbciBenutzer().bank.hbciPtParameters != null)
                bankRegion = benutzer.getHbciBenutzer().bank.hbciPtParameters.url;
        }

        return bankRegion;
    }

    private Konto getKontoFromAccountDto(KwittBankAccount kwittBankAccount) {

        if(kwittBankAccount == null || kwittBankAccount.getId() <= 0L)
            return null;

        Konto konto = DataManager.getInstance().getKonto(kwittBankAccount.getId());
        // Attaches the owning Benutzer when the stored Konto lacks an HBCI user.
        // setHbciBenutzerForAccounts relies on this side effect and ignores the result.
        if(konto != null && konto.getHbciBenutzer() == null) {
            Benutzer benutzer = DataManager.getInstance().getBenutzer(konto.getBenutzerId());
            konto.setBenutzer(benutzer);
        }

        // If there is still no HBCI user, for example because the Benutzer lookup found nothing,
        // the account is unusable here.
        if(konto == null || konto.getHbciBenutzer() == null)
            return null;

        return konto;
    }

    @Override
    public boolean isSmsTanWarningNeeded(KwittBankAccount kwittBankAccount) {
        // Unlike its neighbours, this passes a possibly null Konto straight on, so TransferUtils
        // decides the null case.
        return TransferUtils.isSmsTanWarningNeeded(getKontoFromAccountDto(kwittBankAccount));
    }

    @Override
    public boolean hasMobileTanConfigured(KwittBankAccount kwittBankAccount) {
        final Konto konto=getKontoFromAccountDto(kwittBankAccount);
        if (konto != null)
            return HbciUtils.userHasSmsTan(konto.getBenutzer());
        return false;
    }

    @Override
    public boolean supportsPushTanMigration(KwittBankAccount kwittBankAccount) {
        final Konto konto=getKontoFromAccountDto(kwittBankAccount);

        if (konto != null)
            return HbciUtils.smsToPushTanConditions(konto.getBenutzer());
        return false;
    }

    @Override
    public boolean isSparkassenBankAccount(KwittBankAccount kwittBankAccount)
    {
        Konto konto = getKontoFromAccountDto(kwittBankAccount);

        if(konto != null) {
            DataManager dataManager = DataManager.getInstance();
            // The check uses this freshly loaded Benutzer, even when the Konto already had one
            // attached.
            Benutzer benutzer = dataManager.getBenutzer(konto.getBenutzerId());
            if(konto.getHbciBenutzer() == null)
                konto.setBenutzer(benutzer);
            return HbciUtils.isSparkassenRzFi(benutzer);
        }

        return false;
    }

    @Override
    public void callKea(Activity activity) {
        // The setup intent comes from LegacyDependencies resolved through Koin, and it is started
        // from the caller's activity.
        final Intent intent = KoinJavaComponent.<LegacyDependencies>get(LegacyDependencies.class).getSetupIntent();
        activity.startActivity(intent);
    }

    @Override
    public void executeKwittHbciTransaction(TransactionContainer transactionContainer, HbciCallback hbciCallback, boolean dkhhutanMobil) {
        // The target account is the GiroPay manager's current one, not anything taken from the
        // container. With no usable Konto, the call returns without invoking the callback.
        final KwittBankAccount actualBankAccount = BankingApplication.getInstance().getGiroPayManager().getActualBankAccount();

        final Konto konto = getKontoFromAccountDto(actualBankAccount);
        if(konto == null)
            return;

        // This registration runs on every transaction, whichever core is chosen afterwards.
        TransferCoreDkhhu.addDihhusToBpdUpdManager();
        TransferData transferData = getReceiverTransferData(konto, transactionContainer, hbciCallback.getActivity().getApplicationContext());
        // Throws UnsupportedOperationException, which is not caught here, if the account allows
        // neither job.
        final TransferCoreBase transferCore = getFittingTransferCore(hbciCallback, dkhhutanMobil, konto);

        try {
            transferCore.executeSendTransferDirectly(transferData);
        } catch (SFSQLiteException e) {
            final Message msg = Message.obtain();
            msg.getData().putString(HbciTransactionTaskManager.MSG_HBCI_STATUS, HbciStatus.HBCI_ERROR.name());
            hbciCallback.onHbciPostExecute(HbciTransactionTaskManager.MSG_HBCI_ERROR, msg);
        }
    }

    @Override
    public void executeSms2PushTanMigration(Context context, KwittBankAccount kwittBankAccount) {
        final Konto konto = getKontoFromAccountDto(kwittBankAccount);
        if (konto != null) {
            // The migration URL is derived from the user's bank code, and the silent login runs
            // under the user's login name.
            String sms2PushTANMigrationUrl = HbciUtils.getSms2PushTANMigrationUrl(konto.getBenutzer().getBankCodeNumber());
            SilentLoginHelper.executeSmsToPushTanMigration(context, konto.getBenutzer().getLoginName(), sms2PushTANMigrationUrl);
        }
    }

    @Override
    public long getNtpCorrectedTimeStamp() {
        return BankingApplication.getInstance().getTimestampProvider().getTimeStamp();
    }

    @Override
    public boolean isDkhhvAccount(KwittBankAccount kwittBankAccount) {
        final Konto konto = getKontoFromAccountDto(kwittBankAccount);
        return konto != null && konto.isGvAllowed("HHV");
    }

    @Override
    public boolean isDkhhuAccount(KwittBankAccount kwittBankAccount) {
        final Konto konto = getKontoFromAccountDto(kwittBankAccount);
        // An account can pass both this check and isDkhhvAccount. getFittingTransferCore then
        // prefers DKHHU unless dkhhutanMobil is set.
        return konto != null && konto.isGvAllowed("HHU");
    }

    @Override
    public void setHbciBenutzerForAccounts(List<KwittBankAccount> kwittBankAccountDtos) {
        // Each lookup attaches the owning user to its Konto, and the returned Konto is discarded.
        // A null list throws NullPointerException.
        for (final KwittBankAccount actKwittBankAccountDto : kwittBankAccountDtos)
        {
            getKontoFromAccountDto(actKwittBankAccountDto);
        }
    }

    @Override
    public abstract List<KwittBankAccount> getDkhhuAndDkhhvAccounts();


    private TransferCoreBase getFittingTransferCore(HbciCallback hbciCallback, boolean dkhhutanMobil, Konto konto) {
        TransferCoreBase transferCore;
        // Example: an account allowing both HHU and HHV gets TransferCoreDkhhu when dkhhutanMobil
        // is false and TransferCoreDkhhv when it is true. With only HHU allowed and dkhhutanMobil
        // true, the exception below is thrown.
        if (konto.isGvAllowed("HHU") && (!dkhhutanMobil)) {
            transferCore = new TransferCoreDkhhu(hbciCallback);
        } else if (konto.isGvAllowed("HHV")) {
            transferCore = new TransferCoreDkhhv(hbciCallback);
        } else {
            throw new UnsupportedOperationException("The configured account does not support DKHHU or DKHHV");
        }
        // Binds the chosen core to this account before the caller sends with it.
        transferCore.onKontoChange(konto);
        return transferCore;
    }

    private TransferData getReceiverTransferData(Konto konto, TransactionContainer transactionContainer, Context context) {
        TransferData transferData = new TransferData();
        // The container's IBAN goes into accNumber. The receiver name is filtered to the DTAUS
        // character set, or to the extended set if the HBCI user supports it.
        transferData.accNumber = transactionContainer.getIban(context);
        boolean supportsExtendedCharSet = TransferFragmentBase.supportsExtendedDtausCharSet(konto.getHbciBenutzer());
        transferData.setReceiverWithInputFilter(transactionContainer.getReceiverName(context), new FilterDTAUS(supportsExtendedCharSet));
        transferData.setAmount(calculateAmount(transactionContainer));
        transferData.purposeCode = "MP2P";

        transferData.setPurposeLines(createVerwendungszweck(transactionContainer.getUuId(), transactionContainer.getMessageText()));
        return transferData;
    }

    private String createVerwendungszweck(String transactionUuid, String messageText) {
        // Layout: the optional message, then " / ", then the string-table prefix, the UUID passed
        // through truncateToLength with 6, and ")". For example, message "Pizza" with UUID
        // "abcdef123" gives "Pizza / ", the prefix, then "abcdef)". A null or empty message leaves
        // only the id part.
        StringBuilder transactionIdBuilder = new StringBuilder(StringTable.get(18286));
        transactionIdBuilder.append(StringUtils.truncateToLength(transactionUuid, 6));
        transactionIdBuilder.append(")");
        String transactionId = transactionIdBuilder.toString();
        if (!TextUtils.isEmpty(messageText)) {
            // The message is converted to the SEPA character set before the 113 limit is applied,
            // so the limit counts converted text.
            String truncatedMsgText = StringUtils.truncateToLength(SepaUtils.convertToSepaCharacterSet(messageText), 113);
            return truncatedMsgText + " / " + transactionId;
        } else {
            return transactionId;
        }
    }

    private String calculateAmount(TransactionContainer transactionContainer) {
        // Converts cents to a decimal string: 1250 becomes 12.5, then "12.5", which formatAmount
        // formats. An input of 5 becomes 0.05.
        double doubleTransferredAmount = Double.parseDouble(String.valueOf(transactionContainer.getAmountInCent())) / 100;
        String stringTransferredAmount = String.valueOf(doubleTransferredAmount);
        return HbciUtils.formatAmount(stringTransferredAmount);
    }


    /**
     * The ContentProvider methods are stubs: onCreate returns false, and the data methods return
     * null or 0.
     */
    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
