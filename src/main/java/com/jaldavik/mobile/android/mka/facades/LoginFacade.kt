/*
 * Bundles what the login flow draws on: use cases for login, PIN unlock, session cookie deletion,
 * login-if-necessary and keep-alive timer restart. It also holds a response-to-error converter, a
 * limited authentication resolver, and repositories for soft-locked users, permanently locked
 * users and Mkg routing. It declares only abstract read-only properties and fixes no call order
 * among them.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.login.LimitedAuthenticationResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.MkgRoutingRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SoftLockedUserRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import com.jaldavik.mobile.android.mka.domain.usecase.keepalive.RestartKeepAliveTimerUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.DeleteSessionCookieUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.LoginUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.login.UnlockPinUseCase

interface LoginFacade {
    val loginUseCase: LoginUseCase
    val unlockPinUseCase: UnlockPinUseCase
    val deleteSessionCookieUseCase: DeleteSessionCookieUseCase
    /**
     * This use case comes from the coredomain keepalive package, while the timer restart use case
     * below comes from domain.
     */
    val loginIfNecessaryUseCase: LoginIfNecessaryUseCase
    val restartKeepAliveTimerUseCase: RestartKeepAliveTimerUseCase
    val loginResponseToMkaErrorConverter: LoginResponseToMkaErrorConverter
    val limitedAuthenticationResolver: LimitedAuthenticationResolver
    val softLockedUserRepository: SoftLockedUserRepository
    val permanentlyLockedUserRepository: PermanentlyLockedUserRepository
    val mkgRoutingRepository: MkgRoutingRepository
}
