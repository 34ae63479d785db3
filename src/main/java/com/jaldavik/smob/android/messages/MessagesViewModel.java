/*
 * Backs the messages screen in a master/detail layout. loadListItems builds a master list in
 * sections from the inbox, eSafe and messages models, and handleInitialListSelection picks its
 * first selectable entry when two panes are shown. Message lookups, deletion, saving and reply
 * loading are wrapped in Rx sources that touch the models only when subscribed, and most of them
 * run on threads chosen by threadStrategy. The screen and adapter are signalled through LiveData
 * fields: the notify methods post to them and the getters expose them.
 */
package com.jaldavik.smob.android.messages;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseViewModel;
import com.jaldavik.mobile.android.base.rx.RxThreadStrategy;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingService;
import com.jaldavik.mobile.android.SingleLiveEvent;
import com.jaldavik.mobile.android.handy2handy.repositories.ResourcesRepository;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.messages.items.ESafeWrapperListItem;
import com.jaldavik.smob.android.messages.items.HeaderListItem;
import com.jaldavik.smob.android.messages.items.InboxWrapperListItem;
import com.jaldavik.smob.android.messages.items.MessageDetailListItem;
import com.jaldavik.smob.android.messages.items.MessageTypeWrapperListItem;
import com.jaldavik.smob.android.messages.items.ReplyDetailListItem;
import com.jaldavik.smob.android.messages.items.WebViewListItem;
import com.jaldavik.smob.android.messages.model.ESafeModel;
import com.jaldavik.smob.android.messages.model.InboxModel;
import com.jaldavik.smob.android.messages.model.MessagesModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

public class MessagesViewModel extends MasterDetailBaseViewModel<ListItem> {

    private InboxModel inboxModel;
    private ESafeModel eSafeModel;
    private MessagesModel messagesModel;

    private ResourcesRepository resourcesRepository;
    private final TrackingService trackingService;
    /**
     * Web-view entries are handed here instead of going to masterSelectionChanged. It is called
     * without a null check, so it must be set through setOpenWebViewCallback before the initial
     * selection can reach a WebViewListItem.
     */
    private MessagesListAdapter.OpenWebViewCallback openWebViewCallback;
    /**
     * Void-typed events carry no payload and are posted with null, so only the notification itself
     * matters.
     */
    private final MutableLiveData<Void> refreshMessages = new MutableLiveData<>();
    private final SingleLiveEvent<HinweisCode> showNotice = new SingleLiveEvent<>();
    private final SingleLiveEvent<IMessage> markChannelMessageAsRead = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> notifyBackPressed = new SingleLiveEvent<>();
    /**
     * Holds the pair (dialogId, buttonId) in the order notifyDialogButtonClick posts it.
     */
    private final MutableLiveData<Pair<Integer, Integer>> dialogButtonClick = new MutableLiveData<>();
    private final MutableLiveData<Void> onExitEditMode = new MutableLiveData<>();

    public MessagesViewModel(final RxThreadStrategy threadStrategy,
                      final InboxModel inboxModel,
                      final ESafeModel eSafeModel,
                      final MessagesModel messagesModel,
                      final TrackingService trackingService,
                      final ResourcesRepository resourcesRepository) {
        super(threadStrategy);
        this.inboxModel = inboxModel;
        this.eSafeModel = eSafeModel;
        this.messagesModel = messagesModel;
        this.trackingService = trackingService;
        this.resourcesRepository = resourcesRepository;
    }

    public void setOpenWebViewCallback(MessagesListAdapter.OpenWebViewCallback callback) {
        openWebViewCallback = callback;
    }

