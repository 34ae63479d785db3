/*
 * Builds this module's dependencies by hand. Clocks and converters take the device's default time
 * zone through injectZoneId. Other parts come from the global Koin context, MkaLib's facade or a
 * singleton adapter, so Koin must be started before those functions run. The injectViewModels
 * extensions wrap a builder lambda in a ViewModelProvider.Factory, so the framework calls the
 * builder only when no view model of that type exists yet for the owner.
 */
package com.jaldavik.mobile.android.nbf

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.nbf.navigation.NbfNavigationViewModel
import com.jaldavik.smob.android.MkaHbciProtocolConverter
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository

import java.util.TimeZone

import org.koin.core.context.GlobalContext
import org.threeten.bp.ZoneId

/**
 * The default time zone is read on each call, so later calls pick up a changed device zone.
 */
fun injectZoneId(): ZoneId {
    return ZoneId.of(TimeZone.getDefault().id)
}

/**
 * Passes a lambda, not a ZoneId, so the zone is computed whenever the clock invokes it rather than
 * once here.
 */
fun createSFOffsetClock(): SFOffsetClock = SFOffsetClock { injectZoneId() }

fun createMkaHbciProtocolConverter() = MkaHbciProtocolConverter(injectZoneId())

fun createMkaHbciRepository(): MkaHbciRepository = MkaHbciRepository()

/**
 * Each call builds a fresh clock, and the Koin lookup throws if no SFDateTimeFormatter is
 * registered.
 */
fun createAccountRefreshDateConverter() = AccountRefreshDateConverter(
    context = injectBankingApplication(),
    clock = createSFOffsetClock(),
    dateTimeFormatter = GlobalContext.get().get<SFDateTimeFormatter>()
)

fun createNbfNavigationViewModel(): NbfNavigationViewModel {
    return NbfNavigationViewModel(
        updateTemporaryQuicklaunchItemsForUserUseCase = GlobalContext.get().get<UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase>(),
        contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
        defaultDbAdapter = DefaultKeyValueDbAdapter.getInstance(),
        offsetClock = createSFOffsetClock()
    )
}

/** Lazily provides a view model built by [viewModelFactory], scoped to this fragment. */
inline fun <reified T : ViewModel> Fragment.injectViewModels(
    crossinline viewModelFactory: () -> T
): Lazy<T> = viewModels {
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            // modelClass is ignored, because the viewModels delegate requests the reified T, which
            // is exactly what the lambda returns.
            return viewModelFactory() as U
        }
    }
}

/** Lazily provides a view model built by [viewModelFactory], scoped to this activity. */
inline fun <reified T : ViewModel> AppCompatActivity.injectViewModels(
    crossinline viewModelFactory: () -> T
): Lazy<T> = viewModels {
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <U : ViewModel> create(modelClass: Class<U>): U {
            // Works the same as the fragment version, but the view model lives as long as the
            // activity.
            return viewModelFactory() as U
        }
    }
}
