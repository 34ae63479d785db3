/*
 * First Chip Authentication step. One READ BINARY fetches EF.CardSecurity and EFCardSecurity
 * parses it. The result is bundled with the start context into a CardSecurityContext, which
 * MSESetATCAStep and then GeneralAuthenticateCAStep take in turn. Any failure in reading or
 * parsing is reported as ChipAuthenticationException.
 */
package de.zalvenex.eid.card.ca.steps;

import de.zalvenex.eid.card.CommandAPDUBuilder;
import de.zalvenex.eid.card.Instruction;
import de.zalvenex.eid.card.StatusWordException;
import de.zalvenex.eid.card.api.CLA;
import de.zalvenex.eid.card.api.CardLostException;
import de.zalvenex.eid.card.api.CardProcessingException;
import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.ca.EFCardSecurity;
import de.zalvenex.eid.card.ca.ChipAuthenticationException;

import java.io.IOException;

/**
 * Reads EF.CardSecurity (READ BINARY by short file id, extended length); a file shorter than the
 * asked length ends with 62 82.
 */
public class ReadCardSecurityCAStep {

  private static final short SW_OK = (short) 0x9000;
  private static final short SW_END_OF_FILE = (short) 0x6282;

  static CommandAPDU<byte[]> readCardSecurity() {
    // As a short, -1 has the bits 0xFFFF, the largest two-byte Le; a two-byte Le requires the
    // extended length set on this builder.
    return new CommandAPDUBuilder<byte[]>()
        .ins(Instruction.READ_BINARY_CARD_SECURITY)
        .cla(CLA.PLAIN)
        .extendedLength()
        .le((short) -1)
        .responseAPDUHandler(resp -> {
          // 9000 and 6282 both carry the file's bytes; any other status word throws.
          if (resp.getSW() != SW_OK && resp.getSW() != SW_END_OF_FILE) {
            throw new StatusWordException(resp.getSW());
          }
          // An answer that is only a status word, with no data, is refused.
          return resp.getData().orElseThrow(() -> new CardProcessingException("EF.CardSecurity is empty"));
        })
        .build();
  }

  public CardSecurityContext processStep(StartChipAuthenticationContext context)
      throws ChipAuthenticationException, CardLostException {
    try {
      byte[] encoded = context.getCard().transceive(readCardSecurity());
      // Parse errors from EFCardSecurity (IOException) are wrapped below the same way as card
      // errors.
      return new CardSecurityContext(context, EFCardSecurity.getInstance(encoded));
    } catch (CardProcessingException | IOException e) {
      throw new ChipAuthenticationException("Failed to read EF.CardSecurity", e);
    }
  }

  /**
   * Passed unchanged from this step through MSESetATCAStep to GeneralAuthenticateCAStep. Its
   * getters are package-private, so only the steps read it.
   */
  public static final class CardSecurityContext {

    private final StartChipAuthenticationContext startContext;
    private final EFCardSecurity efCardSecurity;

    private CardSecurityContext(StartChipAuthenticationContext startContext, EFCardSecurity efCardSecurity) {
      this.startContext = startContext;
      this.efCardSecurity = efCardSecurity;
    }

    StartChipAuthenticationContext getStartContext() {
      return startContext;
    }

    EFCardSecurity getEFCardSecurity() {
      return efCardSecurity;
    }
  }
}
