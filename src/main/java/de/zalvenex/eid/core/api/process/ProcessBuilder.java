/*
 * Fluent builders, one for each kind of process run. The abstract base stores the settings, card
 * provider, dispatcher and the two shared callbacks, and each setter returns the concrete builder
 * through self(). Each nested builder adds its own callbacks. Its build() copies every stored
 * value into a generated immutable context of the matching type and wraps that context in the
 * class that runs it: AuthenticationProcess for PIN and CAN authentication, ChangePinProcess for
 * both PIN changes, and UnblockProcess for unblocking.
 */
package de.zalvenex.eid.core.api.process;

import de.zalvenex.eid.callback.CallbackDispatcher;
import de.zalvenex.eid.card.api.CardProvider;
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback;
import de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback;
import de.zalvenex.eid.core.api.callbacks.CardStatusCallback;
import de.zalvenex.eid.core.api.callbacks.ExtendedPasswordCallback;
import de.zalvenex.eid.core.api.callbacks.NewPinCallback;
import de.zalvenex.eid.core.api.callbacks.PasswordCallback;
import de.zalvenex.eid.core.api.callbacks.ResultCallback;
import de.zalvenex.eid.core.api.callbacks.UnblockCallback;
import de.zalvenex.eid.core.api.passwords.CardAccessNumber;
import de.zalvenex.eid.core.api.passwords.Password;
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber;
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey;
import de.zalvenex.eid.core.api.passwords.TransportPIN;
import de.zalvenex.eid.core.process.AuthenticationProcess;
import de.zalvenex.eid.core.process.ChangePinProcess;
import de.zalvenex.eid.core.process.UnblockProcess;

import java.net.URL;

/**
 * Collects what a process run is given (its context) and builds the run. Every value is required.
 */
public abstract class ProcessBuilder<B extends ProcessBuilder<B, R>, R extends ResultCallback> {

  /**
   * Package-private so the nested builders read them directly in build(); each stays null until
   * its setter is called.
   */
  Config config;
  CardProvider cardProvider;
  CallbackDispatcher callbackDispatcher;
  CardStatusCallback cardStatusCallback;
  R resultCallback;

  /**
   * Package-private, so the only builder kinds are the subclasses in this package, which are the
   * nested ones below.
   */
  ProcessBuilder() {
  }

  /**
   * Each setter stores its value and returns self(), so calls chain with the concrete type: new
   * ChangePin().config(c).newPinCallback(n) compiles because config returns ChangePin.
   */
  public B config(Config config) {
    this.config = config;
    return self();
  }

  public B cardProvider(CardProvider cardProvider) {
    this.cardProvider = cardProvider;
    return self();
  }

  public B callbackDispatcher(CallbackDispatcher callbackDispatcher) {
    this.callbackDispatcher = callbackDispatcher;
    return self();
  }

  public B cardStatusCallback(CardStatusCallback cardStatusCallback) {
    this.cardStatusCallback = cardStatusCallback;
    return self();
  }

  /**
   * Typed by R, so the authentication builders take only an AuthenticationResultCallback and the
   * others take a plain ResultCallback.
   */
  public B resultCallback(R resultCallback) {
    this.resultCallback = resultCallback;
    return self();
  }

  /**
   * Each subclass copies the stored values into its own immutable context and wraps that context
   * in a CoreProcess.
   */
  public abstract CoreProcess build();

  @SuppressWarnings("unchecked")
  B self() {
    // The cast holds because each concrete builder here passes itself as B, as in
    // Authentication<PinAuthentication> or ProcessBuilder<ChangePin, ResultCallback>.
    return (B) this;
  }

  /**
   * An authentication at an eService: it starts at the TCToken URL.
   */
  public abstract static class Authentication<B extends Authentication<B>>
      extends ProcessBuilder<B, AuthenticationResultCallback> {

    /**
     * Both authentication builders read these in build() as the TCToken URL and the authentication
     * callback of their context.
     */
    URL tcTokenUrl;
    AuthenticationCallback authenticationCallback;

    public B tcTokenUrl(URL tcTokenUrl) {
      this.tcTokenUrl = tcTokenUrl;
      return self();
    }

    public B authenticationCallback(AuthenticationCallback authenticationCallback) {
      this.authenticationCallback = authenticationCallback;
      return self();
    }
  }

  /**
   * Authentication with the PIN (the CAN is asked for when the PIN is suspended). The app's
   * callback answers with the PIN.
   */
  public static final class PinAuthentication extends Authentication<PinAuthentication> {

    /**
     * Stored typed for the PIN, whatever the type argument of the callback handed to the setter.
     */
    private ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;

    @SuppressWarnings("unchecked")
    public <P extends Password> PinAuthentication passwordCallback(ExtendedPasswordCallback<P> passwordCallback) {
      // Casting through the wildcard type is how Java converts between two parameterisations of
      // the same generic type, which a direct cast would reject.
      this.passwordCallback = (ExtendedPasswordCallback<PersonalIdentificationNumber>) (ExtendedPasswordCallback<?>) passwordCallback;
      return this;
    }

