/*
 * Declares the operations a manager exposes beyond BaseGiroPayManager. They cover bank account
 * selection and lookup, HBCI job execution, access to repositories, persistence and the service
 * client, and server requests that return void and report through ServiceResponseCallbacks. They
 * also hold registration and phone-number state, server warnings, and sync and configuration
 * hooks. DeltaSyncManager obtains the implementation through GiroPayManagerImpl.getInstance() to
 * read the registration, call getNewData and reach the repositories and lookup manager.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.app.BaseGiroPayManager;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfigurationManager;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.ServerWarningEntity;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittImageRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.TransactionRepository;

import java.util.List;

public interface GiroPayManager extends BaseGiroPayManager {

	public boolean hasMobileTanConfigured();

	/**
	 * Returns nothing; callers learn the outcome through the HbciCallback.
	 */
	public void executeHbciTransaction(TransactionContainer container,
			HbciCallback callback, final boolean performJobs);

	public KwittBankAccount getActualBankAccount();

	public KwittBankAccount getBankAccountById(long actualBankAccountId);

	public KwittBankAccount getBankAccountByAccountNumber(String accNr);

	public KwittBankAccount getBankAccountFromViewPager(
			List<KwittBankAccount> filteredBankAccountList, ViewPager pager);

	public boolean isSmsTanWarningNeeded(KwittBankAccount account);

	public void setBankAccountId(long selectedBankAccountId);

	public List<KwittBankAccount> getDkhhvBankAccounts();

	public boolean isSmsCodeFormatValid(String smsCode);

	public KwittBankAccess getAccessForBankAccount(final KwittBankAccount bankAccount);

	public KwittBankAccount getBankAccountForIbanAndBic(final String creditorIban, final String creditorBic);

	ContactRepository getContactRepository();

	TransactionRepository getTransactionRepository();

	/**
	 * During sync, message images are downloaded through this service one message at a time.
	 */
	Handy2HandyServiceImpl getHandy2HandyService();

	void setHandy2HandyService(Handy2HandyServiceImpl handy2HandyService);

	/**
	 * Like the other request methods, this returns void and delivers its result through the
	 * supplied callbacks.
	 */
	void lookupParticipantInfo(ServiceResponseCallbacks responseCallbacks, Registration registration, List<String> participantIds);

	void updateParticipantNotificationTargetRequest(ServiceResponseCallbacks responseCallbacks, Registration registration);

	void deleteParticipantRequest(ServiceResponseCallbacks responseCallbacks, Registration registration);

	/**
	 * The image download task reloads transactions through this provider rather than the one given
	 * to DeltaSyncManager.
	 */
	IH2HPersistenceProvider getPersistanceProvider();

	void registerParticipantRequest(ServiceResponseCallbacks responseCallbacks, String customMessage, Registration registration, boolean phoneNumberChanged);

	void updatePhoneHashRequest(ServiceResponseCallbacks responseCallbacks, String customMessage, Registration registration, boolean forceHashUpdate);

	void updateParticipantRequest(ServiceResponseCallbacks responseCallbacks, Registration registration, KwittBankAccount account, boolean replaceBankAccount);

	void createTransactionRequest(ServiceResponseCallbacks responseCallbacks, Registration registration, Transaction transaction, TransactionMessage message);

	void replyTransactionMessageRequest(ServiceResponseCallbacks responseCallbacks, Registration registration, Transaction transaction, TransactionMessage message);

	void updateContactPaymentInfo(ServiceResponseCallbacks responseCallbacks, Registration registration, H2HContact contact);

	void validatePhoneNumberRequest(ServiceResponseCallbacks responseCallbacks, String phoneNumber);

	void sendUnsentTransactions(KwittStartScreenActivity.SendTransactionCallbacks callbacks);

	/**
	 * DeltaSyncManager passes a Registration and the stored last-sync timestamp, 0 on first sync.
	 * The response arrives in onServicePostExecute, or in onError on failure.
	 */
	void getNewData(ServiceResponseCallbacks responseCallbacks, Participant registration, long lastSyncTimestamp);

	void syncContactsRequest(ServiceResponseCallbacks responseCallbacks, Registration registration, List<H2HContact> contactList);

	void refreshClientConfiguration();

	String getServerWarningMessage();

	void setWarningFromServer(ServerWarningEntity warning);

	void setWarningMessageDismissed();

	boolean isShowOnlyRegisteredContactsInFullContactList();

	void setShowOnlyRegisteredContactsInFullContactList(final boolean showOnlyRegistered);

	void updateGoogleLookupKeysOnPersistedTransactions();

	void setPhoneNumber(String phoneNumber);

	String getPhoneNumber();

	void setRegistration(Registration registration);

	/**
	 * DeltaSyncManager treats null as not registered and refuses to start a sync.
	 */
	Registration getRegistration();

	void setBankingProvider(IBankingProvider bankingProvider);

	IBankingProvider getBankingProvider();

	/**
	 * Receives the participant ids collected during a sync for lookup.
	 */
	ParticipantInfoManager getParticipantInfoManager();

	IGcmProvider getGcmProvider();

	void updateGCMTokenOncePerDay();

	void sendEnqueuedData();

	/**
	 * Sync passes this repository to event parsing so events are persisted.
	 */
	KwittEventRepository getKwittEventRepository();

	/**
	 * Sync calls this with the downloaded transactions before they are saved.
	 */
	void makeRecentContactsVisibleOnNewTransaction(List<Transaction> transactionList);

	/**
	 * Used in sync both to persist event images and to start the queued image downloads.
	 */
	KwittImageRepository getKwittImageRepository();

	FeatureManager getFeatureManager();

	String convertPhoneNumberToStandard(String phoneNumber);

    ClientConfigurationManager getClientConfigurationManager();

	boolean isRegisteredBankAccountStillAvailable();

	boolean supportsPushTanMigration();

	void executeSms2PushTanMigration(Context context);

	String createBankId(KwittBankAccount bankAccount, KwittBankAccess bankAccess);

	void requestCreateTransaction(KwittStartScreenActivity.SendTransactionCallbacks callback, Transaction transaction);

	H2HContact getOwnContact();

	boolean isContactMe(H2HContact contact);

	/**
	 * Returns a SyncManager, the interface DeltaSyncManager implements.
	 */
	SyncManager getTransactionSyncManager();

	boolean isHandy2HandyBankAccountAvailable();

    boolean isSparkassenBankAccount(KwittBankAccount bankAccount);

	void deleteOldPaymentInfo();
}
