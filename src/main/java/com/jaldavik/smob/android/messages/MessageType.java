/*
 * Message categories, each pairing a type key, a sort order and a caption string resource.
 * allTypes maps keys to the predefined categories, and fromString turns a stored key back into a
 * category, falling back to NONE.
 */
package com.jaldavik.smob.android.messages;

import com.jaldavik.smob.android.R;

import java.util.HashMap;
import java.util.Map;

import app.strings.StringTable;

public class MessageType {
    public static final String NONE_ID = "NONE";
    public static final MessageType NONE = new MessageType(StringTable.get(1675), 10l, R.string.sonstiges);
    public static final String ALL_ID = "ALL";
    public static final MessageType ALL = new MessageType(ALL_ID, 0l, R.string.all_messages);
    public static final String CHANNEL_ID = "CHANNEL";
    public static final MessageType CHANNEL = new MessageType(CHANNEL_ID, 2l, R.string.informationen);
    public static final String INSTITUTE_INFORMATION_ID = "INSTITUTE_INFORMATION";
    public static final MessageType INSTITUTE_INFORMATION = new MessageType(INSTITUTE_INFORMATION_ID, 3l, R.string.institutsmitteilungen);
    public static final String REPLY_ID = "REPLY";
    public static final MessageType REPLY = new MessageType(REPLY_ID, 4l, R.string.antwort);
    /**
     * ALL is not put into this map, so with this initial content fromString("ALL") returns NONE.
     */
    public static Map<String, MessageType> allTypes = new HashMap<String, MessageType>();

    static {
        allTypes.put(NONE.type, NONE);
        allTypes.put(CHANNEL.type, CHANNEL);
        allTypes.put(INSTITUTE_INFORMATION.type, INSTITUTE_INFORMATION);
        allTypes.put(REPLY.type, REPLY);
    }

    /**
     * Unknown or null keys fall back to NONE; for example "REPLY" yields REPLY, while "XYZ" yields
     * NONE.
     */
    public static MessageType fromString(String typeString) {
        if (allTypes.containsKey(typeString)) {
            return allTypes.get(typeString);
        } else {
            return NONE;
        }
    }

    private final String type;
    /**
     * Ranks categories against each other: ALL has 0, CHANNEL 2, INSTITUTE_INFORMATION 3, REPLY 4
     * and NONE 10.
     */
    private final Long sortOrder;
    private final int caption;

    public MessageType(String type, Long sortOrder, int caption) {
        this.type = type;
        this.sortOrder = sortOrder;
        this.caption = caption;
    }

    public String getType() {
        return type;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    /*
     * liefert die TitelRessource
     */
    public int getTitleResource() {
        return this.caption;
    }

}
