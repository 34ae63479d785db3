/*
 * Holds a link message and parcels it as uuid, payload, title, content and uri, all as strings,
 * which its creator reads back in that order.
 */
package com.sensorberg.sdk.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** Plain stand-in for the beacon SDK's MESSAGE_URI action: a title, a content and a link. */
public class UriMessageAction extends Action {
    private final String title;
    private final String content;
    private final String uri;

    public UriMessageAction(UUID uuid, String title, String content, String uri, String payload) {
        super(ActionType.MESSAGE_URI, uuid, payload);
        this.title = title;
        this.content = content;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(title);
        out.writeString(content);
        out.writeString(uri);
    }

    public static final Parcelable.Creator<UriMessageAction> CREATOR = new Parcelable.Creator<UriMessageAction>() {
        @Override
        public UriMessageAction createFromParcel(Parcel in) {
            UUID uuid = readUuid(in);
            String payload = in.readString();
            return new UriMessageAction(uuid, in.readString(), in.readString(), in.readString(), payload);
        }

        @Override
        public UriMessageAction[] newArray(int size) {
            return new UriMessageAction[size];
        }
    };
}
