/*
 * Holds the state of one contact's detail screen and turns user actions into LiveData values and
 * one-shot SingleLiveEvent commands that the view observes. start must run before any other
 * method: it stores the model and contact reference, subscribes to sync results and registers the
 * sync listener, and onCleared undoes the registration. Data flows from loadData, which resolves
 * the contact, to loadContactPhoto and loadTransactionData, which also picks the action-required
 * transactions used by onSendOrAcceptAction. Swipe deletes are applied locally at once and
 * remembered in deletedUndoCache, so one undo restores all of them until the cache is committed.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactdetail;

import android.graphics.Bitmap;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.H2HContactReference;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage.ACTION;
import com.jaldavik.mobile.android.handy2handy.repositories.TrackingRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ContactDetailViewModel extends ViewModel implements TrackingRepository {

	public static final String TAG = LogUtils.getLogTag(ContactDetailViewModel.class);

	/**
	 * Null until start; isStarted reports whether start has run.
	 */
	private ContactDetailModel model;
	private H2HContactReference contactReference;

	/**
	 * Pairs each swiped transaction with its adapter position at swipe time; only the ids are used
	 * on undo.
	 */
	private final List<Pair<Transaction, Integer>> deletedUndoCache = new ArrayList<>();
	/**
	 * Holds at most three transactions and is replaced on each transaction load. It starts empty,
	 * so before the first load onSendOrAcceptAction goes straight to onSendAction.
	 */
	private List<Transaction> actionTransactions = new ArrayList<>();
	private final MutableLiveData<H2HContact> partner = new MutableLiveData<>();
	private final MutableLiveData<Bitmap> partnerImage = new MutableLiveData<>();
	private final MutableLiveData<List<Transaction>> transactions = new MutableLiveData<>();
	/**
	 * SingleLiveEvent fields carry one-shot commands, while the MutableLiveData fields above hold
	 * screen state.
	 */
	private final SingleLiveEvent<List<Transaction>> showActionTransactionsDialog = new SingleLiveEvent<>();
	private final SingleLiveEvent<OpenTransactionCommand> navigateToTransaction = new SingleLiveEvent<>();
	private final SingleLiveEvent<NewTransactionCommand> navigateToNewTransaction = new SingleLiveEvent<>();
	private final SingleLiveEvent<ReplyTransactionCommand> navigateToReplyTransaction = new SingleLiveEvent<>();
	private final SingleLiveEvent<String> showErrorMessage = new SingleLiveEvent<>();
	private final SingleLiveEvent<Integer> showSnackWithCounter = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> hideRefreshIndicator = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> showDeleteConfirmDialog = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> finishActivity = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> showOnRequestNotSupportedError = new SingleLiveEvent<>();
	private final SingleLiveEvent<Void> showOnSendNotSupportedError = new SingleLiveEvent<>();

	public boolean isStarted() {
		return this.model != null;
	}

	public void start(final ContactDetailModel mModel, final H2HContactReference contactReference) {
		this.model = mModel;
		this.contactReference = contactReference;
		// A failed sync arrives as false and, like a successful one, reloads data and hides the
		// refresh indicator.
		mModel.onSync().subscribe(b -> {
          // Once the contact is known, only its transactions are reloaded; otherwise the full load
          // also resolves the contact and photo.
          if (ContactDetailViewModel.this.partner.getValue() != null) { /* contact data is already available */
              loadTransactionData(ContactDetailViewModel.this.partner.getValue());
          } else {
              loadData();
          }
		  // Runs for both true and false results, so a failed sync still ends the refresh
		  // indicator.
		  hideRefreshIndicator.call();
		}, throwable -> {});
		// Registering after subscribing means no sync result is emitted while the PublishSubject
		// has no subscriber.
		mModel.registerSyncListener();
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// Dereferences model, so this assumes start has run.
		this.model.unregisterSyncListener();
		// Clearing the cache leaves swipe-deleted transactions deleted, since no undo can reach
		// them afterwards.
		this.onCommitSwipeDelete();
	}

	public LiveData<H2HContact> getPartner() {
		return this.partner;
	}
	public LiveData<Bitmap> getPartnerImage() {
		return this.partnerImage;
	}
	public LiveData<List<Transaction>> getTransactions() {
		return this.transactions;
	}

	public LiveData<OpenTransactionCommand> getNavigateToTransaction() {
		return this.navigateToTransaction;
	}
	public LiveData<NewTransactionCommand> getNavigateToNewTransaction() {
		return this.navigateToNewTransaction;
	}
	public LiveData<ReplyTransactionCommand> getNavigateToReplyTransaction() {
		return this.navigateToReplyTransaction;
	}
	public LiveData<List<Transaction>> getShowActionTransactionsDialog() {
		return this.showActionTransactionsDialog;
	}
	public LiveData<String> getShowErrorMessage() {
		return this.showErrorMessage;
	}
	public LiveData<Integer> getShowSnackWithCounter() {
		return this.showSnackWithCounter;
	}
	public SingleLiveEvent<Void> getHideRefreshIndicator() {
		return this.hideRefreshIndicator;
	}
	public SingleLiveEvent<Void> getShowDeleteConfirmDialog() {
		return this.showDeleteConfirmDialog;
	}
	public SingleLiveEvent<Void> getFinishActivity() {
		return this.finishActivity;
	}
	public SingleLiveEvent<Void> getShowOnRequestNotSupportedError() {
		return this.showOnRequestNotSupportedError;
	}
	public SingleLiveEvent<Void> getShowOnSendNotSupportedError() {
		return this.showOnSendNotSupportedError;
	}

	private void loadData() {
		this.model
				.getPartnerById(this.contactReference.getId(), this.contactReference.getPhoneHash(), this.contactReference.getGoogleLookUpKey())
				.subscribe(contact -> {
                    // postValue is used because the callback may run off the main thread; the
                    // contact is published before its photo and transactions load.
                    this.partner.postValue(contact);
					/* load photo and transactions of the partner */
					loadContactPhoto(contact);
					loadTransactionData(contact);
				}, throwable -> ContactDetailViewModel.this.showErrorMessage.postValue(throwable.getMessage()));
	}

	private void loadContactPhoto(final H2HContact contact) {
		this.model
				.getPartnerPhoto(contact)
				.subscribe(photo -> this.partnerImage.postValue(photo), throwable -> this.partnerImage.postValue(null));
	}

	private void loadTransactionData(final H2HContact contact) {
		this.model.getTransactions(contact)
				.subscribe(transactions -> {
					this.transactions.postValue(transactions);
					// Keeps the last three action-required transactions in list order. For
					// example, if matches sit at positions 0, 2, 3 and 4, then positions 2, 3 and
					// 4 are kept.
					Observable.fromIterable(transactions)
							.filter(Transaction::isActionRequired)
							.takeLast(3)
							.toList()
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe((actionTransactions, throwable) -> {
								// On error the BiConsumer gets a null list, so the field is reset
								// to empty rather than left stale.
								if (actionTransactions == null) {
									this.actionTransactions = new ArrayList<>();
								} else {
									this.actionTransactions = actionTransactions;
								}
							});

				});
	}
	public void onOpenTransactionAction(final int adapterPosition) {
		final H2HContact contact = this.partner.getValue();
		// adapterPosition must index the list last posted to transactions, which is the one the
		// adapter shows.
		final Transaction transaction = this.transactions.getValue().get(adapterPosition);
		// The invitation route applies to an unregistered contact whose transaction has no IBAN
		// yet and is either OFFERED, or REQUESTED as an invitation. Only the regular route is
		// tracked.
		if (!contact.isRegistered() && !transaction.isInvitationIbanProvided() && (transaction.getStatus() == STATUS.OFFERED || (transaction.getStatus() == STATUS.REQUESTED && transaction.isInvitation()))) {
			this.navigateToTransaction.postValue(new OpenTransactionCommand(OpenTransactionCommand.Route.INVITATION, contact, transaction));
		} else {
			this.navigateToTransaction.postValue(new OpenTransactionCommand(OpenTransactionCommand.Route.REGULAR, contact, transaction));
			this.model.track(TrackingEvent.H2_KD_TRANSAKTION_OEFFNEN);
		}
	}

	public void onRequestAction() {
		this.model.track(TrackingEvent.H2_KD_GELD_ANFORDERN_BUTTON);
		final H2HContact contact = ContactDetailViewModel.this.partner.getValue();
		// Unregistered contacts may always be asked for money; registered ones also need the
		// client configuration to allow requests for their feature set.
		if (!ContactDetailViewModel.this.partner.getValue().isRegistered() || this.model.isRequestAllowedByCcm(ContactDetailViewModel.this.partner.getValue())) {
			ContactDetailViewModel.this.navigateToNewTransaction.postValue(new NewTransactionCommand(ACTION.REQUEST, ContactDetailViewModel.this.partner.getValue()));
		} else {
			ContactDetailViewModel.this.showOnRequestNotSupportedError.postValue(null);
		}
	}

	public void onSendOrAcceptAction() {
		// Pending action-required transactions are offered first in a dialog; sending a new one
		// happens only when there are none.
		if (!this.actionTransactions.isEmpty()) {
			ContactDetailViewModel.this.showActionTransactionsDialog.postValue(ContactDetailViewModel.this.actionTransactions);
		} else {
			onSendAction();
		}
	}

	public void onSendAction() {
		this.model.track(TrackingEvent.H2_KD_GELD_SENDEN_BUTTON);
		final H2HContact contact = ContactDetailViewModel.this.partner.getValue();
		// There are two gates: the client configuration is checked synchronously, then
		// isSendAllowed applies the one-offer-per-day rule and may post its localized message.
		if (this.model.isSendAllowedByCcm(contact)) {
			final List<Transaction> transactionList = ContactDetailViewModel.this.transactions.getValue();
			this.model.isSendAllowed(transactionList, contact)
					.subscribe(allowed -> ContactDetailViewModel.this.navigateToNewTransaction.postValue(new NewTransactionCommand(ACTION.SEND, ContactDetailViewModel.this.partner.getValue())),
							throwable -> ContactDetailViewModel.this.showErrorMessage.postValue(throwable.getMessage()));
		} else {
			this.showOnSendNotSupportedError.postValue(null);
		}
	}

	public void onAcceptAction(final Transaction transaction) {
		final H2HContact contact = ContactDetailViewModel.this.partner.getValue();
		this.model.getPaymentInfo(contact).subscribe(
				paymentInfo -> {
					// Navigation happens only when both name and IBAN are present; otherwise
					// nothing is shown.
					if (!StringUtils.isNullOrEmpty(paymentInfo.getName()) && !StringUtils.isNullOrEmpty(paymentInfo.getIban())) {
						ContactDetailViewModel.this.navigateToReplyTransaction.postValue(new ReplyTransactionCommand(ACTION.ACCEPT, contact, transaction, paymentInfo));
					}
				},
				throwable -> ContactDetailViewModel.this.showErrorMessage.postValue(throwable.getMessage()));
	}

	public void onRefreshAction() {
		this.model
				.sendUnsentTransactions()
				.subscribe(result -> {}, e -> this.model.triggerSync(), this.model::triggerSync);
	}

	public void onChatDeleteConfirmAction() {
		// The screen closes only after the local delete completes.
		this.model.deleteChat(ContactDetailViewModel.this.partner.getValue()).subscribe(() -> ContactDetailViewModel.this.finishActivity.call());
	}

	public void onChatDeleteAction() {
		ContactDetailViewModel.this.showDeleteConfirmDialog.call();
	}

	public void onMarkAsReadAction() {
		this.model.markTransactionsAsRead(this.transactions.getValue())
				.subscribe(this.model::triggerSync , ir -> {});
	}

	public void onSwipeDeleteAction(final int adapterPosition) {
		final Transaction transaction = this.transactions.getValue().get(adapterPosition);
		// The counter counts every swipe since the last commit. For example, two swipes without a
		// commit post 2 to the snackbar.
		this.deletedUndoCache.add(new Pair<>(transaction, adapterPosition));
		this.model
				.deleteTransaction(transaction.getId())
				.subscribe(() -> {
					loadTransactionData(ContactDetailViewModel.this.partner.getValue());
					ContactDetailViewModel.this.showSnackWithCounter.postValue(ContactDetailViewModel.this.deletedUndoCache.size());
				});
	}

	public void onUndoSwipeDeleteAction() {
		// Collects the ids of every cached swipe and undeletes them in a single repository call,
		// then reloads the list.
		Observable
				.fromIterable(this.deletedUndoCache)
				.map(ts -> ts.first.getId())
				.toList()
		.subscribe(stringList -> this.model.undeleteTransactions(stringList.toArray(new String[stringList.size()]))
		.subscribe(() -> loadTransactionData(ContactDetailViewModel.this.partner.getValue())));
	}

	public void onCommitSwipeDelete() {
		// Called when an undo is no longer offered, and from onCleared.
		this.deletedUndoCache.clear();
	}

	@Override
	public void track(final TrackingEvent trackingEvent) {
		// The tracking overloads forward through the model to its TrackingRepository.
		model.track(trackingEvent);
	}

	@Override
	public void track(final TrackingScreen trackingScreen) {
		model.track(trackingScreen);
	}

	@Override
	public void track(final TrackingScreen trackingScreen, final String name) {
		model.track(trackingScreen, name);
	}

	/**
	 * Built in onOpenTransactionAction, whose route tells the view which screen to open for the
	 * transaction.
	 */
	public static class OpenTransactionCommand {
		public final Route route;
		public final H2HContact contact;
		public final Transaction transaction;

		public OpenTransactionCommand(final Route route, final H2HContact contact, final Transaction transaction) {
			this.route = route;
			this.contact = contact;
			this.transaction = transaction;
		}

		public enum Route {INVITATION, REGULAR}
	}

	/**
	 * Carries REQUEST from onRequestAction or SEND from onSendAction.
	 */
	public static class NewTransactionCommand {
		public final ACTION action;
		public final H2HContact contact;

		public NewTransactionCommand(final ACTION action, final H2HContact contact) {
			this.action = action;
			this.contact = contact;
		}
	}

	/**
	 * Posted only for ACCEPT, with payment info whose name and IBAN are both non-empty.
	 */
	public static class ReplyTransactionCommand {
		public final ACTION action;
		public final H2HContact contact;
		public final Transaction transaction;
		public final PaymentInfo paymentInfo;

		public ReplyTransactionCommand(final ACTION action, final H2HContact contact, final Transaction transaction, final PaymentInfo paymentInfo) {
			this.action = action;
			this.contact = contact;
			this.transaction = transaction;
			this.paymentInfo = paymentInfo;
		}
	}
}
