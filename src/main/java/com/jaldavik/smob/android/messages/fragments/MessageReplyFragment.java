/*
 * Shows a reply form for one stored channel message and sends the typed reply. onCreateView loads
 * the original message by the id in the fragment arguments and fills in the sender, date and a
 * numbered subject. The send button's listener builds a MessageReply and passes it to
 * ChannelManager. SendReplyFinishedHandler then either saves the reply and navigates back, or
 * marks it deleted and enables sending again. channelMessage, mSubject and mSend are shared by
 * these steps, so onCreateView must run before any click.
 */
package com.jaldavik.smob.android.messages.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.sfchannel.client.model.mim.MessageReply;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.UIUtils;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.model.Benutzer;

public class MessageReplyFragment extends Fragment {
    public static final String TAG = "com.jaldavik.smob.android.messages.fragments.MessageReplyFragment";

    private static final String MESSAGE_ID = "MESSAGE_ID";
    public ChannelMessageWrapper channelMessage;
    private Button mSend;
    private EditText mText;
    private TextView mSender;
    private TextView mReceived;
    private TextView mSubject;

    private MessagesViewModel viewModel;

    /**
     * Puts messageId into the argument bundle so it survives fragment recreation; onCreateView
     * reads the message id back from these arguments.
     */
    public static MessageReplyFragment createInstance(long messageId) {

        MessageReplyFragment fragment = new MessageReplyFragment();
        Bundle args = new Bundle();
        args.putLong(app.strings.O.a(5710), messageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SFApplication app = SFApplication.getInstance();

        // The view model is scoped to the host activity, and that activity must implement
        // OpenWebViewCallback or the cast throws ClassCastException.
        viewModel = new ViewModelProvider(getActivity(), app.getViewModelFactory()).get(MessagesViewModel.class);
        viewModel.setOpenWebViewCallback((MessagesListAdapter.OpenWebViewCallback) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_answer, null, false);

        // Passes -1 as the id when the arguments hold no message id.
        channelMessage = (ChannelMessageWrapper) DataManager.getInstance().getMessagesDbAdapter().findOne(getArguments().getLong(MESSAGE_ID,-1));

        this.mSend = (Button) view.findViewById(R.id.buttonbar_btn1);
        this.mText = (EditText) view.findViewById(R.id.edittext_message_answer);
        this.mSender = (TextView) view.findViewById(R.id.tv_sender);
        this.mReceived = (TextView) view.findViewById(R.id.tv_received);
        this.mSubject = (TextView) view.findViewById(R.id.tv_subject);

        String accountBlz = channelMessage.getMessageObject().getBlz();

        String bankName = DataManager.getInstance().getBankName(accountBlz);

        mSender.setText(bankName);
        mReceived.setText(channelMessage.getFormattedDate());

        // The subject is set asynchronously once the replies arrive. With none the prefix is
        // plain; otherwise it carries the next number, so two existing replies give "Re3: " before
        // the original subject. The send listener reads this label, so the prefix must be in place
        // before sending.
        viewModel.getRepliesForMessage(channelMessage.getId())
                .subscribe(replies -> {
                    String reString = replies.isEmpty() ? "Re: " : "Re" + (replies.size() + 1) + ": ";
                    String subject = reString + channelMessage.getMessageObject().getSubject();
                    mSubject.setText(subject);
                });

        this.mText.requestFocus();

        this.mSend.setText(R.string.senden);
        this.mSend.setOnClickListener(new SendOnClickListener(getActivity()));

        UIUtils.showKeyboard(mText, getActivity());
        return view;
    }

    /**
     * Takes the first account of the first user whose bank code equals the message's getBlz and
     * who has at least one account. Users without accounts are skipped, and if none match the
     * sender account stays unset. The caller checks mBenutzer for null first.
     */
    private void setUserInformation(final MessageReply message) {
        for (Benutzer b : DataManager.getInstance().mBenutzer) {
            if (channelMessage.getMessageObject().getBlz().equals(b.getHbciBenutzer().bank.blz)) {
                if (b.getHbciBenutzer().konten != null && b.getHbciBenutzer().konten.size() >= 1) {

                    message.setSenderAccountNumber(b.getHbciBenutzer().konten.get(0).kontoNr);
                    break;
                }
            }
        }
    }

    /**
     * Receives the result of sendMessageReply for one reply wrapper: what == -1 means failure, and
     * any other value means success. It is created on the click thread, so the no-argument
     * constructor binds it to that thread's looper.
     */
    class SendReplyFinishedHandler extends Handler {

        MessageReplyWrapper reply;

        SendReplyFinishedHandler(MessageReplyWrapper reply) {
            super();
            this.reply = reply;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply record is marked deleted first, and the button is enabled again only after
            // that completes.
            if (msg.what == -1) {
                StarMoneyToast.showToast(SFApplication.getContext(), R.string.fehler);

                viewModel.markMessageAsDeleted(reply).subscribe(message -> mSend.setEnabled(true),
                        error -> StarMoneyToast.showToast(SFApplication.getContext(), error.getMessage()));
            } else {
                // The confirmation and navigate-back happen only after the save succeeds; a save
                // error just shows its message.
                viewModel.saveMessage(reply)
                        .subscribe(message -> {
                                    StarMoneyToast.showToast(SFApplication.getContext(), R.string.antwort_erfolgreich_verschickt);
                                    viewModel.notifyNavigateBack();
                                },
                                error -> StarMoneyToast.showToast(SFApplication.getContext(), error.getMessage()));
            }
        }
    }

    class SendOnClickListener implements View.OnClickListener {
        FragmentActivity activity;

        SendOnClickListener(FragmentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // send reply
            UIUtils.hideKeyboardInFragment(v, activity);

            // Empty text only shows a hint and leaves the button enabled.
            if (mText.getText().toString().length() < 1) {
                StarMoneyToast.showToast(activity, R.string.antwort_text_eingeben);
            } else {
                // Disabled so a second tap cannot send twice; only the failure path of
                // SendReplyFinishedHandler enables it again.
                mSend.setEnabled(false);

                MessageReply message = new MessageReply();
                if (DataManager.getInstance().mBenutzer != null) {
                    setUserInformation(message);
                }
                // Id, version, bank code and statistic are copied from the original so the reply
                // refers to it, and the subject includes the Re prefix shown in the label.
                message.setId(channelMessage.getMessageObject().getId());
                message.setVersion(channelMessage.getMessageObject().getVersion());
                message.setSenderBlz(channelMessage.getMessageObject().getBlz());
                message.setSubject(mSubject.getText().toString());
                message.setText(mText.getText().toString());
                message.setStatistic(channelMessage.getMessageObject().getStatistic());

                activity.setProgressBarIndeterminate(true);
                activity.setProgressBarIndeterminateVisibility(true);

                MessageReplyWrapper messageReplyWrapper = new MessageReplyWrapper(message);

                // Links the reply record to the original message by its id.
                messageReplyWrapper.setParentId(channelMessage.getId());

                try {
                    ChannelManager.sendMessageReply(channelMessage, message, activity,
                            new SendReplyFinishedHandler(messageReplyWrapper));

                    // Tracked only when sendMessageReply returned without throwing.
                    TrackingUtils.track(TrackingEvent.PF_NACHRICHT_BEANTWORTEN);
                } catch (final SFSQLiteException e) {
                    BaseDialogFragment
                            .createErrorDialog(e
                                    .getHinweisCode())
                            .show(activity.getSupportFragmentManager());
                }
            }
        }
    }
}
