/*
 * Declares the HBCI jobs run during KEA account setup: HKKAZ for a list of accounts, and HKTAB and
 * HKSPA for one account each. Results and progress go to KeaHbciTaskManagerCallback,
 * requestStateUpdate asks for the last progress state again, and a TAN input handler is supplied
 * separately.
 */
package com.jaldavik.smob.android.kea.task;

import android.os.Handler;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface KeaHbciTaskManager {

    interface KeaHbciTaskManagerCallback {

        void onHKTABFinished(CallbackData callbackData);

        void onHKKAZFinished(CallbackData callbackData);

        void onHKSPAFinished();

        void onProgressStateChanged(String title, String message, boolean cancelable);

        /**
         * Result of HKTAB or HKKAZ: a feedback count, an error id and the Rueckmeldung sets for
         * each user.
         */
        static class CallbackData {
            public int anzahlRueckmeldungen;
            public Map<Benutzer, Set<Rueckmeldung>> rueckmeldungen;
            public int errResId;
        }

    }

    void setTanInputHandler(Handler tanInputHandler);

    void requestHKKAZ(List<Konto> konten) throws SFSQLiteException;

    void requestHKTAB(Konto konto);

    void requestHKSPA(Konto konto);

    void cancel();

    boolean isRunning();

    void requestStateUpdate();

    String getProgressTitle();

}
