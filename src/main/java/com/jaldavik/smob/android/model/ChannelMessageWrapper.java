/*
 * Wraps a channel Message together with its reply wrappers, built around a given Message or
 * rebuilt from a stored record split on U+001E. The persistence constructor fills a new Message
 * field by field, skipping some stored fields, then reads a reply count and that many following
 * fields, each parsed by MessageReplyWrapper with U+001C as its inner separator. Stored text null
 * is mapped back to null for five message fields. Replies can be added and removed later, and
 * numOfReplies counts the ones not marked deleted. Sender and subject come from the wrapped
 * Message.
 */
package com.jaldavik.smob.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaldavik.connector.channel.client.model.mim.Message;
import com.jaldavik.connector.channel.client.model.mim.MessageReply;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import com.jaldavik.smob.android.data.DataManager;
import unnamed.Log2;
import unnamed.StringSplitter;

/**
 * 
 * POJO for an ChannelMessage
 * 
 **/
public class ChannelMessageWrapper extends MessageWrapper {

	private static final String logTag = Log2
			.getTag(ChannelMessageWrapper.class);
	
	public static final String NULL_STRING = "null";

	public static final String TAG_CHANNEL_MESSAGE = "ChnlMsg";

	private Message message;

	/**
	 * Starts as an empty list; the persistence constructor replaces it with a Vector sized to the
	 * stored reply count when that count is positive.
	 */
	private List<MessageReplyWrapper> replies = new ArrayList<MessageReplyWrapper>();

	/**
	 * Konstruktor fuer Persistenz
	 */
	public ChannelMessageWrapper(long dbId, String serialized) {
		// field 0 is not read
		int i = 1;

		this.id = dbId;

		if (serialized != null && serialized.length() > 0) {

			// The Message is created only for a non-empty record; a null or empty one leaves
			// message null and replies empty.
			this.message = new Message();

			String fields[] = StringSplitter.split(serialized, '\u001E');
			this.read = Boolean.parseBoolean(fields[i++]);
			this.deleted = Boolean.parseBoolean(fields[i++]);

			this.receivedTimeInMillis = Long.parseLong(fields[i++]);

			// fields 4 and 5 are not read
			i += 2;

			// No stored field is read for the version, so it is always set to 0.
			message.setVersion(0);

			message.setSubject(fields[i++]);
			message.setText(fields[i++]);
			// Responsible is true only for the exact text 1; any other value, including true,
			// gives false.
			message.setResponsible("1".equals(fields[i++]));
			message.setBlz(fields[i++]);

			// field 10 is not read
			i++;

			message.setUrl(fields[i++]);
			message.setUrlDescription(fields[i++]);

			// field 13 is not read
			i++;

			// Field 14 must parse as an int or Integer.parseInt throws, while the reply count
			// below falls back to 0.
			message.setId(Integer.parseInt(fields[i++]));

			/**
			 * Antworten
			 */
			int numOfReplies = 0;
			try {
				// A non-numeric count is logged and left at 0, so no replies are read; i has
				// already advanced, which is why the log prints fields[i - 1].
				numOfReplies = Integer.valueOf(fields[i++]);
			} catch (NumberFormatException e) {

				Log2.log(logTag, "NumberFormatException: " + fields[i - 1], e);
			}

			if (numOfReplies > 0) {
				replies = new Vector<MessageReplyWrapper>(numOfReplies);
				int j = 0;
				// Each reply occupies one field from index 16 on; with a count of 2, fields 16 and
				// 17 are parsed as replies.
				while (numOfReplies > 0 && j < numOfReplies) {
					MessageReplyWrapper mrw = new MessageReplyWrapper(fields[i++],
							'\u001C');
					replies.add(mrw);
					j++;
				}
			}

			/**
			 * Serialized "null" values become null
			 */
			if (NULL_STRING.equals(message.getSubject())) {
				message.setSubject(null);
			}
			if (NULL_STRING.equals(message.getText())) {
				message.setText(null);
			}
			if (NULL_STRING.equals(message.getBlz())) {
				message.setBlz(null);
			}
			if (NULL_STRING.equals(message.getUrl())) {
				message.setUrl(null);
			}
			if (NULL_STRING.equals(message.getUrlDescription())) {
				message.setUrlDescription(null);
			}

		}
	}

