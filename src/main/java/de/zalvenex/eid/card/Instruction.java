package de.zalvenex.eid.card;

/**
 * The instructions of the eID protocols, with the parameter bytes P1 and P2 they are sent with
 * (ISO 7816-4, BSI TR-03110).
 */
public enum Instruction {
  GET_CHALLENGE((byte) 0x84, (byte) 0x00, (byte) 0x00),
  GENERAL_AUTHENTICATE((byte) 0x86, (byte) 0x00, (byte) 0x00),
  PSO_VERIFY_CERTIFICATE((byte) 0x2A, (byte) 0x00, (byte) 0xBE);

  private final byte ins;
  private final byte p1;
  private final byte p2;

  Instruction(byte ins, byte p1, byte p2) {
    this.ins = ins;
    this.p1 = p1;
    this.p2 = p2;
  }

  public byte getIns() {
    return ins;
  }

  public byte getP1() {
    return p1;
  }

  public byte getP2() {
    return p2;
  }
}
