/*
 * Holds a website message and parcels it as uuid, payload, subject, body, then the link as text; a
 * null link is read back as null.
 */
package com.sensorberg.sdk.action;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/** Plain stand-in for the beacon SDK's MESSAGE_WEBSITE action: a subject, a body and a link. */
public class VisitWebsiteAction extends Action {
    private final String subject;
    private final String body;
    private final Uri uri;

    public VisitWebsiteAction(UUID uuid, String subject, String body, Uri uri, String payload) {
        super(ActionType.MESSAGE_WEBSITE, uuid, payload);
        this.subject = subject;
        this.body = body;
        this.uri = uri;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(subject);
        out.writeString(body);
        out.writeString(uri == null ? null : uri.toString());
    }

    public static final Parcelable.Creator<VisitWebsiteAction> CREATOR = new Parcelable.Creator<VisitWebsiteAction>() {
        @Override
        public VisitWebsiteAction createFromParcel(Parcel in) {
            UUID uuid = readUuid(in);
            String payload = in.readString();
            return new VisitWebsiteAction(uuid, in.readString(), in.readString(), readUri(in.readString()), payload);
        }

        @Override
        public VisitWebsiteAction[] newArray(int size) {
            return new VisitWebsiteAction[size];
        }
    };

    private static Uri readUri(String uri) {
        return uri == null ? null : Uri.parse(uri);
    }
}
