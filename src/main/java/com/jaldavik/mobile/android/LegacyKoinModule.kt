package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.base.app.LoginManager
import com.jaldavik.mobile.android.base.app.PromonSaromService
import com.jaldavik.mobile.android.base.data.BrandingPreferences
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.interfaces.IBrandingService
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.mobile.android.base.security.PromonManager
import com.jaldavik.mobile.android.base.tracking.TrackingManager
import com.jaldavik.mobile.android.berater.BeraterDataHelper
import com.jaldavik.mobile.android.core.vka.feedback.TrackerStore
import com.jaldavik.mobile.android.core.vka.feedback.VkaTrackerUseCase
import com.jaldavik.mobile.android.nbf.notifications.NotificationsViewModel
import com.jaldavik.mobile.android.notepad.NotepadHandler
import com.jaldavik.mobile.android.pin.ResolveAndValidatePinUseCase
import com.jaldavik.mobile.android.pinmanagement.PinManagementHandler
import com.jaldavik.mobile.android.sfm.SfmRequestViewModel
import com.jaldavik.mobile.android.sfpcontent.SFPCache
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import com.jaldavik.smob.android.accountassistant.AccountAssistant
import com.jaldavik.smob.android.communication.RequestManager
import com.jaldavik.smob.android.data.AppDerivativeConfig
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import com.jaldavik.smob.android.mkabridge.SyncHbciTanInfoToMkaUseCase
import com.jaldavik.smob.android.preferences.PreferencesPageViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Definitions resolve lazily by type, so their order in this block does not matter.
 */
val legacyKoinModule = module {
    viewModel { NotificationsViewModel(get(), get(), get(), get()) }
    viewModel { SfmRequestViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PreferencesPageViewModel(get(), get(), get()) }

    // Koin keeps no reference to these singletons. Each injection calls getInstance() again, so
    // the class's own holder decides the lifetime.
    factory { PromonManager.getInstance() }
    factory { DataManager.getInstance() }
    factory { FeatureManager.getInstance() }
    // This is registered only under ISilentLoginManager. Asking for the concrete
    // SilentLoginManager type fails to resolve.
    factory<ISilentLoginManager> { SilentLoginManager.getInstance() }
    factory { SFPCache.getInstance() }
    factory { SfmContentDataHelper.getInstance() }
    factory { BeraterDataHelper.getInstance() }
    factory { DefaultKeyValueDbAdapter.getInstance() }
    factory { PreferecenceKeyValueStorage.getInstance() }
    factory { SfpContentInterface.getInstance() }
    factory { AppDerivativeConfig.getInstance() }
    factory<IBrandingService> { BrandingService.getInstance() }
    factory { TrackingManager.getInstance() }
    factory { LoginManager.getInstance() }
    factory { PreferenceManager.getInstance() }
    factory { RequestManager.getInstance() }
    // androidContext() throws unless startKoin was given a context. A new repository is built on
    // every injection.
    factory { MkaHbciRepository(androidContext()) }
    factory { BrandingPreferences.getInstance() }
    factory<IJsonKeyValueDbAdapter> { DefaultJsonKeyValueDbAdapter.getInstance() }
    factory { NotepadHandler(androidContext(), get(), get()) }
    // These are created once, on first lookup. Anything injected from a factory is captured at
    // that moment and never resolved again.
    single { PinManagementHandler(get(), get()) }
    single { ResolveAndValidatePinUseCase(get(), get(), get()) }
    single { WebViewOpenHelper(get(), get(), get(), get()) }
    factory { AccountAssistant(get(), get(), get(), get(), get(), get()) }

    // Feedback
    single { TrackerStore.getInstance(androidContext()) }
    single { VkaTrackerUseCase(get()) }
    single { PromonSaromService(get()) }

    // Provider interfaces
    single<IBrandingServiceProvider> { BrandingService.getInstance() }
    single<IJsonKeyValueDbAdapterProvider> { DefaultJsonKeyValueDbAdapter.getInstance() }
    single<SfpContentInterfaceProvider> { SfpContentInterface.getInstance() }
    single<DataManagerProvider> { DataManager.getInstance() }
    single<AccountAssistantProvider> { AccountAssistant.getInstance() }

    factory { SyncHbciTanInfoToMkaUseCase(get()) }
}
