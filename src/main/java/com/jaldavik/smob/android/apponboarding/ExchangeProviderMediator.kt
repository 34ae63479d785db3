/*
 * Keeps the application's instant-exchange provider for the GiroExpress exchange type in step with
 * the navigation graph. On each destination change, the destination id is looked up in a fixed
 * map. A hit registers a provider that builds a GiroExpressDto from the task id, that state's id
 * and credentials read from the key-value store. A miss unregisters the provider. The listener is
 * attached in init, so construction needs an already set-up controller.
 */
package com.jaldavik.smob.android.apponboarding

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import com.jaldavik.mobile.android.core.exchange.model.responsedata.GiroExpressDto
import com.jaldavik.mobile.android.exchange.HandleExchangeData
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.gexonboarding.GiroXPressPushTanState
import com.jaldavik.smob.android.gexonboarding.GiroXPressPushTanState.READY_FOR_ACTIVATION
import com.jaldavik.smob.android.gexonboarding.GiroXPressPushTanState.WAIT_1
import com.jaldavik.smob.android.gexonboarding.GiroXPressPushTanState.WAIT_2

/**
 * This class handles the supplying of a GiroExpressDTO to our HandleExchangeData class.
 * Furthermore it is parsing the navigation path the user takes and sets the current state
 * of the GiroExpress registration that is sent along with the exchange.
 */
class ExchangeProviderMediator(
    navController: NavController,

    private val taskId: Int,
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter = DefaultKeyValueDbAdapter.getInstance(),
    private val bankingApplication: BankingApplication = BankingApplication.getInstance()

    ) {

    /**
     * Several screens share one state. For example, moving from
     * giroExpressIdNowReviewPendingFragment to giroExpressVerificationFragment replaces the WAIT_1
     * provider with a WAIT_2 one, and moving to any unmapped screen removes it.
     */
    private val pushTanStateByNavigationId: Map<Int, GiroXPressPushTanState> = mapOf(
        R.id.giroExpressOnboardingFragment to WAIT_1,
        R.id.giroExpressWebViewFragment to WAIT_1,
        R.id.giroExpressIdNowPermissionFragment to WAIT_1,
        R.id.giroExpressIdNowProcessFragment to WAIT_1,
        R.id.giroExpressIdNowReviewPendingFragment to WAIT_1,
        R.id.giroExpressVerificationFragment to WAIT_2,
        R.id.giroExpressPushTanInfoFragment to WAIT_2,
        R.id.giroExpressRequestSmsFragment to WAIT_2,
        R.id.giroExpressWaitForSmsFragment to READY_FOR_ACTIVATION
    )

    init {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updatePushTanExchangeForDestination(destination)
        }
    }

    /**
     * A storage exception gives null instead of propagating, so the DTO is still built with a
     * missing user id.
     */
    private fun getUserId(): String? =
        try {
            keyValueDbAdapter.loadStringValue("giro_express_registrationname")
        } catch (e: SFSQLiteException) {
            null
        }


    /**
     * Same null fallback as getUserId, applied to the stored pin.
     */
    private fun getPassword(): String? =
        try {
            keyValueDbAdapter.loadStringValue("giro_express_pin")
        } catch (e: SFSQLiteException) {
            null
        }

    /**
     * The state is fixed when the provider is created, but the lambda reads the credentials each
     * time it is invoked, not when it is registered.
     */
    private fun resolveStateDtoProvider(state: GiroXPressPushTanState) =
        HandleExchangeData.InstantExchangeProvider {
            GiroExpressDto(taskId, state.id, getUserId(), getPassword())
        }

    private fun updatePushTanExchangeForDestination(destination: NavDestination) {
        val pushTanState = pushTanStateByNavigationId[destination.id]

        if (pushTanState == null) {
            bankingApplication.unRegisterInstantExchangeProvider(ExchangeType.GIRO_EXPRESS_DTO)
        } else {
            val instantExchangeProvider = resolveStateDtoProvider(pushTanState)
            bankingApplication.registerInstantExchangeProvider(
                ExchangeType.GIRO_EXPRESS_DTO,
                instantExchangeProvider
            )
        }
    }
}
