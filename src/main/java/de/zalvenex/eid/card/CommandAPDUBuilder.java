/*
 * Collects the parts of one command in fields through chained setters, and build turns them into a
 * CommandAPDU. The class byte and the instruction with its P1/P2 come from the enums. Unset data
 * stays null and an unset le stays 0. Build throws a NullPointerException when the instruction,
 * class or answer handler is missing.
 */
package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.ByteArray;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ResponseAPDUHandler;
import java.util.Objects;

/**
 * Puts a command to the card together: instruction (with its P1/P2), class, data, expected answer
 * length and the reader of the answer. Instruction, class and reader are required.
 */
public final class CommandAPDUBuilder<T> {

  private Instruction ins;
  private CLA cla;
  private ByteArray data;
  private short le;
  private boolean extendedLength;
  private ResponseAPDUHandler<T> responseAPDUHandler;

  public CommandAPDUBuilder<T> ins(Instruction ins) {
    this.ins = ins;
    return this;
  }

  public CommandAPDUBuilder<T> cla(CLA cla) {
    this.cla = cla;
    return this;
  }

  public CommandAPDUBuilder<T> data(ByteArray data) {
    this.data = data;
    return this;
  }

  public CommandAPDUBuilder<T> le(short le) {
    this.le = le;
    return this;
  }

  public CommandAPDUBuilder<T> extendedLength() {
    this.extendedLength = true;
    return this;
  }

  public CommandAPDUBuilder<T> responseAPDUHandler(ResponseAPDUHandler<T> responseAPDUHandler) {
    this.responseAPDUHandler = responseAPDUHandler;
    return this;
  }

  public CommandAPDU<T> build() {
    Objects.requireNonNull(ins, "ins");
    Objects.requireNonNull(cla, "cla");
    Objects.requireNonNull(responseAPDUHandler, "responseAPDUHandler");
    // Masking with 0xFFFF reads le as unsigned, so lengths up to 65535 fit in the short: (short)
    // 0xFFFF becomes 65535, not -1.
    return new CommandAPDU<>(cla.getValue(), ins.getIns(), ins.getP1(), ins.getP2(),
        data == null ? null : data.getBytes(), le & 0xFFFF, extendedLength, responseAPDUHandler);
  }
}
