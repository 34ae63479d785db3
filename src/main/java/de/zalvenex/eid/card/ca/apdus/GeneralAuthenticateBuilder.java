package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.ca.EphemeralPublicKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Builder to generate the GeneralAuthenticate command APDU.
 */
public final class GeneralAuthenticateBuilder {
  private static final long INIT_BIT_EPHEMERAL_PUBLIC_KEY = 0x1L;
  /**
   * Unlike the result builders, a second set throws instead of replacing the value.
   */
  private long initBits = 0x1L;

  private EphemeralPublicKey ephemeralPublicKey;

  /**
   * Sets the ephemeral public key sent with the command. May only be set once.
   * @param ephemeralPublicKey the ephemeral public key.
   * @return {@code this} builder for use in a chained invocation
   */
  public final GeneralAuthenticateBuilder ephemeralPublicKey(EphemeralPublicKey ephemeralPublicKey) {
    // The check comes first, so a repeated call throws IllegalStateException even when passed
    // null, and the first key is kept.
    checkNotIsSet(ephemeralPublicKeyIsSet(), "ephemeralPublicKey");
    this.ephemeralPublicKey = Objects.requireNonNull(ephemeralPublicKey, "ephemeralPublicKey");
    initBits &= ~INIT_BIT_EPHEMERAL_PUBLIC_KEY;
    return this;
  }

  /**
   * Builds the GeneralAuthenticate command APDU.
   * @return the command apdu
   * @throws IOException if the command data cannot be encoded
   */
  public CommandAPDU<GeneralAuthenticationResult> build() throws IOException {
    // build may be called repeatedly. Each call creates a new command from the same key.
    checkRequiredAttributes();
    return GeneralAuthenticateFactory.generalAuthenticate(ephemeralPublicKey);
  }

  private boolean ephemeralPublicKeyIsSet() {
    // A cleared bit means the attribute has been set.
    return (initBits & INIT_BIT_EPHEMERAL_PUBLIC_KEY) == 0;
  }

  private static void checkNotIsSet(boolean b, String attribute) {
    if (b) {
      throw new IllegalStateException(StringTable.get(2611) + attribute);
    }
  }

  private void checkRequiredAttributes() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if (!ephemeralPublicKeyIsSet()) attributes.add("ephemeralPublicKey");
    return "Cannot build generalAuthenticate, some of required attributes are not set " + attributes;
  }
}
