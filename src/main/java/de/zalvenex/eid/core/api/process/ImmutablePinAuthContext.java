package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback;
import de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * This is a value holder for the eight attributes of a PIN authentication run. All are required,
 * non-null, and fixed after construction. Only the references are fixed: the objects they point to
 * are stored as passed in and shared with every copy.
 */
public final class ImmutablePinAuthContext
    implements PinAuthContext {
  private final Config config;
  private final CardProvider cardProvider;
  private final CallbackDispatcher callbackHandler;
  private final CardStatusCallback cardStatusCallback;
  private final AuthenticationResultCallback resultCallback;
  private final URL tCTokenURL;
  private final AuthenticationCallback authenticationCallback;
  private final ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;

  /**
   * The constructor stores the references as given and checks nothing. Its only callers are
   * build(), after every attribute passed requireNonNull, and the with* methods, which check the
   * one value they replace. So no field of an instance is ever null.
   */
  private ImmutablePinAuthContext(
      Config config,
      CardProvider cardProvider,
      CallbackDispatcher callbackHandler,
      CardStatusCallback cardStatusCallback,
      AuthenticationResultCallback resultCallback,
      URL tCTokenURL,
      AuthenticationCallback authenticationCallback,
      ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback) {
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
  public ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback() {
    return passwordCallback;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#config() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withConfig(Config value) {
    // The identity check runs before the null check. Fields are never null, so a null argument
    // never matches here and still throws NullPointerException on the next line. Passing the same
    // reference gives back this instance with no allocation.
    if (this.config == value) return this;
    Config newValue = Objects.requireNonNull(value, "config");
    // A new instance is needed because fields are final; the seven other references carry over
    // unchanged.
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#cardProvider() cardProvider} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardProvider
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withCardProvider(CardProvider value) {
    if (this.cardProvider == value) return this;
    CardProvider newValue = Objects.requireNonNull(value, "cardProvider");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#callbackHandler() callbackHandler} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for callbackHandler
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withCallbackHandler(CallbackDispatcher value) {
    if (this.callbackHandler == value) return this;
    CallbackDispatcher newValue = Objects.requireNonNull(value, "callbackHandler");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#cardStatusCallback() cardStatusCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardStatusCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withCardStatusCallback(CardStatusCallback value) {
    if (this.cardStatusCallback == value) return this;
    CardStatusCallback newValue = Objects.requireNonNull(value, "cardStatusCallback");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#resultCallback() resultCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resultCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withResultCallback(AuthenticationResultCallback value) {
    if (this.resultCallback == value) return this;
    AuthenticationResultCallback newValue = Objects.requireNonNull(value, "resultCallback");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#getTCTokenURL() tCTokenURL} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tCTokenURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withTCTokenURL(URL value) {
    if (this.tCTokenURL == value) return this;
    URL newValue = Objects.requireNonNull(value, "tCTokenURL");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#getAuthenticationCallback() authenticationCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for authenticationCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withAuthenticationCallback(AuthenticationCallback value) {
    if (this.authenticationCallback == value) return this;
    AuthenticationCallback newValue = Objects.requireNonNull(value, "authenticationCallback");
    return new ImmutablePinAuthContext(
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
   * Copy the current immutable object by setting a value for the {@link PinAuthContext#passwordCallback() passwordCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for passwordCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePinAuthContext withPasswordCallback(ExtendedPasswordCallback<PersonalIdentificationNumber> value) {
    if (this.passwordCallback == value) return this;
    ExtendedPasswordCallback<PersonalIdentificationNumber> newValue = Objects.requireNonNull(value, "passwordCallback");
    return new ImmutablePinAuthContext(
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
   * This instance is equal to all instances of {@code ImmutablePinAuthContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The class is final, so instanceof matches exactly this class. Another PinAuthContext
    // implementation with the same values is never equal; copyOf can turn it into this class
    // first.
    if (this == another) return true;
    return another instanceof ImmutablePinAuthContext
        && equalTo((ImmutablePinAuthContext) another);
  }

  private boolean equalTo(ImmutablePinAuthContext another) {
    // There are no null guards because no field can be null. Fields are compared with their own
    // equals, so the result depends on how each callback and provider type defines equality.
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
    // This is the times-33 string hash: h += (h << 5) + x is h = h * 33 + x, and int overflow
    // simply wraps. The first step gives 5381 * 33 + config.hashCode() = 177573 +
    // config.hashCode(). Field order changes the result, so it must stay in step with equalTo,
    // which compares the same eight fields.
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
   * Prints the immutable value {@code PinAuthContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The leading text, up to the config value, comes from table entry 3038's sibling entry 5732;
    // the remaining labels and the closing brace are literal. Every attribute is shown through its
    // own toString, including passwordCallback.
    return new StringBuilder(StringTable.get(5732))
        .append(config)
        .append(", cardProvider=").append(cardProvider)
        .append(", callbackHandler=").append(callbackHandler)
        .append(", cardStatusCallback=").append(cardStatusCallback)
        .append(", resultCallback=").append(resultCallback)
        .append(", tCTokenURL=").append(tCTokenURL)
        .append(", authenticationCallback=").append(authenticationCallback)
        .append(", passwordCallback=").append(passwordCallback).append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link PinAuthContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PinAuthContext instance
   */
  public static ImmutablePinAuthContext copyOf(PinAuthContext instance) {
    // An instance of this class is returned as is, not copied. Any other implementation goes
    // through the builder, so a null from one of its accessors fails with NullPointerException. A
    // null instance also throws NullPointerException, at the first accessor call.
    if (instance instanceof ImmutablePinAuthContext) {
      return (ImmutablePinAuthContext) instance;
    }
    // Setters on a fresh builder never see an attribute twice, so only a null accessor result or a
    // missing attribute can make this fail.
    return ImmutablePinAuthContext.builder()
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
   * Creates a builder for {@link ImmutablePinAuthContext ImmutablePinAuthContext}.
   * <pre>
   * ImmutablePinAuthContext.builder()
   *    .config(de.zalvenex.eid.core.api.process.Config) // required {@link PinAuthContext#config() config}
   *    .cardProvider(de.zalvenex.eid.card.api.CardProvider) // required {@link PinAuthContext#cardProvider() cardProvider}
   *    .callbackHandler(de.zalvenex.eid.callback.CallbackDispatcher) // required {@link PinAuthContext#callbackHandler() callbackHandler}
   *    .cardStatusCallback(de.zalvenex.eid.core.api.callbacks.CardStatusCallback) // required {@link PinAuthContext#cardStatusCallback() cardStatusCallback}
   *    .resultCallback(de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback) // required {@link PinAuthContext#resultCallback() resultCallback}
   *    .tCTokenURL(java.net.URL) // required {@link PinAuthContext#getTCTokenURL() tCTokenURL}
   *    .authenticationCallback(de.zalvenex.eid.core.api.callbacks.AuthenticationCallback) // required {@link PinAuthContext#getAuthenticationCallback() authenticationCallback}
   *    .passwordCallback(de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback&lt;de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber&gt;) // required {@link PinAuthContext#passwordCallback() passwordCallback}
   *    .build();
   * </pre>
   * @return A new ImmutablePinAuthContext builder
   */
  public static ImmutablePinAuthContext.Builder builder() {
    // A fresh builder starts with every attribute unset.
    return new ImmutablePinAuthContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePinAuthContext ImmutablePinAuthContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Powers of two from 0x1 to 0x80, so the bits never overlap and one AND tells whether an
     * attribute is still missing.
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
     * Each of the eight attributes owns one bit, and the starting value 0xff has all eight set,
     * meaning none is set yet. A setter clears its bit, and build() accepts only 0. A new
     * attribute needs its own bit, and this mask must grow to cover it, or build() will never see
     * it as missing.
     */
    private long initBits = 0xffL;

    private Config config;
    private CardProvider cardProvider;
    private CallbackDispatcher callbackHandler;
    private CardStatusCallback cardStatusCallback;
    private AuthenticationResultCallback resultCallback;
    private URL tCTokenURL;
    private AuthenticationCallback authenticationCallback;
    private ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;

    /**
     * Private so builder() is the only way to get one.
     */
    private Builder() {
    }

    /**
     * Initializes the value for the {@link PinAuthContext#config() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder config(Config config) {
      // The set-once check runs before the null check. A second call throws IllegalStateException
      // even with the same value. A null value throws NullPointerException and leaves the bit set,
      // so the attribute can still be supplied afterwards.
      checkNotIsSet(configIsSet(), "config");
      this.config = Objects.requireNonNull(config, "config");
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link PinAuthContext#cardProvider() cardProvider} attribute.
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
     * Initializes the value for the {@link PinAuthContext#callbackHandler() callbackHandler} attribute.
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
     * Initializes the value for the {@link PinAuthContext#cardStatusCallback() cardStatusCallback} attribute.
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
     * Initializes the value for the {@link PinAuthContext#resultCallback() resultCallback} attribute.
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
     * Initializes the value for the {@link PinAuthContext#getTCTokenURL() tCTokenURL} attribute.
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
     * Initializes the value for the {@link PinAuthContext#getAuthenticationCallback() authenticationCallback} attribute.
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
     * Initializes the value for the {@link PinAuthContext#passwordCallback() passwordCallback} attribute.
     * @param passwordCallback The value for passwordCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder passwordCallback(ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback) {
      checkNotIsSet(passwordCallbackIsSet(), "passwordCallback");
      this.passwordCallback = Objects.requireNonNull(passwordCallback, "passwordCallback");
      initBits &= ~INIT_BIT_PASSWORD_CALLBACK;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePinAuthContext ImmutablePinAuthContext}.
     * @return An immutable instance of PinAuthContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePinAuthContext build() {
      // Building does not reset the builder. A second build() returns another instance holding the
      // same references, and setters still refuse values already set.
      checkRequiredAttributes();
      return new ImmutablePinAuthContext(config, cardProvider, callbackHandler, cardStatusCallback, resultCallback, tCTokenURL, authenticationCallback, passwordCallback);
    }

    private boolean configIsSet() {
      // A cleared bit means set; a set bit means still missing.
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

    /**
     * Static and given the flag rather than the bit, so every setter shares one rule: an attribute
     * may be set at most once per builder.
     */
    private static void checkNotIsSet(boolean isSet, String name) {
      // The message is the text of table entry 3038 followed directly by the attribute name.
      if (isSet) throw new IllegalStateException(StringTable.get(3038).concat(name));
    }

    private void checkRequiredAttributes() {
      // Any remaining bit means a required attribute was never supplied. There are no defaults, so
      // a partly filled builder cannot produce an instance.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    /**
     * Missing attributes are listed in declaration order. For example, if only config and
     * tCTokenURL were set, initBits is 0xff & ~0x01 & ~0x20 = 0xde, and the list names the other
     * six.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // The test is inverted, because a set bit is what marks an attribute as missing.
      if (!configIsSet()) attributes.add("config");
      if (!cardProviderIsSet()) attributes.add("cardProvider");
      if (!callbackHandlerIsSet()) attributes.add("callbackHandler");
      if (!cardStatusCallbackIsSet()) attributes.add("cardStatusCallback");
      if (!resultCallbackIsSet()) attributes.add("resultCallback");
      if (!tCTokenURLIsSet()) attributes.add("tCTokenURL");
      if (!authenticationCallbackIsSet()) attributes.add("authenticationCallback");
      if (!passwordCallbackIsSet()) attributes.add("passwordCallback");
      return "Cannot build PinAuthContext, some of required attributes are not set " + attributes;
    }
  }
}
