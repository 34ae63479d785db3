/*
 * The tests call HbciTransactionTask's methods directly on the test thread instead of running it
 * as an AsyncTask. onPreExecute and doInBackground run in sequence, and getTanForChallenge and
 * selectNewSecurityMedium are called as the bank library would call them. Each UI handler is a Ui
 * that records the bundle sent and runs a preset answer inside the send call, so by the time the
 * task waits, its answer field is already set. UnavailableBank stands for the bank's HTTP side: it
 * records each request as text and fails it with 503. banking() registers an in-memory customer
 * device repository, which @After removes again.
 */
package com.jaldavik.smob.android.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldavik.CustomerDeviceRepository;
import com.jaldavik.CustomerDeviceRepositoryProvider;
import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.CancelTransferException;
import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.hbci.HTTPRequest;
import com.jaldavik.hbci.HTTPResponse;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Challenge;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.smob.android.TanInputDialogActivity;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.ChallengeWrapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.strings.StringTable;

/**
 * The HBCI job runner: the PIN, TAN and security medium questions it sends to the UI and the
 * answers it takes back, and a run against the bank's HTTP side.
 */
@RunWith(RobolectricTestRunner.class)
public class HbciTransactionTaskTest {

    /** A UI handler that records what the task sends and answers at once. */
    private static class Ui extends Handler {
        /**
         * The data bundle of each message, in the order the task sent them.
         */
        final List<Bundle> sent = new ArrayList<>();
        /**
         * Runs inside sendMessageAtTime, before the send returns. The task therefore has to read
         * its answer fields after sending, as it does in these tests.
         */
        Runnable answer;

        Ui() {
            super(Looper.getMainLooper());
        }

