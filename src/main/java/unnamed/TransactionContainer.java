package unnamed;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;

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
	}

	/** Starts a new transfer; the screen sets the counterpart's contact. */
	public TransactionContainer(Account account, Transaction.Action action) {
		this.account = account;
		this.action = action;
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
