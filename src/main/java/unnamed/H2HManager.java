package unnamed;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.ccm.ClientConfiguration;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What handy2handy's older transaction screens reach, over the module's manager
 * ({@link GiroPayManagerImpl}): the user, the conversations (pseudonyms) kept in memory, the
 * limit check against the server's client configuration, and the transfers, sent as the
 * module's transactions and messages.
 */
public final class H2HManager {

	private static final H2HManager INSTANCE = new H2HManager();

	public final GiroPayManagerImpl connection = GiroPayManagerImpl.getInstance();
	public final PseudonymStore pseudonymStore = new PseudonymStore();
	public final Clock clock = new Clock();

	public static H2HManager getInstance() {
		return INSTANCE;
	}

	/** The registered user, or null before the registration. */
	public User getUser() {
		final Registration registration = GiroPayManagerImpl.isInitialized() ? connection.getRegistration() : null;
		return registration == null ? null : new User(registration.getId(), registration.getPhoneNumber());
	}

	/** Answers a conversation (reply, accept, decline, release). */
	public void sendResponse(RequestCallbacks.ErrorHandlingCallback callback, User user, Pseudonym pseudonym, Transaction transaction) {
		send(callback, true, user, pseudonym, transaction);
	}

	/** Asks the server for the contact's payment information (IBAN), which it stores on the contact. */
	public void loadPaymentInfo(RequestCallbacks.ErrorHandlingCallback callback, User user, final H2HContact contact) {
		connection.updateContactPaymentInfo(callback.forModule(response -> new ServerResponse(response)),
				connection.getRegistration(), contact);
	}

	/**
	 * Checks the transfer's amount against the server's limit for the counterpart's feature set
	 * (accepting a request has its own limit).
	 */
	public void checkLimits(TransactionContainer container, LimitCheckCallback callback, Fragment fragment, boolean showProgress) {
		final ClientConfiguration configuration = GiroPayManagerImpl.isInitialized()
				? connection.getClientConfigurationManager().getClientConfiguration() : null;
		if (configuration == null || container.contact == null) {
			callback.onError(ServiceError.NOT_AVAILABLE);
			return;
		}
		final String featureSet = container.contact.getFeatureSetName();
		final long limit = container.action == Transaction.Action.ACCEPT
				? configuration.getAcceptRequestMaxAmount(featureSet) : configuration.getSendMoneyMaxAmount(featureSet);
		if (container.amount > limit) {
			callback.onError(ServiceError.RECURRING_LIMIT_ERROR);
		} else {
			callback.onSuccess();
		}
	}

	/**
	 * Sends a transfer to the pseudonym's counterpart as the module's transaction with its
	 * message; a reply goes to the conversation's last transaction on the server.
	 */
	void send(RequestCallbacks.ErrorHandlingCallback callback, boolean reply, User user, final Pseudonym pseudonym,
			final Transaction transaction) {
		final IH2HPersistenceProvider provider = connection.getPersistanceProvider();
		H2HContact contact = provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID, pseudonym.id),
				IH2HPersistenceProvider.TYPE.CONTACT);
		if (contact == null) {
			contact = provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_PHONE_HASH, pseudonym.id),
					IH2HPersistenceProvider.TYPE.CONTACT);
		}
		final com.jaldavik.mobile.android.handy2handy.model.TransactionContainer container =
				new com.jaldavik.mobile.android.handy2handy.model.TransactionContainer(contact,
						TransactionMessage.ACTION.valueOf(transaction.action.name()));
		container.setAmountInCent(transaction.amount);
		container.setMessageText(transaction.message);
		final com.jaldavik.mobile.android.handy2handy.model.Transaction sent = container.createTransaction(user.id);
		sent.setStatus(STATUS.valueOf(TransactionStatus.fromAction(transaction.action).name()));
		if (reply && !pseudonym.transactions.isEmpty()) {
			sent.setId(pseudonym.transactions.get(pseudonym.transactions.size() - 1).serverId);
		}
		final TransactionMessage message = container.createMessage(null);
		if (transaction.hasImage) {
			message.setHasFile(true);
			message.setFileData(transaction.image);
		}
		final Registration sender = connection.getRegistration();
		if (reply) {
			connection.replyTransactionMessageRequest(callback.forModule(response -> read(response, pseudonym, transaction)),
					sender, sent, message);
		} else {
			connection.createTransactionRequest(callback.forModule(response -> read(response, pseudonym, transaction)),
					sender, sent, message);
		}
	}

	/** The server's transactions as the pseudonym's transfers; the first answers the one sent. */
	static PseudonymListResponse read(BaseResponse response, Pseudonym pseudonym, Transaction sent) {
		final PseudonymListResponse list = new PseudonymListResponse(response);
		final List<com.jaldavik.mobile.android.handy2handy.model.Transaction> transactions =
				((TransactionResponse) response).getTransactions();
		if (transactions.isEmpty()) {
			return list;
		}
		final Pseudonym answered = new Pseudonym(pseudonym.id);
		answered.iban = pseudonym.iban;
		for (int i = 0; i < transactions.size(); i++) {
			final com.jaldavik.mobile.android.handy2handy.model.Transaction t = transactions.get(i);
			final Transaction read = new Transaction(i == 0 ? sent.id : t.getDbId(), i == 0 ? sent.action : null);
			read.serverId = t.getId();
			read.status = t.getStatus() == null ? null : statusOf(t.getStatus());
			read.amount = t.getAmount() == null ? 0L : t.getAmount().getValue();
			answered.addTransaction(read);
		}
		answered.setStatus(answered.transactions.get(0).status);
		answered.ownerId = transactions.get(0).getContactId();
		list.pseudonyms.add(answered);
		return list;
	}

	private static TransactionStatus statusOf(STATUS status) {
		for (TransactionStatus candidate : TransactionStatus.values()) {
			if (candidate.name().equals(status.name())) {
				return candidate;
			}
		}
		return status == STATUS.HBCI_OKAY_KWITT_PENDING || status == STATUS.SUCCEEDED ? TransactionStatus.SENT : null;
	}

	/** The conversations by counterpart, as last answered. */
	public static final class PseudonymStore {

		private final Map<String, Pseudonym> pseudonyms = new HashMap<>();

		public synchronized void save(Pseudonym pseudonym) {
			pseudonyms.put(pseudonym.id, pseudonym);
		}

		public synchronized Pseudonym find(String id) {
			return pseudonyms.get(id);
		}
	}

	/** The time transfers and photos are stamped with: the banking provider's NTP-corrected time. */
	public static final class Clock {

		public long currentTimeMillis() {
			return GiroPayManagerImpl.isInitialized()
					? GiroPayManagerImpl.getInstance().getBankingProvider().getNtpCorrectedTimeStamp()
					: System.currentTimeMillis();
		}
	}
}
