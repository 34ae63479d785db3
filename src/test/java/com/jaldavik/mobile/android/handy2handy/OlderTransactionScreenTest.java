/*
 * Exercises the older transfer screen in two ways: it maps hand-built TransactionContainer values
 * to a TransactionMode, and it drives TransactionActivity under Robolectric. The start helper puts
 * a container into the intent under the "transactionContainer" key, sets the activity up and
 * drains the main looper, so fragment transactions have run before the tests look fragments up.
 * The tests look them up by the amount and confirm base class names used as tags. The flow tests
 * type into the amount fragment's field and press its next button. They drain the looper again
 * before they inspect the confirm fragment or the field's error.
 */
package com.jaldavik.mobile.android.handy2handy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.TransactionActivity.TransactionMode;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.PaymentInfo;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AbstractAmountFragment;
import unnamed.AbstractConfirmFragment;
import unnamed.Pseudonym;
import unnamed.SendAmountFragment;
import unnamed.SendConfirmFragment;
import unnamed.Transaction;
import unnamed.TransactionContainer;
import unnamed.TransactionStatus;

/** handy2handy's older transaction screen: the flow a transfer takes, its amount and confirm steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class OlderTransactionScreenTest {

	/**
	 * The mode tests treat a contact with an id and payment info as the registered counterpart,
	 * and a bare new H2HContact as an unregistered one.
	 */
	private static H2HContact registered() {
		H2HContact contact = new H2HContact();
		contact.setId("c1");
		contact.setPaymentInfo(new PaymentInfo("DE02120300000000202051", "Anna"));
		return contact;
	}

	/**
	 * Builds a container with no account and the given action, then sets contact and amount
	 * directly on its public fields; the amount is in cents, as 2500 for the typed "25,00" shows
	 * below.
	 */
	private static TransactionContainer container(Transaction.Action action, H2HContact contact, long amount) {
		TransactionContainer container = new TransactionContainer(null, action);
		container.contact = contact;
		container.amount = amount;
		return container;
	}

	/**
	 * Each assertion reaches one outcome of fromContainer: a SEND to a registered contact, a SEND
	 * to a bare contact with amount 0, the same with amount 2500, a REQUEST with no contact, and a
	 * container built from a Pseudonym whose status is REQUESTED.
	 */
	@Test
	public void theFlowFollowsTheActionTheCounterpartAndTheConversation() {
		assertEquals(TransactionMode.SEND_MONEY_TO_REGISTERED,
				TransactionMode.fromContainer(container(Transaction.Action.SEND, registered(), 0L)));
		assertEquals(TransactionMode.CREATE_OFFER_TO_UNREGISTERED,
				TransactionMode.fromContainer(container(Transaction.Action.SEND, new H2HContact(), 0L)));
		// Only the amount differs from the case before: 0 yields the create-offer mode, 2500 the
		// try-again mode.
		assertEquals(TransactionMode.OFFER_TRY_AGAIN,
				TransactionMode.fromContainer(container(Transaction.Action.SEND, new H2HContact(), 2500L)));
		assertEquals(TransactionMode.SEND_INVITATION_TO_UNREGISTERED,
				TransactionMode.fromContainer(container(Transaction.Action.REQUEST, null, 0L)));

		Pseudonym requested = new Pseudonym("c1");
		requested.setStatus(TransactionStatus.REQUESTED);
		assertEquals(TransactionMode.ACCEPT_OR_DECLINE_MONEY_TO_REGISTERED,
				TransactionMode.fromContainer(new TransactionContainer((unnamed.Account) null, requested)));
	}

	/**
	 * A new transfer whose action is ABORT, even to a registered contact, makes fromContainer
	 * throw a RuntimeException or a subclass of it instead of returning a mode.
	 */
	@Test(expected = RuntimeException.class)
	public void aNewTransferWithAnotherActionHasNoFlow() {
		TransactionMode.fromContainer(container(Transaction.Action.ABORT, registered(), 0L));
	}

	private static TransactionActivity start(TransactionContainer container) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class)
				.putExtra("transactionContainer", container);
		// setup() carries the activity through create, start, resume and visible; idling the main
		// looper afterwards lets posted work, such as adding the amount fragment, finish before
		// the caller looks for it.
		TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void aSendAsksTheAmountThenConfirmsIt() {
		TransactionActivity activity = start(container(Transaction.Action.SEND, registered(), 0L));
		Fragment amount = activity.getSupportFragmentManager().findFragmentByTag(AbstractAmountFragment.class.getName());
		assertTrue(amount instanceof SendAmountFragment);

		((EditText) amount.getView().findViewById(R.id.h2h_transaction_amount)).setText("25,00");
		// Pressing next after "25,00" is expected to replace the amount step with a
		// SendConfirmFragment.
		amount.getView().findViewById(R.id.h2h_transaction_amount_next).performClick();
		ShadowLooper.idleMainLooper();
		Fragment confirm = activity.getSupportFragmentManager().findFragmentByTag(AbstractConfirmFragment.class.getName());
		assertTrue(confirm instanceof SendConfirmFragment);
		// The comma-decimal input "25,00" arrives as 2500 in the container that the confirm
		// fragment gets as its arguments under the same key the activity reads.
		assertEquals(2500L, ((TransactionContainer) confirm.getArguments().getSerializable("transactionContainer")).amount);
	}

	@Test
	public void theLimitDialogsConfirmAfterARotationKeepsTheScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionActivity.class)
				.putExtra("transactionContainer", container(Transaction.Action.SEND, registered(), 0L));
		ActivityController<TransactionActivity> controller = Robolectric.buildActivity(TransactionActivity.class, intent).setup();
		// recreate() destroys and rebuilds the activity as a configuration change does, so
		// onPositiveClick, with a null dialog and 0, runs on the new instance, which must not be
		// finishing afterwards.
		controller.recreate();
		ShadowLooper.idleMainLooper();

		controller.get().onPositiveClick(null, 0);
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void anAmountThatIsNoneIsRefused() {
		TransactionActivity activity = start(container(Transaction.Action.SEND, registered(), 0L));
		Fragment amount = activity.getSupportFragmentManager().findFragmentByTag(AbstractAmountFragment.class.getName());
		EditText field = amount.getView().findViewById(R.id.h2h_transaction_amount);
		// An amount of 0 must be refused at the amount step: the field gets an error set and no
		// confirm fragment is added.
		field.setText("0");
		amount.getView().findViewById(R.id.h2h_transaction_amount_next).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(field.getError());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag(AbstractConfirmFragment.class.getName()));
	}
}
