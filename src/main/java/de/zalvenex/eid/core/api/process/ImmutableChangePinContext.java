package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.StringTable;

/**
 * Immutable ChangePinContext whose password callback is typed to PersonalIdentificationNumber. All
 * fields are final and never null, because instances come only from the builder, copyOf or a with*
 * method.
 */
public final class ImmutableChangePinContext implements ChangePinContext {
    private final Config config;
    private final CardProvider cardProvider;
    private final CallbackDispatcher callbackHandler;
    private final CardStatusCallback cardStatusCallback;
    private final ResultCallback resultCallback;
    private final ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;
    private final NewPinCallback newPinCallback;

    /**
     * Stores arguments without checks. Every caller has already rejected null, so the accessors,
     * equals and hashCode can rely on non-null fields.
     */
    private ImmutableChangePinContext(
            Config config,
            CardProvider cardProvider,
            CallbackDispatcher callbackHandler,
            CardStatusCallback cardStatusCallback,
            ResultCallback resultCallback,
            ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback,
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
    public ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback() {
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
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#config() config} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for config
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withConfig(Config value) {
        // The identity check runs first, so passing the current reference returns this without
        // allocating. No field can be null, so a null argument never matches here and reaches the
        // null check below.
        if (this.config == value)
            return this;
        // A null value throws a NullPointerException naming "config", and this instance is left
        // unchanged.
        Config newValue = Objects.requireNonNull(value, "config");
        // Only config changes. The other six references are shared with this instance.
        return new ImmutableChangePinContext(
                newValue,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#cardProvider() cardProvider} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for cardProvider
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withCardProvider(CardProvider value) {
        // Same identity short-cut as withConfig. A null value throws a NullPointerException naming
        // cardProvider.
        if (this.cardProvider == value)
            return this;
        CardProvider newValue = Objects.requireNonNull(value, "cardProvider");
        return new ImmutableChangePinContext(
                this.config,
                newValue,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#callbackHandler() callbackHandler} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for callbackHandler
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withCallbackHandler(CallbackDispatcher value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // callbackHandler.
        if (this.callbackHandler == value)
            return this;
        CallbackDispatcher newValue = Objects.requireNonNull(value, "callbackHandler");
        return new ImmutableChangePinContext(
                this.config,
                this.cardProvider,
                newValue,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#cardStatusCallback() cardStatusCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for cardStatusCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withCardStatusCallback(CardStatusCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // cardStatusCallback.
        if (this.cardStatusCallback == value)
            return this;
        CardStatusCallback newValue = Objects.requireNonNull(value, "cardStatusCallback");
        return new ImmutableChangePinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                newValue,
                this.resultCallback,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#resultCallback() resultCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for resultCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withResultCallback(ResultCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // resultCallback.
        if (this.resultCallback == value)
            return this;
        ResultCallback newValue = Objects.requireNonNull(value, "resultCallback");
        return new ImmutableChangePinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                newValue,
                this.passwordCallback,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#passwordCallback() passwordCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for passwordCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withPasswordCallback(ExtendedPasswordCallback<PersonalIdentificationNumber> value) {
        // Same identity short-cut. The replacement must also be typed to
        // PersonalIdentificationNumber.
        if (this.passwordCallback == value)
            return this;
        ExtendedPasswordCallback<PersonalIdentificationNumber> newValue = Objects.requireNonNull(value, "passwordCallback");
        return new ImmutableChangePinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                newValue,
                this.newPinCallback);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ChangePinContext#newPinCallback() newPinCallback} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for newPinCallback
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableChangePinContext withNewPinCallback(NewPinCallback value) {
        // Same identity short-cut. A null value throws a NullPointerException naming
        // newPinCallback.
        if (this.newPinCallback == value)
            return this;
        NewPinCallback newValue = Objects.requireNonNull(value, "newPinCallback");
        return new ImmutableChangePinContext(
                this.config,
                this.cardProvider,
                this.callbackHandler,
                this.cardStatusCallback,
                this.resultCallback,
                this.passwordCallback,
                newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableChangePinContext} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(Object another) {
        // The same reference is equal without comparing any fields.
        if (this == another)
            return true;
        // instanceof is false for null and for every other ChangePinContext implementation, even
        // one whose accessors return equal values.
        return another instanceof ImmutableChangePinContext
                && equalTo((ImmutableChangePinContext) another);
    }

    private boolean equalTo(ImmutableChangePinContext another) {
        // Fields are never null, so equals is called on them directly. Callback types that do not
        // override equals are compared by reference here.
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
        // Seed 5381 with h += (h << 5) + x, which is h = h * 33 + x for each field in declaration
        // order. For example, the first step gives 5381 * 33 + config.hashCode() = 177573 +
        // config.hashCode(). Int overflow simply wraps.
        int h = 5381;
        // The order of these lines is part of the value. Reordering them changes every hash but
        // not equality.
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
     * Prints the immutable value {@code ChangePinContext} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        // The leading text is looked up in StringTable by index, and the field labels after it are
        // literals. Each attribute prints through its own toString.
        return new StringBuilder(StringTable.get(15140)).append(config)
                .append(", cardProvider=").append(cardProvider)
                .append(", callbackHandler=").append(callbackHandler)
                .append(", cardStatusCallback=").append(cardStatusCallback)
                .append(", resultCallback=").append(resultCallback)
                .append(", passwordCallback=").append(passwordCallback)
                .append(", newPinCallback=").append(newPinCallback)
                .append("}").toString();
    }

    /**
     * Creates an immutable copy of a {@link ChangePinContext} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable ChangePinContext instance
     */
    public static ImmutableChangePinContext copyOf(ChangePinContext instance) {
        // An existing ImmutableChangePinContext is returned as is, not copied. A null instance
        // fails instanceof and throws a NullPointerException at the first accessor call below.
        if (instance instanceof ImmutableChangePinContext) {
            return (ImmutableChangePinContext) instance;
        }
        // Going through the builder rejects a null from any accessor with a NullPointerException
        // naming that attribute. Every attribute is set exactly once, so build cannot fail on
        // missing attributes here.
        return ImmutableChangePinContext.builder()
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
     * Creates a builder for {@link ImmutableChangePinContext ImmutableChangePinContext}.
     * <pre>
     * ImmutableChangePinContext.builder()
     *    .config(de.zalvenex.eid.core.api.process.Config) // required {@link ChangePinContext#config() config}
     *    .cardProvider(de.zalvenex.eid.card.api.CardProvider) // required {@link ChangePinContext#cardProvider() cardProvider}
     *    .callbackHandler(de.zalvenex.eid.callback.CallbackDispatcher) // required {@link ChangePinContext#callbackHandler() callbackHandler}
     *    .cardStatusCallback(de.zalvenex.eid.core.api.callbacks.CardStatusCallback) // required {@link ChangePinContext#cardStatusCallback() cardStatusCallback}
     *    .resultCallback(de.zalvenex.eid.core.api.callbacks.ResultCallback) // required {@link ChangePinContext#resultCallback() resultCallback}
     *    .passwordCallback(de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback&lt;de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber&gt;) // required {@link ChangePinContext#passwordCallback() passwordCallback}
     *    .newPinCallback(de.zalvenex.eid.core.api.callbacks.NewPinCallback) // required {@link ChangePinContext#newPinCallback() newPinCallback}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableChangePinContext builder
     */
    public static ImmutableChangePinContext.Builder builder() {
        return new ImmutableChangePinContext.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableChangePinContext ImmutableChangePinContext}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    public static final class Builder {
        /**
         * There is one bit per required attribute in declaration order, from 0x1 for config to
         * 0x40 for newPinCallback. A new attribute needs the next bit, 0x80, and that bit added to
         * the initial mask.
         */
        private static final long INIT_BIT_CONFIG = 0x1L;
        private static final long INIT_BIT_CARD_PROVIDER = 0x2L;
        private static final long INIT_BIT_CALLBACK_HANDLER = 0x4L;
        private static final long INIT_BIT_CARD_STATUS_CALLBACK = 0x8L;
        private static final long INIT_BIT_RESULT_CALLBACK = 0x10L;
        private static final long INIT_BIT_PASSWORD_CALLBACK = 0x20L;
        private static final long INIT_BIT_NEW_PIN_CALLBACK = 0x40L;
        /**
         * All seven bits set means nothing has been supplied yet. Each setter clears its bit, and
         * build requires 0. For example, after config and cardProvider the mask is 0x7f & ~0x1 &
         * ~0x2 = 0x7c.
         */
        private long initBits = 0x7fL;

        private Config config;
        private CardProvider cardProvider;
        private CallbackDispatcher callbackHandler;
        private CardStatusCallback cardStatusCallback;
        private ResultCallback resultCallback;
        private ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;
        private NewPinCallback newPinCallback;

        /**
         * Private, so a builder is only obtained through ImmutableChangePinContext.builder().
         */
        private Builder() {
        }

        /**
         * Initializes the value for the {@link ChangePinContext#config() config} attribute.
         *
         * @param config The value for config
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder config(Config config) {
            // Each attribute may be set only once, and a second call throws IllegalStateException.
            // This check runs before the null check, so a repeated call with null also ends in
            // IllegalStateException.
            checkNotIsSet(configIsSet(), "config");
            // On null, the assignment and the bit clearing below are skipped. The attribute stays
            // unset and can still be supplied.
            this.config = Objects.requireNonNull(config, "config");
            // The bit is cleared only after a non-null value is stored, so a cleared bit always
            // means the field holds a value.
            initBits &= ~INIT_BIT_CONFIG;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangePinContext#cardProvider() cardProvider} attribute.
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
         * Initializes the value for the {@link ChangePinContext#callbackHandler() callbackHandler} attribute.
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
         * Initializes the value for the {@link ChangePinContext#cardStatusCallback() cardStatusCallback} attribute.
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
         * Initializes the value for the {@link ChangePinContext#resultCallback() resultCallback} attribute.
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
         * Initializes the value for the {@link ChangePinContext#passwordCallback() passwordCallback} attribute.
         *
         * @param passwordCallback The value for passwordCallback
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder passwordCallback(ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback) {
            // Same set-once and null rules as config().
            checkNotIsSet(passwordCallbackIsSet(), "passwordCallback");
            this.passwordCallback = Objects.requireNonNull(passwordCallback, "passwordCallback");
            initBits &= ~INIT_BIT_PASSWORD_CALLBACK;
            return this;
        }

        /**
         * Initializes the value for the {@link ChangePinContext#newPinCallback() newPinCallback} attribute.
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
         * Builds a new {@link ImmutableChangePinContext ImmutableChangePinContext}.
         *
         * @return An immutable instance of ChangePinContext
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableChangePinContext build() {
            // Missing attributes throw IllegalStateException before any instance exists. The
            // builder keeps its state, so the missing values can be added and build retried.
            checkRequiredAttributes();
            return new ImmutableChangePinContext(
                    config,
                    cardProvider,
                    callbackHandler,
                    cardStatusCallback,
                    resultCallback,
                    passwordCallback,
                    newPinCallback);
        }

        /**
         * A cleared bit means the attribute is set, because the mask records what is still
         * missing.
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
         * Static and given the precomputed flag, so one helper serves all seven setters. The
         * message prefix comes from StringTable, with the attribute name appended.
         */
        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet)
                throw new IllegalStateException(StringTable.get(1582).concat(name));
        }

        private void checkRequiredAttributes() {
            // Zero means every setter has cleared its bit.
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        /**
         * Only reached with a non-zero mask, so the list holds at least one name, in declaration
         * order. For example, with only config set it lists the other six names.
         */
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!configIsSet()) attributes.add("config");
            if (!cardProviderIsSet()) attributes.add("cardProvider");
            if (!callbackHandlerIsSet()) attributes.add("callbackHandler");
            if (!cardStatusCallbackIsSet()) attributes.add("cardStatusCallback");
            if (!resultCallbackIsSet()) attributes.add("resultCallback");
            if (!passwordCallbackIsSet()) attributes.add("passwordCallback");
            if (!newPinCallbackIsSet()) attributes.add("newPinCallback");
            // The list prints as comma-separated names in square brackets.
            return "Cannot build ChangePinContext, some of required attributes are not set " + attributes;
        }
    }
}