    @Override
    protected void handleInitialListSelection(List<ListItem> listItems) {
        // Acts only on a screen with no selection yet, in two-pane mode. An existing master
        // selection, a null list or a single-pane layout leaves the selection untouched.
        if (masterSelectionChanged.getValue() == null &&
                listItems != null &&
                isTwoPane) {
            for (ListItem item : listItems) {
                if (item.isSelectable()) {
                    // The position comes from indexOf, the index of the first element equal to
                    // this item. For example, [header, inbox A, inbox B] selects index 1.
                    currentMasterPosition = listItems.indexOf(item);
                    // Web-view entries are opened through the callback rather than posted as a
                    // master selection.
                    if (item instanceof WebViewListItem) {
                        openWebViewCallback.openWebView(item, currentMasterPosition);
                    } else {
                        masterSelectionChanged.postValue(Pair.create(item, currentMasterPosition));
                    }
                    // Only the first selectable item is chosen.
                    break;
                }
            }
        }
    }

    @Override
    protected boolean changeSelectionCondition(int position) {
        return true;
    }

    @Override
    protected Single<List<ListItem>> loadListItems() {
        // Builds the list at subscription time on threads chosen by threadStrategy. Sections come
        // in a fixed order: inbox, eSafe, then message types. A section appears, header first,
        // only when its source is non-empty. Example: two inbox entries, no eSafe entries and
        // three message types give header + 2 inbox items + header + ALL + 3 type items = 8 items.
        return threadStrategy.applyThreads(
                Single.fromCallable(
                        () -> {
                            final List<WebViewItem> inboxEntries = inboxModel.getEntries();
                            final List<WebViewItem> eSafeEntries = eSafeModel.getEntries();
                            final List<MessageType> messageTypes = messagesModel.getMessageTypes();

                            List<ListItem> listItems = new ArrayList<>();

                            if (!inboxEntries.isEmpty()) {
                                listItems.add(new HeaderListItem(R.string.postfach));
                                for (WebViewItem entry : inboxEntries) {
                                    listItems.add(new InboxWrapperListItem(entry));
                                }
                            }
                            if (!eSafeEntries.isEmpty()) {
                                listItems.add(new HeaderListItem(R.string.esafe));
                                for (WebViewItem entry : eSafeEntries) {
                                    listItems.add(new ESafeWrapperListItem(entry));
                                }
                            }
                            if (!messageTypes.isEmpty()) {
                                listItems.add(new HeaderListItem(R.string.header_others));

                                // The ALL entry comes before the per-type entries, and its count
                                // is the number of unread messages of every type, taken from
                                // getByRead(false).
                                listItems.add(new MessageTypeWrapperListItem(
                                        MessageType.ALL,
                                        resourcesRepository.getString(MessageType.ALL.getTitleResource()),
                                        messagesModel.getByRead(false).size()));

                                for (MessageType type : messageTypes) {
                                    // The count for each type includes only its unread messages.
                                    listItems.add(new MessageTypeWrapperListItem(
                                            type,
                                            resourcesRepository.getString(type.getTitleResource()),
                                            messagesModel.getByReadAndType(false, type.getType()).size()));
                                }
                            }

                            return listItems;
                        }
                )
        );
    }

    public SingleLiveEvent<HinweisCode> getShowNotice() {
        return showNotice;
    }

    public LiveData<Void> getRefreshMessages() {
        return refreshMessages;
    }

    public SingleLiveEvent<IMessage> getMarkChannelMessageAsRead() {
        return markChannelMessageAsRead;
    }

    /**
     * Emits the stored message, or fails with a RuntimeException when the model has no message for
     * this id. The return keeps onNext from being called after onError. fromPublisher succeeds
     * only when exactly one item is followed by completion, which is what the success path emits.
     */
    public Single<IMessage> getMessage(Long id) {
        return threadStrategy.applyThreads(
                Single.fromPublisher(
                        subscriber -> {
                            IMessage message = messagesModel.getMessage(id);
                            if (message == null) {
                                subscriber.onError(new RuntimeException(StringTable.get(10415)));
                                return;
                            }
                            subscriber.onNext(message);
                            subscriber.onComplete();
                        }
                )
        );
    }