	public ChannelMessageWrapper(Message message) {
		this.message = message;
	}

	public ChannelMessageWrapper() {
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public List<MessageReplyWrapper> getReplies() {
		return replies;
	}

	/**
	 * Creates a Vector first if replies is null, then appends without checking for duplicates.
	 */
	public void addReply(final MessageReplyWrapper reply) {
		if (this.replies == null) {
			this.replies = new Vector<MessageReplyWrapper>();
		}
		this.replies.add(reply);
	}

	/**
	 * Matches on reply id and sent time rather than equals, so a copy with a different deleted
	 * flag or text is still found; only the first match is removed.
	 */
	public void deleteReply(final MessageReplyWrapper reply) {
		if (this.replies != null) {
			Iterator<MessageReplyWrapper> iterator = replies.iterator();
			while (iterator.hasNext()) {
				final MessageReplyWrapper mrw = iterator.next();
				if (mrw.getMessageReply().getId() == reply.getMessageReply()
						.getId()
						&& mrw.getSentTimeInMillis() == reply
								.getSentTimeInMillis()) {
					// break follows the list removal at once, so the iterator is never advanced
					// after the list changes.
					this.replies.remove(mrw);
					break;
				}
			}
		}
	}

	/**
	 * Removes the first wrapper whose MessageReply equals the given one and leaves the loop right
	 * after removing it.
	 */
	public void deleteReply(final MessageReply reply) {
		if (this.replies != null) {
			for (final MessageReplyWrapper mrw : replies) {
				if (mrw.getMessageReply().equals(reply)) {
					this.replies.remove(mrw);
					break;
				}
			}
		}
	}

	@Override
	public boolean equals(final Object obj) {
		boolean result = true;
		if (this == obj)
			result = true;
		else if (obj == null)
			result = false;
		else if (getClass() != obj.getClass())
			result = false;
		else if (!super.equals(obj))
			result = false;
		else {
			final ChannelMessageWrapper other = (ChannelMessageWrapper) obj;
			if (message == null) {
				if (other.message != null)
					result = false;
			} else if (!message.equals(other.message))
				result = false;
			// Replies are compared only when the messages already match; List.equals compares them
			// in order, so the same replies in another order differ.
			if (result) {
				if (replies == null) {
					if (other.replies != null)
						result = false;
				} else if (!replies.equals(other.replies))
					result = false;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((message == null) ? 0 : message.hashCode());
		result = prime * result + ((replies == null) ? 0 : replies.hashCode());
		return result;
	}

	public int numOfReplies() {
		int num = 0;
		// The count stays 0 unless the first reply has non-empty text; when it does, every reply
		// not marked deleted is counted whatever its own text, so three replies with one deleted
		// give 2.
		if (this.replies != null
				&& !this.replies.isEmpty()
				&& replies.get(0).getMessageReply() != null
				&& replies.get(0).getMessageReply().getText()!=null && replies.get(0).getMessageReply().getText().length()!=0) {
			for (final MessageReplyWrapper reply : replies) {
				if (!reply.isDeleted())
					num++;
			}
		}
		return num;
	}

	public boolean hasReplies() {
		return (numOfReplies() > 0);
	}

	@Override
	@JsonIgnore
	public String getSender() {
		// The blz comes from the wrapped Message, not from a field of this class.
		String blz = this.message.getBlz();
		return DataManager.getInstance().getBankName(
				blz);
	}

	@Override
	@JsonIgnore
	public String getSubject() {
		return this.message.getSubject();
	}

}
