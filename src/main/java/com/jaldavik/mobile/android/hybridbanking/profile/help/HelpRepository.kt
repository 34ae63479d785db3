package com.jaldavik.mobile.android.hybridbanking.profile.help

import android.content.Context
import android.graphics.drawable.Drawable

import com.jaldavik.mobile.android.sfpcontent.SfpBeraterInfo
import com.jaldavik.mobile.android.sfpcontent.async.TaskResult
import com.jaldavik.mobile.android.sfpcontent.response.MobileContact
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData

import java.util.Vector

/**
 * Every getter may return null, so callers must handle missing content; sendFeedback must run
 * inside a coroutine.
 */
interface HelpRepository {

    fun getBrandingLogo(): Drawable?

    fun getMobileContact(): MobileContact?

    fun getPhoneNumbers(): List<PhoneData>?

    fun getSfpBeraterInfo(): SfpBeraterInfo?

    suspend fun sendFeedback(
        context: Context,
        feedbackText: String,
        email: String,
        protocols: Vector<String>
    ): TaskResult
}