        /**
         * Handler's sendMessage and sendMessageDelayed both end in sendMessageAtTime, so
         * overriding it catches every send without going through the looper.
         */
        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            sent.add(msg.getData());
            if (answer != null) {
                answer.run();
            }
            // Reports the message as queued, although nothing is queued, so handleMessage never
            // runs.
            return true;
        }
    }

    /** The bank's side: keeps the request and answers with an HTTP error. */
    private static class UnavailableBank implements HTTPClient {
        final List<String> requests = new ArrayList<>();

        @Override
        public byte[] processRequest(byte[] request, String url) throws HTTPError {
            // Requests arrive Base64-encoded, and the MIME decoder accepts line breaks. ISO-8859-1
            // maps each byte to one char, so segment text such as "+47110815'" can be searched.
            requests.add(new String(Base64.getMimeDecoder().decode(request), StandardCharsets.ISO_8859_1));
            // Every request fails, so a run never gets a bank answer and ends in the HTTP error
            // path.
            throw new HTTPError(url, 503, "Service Unavailable");
        }

        @Override
        public int getHttpReturnCode() {
            return 503;
        }

        @Override
        public void setHttpReturnCode(int httpReturnCode) {
        }

        @Override
        public void setDefaultHeaders(Hashtable headers) {
        }

        @Override
        public HTTPResponse processRequest(HTTPRequest request) {
            return null;
        }
    }

    @After
    public void dropTheCustomerSystemIds() {
        // The provider is a static object, so the repository set by banking() would otherwise be
        // seen by later tests.
        CustomerDeviceRepositoryProvider.INSTANCE.setRepository(null);
    }

    private static com.jaldavik.hbci.model.Benutzer hbciBenutzer() {
        com.jaldavik.hbci.model.Benutzer benutzer = new com.jaldavik.hbci.model.Benutzer();
        benutzer.bpdUpdHandler = new KeepAllBpdUpdHandler();
        benutzer.bank = new Bank();
        benutzer.bank.blz = "12030000";
        // The HBCI-PT protocol and URL make the library talk to the bank through the HTTPClient
        // passed to Banking.
        benutzer.bank.hbciPtParameters.comProtocol = Bank.COMPROTOCOL_HBCIPT;
        benutzer.bank.hbciPtParameters.url = "https://banking.example/fints";
        // This label is what the PIN question and the recorded HTTP error carry next to the login.
        benutzer.bank.hbciPtParameters.bezBenutzerKennung = "Anmeldename";
        benutzer.benutzerKennung = "login1";
        benutzer.kundenId = "login1";
        return benutzer;
    }

    private static HbciAccount konto(com.jaldavik.hbci.model.Benutzer benutzer) {
        HbciAccount konto = new HbciAccount();
        konto.blz = "12030000";
        konto.kontoNr = "1234567";
        konto.setAktuellerBenutzer(benutzer);
        return konto;
    }

    /** A bank connection as the app builds it, its customer system ids kept in memory. */
    private static Banking banking(com.jaldavik.hbci.model.Benutzer benutzer, HTTPClient bank) throws Exception {
        final Map<String, String> ids = new HashMap<>();
        // Ids are keyed by bank code followed by login, for example "12030000" and "login1" give
        // "12030000login1".
        CustomerDeviceRepositoryProvider.INSTANCE.setRepository(() -> new CustomerDeviceRepository() {
            @Override
            public void save(String bankCode, String loginName, String deviceId) {
                ids.put(bankCode + loginName, deviceId);
            }

            @Override
            public String get(String bankCode, String loginName) {
                return ids.get(bankCode + loginName);
            }

            @Override
            public void delete(String bankCode, String loginName) {
                ids.remove(bankCode + loginName);
            }
        });
        Banking banking = new Banking(benutzer.bank, bank, new HbciCommunicationStatusListener(null, "Konto"),
                KeepAllBpdUpdHandler.class, "PRODUCT", "1.0", null);
        // The string provider reads from the application's resources, which the task's user
        // messages come from.
        banking.setStringResourceProvider(new HbciStringResourcesProvider(RuntimeEnvironment.getApplication()));
        return banking;
    }

    private static HbciTransactionTask task(Banking banking, Handler pinInput) {
        // Only the Banking and the PIN handler are given here. The TAN and medium handlers are set
        // per test through their setters.
        return new HbciTransactionTask(banking, null, null, pinInput, null, false);
    }

    @Test
    public void aMissingPinIsAskedAndSentToTheBankWhoseHttpErrorIsReportedForTheUser() throws Exception {
        com.jaldavik.hbci.model.Benutzer hbci = hbciBenutzer();
        UnavailableBank bank = new UnavailableBank();
        Banking banking = banking(hbci, bank);
        Benutzer benutzer = new Benutzer(hbci, false);
        BenutzerTransactionWrapper wrapper = new BenutzerTransactionWrapper(benutzer, banking);
        // One transaction on a single account is enough to make the run log in and need the PIN.
        wrapper.addTransaction(new NoGvTransaction(hbci, konto(hbci)));

        Ui pinDialog = new Ui();
        HbciTransactionTask task = task(banking, pinDialog);
        // The PIN is set while the question is being sent, as if the user answered at once.
        pinDialog.answer = () -> task.pinFromExtern = "47110815".toCharArray();
        // Called by hand, in the order AsyncTask would use, before the background work.
        task.onPreExecute();
        Bundle result = task.doInBackground(wrapper);

        // The PIN is asked exactly once, even though the bank then fails.
        assertEquals(1, pinDialog.sent.size());
        assertEquals("login1", pinDialog.sent.get(0).getString("INTENT_EXTRA_BENUTZERKENNUNG"));
        assertEquals("Anmeldename", pinDialog.sent.get(0).getString("INTENT_EXTRA_BENUTZERKENNUNG_LABEL"));
        assertFalse(bank.requests.isEmpty());
        // In FinTS, data elements are joined by '+' and a segment ends with an apostrophe, so the
        // PIN is sent as its own element at the end of a segment. The request text is also the
        // assertion's failure message.
        assertTrue(bank.requests.get(0), bank.requests.get(0).contains("+47110815'"));

        // The flag under StringTable key 611 is set after the 503, while the cancelled flag stays
        // false.
        assertTrue(result.getBoolean(StringTable.get(611)));
        assertFalse(result.getBoolean("cancelled"));
        // httpErrors is a static list on the task class. Its entry carries the login and its label
        // for the user's message.
        assertEquals(1, HbciTransactionTask.httpErrors.size());
        assertEquals("login1", HbciTransactionTask.httpErrors.get(0).getUserName());
        assertEquals("Anmeldename", HbciTransactionTask.httpErrors.get(0).getUserNameLabel());
    }

    @Test
    public void aCancelledPinQuestionEndsTheRunBeforeTheBankIsAsked() throws Exception {
        com.jaldavik.hbci.model.Benutzer hbci = hbciBenutzer();
        UnavailableBank bank = new UnavailableBank();
        Banking banking = banking(hbci, bank);
        BenutzerTransactionWrapper wrapper = new BenutzerTransactionWrapper(new Benutzer(hbci, false), banking);
        wrapper.addTransaction(new NoGvTransaction(hbci, konto(hbci)));

        Ui pinDialog = new Ui();
        HbciTransactionTask task = task(banking, pinDialog);
        pinDialog.answer = () -> task.cancel(false);
        Bundle result = task.doInBackground(wrapper);

        assertTrue(result.getBoolean("cancelled"));
        assertTrue(bank.requests.isEmpty());
    }

    @Test
    public void theTanDialogGetsTheChallengeAndItsReferenceAndTheEnteredTanIsReturned() throws Exception {
        Ui tanDialog = new Ui();
        // A TAN question needs neither Banking nor a PIN handler.
        HbciTransactionTask task = task(null, null);
        task.setTanInputHandler(tanDialog);
        // The TAN is entered during the send, so getTanForChallenge returns it at once.
        tanDialog.answer = () -> task.tanEntered("123456");
        byte[] hash = {1, 2, 3};
        // The order hash is the bytes 1, 2, 3. Base64 of 0x01 0x02 0x03 splits its 24 bits into
        // 000000 010000 001000 000011, which gives "AQID".
        Challenge challenge = new Challenge("Bitte TAN eingeben", null, 6, "REF-1", hash);

        assertEquals("123456", task.getTanForChallenge(challenge, null, null, false));
        Bundle shown = tanDialog.sent.get(0);
        // The challenge reaches the dialog as a serialized ChallengeWrapper.
        ChallengeWrapper wrapper = (ChallengeWrapper) shown.getSerializable(TanInputDialogActivity.INTENT_EXTRA_CHALLENGE);
        assertEquals("Bitte TAN eingeben", wrapper.getChallenge());
        // With a hash, the reference shown is the hash's Base64, not "REF-1".
        assertEquals("AQID", shown.getString(TanInputDialogActivity.INTENT_EXTRA_REFERENCE));

        // without an order hash the order reference stands for the order
        task.getTanForChallenge(new Challenge("c", null, 6, "REF-2"), null, null, true);
        assertEquals("REF-2", tanDialog.sent.get(1).getString(TanInputDialogActivity.INTENT_EXTRA_REFERENCE));
        // The last argument, true, is passed on as the read-transaction flag.
        assertTrue(tanDialog.sent.get(1).getBoolean(TanInputDialogActivity.IS_READ_TRANSACTION));

        // Cancelling the task makes every later TAN question throw CancelTransferException.
        task.cancel(false);
        try {
            task.getTanForChallenge(challenge, null, null, false);
            fail("a cancelled task takes no TAN");
        } catch (CancelTransferException expected) {
            // Still two messages: the cancelled call throws before it sends anything.
            assertEquals(2, tanDialog.sent.size());
        }
    }

    @Test
    public void theSecurityMediumIsChangedAutomaticallyOnceThenChosenByTheUser() throws Exception {
        Ui selection = new Ui();
        HbciTransactionTask task = task(null, null);
        task.setSecurityMediumSelectorHandler(selection);
        // With this set, the first selectNewSecurityMedium below picks "921" and its medium
        // without asking the user.
        task.changeTanMethodAutomatically(1, "921");
        com.jaldavik.hbci.model.Benutzer hbci = hbciBenutzer();
        // SecurityMediumChangedHandler is an inner class, so it is bound to this task through
        // task.new.
        HbciTransactionTask.SecurityMediumChangedHandler handler = task.new SecurityMediumChangedHandler(hbci);
        Hashtable<String, String> modes = new Hashtable<>();
        modes.put("912", "chipTAN");
        modes.put("921", "pushTAN");
        // Only "921" has media, here a single one, and "912" has none.
        Hashtable<String, List<String>> media = new Hashtable<>();
        media.put("921", Arrays.asList("Mein Telefon"));

        // No answer is set, so the call completes on the automatic choice alone.
        handler.selectNewSecurityMedium(modes, media);

        assertEquals("921", handler.getSelectedModeId());
        assertEquals("Mein Telefon", handler.getSelectedMediumName());
        // It still sends one message to the selection handler, with the flag under StringTable key
        // 9398 set.
        assertTrue(selection.sent.get(0).getBoolean(StringTable.getString(9398)));

        // the automatic change is used up: the user is asked and the answer is taken
        selection.answer = () -> task.setSelectedTanMode("912", null);
        handler.selectNewSecurityMedium(modes, media);
        assertEquals(2, selection.sent.size());
        assertEquals("912", handler.getSelectedModeId());
        // "912" is listed without media, so no medium name is selected.
        assertNull(handler.getSelectedMediumName());

        // a cancelled selection cancels the transaction
        selection.answer = task::cancelTanMediumSelection;
        try {
            // The answer cancels the selection during the send, which ends the call with
            // CancelTransferException.
            handler.selectNewSecurityMedium(modes, media);
            fail("a cancelled selection ends the transaction");
        } catch (CancelTransferException expected) {
            // The third question was sent before the cancellation was taken up.
            assertNotNull(selection.sent.get(2));
        }
    }
}
