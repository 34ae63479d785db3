package de.zalvenex.eid.card;

/**
 * The instructions of the eID protocols, with the parameter bytes P1 and P2 they are sent with
 * (ISO 7816-4, BSI TR-03110).
 */
public enum Instruction {
  GET_CHALLENGE((byte) 0x84, (byte) 0x00, (byte) 0x00),
  GENERAL_AUTHENTICATE((byte) 0x86, (byte) 0x00, (byte) 0x00),
  PSO_VERIFY_CERTIFICATE((byte) 0x2A, (byte) 0x00, (byte) 0xBE),
  /** MSE:Set AT for Terminal Authentication (external authentication). */
  MSE_SET_AT_TA((byte) 0x22, (byte) 0x81, (byte) 0xA4),
  /** MSE:Set AT for Chip Authentication (internal authentication). */
  MSE_SET_AT_CA((byte) 0x22, (byte) 0x41, (byte) 0xA4),
  MSE_SET_DST((byte) 0x22, (byte) 0x81, (byte) 0xB6),
  EXTERNAL_AUTHENTICATE((byte) 0x82, (byte) 0x00, (byte) 0x00),
  /** READ BINARY of EF.CardSecurity by its short file id 0x1D. */
  READ_BINARY_CARD_SECURITY((byte) 0xB0, (byte) 0x9D, (byte) 0x00),
  /** READ BINARY of EF.CardAccess by its short file id 0x1C. */
  READ_BINARY_CARD_ACCESS((byte) 0xB0, (byte) 0x9C, (byte) 0x00),
  /** SELECT of the master file, without answer data. */
  SELECT_MF((byte) 0xA4, (byte) 0x00, (byte) 0x0C),
  /** MSE:Set AT for PACE (mutual authentication). */
  MSE_SET_AT_PACE((byte) 0x22, (byte) 0xC1, (byte) 0xA4),
  /** RESET RETRY COUNTER of the PIN (reference 3) with a new PIN. */
  RESET_RETRY_COUNTER_CHANGE_PIN((byte) 0x2C, (byte) 0x02, (byte) 0x03),
  /** RESET RETRY COUNTER of the PIN (reference 3), which unblocks it. */
  RESET_RETRY_COUNTER_UNBLOCK_PIN((byte) 0x2C, (byte) 0x03, (byte) 0x03);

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
