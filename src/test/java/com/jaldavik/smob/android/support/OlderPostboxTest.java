/*
 * Runs the stored-message flow in Robolectric with the message store replaced by an in-memory
 * stub. setUp builds one message (id 7) and one reply whose parent is 7. It writes a stub adapter
 * returning them into DataManager's private messagesDbAdapter field by reflection, and tearDown
 * nulls that field again. The test launches the list, clicks its row and captures the intent the
 * list starts. It then launches the detail from that intent by hand and follows each answer button
 * to the screen it starts. The helpers started and shown poll the main looper with short sleeps,
 * because the screens work off the main thread.
 */
package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply;
import com.jaldavik.smob.android.MessageDetail;
import com.jaldavik.smob.android.MessageList;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultMessagesDbAdapter;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageAnswer;
import com.jaldavik.smob.android.messages.MessageAnswerList;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The older postbox: a stored message listed (its reply not), its detail, and from there the answer screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class OlderPostboxTest {

	@Before
	public void setUp() throws Exception {
		// The stub is written into the field only after this call, so whatever createAdapter puts
		// in messagesDbAdapter is replaced by the stub below.
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		// The flag is static and outlives the test, which is why tearDown sets it back to false.
		AppStatus.appStartedLegally = true;
		final Message text = new Message();
		// The inner message's id is 41, but the screens and the stub look it up by the wrapper's
		// id 7, set below.
		text.setId(41);
		text.setBlz("30050000");
		text.setSubject("Ihr Kontoauszug");
		text.setText("Ihr Auszug liegt bereit.");
		text.setResponsible(true);
		final ChannelMessageWrapper message = new ChannelMessageWrapper(text);
		message.setId(7L);
		message.setReceivedTimeInMillis(1_700_000_000_000L);
		final MessageReply answer = new MessageReply();
		answer.setSubject("Re: Ihr Kontoauszug");
		answer.setText("Danke");
		final MessageReplyWrapper reply = new MessageReplyWrapper(answer);
		reply.setId(8L);
		// Parent id 7 ties the reply to the wrapper above, which is the link findByParent answers.
		reply.setParentId(7L);
		messages(new DefaultMessagesDbAdapter() {
			@Override
			public List<IMessage> findByDeleted(boolean deleted) {
				// Both items come back for either flag value. The list still shows only one row of
				// these two, as the count assertion in the test requires.
				return Arrays.asList(message, reply);
			}

			@Override
			public IMessage findOne(long id) {
				// Any id other than 7 finds nothing, so a detail opened with a wrong extra gets
				// null.
				return id == 7L ? message : null;
			}

			@Override
			public List<IMessage> findByParent(Long id) {
				// The boxed Long is unboxed for the comparison, so a null id would throw
				// NullPointerException here.
				return id == 7L ? Collections.singletonList(reply) : Collections.emptyList();
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		// Sets the field to null, not back to what createAdapter left there.
		messages(null);
		AppStatus.appStartedLegally = false;
	}

	/** The message store (SQLCipher, not on the JVM host) as far as the screens read it. */
	private static void messages(DefaultMessagesDbAdapter adapter) throws Exception {
		// The field is looked up by name, so renaming it in DataManager makes every test here fail
		// with NoSuchFieldException.
		final java.lang.reflect.Field field = DataManager.class.getDeclaredField("messagesDbAdapter");
		field.setAccessible(true);
		field.set(DataManager.getInstance(), adapter);
	}

	private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		final ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// The theme is set on the not-yet-created activity, before setup() runs onCreate and
		// inflates the layout.
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		final T activity = controller.setup().get();
		// Runs the tasks the lifecycle posted to the main looper before the caller inspects the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The next screen the activity starts of that class (the base may start others first). */
	private static Intent started(Activity activity, Class<?> screen) throws InterruptedException {
		// Up to 100 rounds with a 20 ms sleep each, about two seconds in all. Each round drains
		// every started intent and drops those of other classes, then gives up with null.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
				if (screen.getName().equals(next.getComponent().getClassName())) {
					return next;
				}
			}
			Thread.sleep(20);
		}
		return null;
	}

	/** Waits until the detail's button for it is shown (the detail loads its message off the main thread). */
	private static View shown(Activity detail, int id) throws InterruptedException {
		// Stops as soon as the view is visible, or after 100 tries. It returns the view whatever
		// its visibility.
		for (int i = 0; i < 100 && detail.findViewById(id).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return detail.findViewById(id);
	}

	@Test
	public void aStoredMessageIsListedAndItsDetailLeadsToTheAnswerScreens() throws Exception {
		final MessageList mailbox = launch(MessageList.class, null);
		final ListView list = mailbox.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		// The row view comes from the adapter itself, position 0 and id 0, as a tap on the first
		// row would pass them.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		final Intent opened = started(mailbox, MessageDetail.class);
		// The default 0 makes a missing extra fail as 0 rather than pass.
		assertEquals(7L, opened.getLongExtra("messageId", 0L));

		// Robolectric records started intents but does not launch them, so the detail is built
		// here from the captured intent.
		final MessageDetail detail = launch(MessageDetail.class, opened);
		shown(detail, R.id.inbox_message_detail_answer).performClick();
		assertEquals(MessageAnswer.class.getName(), started(detail, MessageAnswer.class).getComponent().getClassName());
		// Reads the static field the answer flow set, and checks it holds the message with id 7.
		assertEquals("Ihr Kontoauszug", MessageAnswer.currentMessage.getMessage().getSubject());

		// The same detail instance is reused after the first click.
		shown(detail, R.id.inbox_message_detail_all_answer).performClick();
		assertEquals(MessageAnswerList.class.getName(), started(detail, MessageAnswerList.class).getComponent().getClassName());
		final MessageAnswerList replies = launch(MessageAnswerList.class, null);
		// With a null intent the screen gets no extras; the count of one matches the single reply
		// findByParent returns for parent 7.
		assertEquals(1, replies.getListAdapter().getCount());
	}
}
