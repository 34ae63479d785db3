/*
 * Callback contract for TAN entry: cancel, or success with a Message, each receiving the
 * TanInputCallback; implementations are Serializable.
 */
package com.jaldavik.smob.android.utils;

import android.os.Message;

import com.jaldavik.smob.android.communication.smobs.TanInputCallback;

import java.io.Serializable;

public interface ITanImplementable extends Serializable {

    /**
     * Called on TAN cancel.
     */
    void onCancelTan(TanInputCallback callback);

    void onSuccessPassTanData(Message msg, TanInputCallback callback);

}
