/*
 * Wraps a card so that every command travels under PACE secure messaging with AES. transceive
 * splits a plain command into data and Le, encrypts and MACs them, and sends the protected command
 * through the wrapped card. unprotect then checks the answer's MAC and decrypts it before the
 * caller's handler sees it. Both directions share the 16-byte send sequence counter, which is
 * raised once before protecting and once before unprotecting, and the IV and MAC of each message
 * depend on it. transceive is synchronized so that each command and its answer use consecutive
 * counter values.
 */
package de.zalvenex.eid.card.pace;

import de.zalvenex.eid.card.api.Card;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ResponseAPDU;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import de.zalvenex.org.bouncycastle.crypto.engines.AESEngine;
import de.zalvenex.org.bouncycastle.crypto.macs.CMac;
import de.zalvenex.org.bouncycastle.crypto.modes.CBCBlockCipher;
import de.zalvenex.org.bouncycastle.crypto.params.KeyParameter;
import de.zalvenex.org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * The card behind the secure messaging PACE set up (BSI TR-03110 part 3, AES): each command is
 * sent encrypted (0x87) with its expected length (0x97) and a MAC (0x8E) over the send sequence
 * counter; each answer's MAC is checked and its data decrypted. An answer without data (the card
 * answering an error outside secure messaging) is handed on as it is.
 */
public final class SecureMessagingCard implements Card {

  private static final int BLOCK = 16;
  private static final int MAC_LENGTH = 8;

  private final Card card;
  /**
   * Copies of the session keys, so later changes to the caller's arrays don't reach them.
   */
  private final byte[] kEnc;
  private final byte[] kMac;
  /**
   * Big-endian send sequence counter, starting at zero; card and terminal must count in step or
   * every later MAC fails.
   */
  private final byte[] ssc = new byte[BLOCK];

  public SecureMessagingCard(Card card, byte[] kEnc, byte[] kMac) {
    this.card = card;
    this.kEnc = kEnc.clone();
    this.kMac = kMac.clone();
  }

  @Override
  public synchronized <T> T transceive(CommandAPDU<T> commandAPDU) throws CardProcessingException, CardLostException {
    byte[] command = commandAPDU.getBytes();
    int length = command.length;
    // A zero byte after a header with more bytes following marks the extended form.
    boolean extended = length > 5 && command[4] == 0;
    int lc = 0;
    int dataStart = 5;
    byte[] le;
    // Header only (length 4, empty Le) or header plus a one-byte Le.
    if (length <= 5) {
      le = Arrays.copyOfRange(command, 4, length);
    } else if (!extended) {
      lc = command[4] & 0xFF;
      le = Arrays.copyOfRange(command, 5 + lc, length);
    } else if (length == 7) {
      le = Arrays.copyOfRange(command, 5, 7);
    } else {
      lc = (command[5] & 0xFF) << 8 | (command[6] & 0xFF);
      dataStart = 7;
      le = Arrays.copyOfRange(command, 7 + lc, length);
    }
    byte[] data = Arrays.copyOfRange(command, dataStart, dataStart + lc);

    // Counter value used for this command's MAC and IV.
    increment();
    // Setting bits 0x0C in CLA marks the command as secure messaging.
    byte[] header = {(byte) (command[0] | 0x0C), command[1], command[2], command[3]};
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    if (data.length > 0) {
      byte[] cipher = crypt(true, pad(data));
      // The 0x01 in front of the cryptogram is the padding-content indicator.
      writeObject(body, 0x87, concat(new byte[] {1}, cipher));
    }
    if (le.length > 0) {
      writeObject(body, 0x97, le);
    }
    // The MAC covers the counter, the padded header and the 0x87 and 0x97 objects, in this order,
    // and is appended last.
    byte[] mac = mac(concat(concat(ssc, pad(header)), body.toByteArray()));
    writeObject(body, 0x8E, mac);
    byte[] protectedData = body.toByteArray();
    // Protected data longer than 255 bytes no longer fits a one-byte Lc, so the extended form is
    // needed.
    boolean protectedExtended = extended || protectedData.length > 255;
    ResponseAPDU response = card.transceive(new CommandAPDU<>(header[0], header[1], header[2], header[3],
        protectedData, protectedExtended ? 65536 : 256, protectedExtended, r -> r));
    return commandAPDU.handleResponse(unprotect(response));
  }

