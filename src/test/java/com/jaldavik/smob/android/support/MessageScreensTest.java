/*
 * Drives the older mailbox screens under the test banking application: the reply list, the mailbox
 * list, the message detail and the answer form. Messages are built in memory and handed over
 * through static fields, since the database stays closed. Each test launches its screen, often
 * idling the main looper, then checks the views, the intents the screen started, or its toasts and
 * finishing state.
 */
package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldavik.connector.channel.client.model.mim.Message;
import com.jaldavik.connector.channel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.MessageDetail;
import com.jaldavik.smob.android.MessageList;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.MessageAnswer;
import com.jaldavik.smob.android.messages.MessageAnswerList;
import com.jaldavik.smob.android.model.ChannelMessageWrapper;
import com.jaldavik.smob.android.model.MessageReplyWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageListFragment;

/** The older mailbox's replies: their list, the answer form's subject and its check of the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class MessageScreensTest {

	@Before
	public void setUp() {
		// Gives the data manager its adapters from the cipher adapter; with no password the
		// database stays closed, so messages come only from the static fields set in tests.
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() {
		// Lowers the static flag so it does not carry into later tests in the same JVM.
		AppStatus.appStartedLegally = false;
	}

	/**
	 * Builds a message from bank code 30050000 with one reply per given text, each with the
	 * subject "Re: Ihr Kontoauszug"; with no texts the message has no replies.
	 */
	private static ChannelMessageWrapper message(String... replies) {
		Message message = new Message();
		message.setBlz("30050000");
		message.setSubject("Ihr Kontoauszug");
		ChannelMessageWrapper wrapper = new ChannelMessageWrapper(message);
		for (String text : replies) {
			MessageReply reply = new MessageReply();
			reply.setSubject("Re: Ihr Kontoauszug");
			reply.setText(text);
			wrapper.addReply(new MessageReplyWrapper(reply));
		}
		return wrapper;
	}

	@Test
	public void theReplyListShowsTheRepliesNotDeletedAndOpensOne() {
		ChannelMessageWrapper message = message("Danke", "Noch eine Frage");
		// The first reply is marked deleted, so only "Noch eine Frage" should be listed.
		message.getReplies().get(0).setDeleted(true);
		// Set before the build, since the screen is launched with no intent carrying the message.
		MessageAnswerList.setCurrentMessage(message);

		MessageAnswerList activity = Robolectric.buildActivity(MessageAnswerList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, activity.getListAdapter().getCount());
		// The row is built through the adapter with a throwaway FrameLayout parent, so its views
		// can be read without laying out the list.
		View row = activity.getListAdapter().getView(0, null, new FrameLayout(activity));
		// no bank access names the bank: its code stands for it
		assertEquals("30050000", ((TextView) row.findViewById(R.id.message_sender)).getText().toString());
		assertEquals("Re: Ihr Kontoauszug", ((TextView) row.findViewById(R.id.message_subject)).getText().toString());

		activity.getListView().performItemClick(row, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), detail.getComponent().getClassName());
		// The shown row is the second reply in the message, yet the extra carries 0: its position
		// among the shown rows.
		assertEquals(0, detail.getIntExtra("answerId", -1));
	}

	@Test
	public void theMailboxShowsItsListAndAChosenMessageOpensItsDetail() {
		ActivityController<MessageList> controller = Robolectric.buildActivity(MessageList.class);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		MessageList activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The list fragment sits in main_fragment_container_id once the looper has run the
		// fragment transaction.
		MessageListFragment list = (MessageListFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.main_fragment_container_id);

		com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper stored =
				new com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper(
						new com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message());
		stored.setId(7L);
		// Selects the stored message directly through the screen's callback rather than by tapping
		// a row.
		activity.onItemSelected(stored, 0, 0L, list);

		Intent detail = null;
		// Unlike the support tests' helper, this loop does not stop at a match; it drains the
		// queue and keeps the last detail intent.
		for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
			if (MessageDetail.class.getName().equals(next.getComponent().getClassName())) {
				detail = next;
			}
		}
		assertEquals(7L, detail.getLongExtra("messageId", 0L));
	}

	@Test
	public void theDetailClosesWhenAnEventConcernsItsMessage() {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageDetail.class).putExtra("messageId", 7L);
		ActivityController<MessageDetail> controller = Robolectric.buildActivity(MessageDetail.class, intent);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		MessageDetail activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The detail screen shows its fragment in the main container once the looper has run.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container_id)
				instanceof unnamed.MessageDetailFragment);

		// the closed store holds no message 7: the event about it closes the screen
		de.greenrobot.event.EventBus.getDefault().post(new unnamed.EventDispatch.MessageEvent(null, true));

		assertTrue(activity.isFinishing());
		// Takes the screen through the rest of its lifecycle after the check.
		controller.pause().stop().destroy();
	}

	private MessageAnswer answer(ChannelMessageWrapper message) {
		// The form reads its message from this static field, so it is set before each build.
		MessageAnswer.currentMessage = message;
		ActivityController<MessageAnswer> controller = Robolectric.buildActivity(MessageAnswer.class);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		return controller.setup().get();
	}

	@Test
	public void theAnswersSubjectCountsTheEarlierReplies() {
		assertEquals("Re: Ihr Kontoauszug", ((TextView) answer(message()).findViewById(R.id.tv_subject)).getText().toString());
		// With no earlier replies the subject reads "Re:", with two it reads "Re3:".
		assertEquals("Re3: Ihr Kontoauszug",
				((TextView) answer(message("Danke", "Noch eine Frage")).findViewById(R.id.tv_subject)).getText().toString());
	}

	@Test
	public void anEmptyAnswerIsNotSent() {
		MessageAnswer activity = answer(message());

		activity.findViewById(R.id.buttonbar_btn1).performClick();

		assertEquals(activity.getString(R.string.antwort_text_eingeben), ShadowToast.getTextOfLatestToast());
		// The refused send leaves the button enabled, so the user can type and try again.
		assertTrue(activity.findViewById(R.id.buttonbar_btn1).isEnabled());
	}
}
