/*
 * Declares an IKEA data request for a login type that reports its start, and then its response
 * with a hint code, through a callback. It also offers cancel and a running check.
 */
package com.jaldavik.smob.android.kea.task;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;

public interface IkeaTask {

    public interface IkeaTaskCallback {

        void onPreExecute();

        void onPostExecute(IKEAResponse ikeaResponse, HinweisCode errorHint);

    }

    void requestIKEAData(int loginTyp);

    void cancel();

    boolean isRunning();

}
