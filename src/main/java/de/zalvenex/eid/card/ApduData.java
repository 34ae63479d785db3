/*
 * Builds plain-class commands for an instruction. Their data is the encodings of the given data
 * objects, joined in order. Their answer handler returns nothing and throws a StatusWordException
 * for any status word other than 9000.
 */
package de.zalvenex.eid.card;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.api.ImmutableByteArray;
import de.zalvenex.org.bouncycastle.asn1.ASN1Encodable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The plain commands of TA and CA: data objects one after the other, an answer without data that
 * must carry status 90 00.
 */
public final class ApduData {

  private ApduData() {
  }

  public static CommandAPDU<Void> command(Instruction instruction, ASN1Encodable... dataObjects) throws IOException {
    ByteArrayOutputStream data = new ByteArrayOutputStream();
    for (ASN1Encodable dataObject : dataObjects) {
      // Null objects are skipped, so optional data objects can be passed as null. When all are
      // null, the command data is an empty array.
      if (dataObject != null) {
        data.write(dataObject.toASN1Primitive().getEncoded());
      }
    }
    return command(instruction, data.toByteArray());
  }

  public static CommandAPDU<Void> command(Instruction instruction, byte[] data) {
    return new CommandAPDUBuilder<Void>()
        .ins(instruction)
        .cla(de.zalvenex.eid.card.api.CLA.PLAIN)
        .data(ImmutableByteArray.of(data))
        .responseAPDUHandler(resp -> {
          // The status word is compared as a short, so 0x9000 is cast to its short form (-28672)
          // first.
          if (resp.getSW() != (short) 0x9000) {
            throw new StatusWordException(resp.getSW());
          }
          return null;
        })
        .build();
  }
}
