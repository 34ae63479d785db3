package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.api.CommandAPDU;
import de.zalvenex.eid.card.asn1.CryptographicMechanismReference;
import de.zalvenex.eid.card.asn1.ParameterId;
import de.zalvenex.eid.core.support.Optional;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Builder to generate the MSESetAT command APDU.
 */
public final class MSESetATBuilder {
  private static final long INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE = 0x1L;
  private static final long INIT_BIT_CA_PARAMETER_ID = 0x2L;
  /**
   * Both attributes are required, including the optional parameter id. It must be set explicitly,
   * possibly to an empty Optional, before build succeeds.
   */
  private long initBits = 0x3L;

  private CryptographicMechanismReference cryptographicMechanismReference;
  /**
   * Stays null until set. Once set, it is never null, because absence is expressed as an empty
   * Optional.
   */
  private Optional<ParameterId> caParameterId;

  /**
   * May only be set once. A second call throws IllegalStateException before the value is examined.
   */
  public final MSESetATBuilder cryptographicMechanismReference(CryptographicMechanismReference cryptographicMechanismReference) {
    checkNotIsSet(cryptographicMechanismReferenceIsSet(), "cryptographicMechanismReference");
    this.cryptographicMechanismReference = Objects.requireNonNull(cryptographicMechanismReference, "cryptographicMechanismReference");
    initBits &= ~INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE;
    return this;
  }

  /**
   * Sets the optional CA parameter id. May only be set once.
   * @param caParameterId the CA parameter id, possibly empty
   * @return {@code this} builder for use in a chained invocation
   */
  public final MSESetATBuilder caParameterId(Optional<ParameterId> caParameterId) {
    // The Optional itself must not be null. Pass an empty Optional when no parameter id applies.
    checkNotIsSet(caParameterIdIsSet(), "caParameterId");
    this.caParameterId = Objects.requireNonNull(caParameterId, "caParameterId");
    initBits &= ~INIT_BIT_CA_PARAMETER_ID;
    return this;
  }

  /**
   * Builds the MSESetAT command APDU.
   * @return the command apdu
   * @throws IOException if the command cannot be built
   */
  public CommandAPDU<Void> build() throws IOException {
    // Throws IllegalStateException that lists every attribute not yet set.
    checkRequiredAttributes();
    return MSESetATFactory.mSESetAT(cryptographicMechanismReference, caParameterId);
  }

  private boolean cryptographicMechanismReferenceIsSet() {
    // A cleared bit means the attribute has been set.
    return (initBits & INIT_BIT_CRYPTOGRAPHIC_MECHANISM_REFERENCE) == 0;
  }

  private boolean caParameterIdIsSet() {
    return (initBits & INIT_BIT_CA_PARAMETER_ID) == 0;
  }

  private static void checkNotIsSet(boolean b, String attribute) {
    if (b) {
      throw new IllegalStateException(StringTable.get(3065) + attribute);
    }
  }

  private void checkRequiredAttributes() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if (!cryptographicMechanismReferenceIsSet()) attributes.add("cryptographicMechanismReference");
    if (!caParameterIdIsSet()) attributes.add("caParameterId");
    return "Cannot build mSESetAT, some of required attributes are not set " + attributes;
  }
}
