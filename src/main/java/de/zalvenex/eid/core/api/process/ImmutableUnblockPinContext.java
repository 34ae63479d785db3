package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.callbacks.UnblockCallback;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable implementation of {@link UnblockPinContext}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUnblockPinContext.builder()}.
 */
public final class ImmutableUnblockPinContext implements UnblockPinContext {
  /**
   * All fields are non-null and final, and a changed value always yields a new instance through a
   * with-method.
   */
  private final Config config;
  private final CardProvider cardProvider;
  private final CallbackDispatcher callbackHandler;
  private final CardStatusCallback cardStatusCallback;
  private final ResultCallback resultCallback;
  private final PasswordCallback<PinUnblockingKey> passwordCallback;
  private final UnblockCallback unblockCallback;

  private ImmutableUnblockPinContext(
      Config config,
      CardProvider cardProvider,
      CallbackDispatcher callbackHandler,
      CardStatusCallback cardStatusCallback,
      ResultCallback resultCallback,
      PasswordCallback<PinUnblockingKey> passwordCallback,
      UnblockCallback unblockCallback) {
    // Only the builder and the with-methods reach this constructor. Both reject null, so every
    // field is non-null for the life of the instance.
    this.config = config;
    this.cardProvider = cardProvider;
    this.callbackHandler = callbackHandler;
    this.cardStatusCallback = cardStatusCallback;
    this.resultCallback = resultCallback;
    this.passwordCallback = passwordCallback;
    this.unblockCallback = unblockCallback;
  }

  @Override
  public Config config() {
    return config;
  }

  @Override
  public CardProvider cardProvider() {
    return cardProvider;
  }

  @Override
  public CallbackDispatcher callbackHandler() {
    return callbackHandler;
  }

  @Override
  public CardStatusCallback cardStatusCallback() {
    return cardStatusCallback;
  }

  @Override
  public ResultCallback resultCallback() {
    return resultCallback;
  }

  @Override
  public PasswordCallback<PinUnblockingKey> passwordCallback() {
    return passwordCallback;
  }