  private ResponseAPDU unprotect(ResponseAPDU response) throws CardProcessingException {
    // Raised even for answers without data, keeping the counter in step with the card.
    increment();
    if (!response.getData().isPresent()) {
      return response;
    }
    byte[] answer = response.getData().get();
    byte[] do87 = null;
    byte[] do99 = null;
    byte[] do8e = null;
    int macInputEnd = 0;
    int i = 0;
    while (i < answer.length) {
      int tag = answer[i] & 0xFF;
      int[] lengthAt = readLength(answer, i + 1);
      int start = lengthAt[1];
      byte[] value = Arrays.copyOfRange(answer, start, start + lengthAt[0]);
      if (tag == 0x87) {
        do87 = value;
      } else if (tag == 0x99) {
        do99 = value;
      } else if (tag == 0x8E) {
        do8e = value;
        // The MAC covers every byte before the 0x8E object.
        macInputEnd = i;
      }
      i = start + lengthAt[0];
    }
    if (do99 == null || do8e == null) {
      throw new CardProcessingException("The answer lacks its secure messaging objects");
    }
    byte[] expected = mac(concat(ssc, Arrays.copyOf(answer, macInputEnd)));
    if (!MessageDigest.isEqual(expected, do8e)) {
      throw new CardProcessingException("The answer's MAC is wrong");
    }
    // The first byte of 0x87 is the padding indicator and is skipped; without 0x87 the answer has
    // no data.
    byte[] plain = do87 == null ? new byte[0] : unpad(crypt(false, Arrays.copyOfRange(do87, 1, do87.length)));
    // The plain data followed by the status bytes from 0x99 form the answer seen by the caller.
    return new ResponseAPDU(concat(plain, do99));
  }

  private void increment() {
    // Adds one with carry, e.g. ... 00 FF becomes ... 01 00.
    for (int i = ssc.length - 1; i >= 0; i--) {
      if (++ssc[i] != 0) {
        break;
      }
    }
  }

  private byte[] crypt(boolean encrypt, byte[] input) {
    AESEngine ivEngine = new AESEngine();
    ivEngine.init(true, new KeyParameter(kEnc));
    byte[] iv = new byte[BLOCK];
    // The IV is the current counter encrypted under kEnc.
    ivEngine.processBlock(ssc, 0, iv, 0);
    CBCBlockCipher cipher = new CBCBlockCipher(new AESEngine());
    cipher.init(encrypt, new ParametersWithIV(new KeyParameter(kEnc), iv));
    byte[] output = new byte[input.length];
    // Whole blocks only; the input is expected to be a multiple of 16 bytes.
    for (int i = 0; i < input.length; i += BLOCK) {
      cipher.processBlock(input, i, output, i);
    }
    return output;
  }

  private byte[] mac(byte[] input) {
    // The input is padded with method 2 before the CMAC.
    return cmac(kMac, pad(input));
  }

  static byte[] cmac(byte[] key, byte[] input) {
    CMac cmac = new CMac(new AESEngine());
    cmac.init(new KeyParameter(key));
    cmac.update(input, 0, input.length);
    byte[] out = new byte[cmac.getMacSize()];
    cmac.doFinal(out, 0);
    // The 16-byte CMAC is cut to its first 8 bytes.
    return Arrays.copyOf(out, MAC_LENGTH);
  }

  /**
   * ISO/IEC 9797-1 padding method 2: 0x80, then zeros to the block length.
   */
  private static byte[] pad(byte[] input) {
    // Always adds at least one byte: 5 bytes become 16, and 16 become 32.
    byte[] padded = Arrays.copyOf(input, (input.length / BLOCK + 1) * BLOCK);
    padded[input.length] = (byte) 0x80;
    return padded;
  }

  private static byte[] unpad(byte[] input) throws CardProcessingException {
    int i = input.length - 1;
    // Strips trailing zeros; an all-zero input or a last non-zero byte other than 0x80 is refused.
    while (i >= 0 && input[i] == 0) {
      i--;
    }
    if (i < 0 || input[i] != (byte) 0x80) {
      throw new CardProcessingException("The answer's padding is wrong");
    }
    return Arrays.copyOf(input, i);
  }

  private static void writeObject(ByteArrayOutputStream out, int tag, byte[] value) {
    out.write(tag);
    // BER length: 82 and two bytes above 255 (300 gives 82 01 2C), 81 and one byte from 128, else
    // one byte.
    if (value.length > 0xFF) {
      out.write(0x82);
      out.write(value.length >> 8);
    } else if (value.length > 0x7F) {
      out.write(0x81);
    }
    // write keeps only the low 8 bits, so this writes the last length byte in every case.
    out.write(value.length);
    out.write(value, 0, value.length);
  }

  /**
   * @return the length at offset and where its value starts
   */
  private static int[] readLength(byte[] input, int offset) throws CardProcessingException {
    if (offset >= input.length) {
      throw new CardProcessingException("The answer ends inside an object");
    }
    int first = input[offset] & 0xFF;
    // A short form: the byte itself is the length.
    if (first < 0x80) {
      return new int[] {first, offset + 1};
    }
    // A long form: the low 7 bits count the length bytes that follow, e.g. 81 90 gives 144.
    int count = first & 0x7F;
    int length = 0;
    for (int i = 1; i <= count; i++) {
      length = length << 8 | (input[offset + i] & 0xFF);
    }
    if (offset + 1 + count + length > input.length) {
      throw new CardProcessingException("The answer ends inside an object");
    }
    return new int[] {length, offset + 1 + count};
  }

  private static byte[] concat(byte[] a, byte[] b) {
    byte[] out = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, out, a.length, b.length);
    return out;
  }
}
