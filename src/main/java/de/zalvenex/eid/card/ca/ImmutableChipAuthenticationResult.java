package de.zalvenex.eid.card.ca;

import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.EFCardSecurity;
import de.zalvenex.eid.card.asn1.ca.Nonce;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable implementation of {@link ChipAuthenticationResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableChipAuthenticationResult.builder()}.
 */
public final class ImmutableChipAuthenticationResult implements ChipAuthenticationResult {
  /**
   * All three fields are never null. The builder only reaches the constructor after every setter's
   * requireNonNull has passed, and the with methods check too. equals and hashCode rely on this.
   */
  private final EFCardSecurity eFCardSecurity;
  private final Nonce nonce;
  private final AuthenticationToken authenticationToken;

  private ImmutableChipAuthenticationResult(EFCardSecurity eFCardSecurity, Nonce nonce, AuthenticationToken authenticationToken) {
    this.eFCardSecurity = eFCardSecurity;
    this.nonce = nonce;
    this.authenticationToken = authenticationToken;
  }

  /**
   * @return The value of the {@code eFCardSecurity} attribute
   */
  @Override
  public EFCardSecurity getEFCardSecurity() {
    return eFCardSecurity;
  }

  /**
   * @return The value of the {@code nonce} attribute
   */
  @Override
  public Nonce getNonce() {
    return nonce;
  }

