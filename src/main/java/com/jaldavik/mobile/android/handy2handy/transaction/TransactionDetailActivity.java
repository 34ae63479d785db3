package com.jaldavik.mobile.android.handy2handy.transaction;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.TransactionResponse;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.model.TransactionContainer;
import com.jaldavik.mobile.android.handy2handy.model.TransactionMessage;
import com.jaldavik.mobile.android.handy2handy.transaction.chat.ChatFragment;
import com.jaldavik.mobile.android.handy2handy.utils.ImageZoomer;
import com.jaldavik.mobile.android.handy2handy.utils.LoadContactImageTask;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;
import com.jaldavik.mobile.android.handy2handy.view.ContactToolbarManager;
import com.jaldavik.mobile.android.handy2handy.view.LockableAppBarLayout;

import app.strings.StringTable;

public class TransactionDetailActivity extends AbstractH2HActivity implements LocalContactDataProvider.ContentResolverAndLoaderProvider, ImageZoomer.ZoomStateCallback<Long> {

    private ImageView unknownPlaceholder;

    private boolean toolbarLarge = false;

    private TextView title;

    private ImageView registeredIcon;

    private Button buttonAccept;
    private Button buttonDecline;
    private LockableAppBarLayout contactToolbar;
    private ProgressDialog dialog;
    private TransactionContainer transactionContainer;

    public static void openActivityShowTransaction(Activity activity, H2HContact contact, Transaction transaction) {
        final Intent intent = new Intent(activity, TransactionDetailActivity.class);
        final Bundle extras = new Bundle();
        TransactionContainer transactionContainer = new TransactionContainer(contact, transaction);
        // The container is stored under the StringTable key, while onCreate reads it back under
        // "transactionContainer".
        extras.putSerializable(StringTable.get(16480), transactionContainer);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h2h_transaction_details_activity);
        buttonAccept = (Button) findViewById(R.id.h2h_transaction_detail_accept_button);
        buttonDecline = (Button) findViewById(R.id.h2h_transaction_detail_decline_button);

        // On first launch the data comes from the intent extras; on recreation it comes from the
        // saved state. The empty bundle is used only when neither is available.
        Bundle savedData = new Bundle();
        if (getIntent() != null && savedInstanceState == null) {
            savedData = getIntent().getExtras();
        } else if (savedInstanceState != null) {
            savedData = savedInstanceState;
        }

