package com.jaldavik.smob.android

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface IPermissionLauncher {
    /**
     * Launched with the intent of the screen to start.
     */
    val callPermissionsLauncher: ActivityResultLauncher<Intent>
}
