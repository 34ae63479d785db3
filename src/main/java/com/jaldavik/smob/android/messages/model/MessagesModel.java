/*
 * Wraps a MessageRepository with the queries and state changes used for messages. It lists message
 * types in sort order, marks messages read or deleted and saves them, and fetches messages by
 * parent, id, type, deleted flag or read flag. Message types are returned only while the feature
 * manager reports the message system as active.
 */
package com.jaldavik.smob.android.messages.model;

import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageRepository;
import com.jaldavik.smob.android.messages.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagesModel {

    private MessageRepository messageRepository;

    private FeatureManager featureManager;

    public MessagesModel(MessageRepository messageRepository)
    {
        // Takes the feature manager from the application singleton; the two-argument form lets
        // callers pass their own.
        this(messageRepository, BankingApplication.getInstance()
                .getFeatureManager());
    }

    public MessagesModel(MessageRepository messageRepository,
            FeatureManager featureManager)
    {
        this.messageRepository = messageRepository;
        this.featureManager = featureManager;
    }

    public List<MessageType> getMessageTypes()
    {
        List<MessageType> messageTypes = new ArrayList<MessageType>();

        if (!featureManager.isMessageSystemActive()) {
            // An empty list rather than null when the message system is off, so callers can
            // iterate without a check.
            return messageTypes;
        }

        for (String msg : messageRepository.getMessageTypes()) {
            messageTypes.add(MessageType.fromString(msg));
        }

        // Ascending by sort order; for example, orders 3, 1, 2 become 1, 2, 3.
        Collections.sort(messageTypes, (MessageType msg1, MessageType msg2) -> Long.compare(msg1.getSortOrder(), msg2.getSortOrder()));

        return messageTypes;
    }

    public void markAsDeletedAndRead(IMessage message)
    {
        // Both flags are set on the object before a single save call.
        message.setRead(true);
        message.setDeleted(true);
        messageRepository.save(message);
    }

    public void markAsRead(IMessage message)
    {
        message.setRead(true);
        messageRepository.save(message);
    }

    public List<IMessage> getAllMessages()
    {
        return messageRepository.findAll();
    }

    public List<IMessage> getRepliesForMessage(long id)
    {
        return messageRepository.findByParent(id);
    }

    public IMessage getMessage(Long messageId)
    {
        return messageRepository.findOne(messageId);
    }

    public List<IMessage> getMessagesByTypeAndDeleted(String type,
            boolean deleted)
    {
        return messageRepository.findByDeletedAndType(deleted, type);
    }

    public IMessage saveMessage(IMessage msg)
    {
        return messageRepository.save(msg);
    }

    public List<IMessage> getNotDeletedMessages()
    {
        return messageRepository.findByDeleted(false);
    }

    public List<IMessage> getByRead(Boolean read)
    {
        return messageRepository.findByRead(read);
    }

    public List<IMessage> getByReadAndType(Boolean read, String type)
    {
        return messageRepository.findByReadAndType(read, type);
    }
}
