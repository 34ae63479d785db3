package com.jaldavik.mobile.android

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * single entries are built lazily once and cached, factory entries build a new instance on every
 * request, and viewModel entries are kept per ViewModelStore owner, so line order does not matter.
 */
val legacyKoinModule: Module = module {
    viewModel(definition = NotificationsViewModelDefinition())
    viewModel(definition = SfmRequestViewModelDefinition())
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
    factory(definition = MkaHbciRepositoryDefinition())
    single(definition = BrandingPreferencesDefinition())
    single(definition = JsonKeyValueDbAdapterDefinition())
    factory(definition = NotepadHandlerDefinition())
    factory(definition = PinManagementHandlerDefinition())
}
