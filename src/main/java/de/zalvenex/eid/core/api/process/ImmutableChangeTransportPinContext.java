package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.TransportPIN;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable ChangeTransportPinContext whose password callback is typed to TransportPIN. Its layout
 * matches ImmutableChangePinContext, but instances of the two classes are never equal to each
 * other.
 */
public final class ImmutableChangeTransportPinContext implements ChangeTransportPinContext {
    private final Config config;
    private final CardProvider cardProvider;
    private final CallbackDispatcher callbackHandler;
    private final CardStatusCallback cardStatusCallback;
    private final ResultCallback resultCallback;
    private final ExtendedPasswordCallback<TransportPIN> passwordCallback;
    private final NewPinCallback newPinCallback;

    /**
     * Assigns without checks. Every path that reaches here has already rejected null, so no field
     * can ever be null.
     */
    private ImmutableChangeTransportPinContext(
            Config config,
            CardProvider cardProvider,
            CallbackDispatcher callbackHandler,
            CardStatusCallback cardStatusCallback,
            ResultCallback resultCallback,
            ExtendedPasswordCallback<TransportPIN> passwordCallback,
            NewPinCallback newPinCallback) {
        this.config = config;
        this.cardProvider = cardProvider;
        this.callbackHandler = callbackHandler;
        this.cardStatusCallback = cardStatusCallback;
        this.resultCallback = resultCallback;
        this.passwordCallback = passwordCallback;
        this.newPinCallback = newPinCallback;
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
    public ResultCallback resultCallback() {
        return resultCallback;
    }

    /**
     * @return The value of the {@code passwordCallback} attribute
     */
    @Override
    public ExtendedPasswordCallback<TransportPIN> passwordCallback() {
        return passwordCallback;
    }

    /**
     * @return The value of the {@code newPinCallback} attribute
     */
    @Override
    public NewPinCallback newPinCallback() {
        return newPinCallback;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#config() config} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for config
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withConfig(Config value) {
        // A reference-equal value returns this with no allocation. Because stored fields are never
        // null, a null argument cannot match and is rejected by the next line.
        if (this.config == value)
            return this;
        // A null value throws a NullPointerException naming "config", and this instance is not
        // changed.
        Config newValue = Objects.requireNonNull(value, "config");
        // The new instance shares the six unchanged references with this one.
        return new ImmutableChangeTransportPinContext(
                newValue,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#cardProvider() cardProvider} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for cardProvider
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withCardProvider(CardProvider value) {
        // Same identity short-cut as withConfig. A null value throws a NullPointerException naming
        // cardProvider.
        if (this.cardProvider == value)
            return this;
        CardProvider newValue = Objects.requireNonNull(value, "cardProvider");
        return new ImmutableChangeTransportPinContext(
                this.config,
                newValue,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#callbackHandler() callbackHandler} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for callbackHandler
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withCallbackHandler(CallbackDispatcher value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // callbackHandler.
        if (this.callbackHandler == value)
            return this;
        CallbackDispatcher newValue = Objects.requireNonNull(value, "callbackHandler");
        return new ImmutableChangeTransportPinContext(
                this.config,
                this.cardProvider,
                newValue,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#cardStatusCallback() cardStatusCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for cardStatusCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withCardStatusCallback(CardStatusCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // cardStatusCallback.
        if (this.cardStatusCallback == value)
            return this;
        CardStatusCallback newValue = Objects.requireNonNull(value, "cardStatusCallback");
        return new ImmutableChangeTransportPinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                newValue,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#resultCallback() resultCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for resultCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withResultCallback(ResultCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // resultCallback.
        if (this.resultCallback == value)
            return this;
        ResultCallback newValue = Objects.requireNonNull(value, "resultCallback");
        return new ImmutableChangeTransportPinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                newValue,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#passwordCallback() passwordCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for passwordCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withPasswordCallback(ExtendedPasswordCallback<TransportPIN> value) {
        // Same identity short-cut. The replacement must be typed to TransportPIN, not
        // PersonalIdentificationNumber.
        if (this.passwordCallback == value)
            return this;
        ExtendedPasswordCallback<TransportPIN> newValue = Objects.requireNonNull(value, "passwordCallback");
        return new ImmutableChangeTransportPinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                newValue,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangeTransportPinContext#newPinCallback() newPinCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for newPinCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangeTransportPinContext withNewPinCallback(NewPinCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // newPinCallback.
        if (this.newPinCallback == value)
            return this;
        NewPinCallback newValue = Objects.requireNonNull(value, "newPinCallback");
        return new ImmutableChangeTransportPinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableChangeTransportPinContext} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        // An identical reference is equal without comparing any fields.
        if (this == another)
            return true;
        // Yields false for null, for other ChangeTransportPinContext implementations, and for an
        // ImmutableChangePinContext holding the very same references.
        return another instanceof ImmutableChangeTransportPinContext
                && equalTo((ImmutableChangeTransportPinContext) another);
    }

    private boolean equalTo(ImmutableChangeTransportPinContext another) {
        // Fields are never null, so each equals is called directly. Callbacks without their own
        // equals are compared by reference.
        return config.equals(another.config)
                && cardProvider.equals(another.cardProvider)
                && callbackHandler.equals(another.callbackHandler)
                && cardStatusCallback.equals(another.cardStatusCallback)
                && resultCallback.equals(another.resultCallback)
                && passwordCallback.equals(another.passwordCallback)
                && newPinCallback.equals(another.newPinCallback);
    }

    /**
     * Computes a hash code from attributes: {@code config}, {@code cardProvider}, {@code callbackHandler}, {@code cardStatusCallback}, {@code resultCallback}, {@code passwordCallback}, {@code newPinCallback}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        // Uses h = h * 33 + x, written as h += (h << 5) + x, starting at 5381 and folding fields
        // in declaration order. For example, after config, h = 177573 + config.hashCode(). Int
        // overflow wraps silently.
        int h = 5381;
        // The line order is part of the hash. Reordering changes the values produced, while
        // equality stays the same.
        h += (h << 5) + config.hashCode();
        h += (h << 5) + cardProvider.hashCode();
        h += (h << 5) + callbackHandler.hashCode();
        h += (h << 5) + cardStatusCallback.hashCode();
        h += (h << 5) + resultCallback.hashCode();
        h += (h << 5) + passwordCallback.hashCode();
        h += (h << 5) + newPinCallback.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code ChangeTransportPinContext} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // The opening text is fetched from StringTable by index, and the remaining labels are
        // literals. Every attribute is rendered with its own toString.
        return new StringBuilder(StringTable.get(6943)).append(config)
                .append(", cardProvider=").append(cardProvider)
                .append(", callbackHandler=").append(callbackHandler)
                .append(", cardStatusCallback=").append(cardStatusCallback)
                .append(", resultCallback=").append(resultCallback)
                .append(", passwordCallback=").append(passwordCallback)
                .append(", newPinCallback=").append(newPinCallback)
                .append("}").toString();
    }

    /**
     * Creates an immutable copy of a {@link ChangeTransportPinContext} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ChangeTransportPinContext instance
     */
    public static ImmutableChangeTransportPinContext copyOf(ChangeTransportPinContext instance) {
        // Returns the argument itself when it is already this class. A null argument fails
        // instanceof and throws a NullPointerException at the first accessor below.
        if (instance instanceof ImmutableChangeTransportPinContext) {
            return (ImmutableChangeTransportPinContext) instance;
        }
        // The builder rejects a null accessor result with a NullPointerException naming that
        // attribute. All seven attributes are set once, so build never reports missing attributes
        // here.
        return ImmutableChangeTransportPinContext.builder()
                .config(instance.config())
                .cardProvider(instance.cardProvider())
                .callbackHandler(instance.callbackHandler())
                .cardStatusCallback(instance.cardStatusCallback())
                .resultCallback(instance.resultCallback())
                .passwordCallback(instance.passwordCallback())
                .newPinCallback(instance.newPinCallback())
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableChangeTransportPinContext ImmutableChangeTransportPinContext}.
     * <pre>
     * ImmutableChangeTransportPinContext.builder()
     *    .config(de.zalvenex.eid.core.api.process.Config) // required {@link ChangeTransportPinContext#config() config}
     *    .cardProvider(de.zalvenex.eid.card.api.CardProvider) // required {@link ChangeTransportPinContext#cardProvider() cardProvider}
     *    .callbackHandler(de.zalvenex.eid.callback.CallbackDispatcher) // required {@link ChangeTransportPinContext#callbackHandler() callbackHandler}
     *    .cardStatusCallback(de.zalvenex.eid.core.api.callbacks.CardStatusCallback) // required {@link ChangeTransportPinContext#cardStatusCallback() cardStatusCallback}
     *    .resultCallback(de.zalvenex.eid.core.api.callbacks.ResultCallback) // required {@link ChangeTransportPinContext#resultCallback() resultCallback}
     *    .passwordCallback(de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback&lt;de.zalvenex.eid.core.api.passwords.TransportPIN&gt;) // required {@link ChangeTransportPinContext#passwordCallback() passwordCallback}
     *    .newPinCallback(de.zalvenex.eid.core.api.callbacks.NewPinCallback) // required {@link ChangeTransportPinContext#newPinCallback() newPinCallback}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableChangeTransportPinContext builder
     */
    public static ImmutableChangeTransportPinContext.Builder builder() {
        return new ImmutableChangeTransportPinContext.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableChangeTransportPinContext ImmutableChangeTransportPinContext}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * There is one bit per required attribute in declaration order, 0x1 through 0x40. Adding
         * an attribute means taking 0x80 and widening the initial mask to 0xff.
         */
        private static final long INIT_BIT_CONFIG = 0x1L;
        private static final long INIT_BIT_CARD_PROVIDER = 0x2L;
        private static final long INIT_BIT_CALLBACK_HANDLER = 0x4L;
        private static final long INIT_BIT_CARD_STATUS_CALLBACK = 0x8L;
        private static final long INIT_BIT_RESULT_CALLBACK = 0x10L;
        private static final long INIT_BIT_PASSWORD_CALLBACK = 0x20L;
        private static final long INIT_BIT_NEW_PIN_CALLBACK = 0x40L;
        /**
         * The seven low bits start set, meaning everything is missing. Each setter clears its own
         * bit, and build demands 0. For example, once passwordCallback and newPinCallback are set,
         * the mask is 0x7f & ~0x20 & ~0x40 = 0x1f.
         */
        private long initBits = 0x7fL;

        private Config config;
        private CardProvider cardProvider;
        private CallbackDispatcher callbackHandler;
        private CardStatusCallback cardStatusCallback;
        private ResultCallback resultCallback;
        private ExtendedPasswordCallback<TransportPIN> passwordCallback;
        private NewPinCallback newPinCallback;

        /**
         * Private, so builders come only from ImmutableChangeTransportPinContext.builder().
         */
        private Builder() {
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#config() config} attribute.
         *
         * @param config The value for config
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder config(Config config) {
            // A second call for the same attribute throws IllegalStateException. Because this
            // precedes the null check, a repeated null also yields IllegalStateException rather
            // than NullPointerException.
            checkNotIsSet(configIsSet(), "config");
            // If the value is null, neither the field nor the mask changes, so the attribute can
            // still be set afterwards.
            this.config = Objects.requireNonNull(config, "config");
            // Cleared only after a non-null value is stored, so a cleared bit guarantees a value
            // is present.
            initBits &= ~INIT_BIT_CONFIG;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#cardProvider() cardProvider} attribute.
         *
         * @param cardProvider The value for cardProvider
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder cardProvider(CardProvider cardProvider) {
            // Same set-once and null rules as config().
            checkNotIsSet(cardProviderIsSet(), "cardProvider");
            this.cardProvider = Objects.requireNonNull(cardProvider, "cardProvider");
            initBits &= ~INIT_BIT_CARD_PROVIDER;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#callbackHandler() callbackHandler} attribute.
         *
         * @param callbackHandler The value for callbackHandler
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder callbackHandler(CallbackDispatcher callbackHandler) {
            // Same set-once and null rules as config().
            checkNotIsSet(callbackHandlerIsSet(), "callbackHandler");
            this.callbackHandler = Objects.requireNonNull(callbackHandler, "callbackHandler");
            initBits &= ~INIT_BIT_CALLBACK_HANDLER;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#cardStatusCallback() cardStatusCallback} attribute.
         *
         * @param cardStatusCallback The value for cardStatusCallback
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder cardStatusCallback(CardStatusCallback cardStatusCallback) {
            // Same set-once and null rules as config().
            checkNotIsSet(cardStatusCallbackIsSet(), "cardStatusCallback");
            this.cardStatusCallback = Objects.requireNonNull(cardStatusCallback, "cardStatusCallback");
            initBits &= ~INIT_BIT_CARD_STATUS_CALLBACK;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#resultCallback() resultCallback} attribute.
         *
         * @param resultCallback The value for resultCallback
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder resultCallback(ResultCallback resultCallback) {
            // Same set-once and null rules as config().
            checkNotIsSet(resultCallbackIsSet(), "resultCallback");
            this.resultCallback = Objects.requireNonNull(resultCallback, "resultCallback");
            initBits &= ~INIT_BIT_RESULT_CALLBACK;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#passwordCallback() passwordCallback} attribute.
         *
         * @param passwordCallback The value for passwordCallback
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder passwordCallback(ExtendedPasswordCallback<TransportPIN> passwordCallback) {
            // Same set-once and null rules as config(). The callback must be typed to
            // TransportPIN.
            checkNotIsSet(passwordCallbackIsSet(), "passwordCallback");
            this.passwordCallback = Objects.requireNonNull(passwordCallback, "passwordCallback");
            initBits &= ~INIT_BIT_PASSWORD_CALLBACK;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangeTransportPinContext#newPinCallback() newPinCallback} attribute.
         *
         * @param newPinCallback The value for newPinCallback
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder newPinCallback(NewPinCallback newPinCallback) {
            // Same set-once and null rules as config().
            checkNotIsSet(newPinCallbackIsSet(), "newPinCallback");
            this.newPinCallback = Objects.requireNonNull(newPinCallback, "newPinCallback");
            initBits &= ~INIT_BIT_NEW_PIN_CALLBACK;
            return this;
        }

        /**
         * Builds a new {@link ImmutableChangeTransportPinContext ImmutableChangeTransportPinContext}.
         *
         * @return An immutable instance of ChangeTransportPinContext
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableChangeTransportPinContext build() {
            // Throws IllegalStateException listing every missing attribute before constructing
            // anything. The builder is left as it was, so building can be retried after supplying
            // the rest.
            checkRequiredAttributes();
            return new ImmutableChangeTransportPinContext(
                    config,
                    cardProvider,
                    callbackHandler,
                    cardStatusCallback,
                    resultCallback,
                    passwordCallback,
                    newPinCallback);
        }

        /**
         * The mask tracks missing attributes, so a zero bit means set.
         */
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

        private boolean newPinCallbackIsSet() {
            return (initBits & INIT_BIT_NEW_PIN_CALLBACK) == 0;
        }

        /**
         * Static and fed the computed flag, so it serves all seven setters. The message starts
         * with text from StringTable followed by the attribute name.
         */
        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet)
                throw new IllegalStateException(StringTable.get(193).concat(name));
        }

        private void checkRequiredAttributes() {
            // Non-zero means at least one setter was never called successfully.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            // Only called with a non-zero mask, so at least one name is listed, in declaration
            // order. For example, with every attribute set except resultCallback, the list is
            // [resultCallback].
            List<String> attributes = new ArrayList<>();
            if (!configIsSet()) attributes.add("config");
            if (!cardProviderIsSet()) attributes.add("cardProvider");
            if (!callbackHandlerIsSet()) attributes.add("callbackHandler");
            if (!cardStatusCallbackIsSet()) attributes.add("cardStatusCallback");
            if (!resultCallbackIsSet()) attributes.add("resultCallback");
            if (!passwordCallbackIsSet()) attributes.add("passwordCallback");
            if (!newPinCallbackIsSet()) attributes.add("newPinCallback");
            // The list is appended through its toString, giving names in square brackets separated
            // by commas.
            return "Cannot build ChangeTransportPinContext, some of required attributes are not set " + attributes;
        }
    }
}
