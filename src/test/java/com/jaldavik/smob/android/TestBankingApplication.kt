package com.jaldavik.smob.android

import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.featuremanager.FeatureManagerConfig

/** The banking application under Robolectric: a dev build with every local feature switch off. */
open class TestBankingApplication : BankingApplication() {
    override fun getFlavorName() = "dev"

    override fun getAppIdentifier() = "test"

    override fun setupFeatureManagerLocalConfig(): FeatureManagerConfig {
        val constructor = FeatureManagerConfig::class.java.constructors.first { it.parameterCount > 1 }
        return constructor.newInstance(*Array<Any>(constructor.parameterCount) { false }) as FeatureManagerConfig
    }
}
