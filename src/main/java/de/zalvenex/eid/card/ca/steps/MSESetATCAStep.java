/*
 * Second Chip Authentication step. From the infos parsed into the context it takes one entry and
 * sends MSE:Set AT with its protocol OID and optional key id. It then hands the unchanged context
 * on to GeneralAuthenticateCAStep.
 */
package de.zalvenex.eid.card.ca.steps;

import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.ca.ChipAuthenticationInfo;
import de.zalvenex.eid.card.ca.ChipAuthenticationException;
import de.zalvenex.eid.card.ca.apdus.MSESetATBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Selects the card's first Chip Authentication protocol and key from EF.CardSecurity.
 */
public class MSESetATCAStep {

  public ReadCardSecurityCAStep.CardSecurityContext processStep(ReadCardSecurityCAStep.CardSecurityContext context)
      throws ChipAuthenticationException, CardLostException {
    List<ChipAuthenticationInfo> infos = context.getEFCardSecurity().getChipAuthenticationInfos();
    // With no entry there is no key to select, so the step fails before any command is sent, and
    // the exception has no cause.
    if (infos.isEmpty()) {
      throw new ChipAuthenticationException("EF.CardSecurity names no Chip Authentication", null);
    }
    ChipAuthenticationInfo info = infos.get(0);
    try {
      // The protocol OID is wrapped as the 0x80 reference; an empty key id comes from an entry
      // that had only two elements.
      context.getStartContext().getCard().transceive(new MSESetATBuilder()
          .cryptographicMechanismReference(new CryptographicMechanismReference(info.getProtocol()))
          .caParameterId(info.getKeyId())
          .build());
      // The same context object is returned; the selection now lives only on the card.
      return context;
    } catch (CardProcessingException | IOException e) {
      throw new ChipAuthenticationException("Error during msesetat", e);
    }
  }
}
