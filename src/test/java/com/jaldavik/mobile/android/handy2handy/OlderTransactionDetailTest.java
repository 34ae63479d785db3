/*
 * Opens TransactionDetailActivity with a TransactionContainer built from a contact and a
 * conversation, then checks the title, the transfer list and the wizard buttons. Each conversation
 * holds one transfer of 2500 with the message "Pizza". Before each test, reflection puts a context
 * and a proxy store into the manager singleton. The store returns a registration with id "me" for
 * getRegistration and null for anything else, and both fields are cleared after the test. The
 * offered action depends on three things: whether the conversation is owned by "me" or "c1",
 * whether the contact has an id, and the status. tap() clicks a button and returns the container
 * handed to TransactionActivity.
 */
package com.jaldavik.mobile.android.handy2handy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.Registration;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import unnamed.DetailFragment;
import unnamed.H2HManager;
import unnamed.Pseudonym;
import unnamed.Transaction;
import unnamed.TransactionContainer;
import unnamed.TransactionStatus;

/** handy2handy's older transaction detail: the answers a conversation offers by its state and side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class OlderTransactionDetailTest {

	/**
	 * The module knows "me" as its registration. Its {@code init} builds the server client, whose
	 * certificate comes from the secure app rom (a native lookup), so only the context and store are set.
	 */
	@Before
	public void registerMe() throws Exception {
		final Registration me = new Registration();
		me.setId("me");
		// Every method other than getRegistration returns null from this proxy.
		final IH2HPersistenceProvider store = (IH2HPersistenceProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IH2HPersistenceProvider.class },
				(proxy, method, args) -> method.getName().equals("getRegistration") ? me : null);
		set("context", RuntimeEnvironment.getApplication());
		set("persistanceProvider", store);
	}

	@After
	public void unregister() throws Exception {
		set("context", null);
		set("persistanceProvider", null);
	}

	private static void set(String name, Object value) throws Exception {
		// The fields are found by name, so renaming "context" or "persistanceProvider" breaks
		// setup at run time.
		final Field field = GiroPayManagerImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		// The value is written into the singleton instance, so it is visible to every user of
		// getInstance() until unregister clears it.
		field.set(GiroPayManagerImpl.getInstance(), value);
	}

	private static H2HContact contact(boolean registered) {
		final H2HContact contact = new H2HContact();
		// A contact without handy2handy has no id of its own on the server.
		contact.setId(registered ? "c1" : null);
		contact.setName("Anna");
		return contact;
	}

	/** The conversations stay in the manager's memory: each test talks with its own counterpart. */
	private static Pseudonym conversation(String id, String ownerId, TransactionStatus status, String serverId) {
		final Pseudonym pseudonym = new Pseudonym(id);
		pseudonym.ownerId = ownerId;
		pseudonym.setStatus(status);
		// The transfer copies the conversation's status, so both read SENT, PROVIDED or EXPIRED
		// alike. A null serverId marks a transfer the server never answered.
		final Transaction transfer = new Transaction(1L, Transaction.Action.SEND);
		transfer.amount = 2500L;
		transfer.message = "Pizza";
		transfer.status = status;
		transfer.serverId = serverId;
		pseudonym.addTransaction(transfer);
		return pseudonym;
	}

	private static ActivityController<TransactionDetailActivity> open(H2HContact contact, Pseudonym pseudonym) {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class)
				.putExtra("transactionContainer", new TransactionContainer(contact, pseudonym));
		final ActivityController<TransactionDetailActivity> controller =
				Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/** Taps a button and answers the container the transfer screen was started with. */
	private static TransactionContainer tap(TransactionDetailActivity activity, int button) {
		activity.findViewById(button).performClick();
		// The button must have started TransactionActivity, and its container is the one returned.
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TransactionActivity.class.getName(), started.getComponent().getClassName());
		return (TransactionContainer) started.getSerializableExtra("transactionContainer");
	}

	@Test
	public void aTransferSentToMeShowsItsContactAndTransfersAndIsAnswered() {
		// The conversation is owned by "me" with status SENT, and the contact has the id "c1".
		final TransactionDetailActivity activity = open(contact(true), conversation("p1", "me", TransactionStatus.SENT, "t1")).get();
		assertEquals("Anna", ((TextView) activity.findViewById(R.id.h2h_title)).getText().toString());
		final ListView transfers = ((DetailFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(DetailFragment.class.getName())).getListView();
		assertEquals(1, transfers.getAdapter().getCount());
		// The list's single item is matched by its text containing the message.
		assertTrue(transfers.getAdapter().getItem(0).toString().contains("Pizza"));

		assertEquals(View.GONE, activity.findViewById(R.id.wizard_button_previous).getVisibility());
		final Button next = activity.findViewById(R.id.wizard_button_next);
		assertEquals(activity.getString(R.string.h2h_button_answer), next.getText().toString());
		final TransactionContainer answer = tap(activity, R.id.wizard_button_next);
		// The answer acknowledges, carrying over the transfer's amount of 2500.
		assertEquals(Transaction.Action.ACKNOWLEDGE, answer.action);
		assertEquals(2500L, answer.amount);
	}

	@Test
	public void anOfferWithTheIbanGivenIsSentOrReversedByItsSender() {
		// Owned by "c1" with status PROVIDED, the conversation offers reversal on Previous and
		// ACCEPT_IBAN on Next.
		final TransactionDetailActivity activity = open(contact(false), conversation("p2", "c1", TransactionStatus.PROVIDED, "t1")).get();
		assertEquals(activity.getString(R.string.h2h_reverse),
				((Button) activity.findViewById(R.id.wizard_button_previous)).getText().toString());
		assertEquals(Transaction.Action.ACCEPT_IBAN, tap(activity, R.id.wizard_button_next).action);
	}

	@Test
	public void anExpiredOfferIsMadeAgainOnlyToAnUnregisteredContact() {
		final TransactionDetailActivity activity = open(contact(false), conversation("p3", "c1", TransactionStatus.EXPIRED, "t1")).get();
		final TransactionContainer again = tap(activity, R.id.wizard_button_next);
		assertEquals(Transaction.Action.SEND, again.action);
		assertEquals(2500L, again.amount);
		// A null pseudonym starts a fresh conversation with the same contact and amount.
		assertNull(again.pseudonym);
		assertEquals("Anna", again.contact.getName());

		final TransactionDetailActivity registered = open(contact(true), conversation("p4", "c1", TransactionStatus.EXPIRED, "t1")).get();
		// The same expired conversation, with a contact that has an id, hides Next.
		assertEquals(View.GONE, registered.findViewById(R.id.wizard_button_next).getVisibility());
	}

	@Test
	public void leavingCancelsATransferTheServerNeverAnswered() {
		// p5 is never saved beforehand, yet the test expects the store to hold it afterwards,
		// aborted along with its transfer.
		final Pseudonym unsent = conversation("p5", "c1", TransactionStatus.SENT, null);
		open(contact(true), unsent).get().onBackPressed();
		final Pseudonym stored = H2HManager.getInstance().pseudonymStore.find("p5");
		assertEquals(TransactionStatus.ABORTED, stored.status);
		assertEquals(TransactionStatus.ABORTED, stored.transactions.get(0).status);

		final Pseudonym answered = conversation("p6", "c1", TransactionStatus.SENT, "t1");
		// p6 is saved first. Its transfer has a server id, so leaving is expected to keep its
		// status SENT.
		H2HManager.getInstance().pseudonymStore.save(answered);
		open(contact(true), answered).get().onBackPressed();
		assertSame(TransactionStatus.SENT, H2HManager.getInstance().pseudonymStore.find("p6").status);
	}
}
