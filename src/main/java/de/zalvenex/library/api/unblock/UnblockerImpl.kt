/*
 * Runs a PUK-based unblocking of the card through the core library. unblock stores the caller's
 * callback and turns the PUK digits into a core key. It then builds three core callbacks that
 * translate core events into UnblockerCallback calls. Finally it builds and starts a core unblock
 * process for a card provider created from the activity. The callbacks live in fields that the
 * builder reads, so they must be set before the process is built. stop halts the running process
 * and clears the password callback.
 */
package de.zalvenex.library.api.unblock

import android.app.Activity

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.core.api.FactoryProvider
import de.zalvenex.eid.core.api.callbacks.ResultCallback
import de.zalvenex.eid.core.api.passwords.PinUnblockingKey
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CardStatusCallbackImpl
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.core.UnblockPasswordCallbackImpl
import de.zalvenex.library.api.util.LogUtil

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.slf4j.Logger

internal class UnblockerImpl : Unblocker, KodeinAware {

    /**
     * Resolved lazily from GlobalKodein, so the injected fields below look up their instances from
     * it on first access.
     */
    override val kodein: Kodein by lazy { GlobalKodein.kodein }

    private val callbackDispatcher: CallbackDispatcher by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    private val logger: Logger = LogUtil.getLogger(javaClass)

    internal var coreProcess: CoreProcess? = null

    internal var resultCallback: ResultCallback? = null
    internal var unblockPasswordCallback: UnblockPasswordCallbackImpl? = null
    internal var cardStatusCallback: CardStatusCallbackImpl? = null

    /**
     * The callback lambdas below read this field, so it must be set by unblock before any core
     * event arrives or access throws UninitializedPropertyAccessException.
     */
    private lateinit var unblockerCallback: UnblockerCallback

    override fun unblock(
            puk: Puk,
            activity: Activity,
            unblockerCallback: UnblockerCallback) {
        this.unblockerCallback = unblockerCallback
        // The key is created before the callbacks because the password callback captures it when
        // constructed.
        init(SecretGenerator.pukFromIntArray(puk.puk))
        // Must come after init: the process builder reads resultCallback, unblockPasswordCallback
        // and cardStatusCallback, which would otherwise still be null or left over from an earlier
        // run.
        startCoreForUnblock(activity, unblockerCallback)
    }


    //init

    private fun init(pinUnblockingKey: PinUnblockingKey) {
        initResultCallback()
        initUnblockPasswordCallback(pinUnblockingKey)
        initCardStatusCallback()
    }

    private fun initResultCallback() {
        resultCallback = object : ResultCallback {
            override fun onSuccess() {
                unblockerCallback.onSuccess()
            }

            override fun onELNotSupported() {
                unblockerCallback.onProcessTerminated(UnblockerTerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
            }

            override fun onError() {
                unblockerCallback.onProcessTerminated(UnblockerTerminationReason.GENERAL_ERROR)
            }

            // A core stop only logs; the caller gets no UnblockerCallback notification for it.
            override fun onStopped() {
                logger.warn("onStopped from core during Unbocker. no cb called.")
            }
        }
    }

    private fun initUnblockPasswordCallback(pinUnblockingKey: PinUnblockingKey) {
        unblockPasswordCallback = UnblockPasswordCallbackImpl(pinUnblockingKey,
                {
                    // For a wrong PUK the process is stopped first, then the caller is told via
                    // onPukWrong.
                    stop()
                    unblockerCallback.onPukWrong()
                },
                { unblockerCallback.onEidCardNotBlocked() }
        )
    }

    private fun initCardStatusCallback() {
        cardStatusCallback = CardStatusCallbackImpl(
                { unblockerCallback.onEidCardLost() },
                { unblockerCallback.onEidCardFound() },
                { unblockerCallback.onEidCardCheckFailed(UnblockerCheckFailedReason.NO_EID_CARD) },
                {},
                {
                    // A deactivated card ends the run: the process is stopped before
                    // CARD_DEACTIVATED is reported.
                    stop()
                    unblockerCallback.onProcessTerminated(UnblockerTerminationReason.CARD_DEACTIVATED)
                }
        )
    }


    private fun startCoreForUnblock(
            activity: Activity,
            unblockerCallback: UnblockerCallback) {

        // The lambda reports GENERAL_ERROR to the caller; when create returns null no process is
        // built or started.
        val cardProvider = cardProviderFactory.create(activity) {
            unblockerCallback.onProcessTerminated(UnblockerTerminationReason.GENERAL_ERROR)
        }
        if (cardProvider != null) {
            // The same unblockPasswordCallback instance is passed both as the unblock callback and
            // as the password callback.
            coreProcess = FactoryProvider.createProcessFactory()
                    .unblockPin()
                    .config(CoreCommunicator.getCoreConfig(cardProvider))
                    .unblockCallback(unblockPasswordCallback)
                    .cardProvider(cardProvider)
                    .callbackDispatcher(callbackDispatcher)
                    .cardStatusCallback(cardStatusCallback)
                    .resultCallback(resultCallback)
                    .passwordCallback(unblockPasswordCallback)
                    .build()

            coreProcess?.start()
        }
    }


    override fun stop() {
        coreProcess?.stop()
        // Nulling the field does not change the reference already handed to the built process; the
        // next unblock call creates a fresh one in init.
        unblockPasswordCallback = null
    }
}
