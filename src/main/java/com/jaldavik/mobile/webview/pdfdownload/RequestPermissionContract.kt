package com.jaldavik.mobile.webview.pdfdownload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class RequestPermissionContract :
  ActivityResultContract<Triple<Array<String>, String, String>,
    Triple<Boolean, String, String>>() {

  /**
   * Held across the request so parseResult can return them with the grant result. A contract made
   * anew while the request was open (the screen was recreated) has neither.
   */
  var filename: String = ""
  var url: String = ""

  override fun createIntent(context: Context, input: Triple<Array<String>, String, String>): Intent {
    filename = input.second
    url = input.third
    return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(
      ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
      input.first
    )
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Triple<Boolean, String, String> {
    val permissionGranted = if (resultCode == Activity.RESULT_OK && intent != null && url.isNotEmpty()) {
      val permissionGrantResult =
        intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)
      // Counts as granted only when every requested permission is; a missing result array,
      // cancellation or a download this contract does not know counts as denied.
      permissionGrantResult?.all { it == PackageManager.PERMISSION_GRANTED } ?: false
    } else false

    // Never null, so callers still get filename and url when permission is denied.
    return Triple(permissionGranted, filename, url)
  }
}