    /**
     * This method does not go through threadStrategy, so the query runs on whatever thread
     * subscribes unless the caller adds schedulers.
     */
    public Observable<List<IMessage>> getNotDeletedMessagesByType(String type) {
        return Observable.fromCallable(
                () -> messagesModel.getMessagesByTypeAndDeleted(type, false)
        );
    }

    public Single<IMessage> markMessageAsDeleted(IMessage message) {
        // The tracking event fires when the method is called, whether or not the returned Single
        // is ever subscribed.
        trackingService.track(TrackingEvent.PF_NACHRICHT_LOESCHEN);
        return threadStrategy.applyThreads(
                Single.fromCallable(
                        () -> {
                            // A reply wrapper is not marked itself. Instead, the channel message
                            // with the same id in the full message list is marked deleted and
                            // read, and if none matches, nothing is marked. Any other message is
                            // marked directly.
                            if (message instanceof MessageReplyWrapper) {
                                final List<IMessage> messages = messagesModel.getAllMessages();
                                for (IMessage msg : messages) {
                                    if (msg instanceof ChannelMessageWrapper && msg.getId() == message.getId()) {
                                        messagesModel.markAsDeletedAndRead(msg);
                                        break;
                                    }
                                }
                            } else {
                                messagesModel.markAsDeletedAndRead(message);
                            }
                            // Reads the message again by id, so the caller gets the stored state
                            // after marking.
                            return messagesModel.getMessage(message.getId());
                        }
                )
        );
    }

    /**
     * postValue may be called from any thread. Several posts made before the main thread handles
     * them arrive as one, which is enough for a refresh that carries no payload.
     */
    public void notifyRefreshMessages() {
        refreshMessages.postValue(null);
    }

    public void selectMessage(IMessage message) {
        // Only an unread message triggers the mark-as-read event and a list refresh. The detail
        // item is shown in either case.
        if (!message.isRead()) {
            markChannelMessageAsRead.postValue(message);
            notifyRefreshMessages();
        }
        selectDetailItem(new MessageDetailListItem(message));
    }

    public void selectReply(IMessage message) {
        // Messages that are not replies are ignored. The reply's own id becomes the parent id of
        // the reply detail item.
        if (message instanceof MessageReplyWrapper) {
            Long parentId = message.getId();
            selectDetailItem(new ReplyDetailListItem(parentId, (MessageReplyWrapper) message, resourcesRepository.getString(R.string.antworten)));
        }
    }

    public Single<List<IMessage>> getRepliesForMessage(Long parentId) {
        return threadStrategy.applyThreads(
                Single.fromCallable(
                        () -> messagesModel.getRepliesForMessage(parentId)
                )
        );
    }

    public Single<IMessage> saveMessage(IMessage message) {
        return threadStrategy.applyThreads(
                Single.fromCallable(
                        () -> messagesModel.saveMessage(message)
                )
        );
    }

    public Observable<List<IMessage>> getNotDeletedMessages() {
        return Observable.fromCallable(
                () -> messagesModel.getNotDeletedMessages()
        );
    }

    @Override
    public void onBackPress() {
        // The refresh is posted before the base class handles back navigation, so observers of
        // getRefreshMessages are signalled on every back press.
        notifyRefreshMessages();
        super.onBackPress();
    }

    public void notifyNavigateBack() {
        notifyBackPressed.postValue(null);
    }

    public SingleLiveEvent<Void> getNotifyBackPressed() {
        return notifyBackPressed;
    }

    public void notifyDialogButtonClick(int dialogId, int buttonId) {
        dialogButtonClick.postValue(Pair.create(dialogId, buttonId));
    }

    public LiveData<Pair<Integer, Integer>> getDialogButtonClick() {
        return dialogButtonClick;
    }

    public void onExitEditMode() {
        onExitEditMode.postValue(null);
    }

    public LiveData<Void> getOnExitEditMode() {
        return onExitEditMode;
    }
}
