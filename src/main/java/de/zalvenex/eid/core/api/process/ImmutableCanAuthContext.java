package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback;
import de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable holder of the eight attributes of a CanAuthContext. Every field is non-null in every
 * instance. The constructor is private, and its only callers, the builder and the with methods,
 * reject null first. equals, hashCode and toString depend on that rule.
 */
public final class ImmutableCanAuthContext implements CanAuthContext {
  private final Config config;
  private final CardProvider cardProvider;
  private final CallbackDispatcher callbackHandler;
  private final CardStatusCallback cardStatusCallback;
  private final AuthenticationResultCallback resultCallback;
  private final URL tCTokenURL;
  private final AuthenticationCallback authenticationCallback;
  private final PasswordCallback<CardAccessNumber> passwordCallback;

  /**
   * Performs no checks of its own, so callers must pass eight non-null values.
   */
  private ImmutableCanAuthContext(
      Config config,
      CardProvider cardProvider,
      CallbackDispatcher callbackHandler,
      CardStatusCallback cardStatusCallback,
      AuthenticationResultCallback resultCallback,
      URL tCTokenURL,
      AuthenticationCallback authenticationCallback,
      PasswordCallback<CardAccessNumber> passwordCallback) {
    this.config = config;
    this.cardProvider = cardProvider;
    this.callbackHandler = callbackHandler;
    this.cardStatusCallback = cardStatusCallback;
    this.resultCallback = resultCallback;
    this.tCTokenURL = tCTokenURL;
    this.authenticationCallback = authenticationCallback;
    this.passwordCallback = passwordCallback;
  }

  /**
   * @return The value of the {@code config} attribute
   */
  @Override
  public Config config() {
    return config;
  }

  /**
   * @return The value of the {@code cardProvider} attribute
   */
  @Override
  public CardProvider cardProvider() {
    return cardProvider;
  }

  /**
   * @return The value of the {@code callbackHandler} attribute
   */
  @Override
  public CallbackDispatcher callbackHandler() {
    return callbackHandler;
  }

  /**
   * @return The value of the {@code cardStatusCallback} attribute
   */
  @Override
  public CardStatusCallback cardStatusCallback() {
    return cardStatusCallback;
  }

  /**
   * @return The value of the {@code resultCallback} attribute
   */
  @Override
  public AuthenticationResultCallback resultCallback() {
    return resultCallback;
  }

  /**
   * @return The value of the {@code tCTokenURL} attribute
   */
  @Override
  public URL getTCTokenURL() {
    return tCTokenURL;
  }

  /**
   * @return The value of the {@code authenticationCallback} attribute
   */
  @Override
  public AuthenticationCallback getAuthenticationCallback() {
    return authenticationCallback;
  }