  @Override
  public UnblockCallback unblockCallback() {
    return unblockCallback;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#config() config} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for config
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withConfig(Config value) {
    // Passing the instance already held returns this without allocating. Because the field is
    // never null, a null argument never matches and reaches requireNonNull, which throws
    // NullPointerException.
    if (this.config == value) return this;
    Config newValue = Objects.requireNonNull(value, "config");
    return new ImmutableUnblockPinContext(
        newValue,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.passwordCallback,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#cardProvider() cardProvider} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardProvider
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withCardProvider(CardProvider value) {
    if (this.cardProvider == value) return this;
    CardProvider newValue = Objects.requireNonNull(value, "cardProvider");
    return new ImmutableUnblockPinContext(
        this.config,
        newValue,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.passwordCallback,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#callbackHandler() callbackHandler} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for callbackHandler
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withCallbackHandler(CallbackDispatcher value) {
    if (this.callbackHandler == value) return this;
    CallbackDispatcher newValue = Objects.requireNonNull(value, "callbackHandler");
    return new ImmutableUnblockPinContext(
        this.config,
        this.cardProvider,
        newValue,
        this.cardStatusCallback,
        this.resultCallback,
        this.passwordCallback,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#cardStatusCallback() cardStatusCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardStatusCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withCardStatusCallback(CardStatusCallback value) {
    if (this.cardStatusCallback == value) return this;
    CardStatusCallback newValue = Objects.requireNonNull(value, "cardStatusCallback");
    return new ImmutableUnblockPinContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        newValue,
        this.resultCallback,
        this.passwordCallback,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#resultCallback() resultCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resultCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withResultCallback(ResultCallback value) {
    if (this.resultCallback == value) return this;
    ResultCallback newValue = Objects.requireNonNull(value, "resultCallback");
    return new ImmutableUnblockPinContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        newValue,
        this.passwordCallback,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#passwordCallback() passwordCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for passwordCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withPasswordCallback(PasswordCallback<PinUnblockingKey> value) {
    if (this.passwordCallback == value) return this;
    PasswordCallback<PinUnblockingKey> newValue = Objects.requireNonNull(value, "passwordCallback");
    return new ImmutableUnblockPinContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        newValue,
        this.unblockCallback);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UnblockPinContext#unblockCallback() unblockCallback} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unblockCallback
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUnblockPinContext withUnblockCallback(UnblockCallback value) {
    if (this.unblockCallback == value) return this;
    UnblockCallback newValue = Objects.requireNonNull(value, "unblockCallback");
    return new ImmutableUnblockPinContext(
        this.config,
        this.cardProvider,
        this.callbackHandler,
        this.cardStatusCallback,
        this.resultCallback,
        this.passwordCallback,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUnblockPinContext} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The identity check returns early before the field-by-field comparison.
    if (this == another) return true;
    return another instanceof ImmutableUnblockPinContext
        && equalTo((ImmutableUnblockPinContext) another);
  }

  private boolean equalTo(ImmutableUnblockPinContext another) {
    // Fields are dereferenced without null checks, which relies on every field being non-null.
    // Where an attribute type keeps Object.equals, that attribute compares by identity.
    return config.equals(another.config)
        && cardProvider.equals(another.cardProvider)
        && callbackHandler.equals(another.callbackHandler)
        && cardStatusCallback.equals(another.cardStatusCallback)
        && resultCallback.equals(another.resultCallback)
        && passwordCallback.equals(another.passwordCallback)
        && unblockCallback.equals(another.unblockCallback);
  }

  /**
   * Computes a hash code from attributes: {@code config}, {@code cardProvider}, {@code callbackHandler}, {@code cardStatusCallback}, {@code resultCallback}, {@code passwordCallback}, {@code unblockCallback}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + hash, with silent int overflow. With a config hash of 0, the
    // first step gives 5381 + 172192 = 177573. Reordering the lines changes the resulting values
    // but keeps them consistent with equals.
    int h = 5381;
    h += (h << 5) + config.hashCode();
    h += (h << 5) + cardProvider.hashCode();
    h += (h << 5) + callbackHandler.hashCode();
    h += (h << 5) + cardStatusCallback.hashCode();
    h += (h << 5) + resultCallback.hashCode();
    h += (h << 5) + passwordCallback.hashCode();
    h += (h << 5) + unblockCallback.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UnblockPinContext} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The prefix comes from StringTable. config is appended without a literal label, unlike the
    // other attributes.
    return new StringBuilder(StringTable.get(2510))
        .append(config)
        .append(", ")
        .append("cardProvider=").append(cardProvider)
        .append(", ")
        .append("callbackHandler=").append(callbackHandler)
        .append(", ")
        .append("cardStatusCallback=").append(cardStatusCallback)
        .append(", ")
        .append("resultCallback=").append(resultCallback)
        .append(", ")
        .append("passwordCallback=").append(passwordCallback)
        .append(", ")
        .append("unblockCallback=").append(unblockCallback)
        .append("}")
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link UnblockPinContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UnblockPinContext instance
   */
  public static ImmutableUnblockPinContext copyOf(UnblockPinContext instance) {
    // An instance of this class is returned as is, without a copy. Any other instance goes through
    // the builder, so an accessor that returns null makes this throw NullPointerException.
    if (instance instanceof ImmutableUnblockPinContext) {
      return (ImmutableUnblockPinContext) instance;
    }
    return ImmutableUnblockPinContext.builder()
        .config(instance.config())
        .cardProvider(instance.cardProvider())
        .callbackHandler(instance.callbackHandler())
        .cardStatusCallback(instance.cardStatusCallback())
        .resultCallback(instance.resultCallback())
        .passwordCallback(instance.passwordCallback())
        .unblockCallback(instance.unblockCallback())
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUnblockPinContext ImmutableUnblockPinContext}.
   * <pre>
   * ImmutableUnblockPinContext.builder()
   *    .config(de.zalvenex.eid.core.api.process.Config) // required {@link UnblockPinContext#config() config}
   *    .cardProvider(de.zalvenex.eid.card.api.CardProvider) // required {@link UnblockPinContext#cardProvider() cardProvider}
   *    .callbackHandler(de.zalvenex.eid.callback.CallbackDispatcher) // required {@link UnblockPinContext#callbackHandler() callbackHandler}
   *    .cardStatusCallback(de.zalvenex.eid.core.api.callbacks.CardStatusCallback) // required {@link UnblockPinContext#cardStatusCallback() cardStatusCallback}
   *    .resultCallback(de.zalvenex.eid.core.api.callbacks.ResultCallback) // required {@link UnblockPinContext#resultCallback() resultCallback}
   *    .passwordCallback(de.zalvenex.eid.core.api.callbacks.PasswordCallback&lt;de.zalvenex.eid.core.api.passwords.PinUnblockingKey&gt;) // required {@link UnblockPinContext#passwordCallback() passwordCallback}
   *    .unblockCallback(de.zalvenex.eid.core.api.callbacks.UnblockCallback) // required {@link UnblockPinContext#unblockCallback() unblockCallback}
   *    .build();
   * </pre>
   * @return A new ImmutableUnblockPinContext builder
   */
  public static ImmutableUnblockPinContext.Builder builder() {
    return new ImmutableUnblockPinContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUnblockPinContext ImmutableUnblockPinContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * There is one bit per required attribute, with values 0x1 through 0x40.
     */
    private static final long INIT_BIT_CONFIG = 0x1L;
    private static final long INIT_BIT_CARD_PROVIDER = 0x2L;
    private static final long INIT_BIT_CALLBACK_HANDLER = 0x4L;
    private static final long INIT_BIT_CARD_STATUS_CALLBACK = 0x8L;
    private static final long INIT_BIT_RESULT_CALLBACK = 0x10L;
    private static final long INIT_BIT_PASSWORD_CALLBACK = 0x20L;
    private static final long INIT_BIT_UNBLOCK_CALLBACK = 0x40L;
    /**
     * Each set bit marks a required attribute that is still missing. 0x7f is the OR of all seven
     * INIT_BIT values, so every attribute starts out unset. A new attribute needs its own bit, and
     * this mask must grow to include it.
     */
    private long initBits = 0x7fL;

    private Config config;
    private CardProvider cardProvider;
    private CallbackDispatcher callbackHandler;
    private CardStatusCallback cardStatusCallback;
    private ResultCallback resultCallback;
    private PasswordCallback<PinUnblockingKey> passwordCallback;
    private UnblockCallback unblockCallback;

    /**
     * Private, so builders are obtained only through builder().
     */
    private Builder() {
    }

    /**
     * Initializes the value for the {@link UnblockPinContext#config() config} attribute.
     * @param config The value for config 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder config(Config config) {
      // Each attribute may be set only once per builder. A second call throws
      // IllegalStateException even if the value is the same, and it does so before the null check,
      // so the first value stays.
      checkNotIsSet(configIsSet(), "config");
      this.config = Objects.requireNonNull(config, "config");
      // The bit is cleared only after requireNonNull passes, so a rejected null leaves the
      // attribute counted as missing.
      initBits &= ~INIT_BIT_CONFIG;
      return this;
    }

    /**
     * Initializes the value for the {@link UnblockPinContext#cardProvider() cardProvider} attribute.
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
     * Initializes the value for the {@link UnblockPinContext#callbackHandler() callbackHandler} attribute.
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
     * Initializes the value for the {@link UnblockPinContext#cardStatusCallback() cardStatusCallback} attribute.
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
     * Initializes the value for the {@link UnblockPinContext#resultCallback() resultCallback} attribute.
     * @param resultCallback The value for resultCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder resultCallback(ResultCallback resultCallback) {
      checkNotIsSet(resultCallbackIsSet(), "resultCallback");
      this.resultCallback = Objects.requireNonNull(resultCallback, "resultCallback");
      initBits &= ~INIT_BIT_RESULT_CALLBACK;
      return this;
    }

    /**
     * Initializes the value for the {@link UnblockPinContext#passwordCallback() passwordCallback} attribute.
     * @param passwordCallback The value for passwordCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder passwordCallback(PasswordCallback<PinUnblockingKey> passwordCallback) {
      checkNotIsSet(passwordCallbackIsSet(), "passwordCallback");
      this.passwordCallback = Objects.requireNonNull(passwordCallback, "passwordCallback");
      initBits &= ~INIT_BIT_PASSWORD_CALLBACK;
      return this;
    }

    /**
     * Initializes the value for the {@link UnblockPinContext#unblockCallback() unblockCallback} attribute.
     * @param unblockCallback The value for unblockCallback 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder unblockCallback(UnblockCallback unblockCallback) {
      checkNotIsSet(unblockCallbackIsSet(), "unblockCallback");
      this.unblockCallback = Objects.requireNonNull(unblockCallback, "unblockCallback");
      initBits &= ~INIT_BIT_UNBLOCK_CALLBACK;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUnblockPinContext ImmutableUnblockPinContext}.
     * @return An immutable instance of UnblockPinContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUnblockPinContext build() {
      // This must run before the constructor so that no instance is built with a null field.
      checkRequiredAttributes();
      return new ImmutableUnblockPinContext(config, cardProvider, callbackHandler, cardStatusCallback, resultCallback, passwordCallback, unblockCallback);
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

    private boolean passwordCallbackIsSet() {
      return (initBits & INIT_BIT_PASSWORD_CALLBACK) == 0;
    }

    private boolean unblockCallbackIsSet() {
      return (initBits & INIT_BIT_UNBLOCK_CALLBACK) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      // The message is a StringTable prefix followed by the attribute name.
      if (isSet) throw new IllegalStateException(StringTable.get(11773).concat(name));
    }

    private void checkRequiredAttributes() {
      // A non-zero value means at least one setter was never called. The message then names each
      // missing attribute.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      // Only unset attributes are listed, in declaration order. If only config and unblockCallback
      // were set, the list is [cardProvider, callbackHandler, cardStatusCallback, resultCallback,
      // passwordCallback].
      List<String> attributes = new ArrayList<>();
      if (!configIsSet()) attributes.add("config");
      if (!cardProviderIsSet()) attributes.add("cardProvider");
      if (!callbackHandlerIsSet()) attributes.add("callbackHandler");
      if (!cardStatusCallbackIsSet()) attributes.add("cardStatusCallback");
      if (!resultCallbackIsSet()) attributes.add("resultCallback");
      if (!passwordCallbackIsSet()) attributes.add("passwordCallback");
      if (!unblockCallbackIsSet()) attributes.add("unblockCallback");
      return "Cannot build UnblockPinContext, some of required attributes are not set " + attributes;
    }
  }
}
