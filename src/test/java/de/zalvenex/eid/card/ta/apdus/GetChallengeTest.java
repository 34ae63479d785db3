/*
 * Checks the Get Challenge command built by GetChallengeBuilder: the exact bytes it sends, and how
 * handleResponse turns the card's answer into the challenge or into an exception. One command
 * object serves all three tests, since each uses only getBytes and handleResponse.
 */
package de.zalvenex.eid.card.ta.apdus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ResponseAPDU;
import org.junit.Test;

/** Terminal Authentication's 'Get Challenge': the command sent to the card and the reading of its answer. */
public class GetChallengeTest {

  private final CommandAPDU<ByteArray> command = new GetChallengeBuilder().build();

  @Test
  public void asksForAnEightByteChallenge() {
    // CLA 0x00, INS 0x84 (ISO 7816-4 GET CHALLENGE), P1 and P2 zero and Le 0x08, so the card is
    // asked for exactly eight bytes and gets no command data.
    assertArrayEquals(new byte[] {0x00, (byte) 0x84, 0x00, 0x00, 0x08}, command.getBytes());
  }

  @Test
  public void theAnswerDataIsTheChallenge() throws Exception {
    byte[] challenge = {1, 2, 3, 4, 5, 6, 7, 8};
    // Eight data bytes followed by the status word 0x90 0x00; handleResponse must drop the
    // trailing two bytes and return only the eight.
    byte[] answer = {1, 2, 3, 4, 5, 6, 7, 8, (byte) 0x90, 0x00};
    assertArrayEquals(challenge, command.handleResponse(new ResponseAPDU(answer)).getBytes());
  }

  @Test
  public void anErrorStatusOrAMissingChallengeFails() {
    // 0x6A88 is an error status, so handleResponse throws StatusWordException, which carries the
    // status word as a short.
    StatusWordException e = assertThrows(StatusWordException.class,
        () -> command.handleResponse(new ResponseAPDU(new byte[] {0x6A, (byte) 0x88})));
    assertEquals((short) 0x6A88, e.getSW());
    // A bare 0x90 0x00 reports success but carries no data, and the missing challenge alone must
    // make handleResponse throw CardProcessingException.
    assertThrows(CardProcessingException.class,
        () -> command.handleResponse(new ResponseAPDU(new byte[] {(byte) 0x90, 0x00})));
  }
}
