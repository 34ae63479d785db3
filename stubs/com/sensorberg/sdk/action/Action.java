package com.sensorberg.sdk.action;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Plain stand-in for the beacon SDK's action (the SDK is not on Maven Central): what a beacon
 * asks the app to show, with its id, kind and the payload (JSON text) its campaign carries.
 */
public abstract class Action implements Parcelable {
    private final ActionType type;
    private final UUID uuid;
    private final String payload;

    protected Action(ActionType type, UUID uuid, String payload) {
        this.type = type;
        this.uuid = uuid;
        this.payload = payload;
    }

    public ActionType getType() {
        return type;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the common fields; a kind writes its own after them. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uuid == null ? null : uuid.toString());
        out.writeString(payload);
    }

    static UUID readUuid(Parcel in) {
        String uuid = in.readString();
        return uuid == null ? null : UUID.fromString(uuid);
    }
}
