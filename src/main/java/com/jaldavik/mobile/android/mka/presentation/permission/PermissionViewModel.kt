/*
 * Checks Android runtime permissions through the context from ContextProvider and reports the
 * outcome as LiveEvent values sent with postValue. In the current flow, checkPermissions either
 * hands the denied permissions to a caller-supplied request callback or posts the status map right
 * away. After the caller's request finishes, onRequestPermissionsResult reads every status again
 * and posts that map to permissionResults. The older pair, checkPermission and
 * checkPermissionResult, emits the Unit events hasPermission and permissionDenied instead.
 */
package com.jaldavik.mobile.android.mka.presentation.permission

import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.lifecycle.LiveEvent
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider

/**
 * ViewModel for handling requesting permissions for view or activity where required
 */
class PermissionViewModel(private val contextProvider: ContextProvider) : BaseViewModel() {

    @Deprecated("Please use val permissionResults")
    val permissionDenied: LiveData<Unit> = LiveEvent<Unit>()

    @Deprecated("Please use val permissionResults")
    val hasPermission: LiveData<Unit> = LiveEvent<Unit>()

    val permissionResults: LiveData<Map<String, Int>> = LiveEvent<Map<String, Int>>()

    @Deprecated("Please use val checkPermissions", ReplaceWith("checkPermissions(permissions: List<String>)"))
    fun checkPermission(permission: String) {
        if (contextProvider.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            postValue(hasPermission, Unit)
        } else {
            postValue(permissionDenied, Unit)
        }
    }

    @Deprecated("Please use val checkPermissionResult(List<String>", ReplaceWith("checkPermissionResult(permissions: List<String>)"))
    fun checkPermissionResult(requestedPermissionCode: Int, requestCode: Int, grantResults: IntArray) {
        // Only the first grant result is examined. A mismatched request code, an empty array or a
        // denial posts nothing, so this path never emits permissionDenied.
        if (requestCode == requestedPermissionCode && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            postValue(hasPermission, Unit)
        }
    }

    fun checkPermissions(requestedPermissions: List<String>, requestPermissions: (Array<String>) -> Unit) {
        // Groups permissions by their current status and takes the denied group. For example,
        // CAMERA granted and LOCATION denied invokes requestPermissions with LOCATION alone and
        // posts nothing yet. With none denied, the full map is posted.
        requestedPermissions.groupBy { contextProvider.context.checkSelfPermission(it) }[PackageManager.PERMISSION_DENIED]
            ?.takeIf { it.isNotEmpty() }
            ?.also { deniedPermissions ->
                requestPermissions.invoke(deniedPermissions.toTypedArray())
            }
            ?: postValue(permissionResults, buildPermissionResultMap(requestedPermissions))
    }

    /**
     * Reads the status again instead of taking grant results, so the map covers every requested
     * permission as it stands at this call.
     */
    fun onRequestPermissionsResult(requestedPermissions: List<String>) {
        postValue(permissionResults, buildPermissionResultMap(requestedPermissions))
    }

    /**
     * Each key maps to PERMISSION_GRANTED or PERMISSION_DENIED, and duplicate names collapse into
     * one key.
     */
    private fun buildPermissionResultMap(requestedPermissions: List<String>): Map<String, Int> =
        requestedPermissions.associateWith { contextProvider.context.checkSelfPermission(it) }
}
