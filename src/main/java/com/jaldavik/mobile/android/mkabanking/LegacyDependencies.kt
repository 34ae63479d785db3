/*
 * Declares what a host app must supply to this banking module: session and template data, user
 * information loaded by a suspending call, intents that open the template, account assistant and
 * setup screens, deeplink refresh, the onboarding URL, app tour state, template deletion and
 * dashboard detection.
 */
package com.jaldavik.mobile.android.mkabanking

import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mkabanking.domain.UsersInformation

interface LegacyDependencies {
    /**
     * MkaBanking.init reads this through a lambda, so the library sees the current session id at
     * each read rather than one captured during init.
     */
    val sessionId: String
    val templates: Map<Long, Template>
    suspend fun getUsersInformation(): UsersInformation?
    fun getCreateTemplateIntent(template: Template? = null): Intent
    fun getAccountAssistantIntent(
        bankCode: String,
        loginName: String,
        customerId: String?
    ): Intent

    fun getEditTemplateIntent(template: Template): Intent
    fun getSetupIntent(): Intent
    fun refreshDeeplinks()
    fun accountOnBoardingUrl(): String
    val hybridAccountCount: Int
    var appTourStarted: Boolean
    fun setAppTourStateShown(shown: Boolean)
    fun deleteTemplate(id: Long)
    fun isCurrentViewDashboardFragment(fragmentManager: FragmentManager): Boolean
}
