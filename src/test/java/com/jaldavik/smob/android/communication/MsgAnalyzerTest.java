/*
 * Checks that MsgAnalyzer.hasPinWrongMsg still reports a match when the return message with code
 * 9010 is not last in the list but is followed by a message with code 20.
 */
package com.jaldavik.smob.android.communication;

import static org.junit.Assert.assertTrue;

import com.jaldavik.hbci.model.Rueckmeldung;

import java.util.Arrays;

import org.junit.Test;

/** The login outcomes read from the bank's return messages. */
public class MsgAnalyzerTest {

    @Test
    public void aWrongPinMessageCountsWhenAnotherMessageFollowsIt() {
        assertTrue(MsgAnalyzer.hasPinWrongMsg(Arrays.asList(
                new Rueckmeldung().setCode(9010).setText("Benutzer unbekannt"),
                new Rueckmeldung().setCode(20).setText("Auftrag ausgeführt")), 68));
    }
}
