package com.jaldavik.smob.android.communication.smobs;

import java.io.Serializable;

/**
 * Receives a TAN typed by the user or a cancel for the running TAN exchange; implementations must
 * be serializable.
 */
public interface TanInputCallback extends Serializable{

    /**
     * This is the callback method to set the TAN given by the user via any kind of input method
     * call.
     * 
     * @param tanValue {@link String} representing the TAN that has been used for a TAN-exchange
     *            request
     */
    void setTanData(String tanValue);

    /**
     * This is the callback method to cancel a tan transaction.
     */
    void cancel();
}
