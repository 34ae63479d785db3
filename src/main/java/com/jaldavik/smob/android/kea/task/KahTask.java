/*
 * Declares a request that sends a list of Konto and returns a KahResponse through a callback, plus
 * cancel and a running check.
 */
package com.jaldavik.smob.android.kea.task;

import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;

public interface KahTask {

    public interface KahTaskCallback {

        void onPostExecute(KahResponse kahResponse);

    }

    void requestKAH(List<Konto> konten);

    void cancel();

    boolean isRunning();

}
