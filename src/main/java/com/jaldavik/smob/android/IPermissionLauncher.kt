package com.jaldavik.smob.android

import androidx.activity.result.ActivityResultLauncher

interface IPermissionLauncher {
    /**
     * The input type is Any?, so the launcher's contract decides what may be passed.
     */
    val callPermissionsLauncher: ActivityResultLauncher<Any?>
}