  /**
   * @return The value of the {@code passwordCallback} attribute
   */
  @Override
  public PasswordCallback<CardAccessNumber> passwordCallback() {
    return passwordCallback;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#config() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withConfig(Config value) {
    // The comparison is by reference only, so an equal but distinct object still yields a new
    // instance. The field is never null, so a null argument never matches here. It reaches
    // requireNonNull, which throws NullPointerException naming the attribute.
    if (this.config == value) return this;
    Config newValue = Objects.requireNonNull(value, "config");
    return new ImmutableCanAuthContext(
        newValue,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.tCTokenURL,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#cardProvider() cardProvider} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardProvider
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withCardProvider(CardProvider value) {
    // Same identity shortcut and null rule as withConfig; the other seven fields are carried over
    // unchanged.
    if (this.cardProvider == value) return this;
    CardProvider newValue = Objects.requireNonNull(value, "cardProvider");
    return new ImmutableCanAuthContext(
        this.config,
        newValue,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.tCTokenURL,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#callbackHandler() callbackHandler} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for callbackHandler
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withCallbackHandler(CallbackDispatcher value) {
    if (this.callbackHandler == value) return this;
    CallbackDispatcher newValue = Objects.requireNonNull(value, "callbackHandler");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        newValue,
        this.cardStatusCallback,
        this.resultCallback,
        this.tCTokenURL,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#cardStatusCallback() cardStatusCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardStatusCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withCardStatusCallback(CardStatusCallback value) {
    if (this.cardStatusCallback == value) return this;
    CardStatusCallback newValue = Objects.requireNonNull(value, "cardStatusCallback");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        newValue,
        this.resultCallback,
        this.tCTokenURL,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#resultCallback() resultCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resultCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withResultCallback(AuthenticationResultCallback value) {
    if (this.resultCallback == value) return this;
    AuthenticationResultCallback newValue = Objects.requireNonNull(value, "resultCallback");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        newValue,
        this.tCTokenURL,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#getTCTokenURL() tCTokenURL} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tCTokenURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withTCTokenURL(URL value) {
    if (this.tCTokenURL == value) return this;
    URL newValue = Objects.requireNonNull(value, "tCTokenURL");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        newValue,
        this.authenticationCallback,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#getAuthenticationCallback() authenticationCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authenticationCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withAuthenticationCallback(AuthenticationCallback value) {
    if (this.authenticationCallback == value) return this;
    AuthenticationCallback newValue = Objects.requireNonNull(value, "authenticationCallback");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.tCTokenURL,
        newValue,
        this.passwordCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CanAuthContext#passwordCallback() passwordCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for passwordCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCanAuthContext withPasswordCallback(PasswordCallback<CardAccessNumber> value) {
    if (this.passwordCallback == value) return this;
    PasswordCallback<CardAccessNumber> newValue = Objects.requireNonNull(value, "passwordCallback");
    return new ImmutableCanAuthContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.tCTokenURL,
        this.authenticationCallback,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCanAuthContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCanAuthContext
        && equalTo((ImmutableCanAuthContext) another);
  }

  private boolean equalTo(ImmutableCanAuthContext another) {
    // There are no null guards here, because all eight fields are non-null by invariant. Equality
    // of the provider, dispatcher and callbacks is whatever their own equals defines, which is
    // identity for objects without an override.
    return config.equals(another.config)
        && cardProvider.equals(another.cardProvider)
        && callbackHandler.equals(another.callbackHandler)
        && cardStatusCallback.equals(another.cardStatusCallback)
        && resultCallback.equals(another.resultCallback)
        && tCTokenURL.equals(another.tCTokenURL)
        && authenticationCallback.equals(another.authenticationCallback)
        && passwordCallback.equals(another.passwordCallback);
  }

  /**
   * Computes a hash code from attributes: {@code config}, {@code cardProvider}, {@code callbackHandler}, {@code cardStatusCallback}, {@code resultCallback}, {@code tCTokenURL}, {@code authenticationCallback}, {@code passwordCallback}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The scheme matches the djb2 string hash. h += (h << 5) + x is the same as h = h * 33 + x,
    // seeded with 5381. With a config hash of 7, the first step gives 5381 * 33 + 7 = 177580. Int
    // overflow wraps silently, which does no harm here. Reordering the eight steps changes every
    // hash value.
    int h = 5381;
    h += (h << 5) + config.hashCode();
    h += (h << 5) + cardProvider.hashCode();
    h += (h << 5) + callbackHandler.hashCode();
    h += (h << 5) + cardStatusCallback.hashCode();
    h += (h << 5) + resultCallback.hashCode();
    h += (h << 5) + tCTokenURL.hashCode();
    h += (h << 5) + authenticationCallback.hashCode();
    h += (h << 5) + passwordCallback.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CanAuthContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The leading text comes from the string table and is followed directly by the config value.
    // Every attribute, callbacks included, is rendered through its own toString.
    return new StringBuilder(StringTable.get(8027)).append(config)
        .append(", cardProvider=").append(cardProvider)
        .append(", callbackHandler=").append(callbackHandler)
        .append(", cardStatusCallback=").append(cardStatusCallback)
        .append(", resultCallback=").append(resultCallback)
        .append(", tCTokenURL=").append(tCTokenURL)
        .append(", authenticationCallback=").append(authenticationCallback)
        .append(", passwordCallback=").append(passwordCallback)
        .append("}")
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link CanAuthContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CanAuthContext instance
   */
  public static ImmutableCanAuthContext copyOf(CanAuthContext instance) {
    // A null instance fails the instanceof test and then throws NullPointerException at the first
    // accessor call.
    if (instance instanceof ImmutableCanAuthContext) {
      return (ImmutableCanAuthContext) instance;
    }
    // Each accessor is read exactly once. If any returns null, the builder throws
    // NullPointerException naming that attribute, so no partly filled copy is ever returned.
    return ImmutableCanAuthContext.builder()
        .config(instance.config())
        .cardProvider(instance.cardProvider())
        .callbackHandler(instance.callbackHandler())
        .cardStatusCallback(instance.cardStatusCallback())
        .resultCallback(instance.resultCallback())
        .tCTokenURL(instance.getTCTokenURL())
        .authenticationCallback(instance.getAuthenticationCallback())
        .passwordCallback(instance.passwordCallback())
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCanAuthContext ImmutableCanAuthContext}.
   * <pre>
   * ImmutableCanAuthContext.builder()
   *    .config(de.zalvenex.eid.core.api.process.Config) // required {@link CanAuthContext#config() config}
   *    .cardProvider(de.zalvenex.eid.card.api.CardProvider) // required {@link CanAuthContext#cardProvider() cardProvider}
   *    .callbackHandler(de.zalvenex.eid.callback.CallbackDispatcher) // required {@link CanAuthContext#callbackHandler() callbackHandler}
   *    .cardStatusCallback(de.zalvenex.eid.core.api.callbacks.CardStatusCallback) // required {@link CanAuthContext#cardStatusCallback() cardStatusCallback}
   *    .resultCallback(de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback) // required {@link CanAuthContext#resultCallback() resultCallback}
   *    .tCTokenURL(java.net.URL) // required {@link CanAuthContext#getTCTokenURL() tCTokenURL}
   *    .authenticationCallback(de.zalvenex.eid.core.api.callbacks.AuthenticationCallback) // required {@link CanAuthContext#getAuthenticationCallback() authenticationCallback}
   *    .passwordCallback(de.zalvenex.eid.core.api.callbacks.PasswordCallback&lt;de.zalvenex.eid.core.api.passwords.CardAccessNumber&gt;) // required {@link CanAuthContext#passwordCallback() passwordCallback}
   *    .build();
   * </pre>
   * @return A new ImmutableCanAuthContext builder
   */
  public static ImmutableCanAuthContext.Builder builder() {
    return new ImmutableCanAuthContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCanAuthContext ImmutableCanAuthContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * These are the masks for initBits below. Each must be a distinct single bit inside the start
     * value.
     */
    private static final long INIT_BIT_CONFIG = 0x1L;
    private static final long INIT_BIT_CARD_PROVIDER = 0x2L;
    private static final long INIT_BIT_CALLBACK_HANDLER = 0x4L;
    private static final long INIT_BIT_CARD_STATUS_CALLBACK = 0x8L;
    private static final long INIT_BIT_RESULT_CALLBACK = 0x10L;
    private static final long INIT_BIT_T_C_TOKEN_U_R_L = 0x20L;
    private static final long INIT_BIT_AUTHENTICATION_CALLBACK = 0x40L;
    private static final long INIT_BIT_PASSWORD_CALLBACK = 0x80L;
    /**
     * Each required attribute has one bit, and all eight start set (0xff). Each setter clears its
     * own bit, and build() accepts only 0. A ninth attribute needs its own bit 0x100 and this
     * start value raised to 0x1ff, or build() would never require it.
     */
    private long initBits = 0xffL;

    private Config config;
    private CardProvider cardProvider;
    private CallbackDispatcher callbackHandler;
    private CardStatusCallback cardStatusCallback;
    private AuthenticationResultCallback resultCallback;
    private URL tCTokenURL;
    private AuthenticationCallback authenticationCallback;
    private PasswordCallback<CardAccessNumber> passwordCallback;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link CanAuthContext#config() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder config(Config config) {
      // The repeat check runs before the null check. A second call therefore fails with
      // IllegalStateException even when its argument is null. Each attribute can be set only once
      // per builder.
      checkNotIsSet(configIsSet(), "config");
      this.config = Objects.requireNonNull(config, "config");
      // The bit is cleared only after requireNonNull has passed. A null argument throws
      // NullPointerException and leaves the attribute unset, so the builder can still be given a
      // value for it.
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#cardProvider() cardProvider} attribute.
     * @param cardProvider The value for cardProvider 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cardProvider(CardProvider cardProvider) {
      checkNotIsSet(cardProviderIsSet(), "cardProvider");
      this.cardProvider = Objects.requireNonNull(cardProvider, "cardProvider");
      initBits &= ~INIT_BIT_CARD_PROVIDER;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#callbackHandler() callbackHandler} attribute.
     * @param callbackHandler The value for callbackHandler 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder callbackHandler(CallbackDispatcher callbackHandler) {
      checkNotIsSet(callbackHandlerIsSet(), "callbackHandler");
      this.callbackHandler = Objects.requireNonNull(callbackHandler, "callbackHandler");
      initBits &= ~INIT_BIT_CALLBACK_HANDLER;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#cardStatusCallback() cardStatusCallback} attribute.
     * @param cardStatusCallback The value for cardStatusCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cardStatusCallback(CardStatusCallback cardStatusCallback) {
      checkNotIsSet(cardStatusCallbackIsSet(), "cardStatusCallback");
      this.cardStatusCallback = Objects.requireNonNull(cardStatusCallback, "cardStatusCallback");
      initBits &= ~INIT_BIT_CARD_STATUS_CALLBACK;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#resultCallback() resultCallback} attribute.
     * @param resultCallback The value for resultCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder resultCallback(AuthenticationResultCallback resultCallback) {
      checkNotIsSet(resultCallbackIsSet(), "resultCallback");
      this.resultCallback = Objects.requireNonNull(resultCallback, "resultCallback");
      initBits &= ~INIT_BIT_RESULT_CALLBACK;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#getTCTokenURL() tCTokenURL} attribute.
     * @param tCTokenURL The value for tCTokenURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder tCTokenURL(URL tCTokenURL) {
      checkNotIsSet(tCTokenURLIsSet(), "tCTokenURL");
      this.tCTokenURL = Objects.requireNonNull(tCTokenURL, "tCTokenURL");
      initBits &= ~INIT_BIT_T_C_TOKEN_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#getAuthenticationCallback() authenticationCallback} attribute.
     * @param authenticationCallback The value for authenticationCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder authenticationCallback(AuthenticationCallback authenticationCallback) {
      checkNotIsSet(authenticationCallbackIsSet(), "authenticationCallback");
      this.authenticationCallback = Objects.requireNonNull(authenticationCallback, "authenticationCallback");
      initBits &= ~INIT_BIT_AUTHENTICATION_CALLBACK;
      return this;
    }

    /**
     * Initializes the value for the {@link CanAuthContext#passwordCallback() passwordCallback} attribute.
     * @param passwordCallback The value for passwordCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder passwordCallback(PasswordCallback<CardAccessNumber> passwordCallback) {
      checkNotIsSet(passwordCallbackIsSet(), "passwordCallback");
      this.passwordCallback = Objects.requireNonNull(passwordCallback, "passwordCallback");
      initBits &= ~INIT_BIT_PASSWORD_CALLBACK;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCanAuthContext ImmutableCanAuthContext}.
     * @return An immutable instance of CanAuthContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCanAuthContext build() {
      // Validation runs before construction, which is what lets the private constructor skip null
      // checks.
      checkRequiredAttributes();
      return new ImmutableCanAuthContext(config, cardProvider, callbackHandler, cardStatusCallback, resultCallback, tCTokenURL, authenticationCallback, passwordCallback);
    }

    private boolean configIsSet() {
      return (initBits & INIT_BIT_CONFIG) == 0;
    }

    private boolean cardProviderIsSet() {
      return (initBits & INIT_BIT_CARD_PROVIDER) == 0;
    }

    private boolean callbackHandlerIsSet() {
      return (initBits & INIT_BIT_CALLBACK_HANDLER) == 0;
    }

    private boolean cardStatusCallbackIsSet() {
      return (initBits & INIT_BIT_CARD_STATUS_CALLBACK) == 0;
    }

    private boolean resultCallbackIsSet() {
      return (initBits & INIT_BIT_RESULT_CALLBACK) == 0;
    }

    private boolean tCTokenURLIsSet() {
      return (initBits & INIT_BIT_T_C_TOKEN_U_R_L) == 0;
    }

    private boolean authenticationCallbackIsSet() {
      return (initBits & INIT_BIT_AUTHENTICATION_CALLBACK) == 0;
    }

    private boolean passwordCallbackIsSet() {
      return (initBits & INIT_BIT_PASSWORD_CALLBACK) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      // The message is a string-table prefix followed by the attribute name, so the caller sees
      // which setter was repeated.
      if (isSet) throw new IllegalStateException(StringTable.get(10614).concat(name));
    }

    private void checkRequiredAttributes() {
      // Any remaining bit means at least one setter was never called. The message text is built
      // only on this failure path.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Missing names are collected in declaration order. For example, with only config and
      // tCTokenURL set, initBits is 0xff & ~0x01 & ~0x20 = 0xde. The list then holds the other six
      // names, from cardProvider to passwordCallback.
      List<String> attributes = new ArrayList<>();
      if (!configIsSet()) attributes.add("config");
      if (!cardProviderIsSet()) attributes.add("cardProvider");
      if (!callbackHandlerIsSet()) attributes.add("callbackHandler");
      if (!cardStatusCallbackIsSet()) attributes.add("cardStatusCallback");
      if (!resultCallbackIsSet()) attributes.add("resultCallback");
      if (!tCTokenURLIsSet()) attributes.add("tCTokenURL");
      if (!authenticationCallbackIsSet()) attributes.add("authenticationCallback");
      if (!passwordCallbackIsSet()) attributes.add("passwordCallback");
      return "Cannot build CanAuthContext, some of required attributes are not set " + attributes;
    }
  }
}
