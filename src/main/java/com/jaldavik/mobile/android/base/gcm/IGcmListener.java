package com.jaldavik.mobile.android.base.gcm;

import android.content.Context;
import android.os.Bundle;

/**
 * Marks a class as a GCM message handler. An instance listening to GCM messages
 * is supposed to return true as soon as it has handled the message, thereby
 * preventing the GCM manager from delivering the message to the remaining
 * listeners.
 */
public interface IGcmListener {
    /**
     * Is used to handle an incoming GCM message. Should provide quick handling.
     *
     * @param context   the Context for the current application
     * @param extraData the extras of the incoming message
     * @return true if message was handled by recipient
     */
    boolean handleGcmMessage(Context context, Bundle extraData);

    /**
     * Is used to receive the GCM registration token.
     *
     * @param context the Context for the current application
     * @param token   the token that uniquely identifies this device to get GCM
     *                messages, or null if it was removed
     */
    void setGcmRegistrationToken(Context context, String token);
}
