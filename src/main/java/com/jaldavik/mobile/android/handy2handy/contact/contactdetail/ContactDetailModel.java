/*
 * Gathers the data and rules behind one contact's detail screen. Each query or change is a lazy
 * RxJava Observable or Completable that runs its repository call only when subscribed, on threads
 * chosen by RxThreadStrategy. triggerSync starts a down-sync whose outcome comes back through
 * onSyncData or onSyncError and is pushed into syncSubject. It reaches subscribers of onSync only
 * while this object is registered with the SyncManager. The class also decides, from the contact's
 * registration and earlier offers, whether money may be sent, and it forwards tracking calls to
 * the injected TrackingRepository.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactdetail;

import android.graphics.Bitmap;

import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.rx.RxThreadStrategy;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.SyncManager;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.RestException;
import com.jaldavik.mobile.android.handy2handy.communication.response.PaymentInfoResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.DeviceContactsRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.NtpRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.PaymentInfoServerRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.ResourcesRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.SAppRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.TrackingRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.TransactionRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.UnsentTransactionsService;
import com.jaldavik.mobile.android.handy2handy.repositories.UserRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.List;

import app.strings.O;

public class ContactDetailModel implements SyncManager.ISyncListener, TrackingRepository {
	/**
	 * A PublishSubject keeps no last value, so a subscriber to onSync sees only sync results that
	 * arrive after it subscribed.
	 */
	private Subject<Boolean> syncSubject = PublishSubject.create();

	private final TransactionRepository transactionRepository;
	private final SyncManager transactionSyncManager;
	private final ContactRepository contactRepository;
	private final TrackingRepository trackingRepository;
	private final RxThreadStrategy rxThreadStrategy;
	private final DeviceContactsRepository deviceContactsRepository;
	private final ResourcesRepository resourcesRepository;
	private final UnsentTransactionsService unsentTransactionsService;
	private final ClientConfiguration clientConfiguration;
	private final NtpRepository ntpRepository;
	private final UserRepository userRepository;
	private final PaymentInfoServerRepository paymentInfoServerRepository;
	private final SAppRepository sAppRepository;
	private final Registration registration;

	ContactDetailModel(final RxThreadStrategy rxThreadStrategy, final UserRepository userRepository, final PaymentInfoServerRepository paymentInfoServerRepository, final ResourcesRepository resourcesRepository, final SyncManager transactionSyncManager,
			final TrackingRepository trackingRepository, final ContactRepository contactRepository, final TransactionRepository transactionRepository, final NtpRepository ntpRepository, final DeviceContactsRepository deviceContactsRepository, final SAppRepository sAppRepository,
			final UnsentTransactionsService unsentTransactionsService, final Registration registration, final ClientConfiguration clientConfiguration) {
		this.rxThreadStrategy = rxThreadStrategy;
		this.userRepository = userRepository;
		this.paymentInfoServerRepository = paymentInfoServerRepository;
		this.resourcesRepository = resourcesRepository;
		this.transactionSyncManager = transactionSyncManager;
		this.trackingRepository = trackingRepository;
		this.contactRepository = contactRepository;
		this.transactionRepository = transactionRepository;
		this.ntpRepository = ntpRepository;
		this.deviceContactsRepository = deviceContactsRepository;
		this.sAppRepository = sAppRepository;
		this.unsentTransactionsService = unsentTransactionsService;
		this.registration = registration;
		this.clientConfiguration = clientConfiguration;
	}

	Observable<Boolean> onSync() {
		// Each call wraps the same subject again, so every subscriber shares one stream of sync
		// results.
		return this.rxThreadStrategy.applyThreads(this.syncSubject);
	}

	void triggerSync() {
		// Returns at once; the result arrives later through onSyncData or onSyncError, and only if
		// registerSyncListener has run.
		this.transactionSyncManager.downSync();
	}

	@Override
	public void onSyncData() {
		this.syncSubject.onNext(true);
	}

	@Override
	public void onSyncError(final Exception e) {
		// A failed sync is emitted as false, so the PublishSubject stays open and later
		// onSyncData calls still reach subscribers.
		this.syncSubject.onNext(false);
	}

	void registerSyncListener() {
		// Pair each call with unregisterSyncListener; the ViewModel registers in start and
		// unregisters in onCleared.
		this.transactionSyncManager.addSyncListener(this);
	}

	void unregisterSyncListener() {
		this.transactionSyncManager.removeSyncListener(this);
	}

	Observable<H2HContact> getPartnerById(final String contactRegistrationUri, final String contactPhoneHash, final String contactLookupKey) {
		// The repository takes the lookup key first, so the argument order differs from this
		// method's parameters.
		return this.rxThreadStrategy.applyThreads(Observable.fromCallable(() -> ContactDetailModel.this.contactRepository.resolveContact(contactLookupKey, contactRegistrationUri, contactPhoneHash)));
	}

	public Observable<List<Transaction>> getTransactions(final H2HContact contact) {
		return this.rxThreadStrategy.applyThreads(Observable.fromCallable(() -> ContactDetailModel.this.transactionRepository.getPrivateTransactionsWith(contact)));
	}

	Observable<Bitmap> getPartnerPhoto(H2HContact contact) {
		return this.rxThreadStrategy
				.applyThreads(Observable.fromCallable(() -> {
					// The 720 is passed to the repository unchanged.
					final Bitmap photo = ContactDetailModel.this.deviceContactsRepository.loadPhotoOfContact(contact, 720);
					// A null photo is turned into an error here, so subscribers get onError and
					// never a null item.
					if (photo != null) {
						return photo;
					}
					throw new RuntimeException(O.a(13346));
				}));
	}

	Observable<PaymentInfo> getPaymentInfo(H2HContact contact) {
		return this.rxThreadStrategy
				.applyThreads(Observable.fromCallable(() -> {
					try {
						// The server call refreshes the contact's payment info, and the value
						// returned is read back from the contact afterwards rather than from the
						// response.
						final PaymentInfoResponse response = this.paymentInfoServerRepository.updateContactPaymentInfo(ContactDetailModel.this.userRepository.getRegistration(), contact);
						// An unprocessible response and service or SSL fingerprint failures all
						// reach the subscriber as a RestException through onError.
						if (!response.isProcessible()) {
							throw new RestException(response);
						}
						return contact.getPaymentInfo();
					} catch (Handy2HandyServiceException | FingerprintSSLHandshakeException e) {
						throw new RestException(e);
					}
				}));
	}

	Observable<UnsentTransactionsService.UnsentTransactionInfo> sendUnsentTransactions() {
		return this.rxThreadStrategy.applyThreads(this.unsentTransactionsService.sendUnsentTransactions());
	}

	Completable markTransactionsAsRead(final List<Transaction> transactions) {
		return this.rxThreadStrategy
				.applyThreads(Completable.fromRunnable(() -> {
					boolean bMarkAsReadLocally = false;
					// Every transaction is passed to the repository, even after one has already
					// reported a local change.
					for (final Transaction transaction : transactions) {
						boolean bMarkAsReadForThisTransactionLocally = this.transactionRepository.markAsReadPersistAndEnqueue(this.registration, transaction);
						// The flag is a running OR. For example, results false, true, false leave
						// it true, so the unread count in the SApp is updated exactly once.
						if (bMarkAsReadLocally || bMarkAsReadForThisTransactionLocally) {
							bMarkAsReadLocally = true;
						}
					}
					if (bMarkAsReadLocally) {
						this.sAppRepository.updateUnreadMessagesInSApp();
					}
				}));
	}

	Observable<Boolean> isSendAllowed(final List<Transaction> transactions, final H2HContact contact) {
		// Registered contacts get an immediate true without a thread switch or an offer check.
		if (contact.isRegistered()) {
			return Observable.just(true);
		}
		return this.rxThreadStrategy
				.applyThreads(Observable.fromCallable(() -> {
					if (!contact.isRegistered() && !transactions.isEmpty()) {
						for (final Transaction transaction : transactions) {
							// Elapsed time is measured against the NTP timestamp, not the device
							// clock.
							final long elapsedTime = this.ntpRepository.getTimestamp() - transaction.getTimestamp();
							/* an unregistered contact may get only one non-expired offer per day */
							if (transaction.getStatus() != STATUS.EXPIRED && elapsedTime < 86400000L) {
								// The localized message becomes the error's message, which the
								// ViewModel shows as is.
								throw new RuntimeException(this.resourcesRepository.getString(R.string.h2h_you_already_sent_an_offer_today));
							}
						}
					}
					// Reached when the list is empty or every offer is expired or older than a
					// day.
					return true;
				}));
	}

	boolean isSendAllowedByCcm(final H2HContact contact) {
		// A null contact is refused without consulting the client configuration.
		return contact != null && this.clientConfiguration.isSendMoney(contact.getFeatureSetName());
	}

	boolean isRequestAllowedByCcm(final H2HContact contact) {
		return contact != null && this.clientConfiguration.isRequestMoney(contact.getFeatureSetName());
	}

	Completable deleteTransaction(final String transactionId) {
		return this.rxThreadStrategy
				.applyThreads(Completable.fromRunnable(() -> ContactDetailModel.this.transactionRepository.setDeletedStateLocallyForIds(true, transactionId)));
	}

	Completable undeleteTransactions(final String[] transactionId) {
		return this.rxThreadStrategy
				.applyThreads(Completable.fromRunnable(() -> ContactDetailModel.this.transactionRepository.setDeletedStateLocallyForIds(false, transactionId)));
	}

	Completable deleteChat(final H2HContact receiver) {
		return this.rxThreadStrategy
				.applyThreads(Completable.fromRunnable(() -> ContactDetailModel.this.transactionRepository.deleteAllPrivateTransactionsWith(receiver)));
	}

	@Override
	public void track(final TrackingEvent trackingEvent) {
		// All three track overloads delegate unchanged to the injected repository.
		trackingRepository.track(trackingEvent);
	}

	@Override
	public void track(final TrackingScreen trackingScreen) {
		trackingRepository.track(trackingScreen);
	}

	@Override
	public void track(final TrackingScreen trackingScreen, String name) {
		trackingRepository.track(trackingScreen, name);
	}
}
