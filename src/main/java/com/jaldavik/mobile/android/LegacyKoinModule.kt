package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.core.storage.keyvalue.KeyValueStorage
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.PushNotificationDecryptionUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import sf.PushTokenRegistry

/**
 * Definitions resolve lazily by type, so their order in this block does not matter. single entries
 * are built once and cached, factory entries build a new instance on every request, and viewModel
 * entries are kept per ViewModelStore owner.
 */
val legacyKoinModule: Module = module {
    viewModel(definition = NotificationsViewModelDefinition())
    viewModel(definition = SfmRequestViewModelDefinition())
    viewModel(definition = PreferencesPageViewModelDefinition)

    // Koin keeps no reference to these singletons. Each injection calls getInstance() again, so
    // the class's own holder decides the lifetime.
    factory(definition = PromonManagerDefinition)
    factory(definition = DataManagerDefinition)
    factory(definition = FeatureManagerDefinition)
    // This is registered only under ISilentLoginManager. Asking for the concrete
    // SilentLoginManager type fails to resolve.
    factory(definition = SilentLoginManagerDefinition)
    factory(definition = SfpCacheDefinition)
    factory(definition = SfmContentDataHelperDefinition)
    // single entries are built lazily once and cached: the first getInstance() result is kept.
    single(definition = BeraterDataHelperDefinition())
    single(definition = DefaultKeyValueDbAdapterDefinition())
    single(definition = PreferecenceKeyValueStorageDefinition())
    single(definition = SfpContentInterfaceDefinition())
    single(definition = AppDerivativeConfigDefinition())
    single(definition = BrandingServiceDefinition())
    single(definition = TrackingManagerDefinition())
    single(definition = LoginManagerDefinition())
    single(definition = PreferenceManagerDefinition())
    single(definition = RequestManagerDefinition())
    // A new repository is built on every injection.
    factory(definition = MkaHbciRepositoryDefinition())
    single(definition = BrandingPreferencesDefinition())
    single(definition = JsonKeyValueDbAdapterDefinition())
    factory(definition = NotepadHandlerDefinition())
    factory(definition = PinManagementHandlerDefinition())
    single(definition = ResolveAndValidatePinDefinition)
    single(definition = WebViewOpenHelperDefinition)
    factory(definition = AccountAssistantDefinition)

    // Feedback
    single(definition = TrackerStoreDefinition)
    single(definition = VkaTrackerUseCaseDefinition)
    single(definition = PromonSaromServiceDefinition)

    // Provider interfaces
    single(definition = BrandingServiceProviderDefinition)
    single(definition = JsonKeyValueDbAdapterProviderDefinition)
    single(definition = SfpContentInterfaceProviderDefinition)
    single(definition = DataManagerProviderDefinition)
    single(definition = AccountAssistantProviderDefinition)

    factory(definition = SyncHbciTanInfoToMkaUseCaseDefinition)

    // Push: the listeners' token store and the account alerts' decryption are the library's
    single<KeyValueStorage> { MkaKoin().koin.get() }
    single<PushNotificationDecryptionUseCase> { MkaKoin().koin.get() }
    single { PushTokenRegistry(get()) }
}
