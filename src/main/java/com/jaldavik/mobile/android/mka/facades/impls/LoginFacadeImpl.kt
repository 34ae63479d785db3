/*
 * Implements LoginFacade by overriding each of its properties with a value from its own MkaKoin
 * delegate. The members cover login, login-if-necessary, PIN unlock, lock-state repositories,
 * error conversion, session-cookie deletion, keep-alive restart and routing. The class holds no
 * logic, so any order of steps in a login or unlock flow is set by the callers and the objects
 * they get here.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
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
import com.jaldavik.mobile.android.mka.facades.LoginFacade

/**
 * Each property gets its own MkaKoin delegate instance, so how a value is obtained, and whether it
 * is kept after the first read, is decided by that delegate and not by this class.
 */
class LoginFacadeImpl : LoginFacade {
    override val loginUseCase: LoginUseCase by MkaKoin()
    override val loginIfNecessaryUseCase: LoginIfNecessaryUseCase by MkaKoin()
    override val unlockPinUseCase: UnlockPinUseCase by MkaKoin()
    override val softLockedUserRepository: SoftLockedUserRepository by MkaKoin()
    override val loginResponseToMkaErrorConverter: LoginResponseToMkaErrorConverter by MkaKoin()
    override val deleteSessionCookieUseCase: DeleteSessionCookieUseCase by MkaKoin()
    override val restartKeepAliveTimerUseCase: RestartKeepAliveTimerUseCase by MkaKoin()
    override val limitedAuthenticationResolver: LimitedAuthenticationResolver by MkaKoin()
    override val permanentlyLockedUserRepository: PermanentlyLockedUserRepository by MkaKoin()
    override val mkgRoutingRepository: MkgRoutingRepository by MkaKoin()
}
