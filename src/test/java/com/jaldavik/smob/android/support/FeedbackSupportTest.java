package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.FeedbackSupport;
import com.jaldavik.smob.android.FeedbackSupportChooseProtocols;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The older support request: the address and text are checked before the protocol choice opens;
 * the choice sends them and stays open when the support server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class FeedbackSupportTest {

	@Before
	public void setUp() {
		// the store's adapters as the start makes them; the encrypted database stays closed (no password)
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() {
		AppStatus.appStartedLegally = false;
	}

	private FeedbackSupport request(String email, String text) {
		ActivityController<FeedbackSupport> controller = Robolectric.buildActivity(FeedbackSupport.class);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		FeedbackSupport activity = controller.setup().get();
		((EditText) activity.findViewById(R.id.edittext_support_email)).setText(email);
		((EditText) activity.findViewById(R.id.edittext_support_input)).setText(text);
		activity.findViewById(R.id.buttonbar_btn1).performClick();
		return activity;
	}

	/** The protocol choice the screen started, null when none (the base may start the login first). */
	private static Intent choiceStarted(FeedbackSupport activity) {
		for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
				next = shadowOf(activity).getNextStartedActivity()) {
			if (FeedbackSupportChooseProtocols.class.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	@Test
	public void aValidRequestOpensTheProtocolChoiceWithAddressAndText() {
		FeedbackSupport activity = request("kunde@example.org", "Die Umsätze fehlen");

		Intent next = choiceStarted(activity);
		assertEquals("kunde@example.org", next.getStringExtra("email"));
		assertEquals("Die Umsätze fehlen", next.getStringExtra("text"));
	}

	@Test
	public void anInvalidAddressIsRefusedBeforeTheText() {
		FeedbackSupport activity = request("kunde.example.org", "");

		assertNull(choiceStarted(activity));
		assertEquals(activity.getString(R.string.support_please_enter_email), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyTextIsRefused() {
		FeedbackSupport activity = request("kunde@example.org", "");

		assertNull(choiceStarted(activity));
		assertEquals(activity.getString(R.string.support_please_enter_text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withTheSupportServerOutOfReachTheChoiceStaysOpen() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackSupportChooseProtocols.class)
				.putExtra("email", "kunde@example.org").putExtra("text", "Die Umsätze fehlen");
		FeedbackSupportChooseProtocols activity = Robolectric.buildActivity(FeedbackSupportChooseProtocols.class, intent)
				.setup().get();
		// the database is closed: no stored protocol is offered
		assertEquals(0, activity.getListAdapter().getCount());

		activity.findViewById(R.id.buttonbar_btn1).performClick();
		String expected = activity.getString(R.string.feedback_request_senderror);
		for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertEquals(expected, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
