/*
 * Tests SecureMessagingCard by putting a hand-written card behind it that redoes the secure
 * messaging with fixed AES keys. The card checks the protected header, the DO87 cryptogram and the
 * DO8E MAC under send sequence counter 1, then decrypts and checks the PIN. It answers with a DO99
 * status and a MAC under counter 2. The tests require the unwrapped status word to come back, and
 * require a MAC with one flipped bit to make transceive fail.
 */
package de.zalvenex.eid.card.pace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.eid.card.api.ResponseAPDU;
import de.zalvenex.org.bouncycastle.crypto.engines.AESEngine;
import de.zalvenex.org.bouncycastle.crypto.macs.CMac;
import de.zalvenex.org.bouncycastle.crypto.modes.CBCBlockCipher;
import de.zalvenex.org.bouncycastle.crypto.params.KeyParameter;
import de.zalvenex.org.bouncycastle.crypto.params.ParametersWithIV;
import de.zalvenex.org.bouncycastle.util.Arrays;
import de.zalvenex.org.bouncycastle.util.encoders.Hex;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Secure messaging after PACE: the protected command, and the check of the card's protected answer. */
public class SecureMessagingCardTest {

  /**
   * Both keys are 16 bytes, so AES-128 is used for encryption and for the MAC.
   */
  private static final byte[] K_ENC = Hex.decode("000102030405060708090a0b0c0d0e0f");
  private static final byte[] K_MAC = Hex.decode("f0e0d0c0b0a090807060504030201000");

  /**
   * Send sequence counter as a 16-byte big-endian block with only the last byte set, so n must
   * stay below 256.
   */
  private static byte[] ssc(int n) {
    byte[] ssc = new byte[16];
    ssc[15] = (byte) n;
    return ssc;
  }

  /**
   * Appends 0x80 and zeros up to the next whole 16-byte block. A 6-byte input becomes 16 bytes
   * with 0x80 at index 6, and a 16-byte input grows to 32.
   */
  private static byte[] pad(byte[] in) {
    byte[] out = Arrays.copyOf(in, (in.length / 16 + 1) * 16);
    out[in.length] = (byte) 0x80;
    return out;
  }

  /**
   * AES-CMAC over the padded input, truncated to its first 8 bytes. Padding happens here, so
   * callers pass unpadded data.
   */
  private static byte[] mac(byte[] in) {
    CMac cmac = new CMac(new AESEngine());
    cmac.init(new KeyParameter(K_MAC));
    byte[] padded = pad(in);
    cmac.update(padded, 0, padded.length);
    byte[] out = new byte[16];
    cmac.doFinal(out, 0);
    return Arrays.copyOf(out, 8);
  }

  /**
   * The command is built unprotected with data "123456", and its handler returns the status word
   * as a short.
   */
  private static CommandAPDU<Short> changePin() {
    return new CommandAPDUBuilder<Short>().ins(Instruction.RESET_RETRY_COUNTER_CHANGE_PIN).cla(CLA.PLAIN)
        .data(ImmutableByteArray.of("123456".getBytes(StandardCharsets.US_ASCII)))
        .responseAPDUHandler(ResponseAPDU::getSW).build();
  }

  /** The card side: checks the command's MAC and plain data, answers 9000 with a MAC (wrong when asked). */
  private static Card card(boolean wrongMac) {
    return new Card() {
      @Override
      public <T> T transceive(CommandAPDU<T> apdu) throws CardProcessingException {
        byte[] command = apdu.getBytes();
        // The protected header must be CLA 0C, INS 2C, P1 02, P2 03.
        assertArrayEquals(Hex.decode("0c2c0203"), Arrays.copyOf(command, 4));
        // The body length comes from the short Lc byte, masked with 0xFF so values above 127 stay
        // positive.
        byte[] body = Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF));
        assertEquals(0x87, body[0] & 0xFF);
        // DO87 spans its tag, its length byte and body[1] value bytes. The DO8E tag with an 8-byte
        // MAC must follow directly.
        byte[] do87 = Arrays.copyOf(body, 2 + body[1]);
        assertArrayEquals(Hex.decode("8e08"), Arrays.copyOfRange(body, do87.length, do87.length + 2));
        // The command MAC must be computed over counter 1, the padded header and DO87, in that
        // order.
        byte[] macInput = Arrays.concatenate(ssc(1), pad(Arrays.copyOf(command, 4)), do87);
        assertArrayEquals(mac(macInput), Arrays.copyOfRange(body, do87.length + 2, body.length));

        // The IV is SSC 1 encrypted with K_ENC. Decryption starts at offset 3, past the 87 tag,
        // the length and the padding-indicator byte.
        AESEngine ivEngine = new AESEngine();
        ivEngine.init(true, new KeyParameter(K_ENC));
        byte[] iv = new byte[16];
        ivEngine.processBlock(ssc(1), 0, iv, 0);
        CBCBlockCipher cipher = new CBCBlockCipher(new AESEngine());
        cipher.init(false, new ParametersWithIV(new KeyParameter(K_ENC), iv));
        byte[] plain = new byte[16];
        cipher.processBlock(do87, 3, plain, 0);
        // The 6-byte PIN pads to exactly one block, so decrypting one block recovers all of it.
        assertArrayEquals(pad("123456".getBytes(StandardCharsets.US_ASCII)), plain);

        byte[] do99 = Hex.decode("99029000");
        // The answer's MAC uses counter 2, one step after the command's counter.
        byte[] answerMac = mac(Arrays.concatenate(ssc(2), do99));
        // When asked, the lowest bit of the first MAC byte is flipped.
        answerMac[0] ^= wrongMac ? 1 : 0;
        return apdu.handleResponse(new ResponseAPDU(Arrays.concatenate(do99, Hex.decode("8e08"), answerMac,
            Hex.decode("9000"))));
      }
    };
  }

  @Test
  public void commandIsProtectedAndTheAnswersStatusWordRead() throws Exception {
    // transceive returns whatever the command's handler returns, here status 9000.
    assertEquals((short) 0x9000, (short) new SecureMessagingCard(card(false), K_ENC, K_MAC).transceive(changePin()));
  }

  @Test
  public void answerWithAWrongMacFails() {
    // The only difference from the passing case is the altered answer MAC.
    assertThrows(CardProcessingException.class,
        () -> new SecureMessagingCard(card(true), K_ENC, K_MAC).transceive(changePin()));
  }
}
