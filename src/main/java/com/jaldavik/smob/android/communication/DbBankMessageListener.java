package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.BankMessageListener;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessageRepository;
import com.jaldavik.smob.android.messages.entity.BankMessage;

import hbci.parser.segments.HIKIM2;

import java.util.List;
import java.util.Vector;

/**
 * Stores bank messages for one bank code and skips any whose title and body already exist.
 */
public class DbBankMessageListener implements BankMessageListener {
    private final String mBlz;

    public DbBankMessageListener(String blz) {
        mBlz = blz;
    }

    @Override
    public void addMessage(HIKIM2 m) {
        final BankMessage temp = new BankMessage(m);
        temp.setBlz(mBlz);
        final Vector<IMessage> newMessages = new Vector<IMessage>();
        newMessages.add(temp);
        // check if we already have this message in the DB
        final MessageRepository messageDb = DataManager.getInstance()
                .getMessagesDbAdapter();
        // The duplicate check loads all stored messages and compares each one, so its cost grows
        // with the stored count. Only BankMessage entries take part.
        final List<IMessage> messages = messageDb.findAll();
        if (messages != null) {
            for (IMessage iMessage : messages) {
                // message has the same title and body
                if (iMessage instanceof BankMessage) {
                    BankMessage bm = (BankMessage) iMessage;
                    if ((bm.getTitle().equals(temp.getTitle()))
                            && (bm.getMessageBody()
                            .equals(temp.getMessageBody()))) {
                        return;
                    }
                }
            }
        }
        messageDb.save(newMessages);
    }

    @Override
    public void addMessages(Vector messages) {
        // Only the first element's type is checked before every element is cast. Vector.get(0) on
        // an empty vector throws ArrayIndexOutOfBoundsException, so an empty vector returns first.
        if (messages.isEmpty() || messages.get(0) == null
                || !(messages.get(0) instanceof HIKIM2)) {
            return;
        }
        for (Object object : messages) {
            addMessage((HIKIM2) object);
        }
    }

    @Override
    public void clear() {
        // do nothing
    }

}
