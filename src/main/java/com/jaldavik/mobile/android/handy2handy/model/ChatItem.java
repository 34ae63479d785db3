package com.jaldavik.mobile.android.handy2handy.model;

/**
 * One row of a transaction's chat: a message from the other side (left) or from the user (right),
 * with its time, text, status label and an optional image.
 */
public class ChatItem {

    /**
     * pos is the adapter's view type of the row.
     */
    public enum Type {
        MESSAGE_LEFT(0), MESSAGE_RIGHT(1);

        public final int pos;

        Type(int pos) {
            this.pos = pos;
        }
    }

    private Type type;
    private long date;
    private String message;
    private String action;
    private byte[] image;
    private long messageDbId;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public boolean hasImage() {
        return image != null && image.length > 0;
    }

    public long getMessageDbId() {
        return messageDbId;
    }

    public void setMessageDbId(long messageDbId) {
        this.messageDbId = messageDbId;
    }
}
