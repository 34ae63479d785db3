package com.jaldavik.mobile.android.mka.presentation.providers

import android.app.Activity

interface AppLifecycleProvider {
    /**
     * Die App wird beendet
     * @param activity die Activity, die den Kontext enthält
     */
    fun exitApp(activity: Activity)
}
