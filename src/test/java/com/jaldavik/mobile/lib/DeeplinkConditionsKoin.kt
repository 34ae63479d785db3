package com.jaldavik.mobile.lib

import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The app's deep-link providers (META-INF/services) read IDeeplinkConditions from Koin when
 * ServiceLoader builds them: a Koin holding one, every condition met.
 */
fun startKoinWithDeeplinkConditions() {
    startKoin {
        modules(module {
            single<IDeeplinkConditions> {
                object : IDeeplinkConditions {
                    override fun isAccountAlarmAvailable() = true
                    override fun isBankingPossible() = true
                    override fun isKwittEnabled() = true
                }
            }
        })
    }
}

fun stopDeeplinkKoin() = stopKoin()