  /**
   * @return The value of the {@code authenticationToken} attribute
   */
  @Override
  public AuthenticationToken getAuthenticationToken() {
    return authenticationToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChipAuthenticationResult#getEFCardSecurity() eFCardSecurity} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for eFCardSecurity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChipAuthenticationResult withEFCardSecurity(EFCardSecurity value) {
    // The same reference returns this without allocating. A null value is rejected by
    // requireNonNull, because the field itself is never null.
    if (this.eFCardSecurity == value) return this;
    EFCardSecurity newValue = Objects.requireNonNull(value, "eFCardSecurity");
    return new ImmutableChipAuthenticationResult(newValue, this.nonce, this.authenticationToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChipAuthenticationResult#getNonce() nonce} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nonce
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChipAuthenticationResult withNonce(Nonce value) {
    // The same reference returns this. Any other value, including null, goes through
    // requireNonNull.
    if (this.nonce == value) return this;
    Nonce newValue = Objects.requireNonNull(value, "nonce");
    return new ImmutableChipAuthenticationResult(this.eFCardSecurity, newValue, this.authenticationToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChipAuthenticationResult#getAuthenticationToken() authenticationToken} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authenticationToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChipAuthenticationResult withAuthenticationToken(AuthenticationToken value) {
    // The same reference returns this. Any other value, including null, goes through
    // requireNonNull.
    if (this.authenticationToken == value) return this;
    AuthenticationToken newValue = Objects.requireNonNull(value, "authenticationToken");
    return new ImmutableChipAuthenticationResult(this.eFCardSecurity, this.nonce, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableChipAuthenticationResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableChipAuthenticationResult
        && equalTo((ImmutableChipAuthenticationResult) another);
  }

  private boolean equalTo(ImmutableChipAuthenticationResult another) {
    // The fields are never null, so equals is called on them directly.
    return eFCardSecurity.equals(another.eFCardSecurity)
        && nonce.equals(another.nonce)
        && authenticationToken.equals(another.authenticationToken);
  }

  /**
   * Computes a hash code from attributes: {@code eFCardSecurity}, {@code nonce}, {@code authenticationToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + field hash, with int overflow wrapping. With field hashes 1,
    // 2 and 3, h goes 5381, 177574, 5859944, 193378155.
    int h = 5381;
    h += (h << 5) + eFCardSecurity.hashCode();
    h += (h << 5) + nonce.hashCode();
    h += (h << 5) + authenticationToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ChipAuthenticationResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The eFCardSecurity value is appended directly after the prefix taken from the string table.
    StringBuilder builder = new StringBuilder(StringTable.get(4951));
    builder.append(eFCardSecurity);
    builder.append(", nonce=").append(nonce);
    builder.append(", authenticationToken=").append(authenticationToken);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link ChipAuthenticationResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ChipAuthenticationResult instance
   */
  public static ImmutableChipAuthenticationResult copyOf(ChipAuthenticationResult instance) {
    // An instance that is already immutable is shared instead of copied.
    if (instance instanceof ImmutableChipAuthenticationResult) {
      return (ImmutableChipAuthenticationResult) instance;
    }
    // from calls every setter, so a null accessor result throws NullPointerException here.
    return ImmutableChipAuthenticationResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableChipAuthenticationResult ImmutableChipAuthenticationResult}.
   * <pre>
   * ImmutableChipAuthenticationResult.builder()
   *    .eFCardSecurity(de.zalvenex.eid.card.asn1.ca.EFCardSecurity) // required {@link ChipAuthenticationResult#getEFCardSecurity() eFCardSecurity}
   *    .nonce(de.zalvenex.eid.card.asn1.ca.Nonce) // required {@link ChipAuthenticationResult#getNonce() nonce}
   *    .authenticationToken(de.zalvenex.eid.card.asn1.ca.AuthenticationToken) // required {@link ChipAuthenticationResult#getAuthenticationToken() authenticationToken}
   *    .build();
   * </pre>
   * @return A new ImmutableChipAuthenticationResult builder
   */
  public static ImmutableChipAuthenticationResult.Builder builder() {
    return new ImmutableChipAuthenticationResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableChipAuthenticationResult ImmutableChipAuthenticationResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each bit marks one required attribute that is still unset. initBits starts at 0x7 = 0x1 |
     * 0x2 | 0x4, and each setter clears its own bit.
     */
    private static final long INIT_BIT_E_F_CARD_SECURITY = 0x1L;
    private static final long INIT_BIT_NONCE = 0x2L;
    private static final long INIT_BIT_AUTHENTICATION_TOKEN = 0x4L;
    private long initBits = 0x7L;

    private EFCardSecurity eFCardSecurity;
    private Nonce nonce;
    private AuthenticationToken authenticationToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChipAuthenticationResult} instance.
     * Attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ChipAuthenticationResult instance) {
      Objects.requireNonNull(instance, "instance");
      // A builder may be filled more than once. A later call replaces the values, and the bits
      // stay cleared.
      eFCardSecurity(instance.getEFCardSecurity());
      nonce(instance.getNonce());
      authenticationToken(instance.getAuthenticationToken());
      return this;
    }

    /**
     * Initializes the value for the {@link ChipAuthenticationResult#getEFCardSecurity() eFCardSecurity} attribute.
     * @param eFCardSecurity The value for eFCardSecurity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder eFCardSecurity(EFCardSecurity eFCardSecurity) {
      this.eFCardSecurity = Objects.requireNonNull(eFCardSecurity, "eFCardSecurity");
      initBits &= ~INIT_BIT_E_F_CARD_SECURITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ChipAuthenticationResult#getNonce() nonce} attribute.
     * @param nonce The value for nonce 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nonce(Nonce nonce) {
      this.nonce = Objects.requireNonNull(nonce, "nonce");
      initBits &= ~INIT_BIT_NONCE;
      return this;
    }

    /**
     * Initializes the value for the {@link ChipAuthenticationResult#getAuthenticationToken() authenticationToken} attribute.
     * @param authenticationToken The value for authenticationToken 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder authenticationToken(AuthenticationToken authenticationToken) {
      this.authenticationToken = Objects.requireNonNull(authenticationToken, "authenticationToken");
      initBits &= ~INIT_BIT_AUTHENTICATION_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableChipAuthenticationResult ImmutableChipAuthenticationResult}.
     * @return An immutable instance of ChipAuthenticationResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableChipAuthenticationResult build() {
      // build succeeds only when every bit is cleared. For example, setting only the nonce leaves
      // 0x7 & ~0x2 = 0x5, so eFCardSecurity and authenticationToken are reported as missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableChipAuthenticationResult(eFCardSecurity, nonce, authenticationToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Missing names are listed in field order.
      if ((initBits & INIT_BIT_E_F_CARD_SECURITY) != 0) attributes.add(StringTable.get(17055));
      if ((initBits & INIT_BIT_NONCE) != 0) attributes.add("nonce");
      if ((initBits & INIT_BIT_AUTHENTICATION_TOKEN) != 0) attributes.add("authenticationToken");
      return "Cannot build ChipAuthenticationResult, some of required attributes are not set " + attributes;
    }
  }
}