    @Override
    public CoreProcess build() {
      // Fills the builder of the generated PIN context with every stored value and hands the built
      // context to AuthenticationProcess; the dispatcher goes in through callbackHandler, the name
      // BaseContext uses.
      return new AuthenticationProcess(ImmutablePinAuthContext.builder().config(config).cardProvider(cardProvider)
          .callbackHandler(callbackDispatcher).cardStatusCallback(cardStatusCallback).resultCallback(resultCallback)
          .tCTokenURL(tcTokenUrl).authenticationCallback(authenticationCallback).passwordCallback(passwordCallback)
          .build());
    }
  }

  /**
   * Authentication with the CAN. The app's callback answers with the CAN.
   */
  public static final class CanAuthentication extends Authentication<CanAuthentication> {

    private PasswordCallback<CardAccessNumber> passwordCallback;

    @SuppressWarnings("unchecked")
    public <P extends Password> CanAuthentication passwordCallback(PasswordCallback<P> passwordCallback) {
      // Same wildcard conversion as in PinAuthentication, here to a plain PasswordCallback typed
      // for the CAN.
      this.passwordCallback = (PasswordCallback<CardAccessNumber>) (PasswordCallback<?>) passwordCallback;
      return this;
    }

    @Override
    public CoreProcess build() {
      // Same chain as PinAuthentication.build(), but with the CAN context; both kinds of
      // authentication run as an AuthenticationProcess.
      return new AuthenticationProcess(ImmutableCanAuthContext.builder().config(config).cardProvider(cardProvider)
          .callbackHandler(callbackDispatcher).cardStatusCallback(cardStatusCallback).resultCallback(resultCallback)
          .tCTokenURL(tcTokenUrl).authenticationCallback(authenticationCallback).passwordCallback(passwordCallback)
          .build());
    }
  }

  /**
   * PACE with the six-digit PIN, then the new PIN is set.
   */
  public static final class ChangePin extends ProcessBuilder<ChangePin, ResultCallback> {

    private NewPinCallback newPinCallback;
    private ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback;

    public ChangePin newPinCallback(NewPinCallback newPinCallback) {
      this.newPinCallback = newPinCallback;
      return this;
    }

    public ChangePin passwordCallback(ExtendedPasswordCallback<PersonalIdentificationNumber> passwordCallback) {
      this.passwordCallback = passwordCallback;
      return this;
    }

    @Override
    public CoreProcess build() {
      // Built into a local first because the same context object is passed twice to
      // ChangePinProcess, and its new-PIN callback is read back from it as the third argument.
      ChangePinContext context = ImmutableChangePinContext.builder().config(config).cardProvider(cardProvider)
          .callbackHandler(callbackDispatcher).cardStatusCallback(cardStatusCallback).resultCallback(resultCallback)
          .passwordCallback(passwordCallback).newPinCallback(newPinCallback).build();
      return new ChangePinProcess<>(context, context, context.newPinCallback());
    }
  }

  /**
   * PACE with the five-digit transport PIN, then the new PIN is set.
   */
  public static final class ChangeTransportPin extends ProcessBuilder<ChangeTransportPin, ResultCallback> {

    private NewPinCallback newPinCallback;
    private ExtendedPasswordCallback<TransportPIN> passwordCallback;

    public ChangeTransportPin newPinCallback(NewPinCallback newPinCallback) {
      this.newPinCallback = newPinCallback;
      return this;
    }

    public ChangeTransportPin passwordCallback(ExtendedPasswordCallback<TransportPIN> passwordCallback) {
      this.passwordCallback = passwordCallback;
      return this;
    }

    @Override
    public CoreProcess build() {
      // Same as ChangePin.build() but with the transport PIN context; both PIN changes share
      // ChangePinProcess and differ only in the password type of the callback.
      ChangeTransportPinContext context = ImmutableChangeTransportPinContext.builder().config(config)
          .cardProvider(cardProvider).callbackHandler(callbackDispatcher).cardStatusCallback(cardStatusCallback)
          .resultCallback(resultCallback).passwordCallback(passwordCallback).newPinCallback(newPinCallback).build();
      return new ChangePinProcess<>(context, context, context.newPinCallback());
    }
  }

  /**
   * PACE with the PUK, then the blocked PIN's retry counter is reset.
   */
  public static final class UnblockPin extends ProcessBuilder<UnblockPin, ResultCallback> {

    private UnblockCallback unblockCallback;
    private PasswordCallback<PinUnblockingKey> passwordCallback;

    public UnblockPin unblockCallback(UnblockCallback unblockCallback) {
      this.unblockCallback = unblockCallback;
      return this;
    }

    public UnblockPin passwordCallback(PasswordCallback<PinUnblockingKey> passwordCallback) {
      this.passwordCallback = passwordCallback;
      return this;
    }

    @Override
    public CoreProcess build() {
      // Unblocking has its own process class, given the context with the PUK password callback and
      // the unblock callback.
      return new UnblockProcess(ImmutableUnblockPinContext.builder().config(config).cardProvider(cardProvider)
          .callbackHandler(callbackDispatcher).cardStatusCallback(cardStatusCallback).resultCallback(resultCallback)
          .passwordCallback(passwordCallback).unblockCallback(unblockCallback).build());
    }
  }
}
