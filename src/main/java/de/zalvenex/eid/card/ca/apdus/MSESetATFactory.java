package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.ApduData;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;

/**
 * MSE:Set AT for Chip Authentication: the protocol (0x80) and, where the card holds several
 * keys, the key's id (0x84).
 */
final class MSESetATFactory {

  private MSESetATFactory() {
  }

  static CommandAPDU<Void> mSESetAT(CryptographicMechanismReference cryptographicMechanismReference,
      Optional<ParameterId> caParameterId) throws IOException {
    return ApduData.command(Instruction.MSE_SET_AT_CA, cryptographicMechanismReference, caParameterId.orElse(null));
  }
}
