package de.zalvenex.eid.card.ca.apdus;

import de.zalvenex.eid.card.asn1.ca.AuthenticationToken;
import de.zalvenex.eid.card.asn1.ca.Nonce;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable implementation of {@link GeneralAuthenticationResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableGeneralAuthenticationResult.builder()}.
 */
public final class ImmutableGeneralAuthenticationResult implements GeneralAuthenticationResult {
  /**
   * Neither field is ever null. Every path to the constructor passes requireNonNull, and equals
   * and hashCode rely on this.
   */
  private final Nonce nonce;
  private final AuthenticationToken authenticationToken;

  private ImmutableGeneralAuthenticationResult(Nonce nonce, AuthenticationToken authenticationToken) {
    this.nonce = nonce;
    this.authenticationToken = authenticationToken;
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
   * Copy the current immutable object by setting a value for the {@link GeneralAuthenticationResult#getNonce() nonce} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nonce
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGeneralAuthenticationResult withNonce(Nonce value) {
    // The same reference returns this without allocating. Any other value, including null, goes
    // through requireNonNull.
    if (this.nonce == value) return this;
    Nonce newValue = Objects.requireNonNull(value, "nonce");
    return new ImmutableGeneralAuthenticationResult(newValue, this.authenticationToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link GeneralAuthenticationResult#getAuthenticationToken() authenticationToken} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authenticationToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableGeneralAuthenticationResult withAuthenticationToken(AuthenticationToken value) {
    // The same reference returns this. Any other value, including null, goes through
    // requireNonNull.
    if (this.authenticationToken == value) return this;
    AuthenticationToken newValue = Objects.requireNonNull(value, "authenticationToken");
    return new ImmutableGeneralAuthenticationResult(this.nonce, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableGeneralAuthenticationResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableGeneralAuthenticationResult
        && equalTo((ImmutableGeneralAuthenticationResult) another);
  }

  private boolean equalTo(ImmutableGeneralAuthenticationResult another) {
    // The fields are never null, so equals is called on them directly.
    return nonce.equals(another.nonce)
        && authenticationToken.equals(another.authenticationToken);
  }

  /**
   * Computes a hash code from attributes: {@code nonce}, {@code authenticationToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + field hash, with int overflow wrapping. With field hashes 1
    // and 2, h goes 5381, 177574, 5859944.
    int h = 5381;
    h += (h << 5) + nonce.hashCode();
    h += (h << 5) + authenticationToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code GeneralAuthenticationResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(StringTable.get(5297));
    builder.append(nonce);
    builder.append(", authenticationToken=").append(authenticationToken);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link GeneralAuthenticationResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable GeneralAuthenticationResult instance
   */
  public static ImmutableGeneralAuthenticationResult copyOf(GeneralAuthenticationResult instance) {
    // An instance that is already immutable is shared instead of copied.
    if (instance instanceof ImmutableGeneralAuthenticationResult) {
      return (ImmutableGeneralAuthenticationResult) instance;
    }
    // from calls both setters, so a null accessor result throws NullPointerException here.
    return ImmutableGeneralAuthenticationResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableGeneralAuthenticationResult ImmutableGeneralAuthenticationResult}.
   * <pre>
   * ImmutableGeneralAuthenticationResult.builder()
   *    .nonce(de.zalvenex.eid.card.asn1.ca.Nonce) // required {@link GeneralAuthenticationResult#getNonce() nonce}
   *    .authenticationToken(de.zalvenex.eid.card.asn1.ca.AuthenticationToken) // required {@link GeneralAuthenticationResult#getAuthenticationToken() authenticationToken}
   *    .build();
   * </pre>
   * @return A new ImmutableGeneralAuthenticationResult builder
   */
  public static ImmutableGeneralAuthenticationResult.Builder builder() {
    return new ImmutableGeneralAuthenticationResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGeneralAuthenticationResult ImmutableGeneralAuthenticationResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each bit marks one required attribute that is still unset. initBits starts at 0x3 = 0x1 |
     * 0x2, and each setter clears its own bit.
     */
    private static final long INIT_BIT_NONCE = 0x1L;
    private static final long INIT_BIT_AUTHENTICATION_TOKEN = 0x2L;
    private long initBits = 0x3L;

    private Nonce nonce;
    private AuthenticationToken authenticationToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code GeneralAuthenticationResult} instance.
     * Attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(GeneralAuthenticationResult instance) {
      Objects.requireNonNull(instance, "instance");
      // Values already present in the builder are replaced, and the bits stay cleared.
      nonce(instance.getNonce());
      authenticationToken(instance.getAuthenticationToken());
      return this;
    }

    /**
     * Initializes the value for the {@link GeneralAuthenticationResult#getNonce() nonce} attribute.
     * @param nonce The value for nonce 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nonce(Nonce nonce) {
      this.nonce = Objects.requireNonNull(nonce, "nonce");
      initBits &= ~INIT_BIT_NONCE;
      return this;
    }

    /**
     * Initializes the value for the {@link GeneralAuthenticationResult#getAuthenticationToken() authenticationToken} attribute.
     * @param authenticationToken The value for authenticationToken 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder authenticationToken(AuthenticationToken authenticationToken) {
      this.authenticationToken = Objects.requireNonNull(authenticationToken, "authenticationToken");
      initBits &= ~INIT_BIT_AUTHENTICATION_TOKEN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableGeneralAuthenticationResult ImmutableGeneralAuthenticationResult}.
     * @return An immutable instance of GeneralAuthenticationResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableGeneralAuthenticationResult build() {
      // For example, setting only the nonce leaves 0x3 & ~0x1 = 0x2, so only authenticationToken
      // is reported as missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGeneralAuthenticationResult(nonce, authenticationToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NONCE) != 0) attributes.add(StringTable.get(7194));
      if ((initBits & INIT_BIT_AUTHENTICATION_TOKEN) != 0) attributes.add("authenticationToken");
      return "Cannot build GeneralAuthenticationResult, some of required attributes are not set " + attributes;
    }
  }
}
