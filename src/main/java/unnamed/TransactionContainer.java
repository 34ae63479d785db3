package unnamed;

import android.graphics.Bitmap;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * What the older transaction screens carry from step to step: the paying account, the
 * counterpart (its contact and, for a running conversation, its pseudonym), what the user does
 * and the amount in cents.
 */
public class TransactionContainer implements Serializable {

	public final Account account;
	public Pseudonym pseudonym;
	public Transaction.Action action;
	public long amount;
	public H2HContact contact;

	/** Goes on with a conversation: the counterpart is the pseudonym's contact. */
	public TransactionContainer(Account account, Pseudonym pseudonym) {
		this.account = account;
		this.pseudonym = pseudonym;
		this.contact = findContact(pseudonym.id);
		this.amount = amountOf(pseudonym);
	}

	/** A conversation with a known contact (the detail screen's). */
	public TransactionContainer(H2HContact contact, Pseudonym pseudonym) {
		this.account = null;
		this.contact = contact;
		this.pseudonym = pseudonym;
		this.amount = amountOf(pseudonym);
	}

	/** Starts a new transfer; the screen sets the counterpart's contact. */
	public TransactionContainer(Account account, Transaction.Action action) {
		this.account = account;
		this.action = action;
	}

	/** A new transfer to a known contact with a given amount (an offer made again). */
	public TransactionContainer(H2HContact contact, Transaction.Action action, long amount) {
		this.account = null;
		this.contact = contact;
		this.action = action;
		this.amount = amount;
	}

	/** The amount of the conversation's current transfer (the first, as the server answers it). */
	private static long amountOf(Pseudonym pseudonym) {
		return pseudonym == null || pseudonym.transactions.isEmpty() ? 0L : pseudonym.transactions.get(0).amount;
	}

	/** Takes the conversation as last stored (answered or changed since the screen opened). */
	public void load() {
		final Pseudonym stored = pseudonym == null ? null : H2HManager.getInstance().pseudonymStore.find(pseudonym.id);
		if (stored != null) {
			pseudonym = stored;
		}
	}

	/** The transfer the container's action makes now: its amount and, if given, the photo. */
	public Transaction createTransaction(Bitmap image) {
		final Transaction transaction = new Transaction(H2HManager.getInstance().clock.currentTimeMillis(), action);
		transaction.amount = amount;
		if (image != null) {
			final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
			transaction.hasImage = true;
			transaction.image = jpeg.toByteArray();
		}
		return transaction;
	}

	private static H2HContact findContact(String id) {
		if (id == null || !GiroPayManagerImpl.isInitialized()) {
			return null;
		}
		final IH2HPersistenceProvider provider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
		return provider.getFirst(provider.load(IH2HPersistenceProvider.QUERY.CONTACT_BY_ID, id), IH2HPersistenceProvider.TYPE.CONTACT);
	}

	/** A counterpart without a handy2handy registration gets an offer instead of money. */
	public boolean isUnregistered() {
		return contact == null || !contact.isRegistered();
	}

	/** A new conversation with the counterpart (by its contact id, else its phone hash). */
	public Pseudonym createPseudonym() {
		return new Pseudonym(contact == null ? null : contact.getIdOrPhoneHash());
	}
}
