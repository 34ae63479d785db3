/*
 * Holds the fragment's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "url" and "title". Both writers and both readers must use the
 * same keys, so a round trip gives back an equal instance. Both readers require each key to be
 * present, and only url must also be non-null.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class MkaWebViewFragmentArgs(
  val url: String,
  val title: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    // The title is stored even when it is null, so the key still exists and fromBundle accepts it.
    result.putString("title", this.title)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("url", this.url)
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MkaWebViewFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(MkaWebViewFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A url key that holds a null value is rejected, because the constructor takes a non-null
        // url.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // Unlike url, the title may be null, but its key must exist: a bundle with url set and no
        // title key throws.
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return MkaWebViewFragmentArgs(__url, __title)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MkaWebViewFragmentArgs {
      val __url : String?
      if (savedStateHandle.contains("url")) {
        // This path follows the same rules as fromBundle: if the key is missing or holds null, the
        // call throws.
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        // A null title is accepted here, as long as the "title" key is present in the handle.
        __title = savedStateHandle["title"]
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return MkaWebViewFragmentArgs(__url, __title)
    }
  }
}
