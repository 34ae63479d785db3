/*
 * An LRU cache of rendered bitmaps keyed by string; entries are sized in kilobytes, so maxSize is
 * a budget in KB.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.icons

import android.graphics.Bitmap
import android.util.LruCache

class SVGMemoryCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    override fun sizeOf(key: String, bitmap: Bitmap): Int {
        return bitmap.byteCount / 1024
    }

    companion object {
        const val PREFERRED_MEMORY_CACHE_AMOUNT = 0.125
    }
}
