/*
 * Registers Koin singletons that bind the three local repository interfaces to implementations
 * built on the shared database adapter from the library facade. Each adapter is cast unchecked to
 * the banking database type, so the facade's adapter must really serve that database. The
 * temporary quick-launch repository also takes review data from the facade and a
 * FeatureAwarenessRepository resolved from Koin, which some loaded module must provide.
 */
package com.jaldavik.mobile.android.mkabanking.di

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mkabanking.MkaBankingDatabase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.CustomizedQuickLaunchRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.CustomizedWidgetRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.TemporaryQuicklaunchItemRepositoryLocal
import com.jaldavik.mobile.android.mkabanking.persistence.repositories.CustomizedQuickLaunchRepositoryLocalImpl
import com.jaldavik.mobile.android.mkabanking.persistence.repositories.CustomizedWidgetRepositoryLocalImpl
import com.jaldavik.mobile.android.mkabanking.persistence.repositories.TemporaryQuicklaunchItemRepositoryLocalImpl
import com.jaldavik.mobile.android.mkabanking.presentation.story.FeatureAwarenessRepository

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * DI for the data layer
 *
 * Add all implementations for the domain layers interfaces here
 */
object DataModule {
    /**
     * Evaluated once, on first access to DataModule, and shared by every binding below.
     */
    internal val mkaFacade: MkaFacade = MkaLib.facade

    /**
     * Loading this module only registers factories; each repository is constructed on first
     * injection and then reused.
     */
    val module: Module = module {

        // Resolution fails here if no module supplies FeatureAwarenessRepository.
        single<TemporaryQuicklaunchItemRepositoryLocal> {
            TemporaryQuicklaunchItemRepositoryLocalImpl(
                databaseAdapter = mkaFacade.database.mkaDatabaseAdapter as MkaDatabaseAdapter<MkaBankingDatabase>,
                reviewRepositoryLocal = mkaFacade.review.reviewRepositoryLocal,
                featureAwarenessRepository = get<FeatureAwarenessRepository>(),
            )
        }
        single<CustomizedQuickLaunchRepositoryLocal> {
            CustomizedQuickLaunchRepositoryLocalImpl(
                mkaFacade.database.mkaDatabaseAdapter as MkaDatabaseAdapter<MkaBankingDatabase>
            )
        }
        single<CustomizedWidgetRepositoryLocal> {
            CustomizedWidgetRepositoryLocalImpl(
                mkaFacade.database.mkaDatabaseAdapter as MkaDatabaseAdapter<MkaBankingDatabase>
            )
        }
    }
}
