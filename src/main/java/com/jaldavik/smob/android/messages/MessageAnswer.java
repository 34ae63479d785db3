/*
 * Lets the user write and send a reply to the channel message held in the static currentMessage,
 * which must be set before this activity starts. onCreate fills in the sender bank name, the
 * received time and a numbered Re subject from that message. The send listener builds a
 * MessageReply, attaches it to the message and hands it to MenuDataUtil with a ReplyHandler. The
 * handler then either finishes the activity or removes the reply and enables the button again.
 */
package com.jaldavik.smob.android.messages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavik.connector.channel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.model.ChannelMessageWrapper;
import com.jaldavik.smob.android.model.MessageReplyWrapper;

import java.text.SimpleDateFormat;

import unnamed.AccountEntry;
import unnamed.AccountRegistry;
import unnamed.Analytics;
import com.jaldavik.smob.android.R;
import unnamed.BankAccount;
import unnamed.BankingException;
import unnamed.MenuDataUtil;
import unnamed.MessageStore;
import unnamed.Notifications;
import unnamed.ZoneUtils;

public class MessageAnswer extends StarMoneyActivity {
	private Button replyButton;
	private EditText answerText;
	private TextView senderView;
	private TextView receivedView;
	private TextView subjectView;
	/**
	 * Shared static handoff from the caller; MessageAnswerList sets it just before starting this
	 * activity.
	 */
	public static ChannelMessageWrapper currentMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_answer);
		setTitle(R.string.mitteilung_beantworten);
		setProgressBarIndeterminate(false);
		setProgressBarIndeterminateVisibility(false);

		this.replyButton = (Button) this.findViewById(R.id.buttonbar_btn1);
		this.answerText = (EditText) this
				.findViewById(R.id.edittext_message_answer);
		this.senderView = (TextView) this.findViewById(R.id.tv_sender);
		this.receivedView = (TextView) this.findViewById(R.id.tv_received);
		this.subjectView = (TextView) this.findViewById(R.id.tv_subject);

		// set sender:
		String blz = currentMessage.getMessage().getBlz();
		String sender = AccountRegistry.session.getBankName(blz);
		senderView.setText(sender);

		// set received:
		SimpleDateFormat sdf = new SimpleDateFormat();
		String received = sdf.format(currentMessage.getReceivedTimeInMillis());
		receivedView.setText(received);

		// set subject:
		String subject = "";
		// With no earlier replies the prefix is "Re: "; with two replies it becomes "Re3: ",
		// counting this answer.
		if (currentMessage.numOfReplies() > 0) {
			subject = "Re" + (currentMessage.numOfReplies() + 1) + ": ";
		} else {
			subject = "Re: ";
		}
		subject += currentMessage.getMessage().getSubject();
		subjectView.setText(subject);

		answerText.requestFocus();

		replyButton.setText(R.string.senden);

		this.replyButton.setOnClickListener(new SendClickListener(
				MessageAnswer.this));
		
		ZoneUtils.showKeyboard(answerText, this);
	}

	final class SendClickListener implements View.OnClickListener {
		Activity activity;

		public SendClickListener(Activity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			// An empty answer only shows a hint; nothing is sent and the button stays enabled.
			if (answerText.getText().toString() == null
					|| answerText.getText().toString().length() <= 0) {
				Notifications.show(activity, R.string.antwort_text_eingeben);
				return;
			}

			// Stays disabled until the send fails, so the same answer cannot be
			// sent twice.
			replyButton.setEnabled(false);

			MessageReply reply = new MessageReply();
			
			// The sender account number comes from the first loaded bank account whose bank code
			// matches the message and that has entries, taking its first entry; if none matches,
			// the number stays unset.
			if(AccountRegistry.settings.accountsLoaded && AccountRegistry.session.accounts !=null) {
				for(BankAccount account : AccountRegistry.session.accounts) {
					if(currentMessage.getMessage().getBlz().equals(account.details.bank.blz) && account.details.accountEntries !=null && account.details.accountEntries.size()>0) {
						// BankAccount mit der passenden BLZ gefunden: jetzt Kontonummer ermitteln
						reply.setSenderAccountNumber(((AccountEntry) account.details.accountEntries.get(0)).accountNumber);
						break;
					}
				}
			}
			
			reply.setId(currentMessage.getMessage().getId());
			reply.setVersion(currentMessage.getMessage().getVersion());
			reply.setSenderBlz(currentMessage.getMessage().getBlz());
			// The subject is read from the view, so it carries the numbered Re prefix built in
			// onCreate.
			reply.setSubject(subjectView.getText().toString());
			reply.setText(answerText.getText().toString());
			
			activity.setProgressBarIndeterminate(true);
			activity.setProgressBarIndeterminateVisibility(true);
			
			// The reply is attached before sending; it is removed again when the send
			// fails.
			currentMessage.addReply(new MessageReplyWrapper(reply));
			
			try {
				MenuDataUtil.sendReply(currentMessage, reply,getApplicationContext(), new ReplyHandler(activity, reply));
				Analytics.track(TrackingEvent.PF_NACHRICHT_BEANTWORTEN);
			} catch (BankingException e) {
				currentMessage.deleteReply(reply);
				replyButton.setEnabled(true);
				activity.setProgressBarIndeterminate(false);
				activity.setProgressBarIndeterminateVisibility(false);
				errorHandler.handle(e.getMessageText());
			}

		}
	}

	/**
	 * Receives the asynchronous send result for one reply; what == -1 means failure and any other
	 * value means success.
	 */
	final class ReplyHandler extends Handler {
		Activity activity;
		MessageReply reply;

		public ReplyHandler(Activity activity, MessageReply reply) {
			this.activity = activity;
			this.reply = reply;
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			activity.setProgressBarIndeterminate(false);
			activity.setProgressBarIndeterminateVisibility(false);
			// On failure the reply is detached and the button enabled so the user can retry; on
			// success the activity closes.
			if (msg.what == -1){
				Notifications.show(getApplicationContext(),
						getString(R.string.fehler));
				currentMessage.deleteReply(reply);
				replyButton.setEnabled(true);
			}else{
				Notifications.show(getApplicationContext(),
						getString(R.string.antwort_erfolgreich_verschickt));
				activity.finish();
			}
			
			// Runs after either outcome; a store error here is only printed.
			try {
				MessageStore.open();				
				MessageStore.close();
			} catch (BankingException e) {
				e.printStackTrace();
			}
		}
	}
}
