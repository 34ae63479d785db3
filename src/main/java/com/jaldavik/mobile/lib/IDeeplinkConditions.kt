/*
 * Declares three availability checks, each answering with a Boolean.
 */
package com.jaldavik.mobile.lib

interface IDeeplinkConditions {
    fun isAccountAlarmAvailable(): Boolean
    fun isBankingPossible(): Boolean
    fun isKwittEnabled(): Boolean
}
