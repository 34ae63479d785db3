/*
 * Tests MessageListAdapter over a MessagesModel whose stub adapter reports no replies for any
 * message. The test loads one message with headers off, selects all, reloads the same list and
 * then touches item 0, expecting the click listener to receive that message once.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import static org.junit.Assert.assertEquals;

import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.Message;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DefaultMessagesDbAdapter;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.model.MessagesModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The postbox's message list: selecting messages and touching them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class MessageListAdapterTest {

	@Test
	public void aMessageTouchedAfterTheListReloadedWhileMessagesWereSelectedOpens() {
		final ChannelMessageWrapper message = new ChannelMessageWrapper(new Message());
		message.setId(7L);
		message.setRead(true);
		// A mutable copy holding the one message, passed to both setMessages calls.
		final List<IMessage> messages = new ArrayList<>(Collections.singletonList(message));
		final MessageListAdapter adapter = new MessageListAdapter(RuntimeEnvironment.getApplication(),
				new MessagesModel(new DefaultMessagesDbAdapter() {
					@Override
					public List<IMessage> findByParent(Long id) {
						return Collections.emptyList();
					}
				}, null));
		final List<IMessage> opened = new ArrayList<>();
		adapter.setOnItemClickListener((item, pos) -> opened.add(item.getMessage()));
		// With headers off, position 0 is the message itself and not a header row.
		adapter.setShowHeaders(false);
		adapter.setMessages(messages);

		// The reload happens while every item is selected, which is the case the test title
		// describes.
		adapter.selectAllItems();
		adapter.setMessages(messages);
		adapter.onItemClick(adapter.getItem(0), 0);

		// Exactly one entry, the message itself, shows that the touch opened it instead of only
		// changing the selection.
		assertEquals(Collections.singletonList(message), opened);
	}
}
