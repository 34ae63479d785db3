package de.zalvenex.eid.card.api;

import java.io.ByteArrayOutputStream;

/**
 * A command to the card (ISO 7816-4): header CLA INS P1 P2, optional data with its length Lc, the
 * expected answer length Le, in short or extended length form; and how its answer is read.
 */
public final class CommandAPDU<T> {

  private final byte cla;
  private final byte ins;
  private final byte p1;
  private final byte p2;
  private final byte[] data;
  private final int le;
  private final boolean extendedLength;
  private final ResponseAPDUHandler<T> responseAPDUHandler;

  public CommandAPDU(byte cla, byte ins, byte p1, byte p2, byte[] data, int le, boolean extendedLength,
      ResponseAPDUHandler<T> responseAPDUHandler) {
    this.cla = cla;
    this.ins = ins;
    this.p1 = p1;
    this.p2 = p2;
    this.data = data == null ? new byte[0] : data.clone();
    this.le = le;
    this.extendedLength = extendedLength;
    this.responseAPDUHandler = responseAPDUHandler;
  }

  /**
   * The command as sent to the card. Le 0 means no answer data is expected.
   */
  public byte[] getBytes() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(cla);
    out.write(ins);
    out.write(p1);
    out.write(p2);
    if (data.length > 0) {
      if (extendedLength) {
        out.write(0);
        out.write(data.length >> 8);
        out.write(data.length);
      } else {
        out.write(data.length);
      }
      out.write(data, 0, data.length);
    }
    if (le > 0) {
      if (extendedLength) {
        if (data.length == 0) {
          out.write(0);
        }
        out.write(le >> 8);
        out.write(le);
      } else {
        out.write(le);
      }
    }
    return out.toByteArray();
  }

  /**
   * Reads the card's answer to this command.
   */
  public T handleResponse(ResponseAPDU responseAPDU) throws CardProcessingException {
    return responseAPDUHandler.handle(responseAPDU);
  }
}