        // The fragment manager restores the chat fragment on recreation, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            addChatFragment(savedData);
        }

        transactionContainer = (TransactionContainer) savedData.getSerializable("transactionContainer");
        final H2HContact contact = transactionContainer.getContact();

        contactToolbar = findViewById(R.id.h2h_app_bar_layout);

        unknownPlaceholder = (ImageView) findViewById(R.id.h2h_toolbar_contact_placeholder_unknown);
        TextView contactSymbol = (TextView) findViewById(R.id.h2h_toolbar_contact_placeholder_char);
        title = (TextView) findViewById(R.id.h2h_title);
        final ImageView contactImageView = (ImageView) findViewById(R.id.h2h_toolbar_contact_contact_image);

        // The flag is read from a boolean resource. When it is false, the app bar is locked, and
        // the contact image and placeholder stay hidden even after the image load finishes.
        final boolean portrait = getResources().getBoolean(R.bool.h2h_toolbarexpanded);

        // Both views start hidden so neither shows until the image task reports success or
        // failure.
        contactImageView.setVisibility(View.INVISIBLE);
        unknownPlaceholder.setVisibility(View.INVISIBLE);
        contactToolbar.setAppBarLocked(!portrait);

        new LoadContactImageTask(Utils.getLargestScreenDimension(this), new LoadContactImageTask.Callbacks() {
            @Override
            public void onLoaded(final Bitmap photoBitmap) {
                contactImageView.setImageBitmap(photoBitmap);
                if (!portrait) {
                    contactImageView.setVisibility(View.INVISIBLE);
                } else {
                    contactImageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed() {
                contactImageView.setVisibility(View.INVISIBLE);
                if (!portrait) {
                    unknownPlaceholder.setVisibility(View.INVISIBLE);
                } else {
                    unknownPlaceholder.setVisibility(View.VISIBLE);
                }
            }
        }).execute(contact);
        final ContactToolbarManager contactToolbarManager = new ContactToolbarManager(this, this, contactToolbar);

        contactToolbarManager.registerToolbarWithActivity();
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title.setText(contact.getDisplayName());

        registeredIcon = (ImageView) findViewById(R.id.h2h_toolbar_contact_registered_icon);

        contactSymbol.setText(PlaceholderGenerator.getCharFromName(contact.getName(), getString(R.string.h2h_group_me)));
        contactSymbol.setVisibility(View.GONE);
        registeredIcon.setVisibility(contact.isRegistered() ? View.VISIBLE : View.GONE);
        Utils.makeStatusBarTransparent(this);

        final NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // This cancels only a notification posted with this transaction's uuid as tag and id 1337.
        manager.cancel(transactionContainer.getUuId(), 1337);

        // Opening the thread marks its messages as read.
        final Transaction transaction = this.transactionContainer.getTransaction();
        // Only a thread with unread messages is persisted and enqueued. The unread counter is
        // refreshed afterwards.
        if (transaction.hasUnreadMessages()) {
            GiroPayManagerImpl giroPayManager = GiroPayManagerImpl.getInstance();
            giroPayManager.getTransactionRepository().markAsReadPersistAndEnqueue(giroPayManager.getRegistration(), transaction);

            Utils.updateUnreadMessagesInSApp();
        }

        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.h2h_collapsing_toolbar_layout);
        final View viewById = findViewById(R.id.h2h_toolbar_contact_placeholder_color);
        // One generated color drives the placeholder, the scrim and the toolbar background, so
        // they always match for a given contact.
        final int constantResourceColorId = PlaceholderGenerator.generateConstantColor(contact, false);
        final int resourceColor = getResources().getColor(constantResourceColorId);
        viewById.setBackgroundResource(constantResourceColorId);
        collapsingToolbar.setContentScrimResource(constantResourceColorId);
        collapsingToolbar.setBackgroundColor(resourceColor);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a login timeout, the rest of resume is skipped: no fetch, no buttons, no dialog
        // setup.
        if (LoginManager.getInstance().isTimeout()) {
            return;
        }
        transactionContainer.fetchTransaction();
        // This must run before the margins below, because it sets toolbarLarge, which
        // dpPaddingBottomLarge and the listener read.
        initReplyButtonLayout();

        final float spSmall = (float) 8.0;
        final float spLarge = (float) 14.0;

        final int dpPaddingLeft = 60;
        final int dpPaddingRight = 60;

        final int dpPaddingLeftLarge = 16;
        final int dpPaddingRightLarge = 16;

        final int dpPaddingBottom = 60;
        // The bottom margin target is 50dp when the button row is shown and 4dp otherwise.
        final int dpPaddingBottomLarge = (toolbarLarge ? 50 : 4);

        final float titleSizeStart = Utils.spToPixels(spSmall, SFApplication.getContext());
        final float titleSizeEnd = Utils.spToPixels(spLarge, SFApplication.getContext());

        final int titlePaddingLeftStart = Utils.dpToPixels(dpPaddingLeft, SFApplication.getContext());
        final int titlePaddingRightStart = Utils.dpToPixels(dpPaddingRight, SFApplication.getContext());
        final int titlePaddingLeftEnd = Utils.dpToPixels(dpPaddingLeftLarge, SFApplication.getContext());
        final int titlePaddingRightEnd = Utils.dpToPixels(dpPaddingRightLarge, SFApplication.getContext());
        final int titlePaddingBottomStart = Utils.dpToPixels(dpPaddingBottom, SFApplication.getContext());
        final int titlePaddingBottomEnd = Utils.dpToPixels(dpPaddingBottomLarge, SFApplication.getContext());

        contactToolbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The scroll range is captured on the first offset callback and reused afterwards.
            int scrollRange = -1;
            float lastExpansion = 0.0f;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 (expanded) to -scrollRange (collapsed), so the ratio
                // runs from 1 down to 0. For example, range 200 and offset -50 give 0.75.
                final float collapsedRatio = (scrollRange + verticalOffset) / (scrollRange * 1.0f);

                // Layout is redone only when the ratio actually changed since the last callback.
                if (lastExpansion != collapsedRatio) {
                    // The ratio is squared before interpolating, e.g. 0.75 becomes 0.5625.
                    final float tween = collapsedRatio * collapsedRatio;
                    title.setTextSize(Utils.Anim.tween(titleSizeStart, titleSizeEnd, tween));
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
                    layoutParams.leftMargin = Utils.Anim.tween(titlePaddingLeftStart, titlePaddingLeftEnd, tween);
                    layoutParams.rightMargin = Utils.Anim.tween(titlePaddingRightStart, titlePaddingRightEnd, tween);
                    // The bottom margin is animated only with the enlarged toolbar. Otherwise it
                    // stays fixed at the 4dp value.
                    if (toolbarLarge) {
                        layoutParams.bottomMargin = Utils.Anim.tween(titlePaddingBottomStart, titlePaddingBottomEnd, tween);
                    } else {
                        layoutParams.bottomMargin = titlePaddingBottomEnd;
                    }

                    title.setLayoutParams(layoutParams);
                }
                lastExpansion = collapsedRatio;
            }
        });

        initDialog();
        if (getIntent().getBooleanExtra("KEY_SHOW_DIALOG", false)) {
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key matches the one read in onCreate on recreation.
        outState.putSerializable("transactionContainer", transactionContainer);
        outState.putBoolean("KEY_SHOW_DIALOG", dialog.isShowing());
    }

    private void initReplyButtonLayout() {
        // Everything is reset first, so any status not handled below leaves both buttons hidden
        // and the toolbar at normal size.
        buttonAccept.setVisibility(View.GONE);
        buttonDecline.setVisibility(View.GONE);
        enlargeToolbar(false);
        // The branch is taken when the transaction's contact id equals our own registration id.
        if (StringUtils.equals(transactionContainer.getTransaction().getContactId(),
                GiroPayManagerImpl.getInstance().getRegistration().getId())) {

            switch (transactionContainer.getTransaction().getStatus()) {
                // SENT offers a single answer button, which opens the reply screen with
                // ACKNOWLEDGE.
                case SENT:
                    buttonAccept.setVisibility(View.VISIBLE);
                    buttonAccept.setText(R.string.h2h_button_answer);
                    buttonAccept.setOnClickListener(v -> {
                        transactionContainer.setMessageAction(TransactionMessage.ACTION.ACKNOWLEDGE);
                        TransactionActivity.openActivityForReply(TransactionDetailActivity.this,
                                transactionContainer);
                    });
                    enlargeToolbar(true);
                    break;
                case REMINDED:
                // REMINDED and REQUESTED get identical accept/decline handling.
                case REQUESTED:
                    buttonAccept.setVisibility(View.VISIBLE);
                    buttonDecline.setVisibility(View.VISIBLE);
                    buttonAccept.setText(R.string.h2h_button_accept);
                    buttonDecline.setText(R.string.h2h_button_decline);

                    buttonAccept.setOnClickListener(v -> goToReplyScreen(TransactionMessage.ACTION.ACCEPT));
                    buttonDecline.setOnClickListener(v -> goToReplyScreen(TransactionMessage.ACTION.DECLINE));
                    enlargeToolbar(true);
                    break;
                default:
                    break;
            }
        } else {
            // On PROVIDED, accepting goes through the reply screen, while reversing sends ABORT
            // directly from here.
            if (transactionContainer.getTransaction().getStatus() == STATUS.PROVIDED) {
                enlargeToolbar(true);
                buttonAccept.setVisibility(View.VISIBLE);
                buttonDecline.setVisibility(View.VISIBLE);
                buttonAccept.setText(R.string.h2h_transaction_submit_button_send);
                buttonDecline.setText(R.string.h2h_reverse);
                buttonAccept.setOnClickListener(v -> {
                    // Reuse the text of the first message as the default.
                    TransactionMessage firstMessage = transactionContainer.getTransaction().getFirstMessage();
                    if (firstMessage != null && firstMessage.hasMessageText()) {
                        transactionContainer.setMessageText(firstMessage.getText());
                    }
                    goToReplyScreen(TransactionMessage.ACTION.ACCEPT_IBAN);
                });
                buttonDecline.setOnClickListener(v -> {
                    replyOffer(TransactionMessage.ACTION.ABORT);
                });
            } else if (transactionContainer.getTransaction().getStatus() == STATUS.EXPIRED) {
                // Retry is offered only for expired transactions to unregistered recipients.
                if (transactionContainer.isToUnregistered()) {
                    enlargeToolbar(true);
                    buttonAccept.setVisibility(View.VISIBLE);
                    buttonAccept.setText(R.string.h2h_transaction_try_again);
                    buttonAccept.setOnClickListener((view) -> tryAgain(transactionContainer));
                }
            }
        }

    }

    /**
     * The message is sent without opening the reply screen. The progress dialog stays up until
     * either callback hides it.
     */
    private void replyOffer(final TransactionMessage.ACTION action) {
        transactionContainer.setMessageAction(action);
        final Transaction transaction = transactionContainer.getTransaction();
        TransactionMessage messageToSend = transactionContainer.createMessage(null);
        GiroPayManagerImpl.getInstance().replyTransactionMessageRequest(new ServiceResponseCallbacks.ErrorHandling(
                TransactionDetailActivity.this) {
            @Override
            public void onSuccess(final BaseResponse response) {
                dialog.hide();
                final TransactionResponse transactionResponse = (TransactionResponse) response;
                // With an empty transaction list, the dialog is hidden but the activity stays
                // open.
                if (!transactionResponse.getTransactions().isEmpty()) {
                    Transaction sentTransaction = transactionResponse.getTransactions().get(0);
                    // The server's copy lacks some local fields, so they are taken from the
                    // transaction that was sent before saving.
                    sentTransaction.adoptFieldsNotSentFromServer(transaction);
                    GiroPayManagerImpl.getInstance().getPersistanceProvider().saveTransaction(sentTransaction);
                    TransactionMessage createdMessage = null;
                    // The sent message is found by its sequence number. createdMessage stays null
                    // if no message matches. When several match, the last one wins.
                    for (TransactionMessage message : sentTransaction.getMessages()) {
                        if (message.getSequence() == messageToSend.getSequence()) {
                            createdMessage = message;
                        }
                    }

                    TransactionActivity.showSuccessToast(createdMessage, transaction,
                            TransactionDetailActivity.this.getApplicationContext());
                    TransactionDetailActivity.this.finish();
                }

            }

            @Override
            public void onFail(int errorId, final BaseResponse response) {
                dialog.hide();
            }
        }, GiroPayManagerImpl.getInstance().getRegistration(), transaction, messageToSend);
        dialog.show();
    }

    /**
     * This starts a fresh SEND transaction to the same contact for the same amount.
     */
    private void tryAgain(TransactionContainer transactionContainer) {
        TransactionActivity.openActivityForNewTransaction(TransactionDetailActivity.this,
                transactionContainer.getContact(), TransactionMessage.ACTION.SEND,
                transactionContainer.getTransaction().getAmount().getValue());
    }

    private void goToReplyScreen(TransactionMessage.ACTION action) {
        transactionContainer.setMessageAction(action);
        TransactionActivity.openActivityForReply(TransactionDetailActivity.this, transactionContainer);
    }

    /**
     * toolbarLarge is recorded here and read by onResume's title margin calculation. The action
     * bar gets a 60dp bottom margin when enlarged.
     */
    private void enlargeToolbar(boolean enlarge) {
        toolbarLarge = enlarge;
        final Toolbar actionBarToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionBarToolbar.getLayoutParams();
        params.bottomMargin = enlarge ? Utils.dpToPixels(60, this) : 0;
        actionBarToolbar.setLayoutParams(params);
    }

    /**
     * The existing dialog is reused across resumes, so onSaveInstanceState and replyOffer always
     * see the same instance.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }

        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.h2h_update_bank_information));
    }

    private void addChatFragment(Bundle savedData) {
        // An existing fragment is looked up by the same tag used in replace() below.
        ChatFragment fragment = (ChatFragment) getSupportFragmentManager().findFragmentByTag(
                ChatFragment.class.getName());
        if (fragment == null) {
            fragment = new ChatFragment();
        }
        // Arguments of an existing fragment are merged into its bundle rather than replaced.
        if (fragment.getArguments() == null) {
            fragment.setArguments(savedData);
        } else {
            fragment.getArguments().putAll(savedData);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, fragment,
                ChatFragment.class.getName()).commit();
    }

    /**
     * The registered icon is hidden while an image is zoomed. The options menu is rebuilt for each
     * state change.
     */
    @Override
    public void onZoomedIn() {
        registeredIcon.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    @Override
    public void onZoomedOut() {
        registeredIcon.setVisibility(View.VISIBLE);
        invalidateOptionsMenu();
    }

    @Override
    public void onImageRotated(Bitmap bitmap, Long t) {
        final Transaction transaction = transactionContainer.getTransaction();
        for (TransactionMessage transactionMessage : transaction.getMessages()) {
            if (transactionMessage.getDbId() == t.longValue()) {
                transactionMessage.setFileData(Utils.compressToByteArray(bitmap.copy(bitmap.getConfig(), true)));
            }
        }
        GiroPayManagerImpl.getInstance().getTransactionRepository().saveTransaction(transaction);
    }
}
