/*
 * Lists the non-deleted replies of the message held in the static selectedMessage, which callers
 * set through setCurrentMessage before start. Each onResume looks the message up again in
 * MessageStore by id, rebuilds the reply list and a new adapter, and restores the saved scroll
 * position. The menu offers only answering, which hands the message to MessageAnswer through its
 * static field. Tapping a row selects that reply in the store and opens MessageDetail.
 */
package com.jaldavik.smob.android.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavik.smob.android.MessageDetail;
import com.jaldavik.smob.android.app.StarMoneyListActivity;
import com.jaldavik.smob.android.model.ChannelMessageWrapper;
import com.jaldavik.smob.android.model.MessageReplyWrapper;
import com.jaldavik.smob.android.model.MessageWrapper;

import java.util.List;
import java.util.Vector;

import unnamed.AccountRegistry;
import com.jaldavik.smob.android.R;
import unnamed.BankingException;
import unnamed.MessageItem;
import unnamed.MessageStore;

public class MessageAnswerList extends StarMoneyListActivity {

	private List<MessageReplyWrapper> replies;
	/**
	 * Static so a caller can set it before the activity exists; onResume replaces it with the
	 * store's instance.
	 */
	private static MessageWrapper selectedMessage;
	private ReplyAdapter adapter = null;
	/**
	 * First visible row, saved in onSaveInstanceState and passed to setSelection when the adapter
	 * is set.
	 */
	private int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.mitteilung_beantworten);
		setContentView(R.layout.generic_fragment_list_view);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("position"))
			position = savedInstanceState.getInt("position");
		else
			position = 0;

	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			MessageStore.open();
			// Swaps in the stored instance with the same id so that replies added or deleted
			// elsewhere are seen; if none matches or the store fails, the previous object stays.
			for (MessageItem message : MessageStore.getAllMessages()) {
				if (message instanceof MessageWrapper
						&& message.getId() == selectedMessage.getId()) {
					selectedMessage = (MessageWrapper) message;
					break;
				}
			}
		} catch (BankingException e) {
			e.printStackTrace();
		}
		
		// Only channel messages have replies; for any other type the list gets no adapter here.
		if(selectedMessage instanceof ChannelMessageWrapper){
			replies = ((ChannelMessageWrapper) selectedMessage).getReplies();
			
			Vector<MessageReplyWrapper> replies2 = new Vector<MessageReplyWrapper>();
			
			for (MessageReplyWrapper r : replies) {
				if (!r.isDeleted())
					replies2.add(r);
			}
			replies = replies2;
			
			if (replies != null && !replies.isEmpty()) {
				adapter = new ReplyAdapter(this);
				setListAdapter(adapter);
				setSelection(position);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.message_details, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {
		MenuItem deleteMessage = menu.findItem(R.id.MenuDeleteMessage);
		deleteMessage.setVisible(false);
		MenuItem answerMessage = menu.findItem(R.id.MenuAnswerMessage);
		answerMessage.setVisible(true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.MenuAnswerMessage) {
			// Messages that are not channel messages cannot be answered, so the item is consumed
			// without action.
			if(selectedMessage instanceof ChannelMessageWrapper) {
				MessageAnswer.currentMessage = (ChannelMessageWrapper) selectedMessage;
				startActivityForResult(new Intent(getApplicationContext(),
						MessageAnswer.class), 0);
			}
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	public static void setCurrentMessage(MessageWrapper message) {
		selectedMessage = message;
	}

	final class ReplyAdapter extends BaseAdapter {

		private final LayoutInflater inflater;

		public ReplyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount() {
			return replies == null ? 0 : replies.size();
		}

		@Override
		public final Object getItem(int i) {
			// Returns the index itself rather than the reply; rows read from replies directly.
			return i;
		}

		@Override
		public final long getItemId(int i) {
			return i;
		}

		@Override
		public final View getView(final int position, View convertView,
				ViewGroup parent) {
			final MessageReplyWrapper obj = replies.get(position);
			ViewHolder holder = null;

			// Inflates a row and caches its views in a ViewHolder tag only when no recycled view
			// is passed in.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.message_list_entry, null);

				holder = new ViewHolder();

				holder.senderView = (TextView) convertView
						.findViewById(R.id.message_sender);
				holder.subjectView = (TextView) convertView
						.findViewById(R.id.message_subject);
				holder.timestampView = (TextView) convertView
						.findViewById(R.id.message_timestamp);
				holder.newIndicator = convertView
						.findViewById(R.id.UmsatzNewIndicator);

				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			holder.newIndicator.setVisibility(View.INVISIBLE);

			// Every row shows the bank name for the parent message's bank code, since all listed
			// replies belong to that one message.
			String sender = selectedMessage instanceof ChannelMessageWrapper? 
					AccountRegistry.session.getBankName(((ChannelMessageWrapper) selectedMessage).getMessage()
							.getBlz()): "";
			holder.senderView.setText(sender);

			holder.subjectView.setText(obj.getMessageReply()
					.getSubject());
			holder.timestampView.setText(obj.getSentFormatted());

			return convertView;
		}

		final class ViewHolder {
			TextView senderView;
			TextView subjectView;
			TextView timestampView;

			View newIndicator;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getApplicationContext(),
				MessageDetail.class);
		// position indexes the filtered list, so answerId is the reply's place among the
		// non-deleted replies, not in the message's full list.
		MessageItem message = replies.get(position);
		try {
			MessageStore.open();
			MessageStore.select(message);
		} catch (BankingException e) {
			errorDialog.showError(e.getError());
		}
		intent.putExtra("messageType", 1);
		intent.putExtra("answerId", position);
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Creates the adapter if onResume never set one; otherwise asks the list to read replies
		// again.
		if (adapter == null) {
			adapter = new ReplyAdapter(this);
			setListAdapter(adapter);
			setSelection(position);
		} else {
			adapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		final ListView lv = getListView();
		// This local position is the first visible row, not the field; onCreate reads it back
		// under the same key.
		final int position = lv.getFirstVisiblePosition();
		outState.putInt("position", position);
	}
}
