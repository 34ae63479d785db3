/*
 * Sets an ImageView's image either from an Android resource id or from an SVG icon looked up by id
 * and rendered to the requested pixel size. The public loadInto turns the requested size into
 * pixels, then sends resource ids to the inherited loader and icon ids to the asynchronous path.
 * That path tags the view with the icon id and shows a cached bitmap at once if one exists.
 * Otherwise it starts a coroutine that loads and renders the SVG, uses the fallback resource if
 * that fails, and on the main thread gives the result to every registered view still tagged with
 * that id. The imageViews list and the view tags are shared state, guarded by a lock on the loader
 * itself.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.icons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat

import com.caverock.androidsvg.SVG
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.icon.MkaIconId
import com.jaldavik.mobile.android.mka.domain.model.icon.Icon
import com.jaldavik.mobile.android.mka.domain.usecase.icon.GetIconByIdUseCase
import com.jaldavik.smob.android.icon.ImageId
import com.jaldavik.smob.android.icon.ImageLoader
import com.jaldavik.smob.android.icon.ImageLoader.Size

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Image Loader implementation that loads Mka icons from the database by using the
 * GetIconByIdUseCase. IconIds with Android ResourceIds are handled by the default
 * ImageLoader implementation. IconIds with unknown types will be rejected.
 */
class MkaIconLoader(
    private val iconUseCase: GetIconByIdUseCase,
    private val cache: SVGMemoryCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val scope: CoroutineScope = CoroutineScope(dispatcher),
) : ImageLoader {

    // views waiting for an icon; cleared references are removed in cleanup()
    private val imageViews = mutableListOf<WeakReference<ImageView>>()
    /**
     * The lock is the loader instance, so the request path and the main-thread completion block
     * wait on the same monitor.
     */
    private val synchronizedObject = this

    override fun loadInto(
        imageId: ImageId,
        view: ImageView,
        size: Size,
        fallbackIconId: ImageId.ResourceId?,
    ) {
        val imageWidth: Int
        val imageHeight: Int
        // A dimension resource gives a square image, e.g. 24dp at density 2 gives 48x48 pixels.
        when (size) {
            is Size.Dimension -> {
                val pxValue =
                    view.context.resources.getDimensionPixelSize(size.sizeResId)
                imageWidth = pxValue
                imageHeight = pxValue
            }
            is Size.Pixel -> {
                imageWidth = size.width
                imageHeight = size.height
            }
        }

        loadInto(imageId, view, imageWidth, imageHeight, fallbackIconId)
    }

    private fun loadInto(
        imageId: ImageId,
        imageView: ImageView,
        imageWidth: Int,
        imageHeight: Int,
        fallbackIconId: ImageId.ResourceId?,
    ) {
        when (imageId) {
            is ImageId.ResourceId -> {
                loadInto(imageId, imageView)
                // Clearing the tag means a pending icon load skips this view when it finishes,
                // because completion only updates views whose tag still equals its icon id.
                imageView.setTag(R.id.tag_key_icon_id, null)
            }

            is MkaIconId -> loadInto(
                iconId = imageId,
                imageView = imageView,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                fallbackIconId = fallbackIconId
            )

            else -> throw IllegalArgumentException("MkaIconLoader cannot use other ids than ResourceId or MkaIconId")
        }
    }

    private fun loadInto(
        iconId: MkaIconId,
        imageView: ImageView,
        imageWidth: Int,
        imageHeight: Int,
        fallbackIconId: ImageId.ResourceId?,
    ) {
        synchronized(synchronizedObject) {
            // Clears the previous image so the view stays empty until the cache hit or the
            // asynchronous load fills it.
            imageView.setImageDrawable(null)
            // Reuses the existing weak entry for this view, so repeated requests add no
            // duplicates; the tag set next decides which icon the view finally gets, so the latest
            // request wins.
            val weakImageView = imageViews.firstOrNull {
                it.get() == imageView
            } ?: WeakReference(imageView).also { imageViews.add(it) }

            weakImageView.get()?.setTag(R.id.tag_key_icon_id, iconId)

            // Keys include the size, e.g. icon "abc" at 48x48 becomes "abc_48x48", so each size is
            // rendered and cached separately.
            val cacheId = iconIdForCache(iconId.id, imageWidth, imageHeight)
            val drawable = loadDrawableFromCache(cacheId, imageView.context)
            if (drawable != null) {
                imageView.scaleType = iconId.scaleType
                imageView.setImageDrawable(drawable)
                return
            }

            // Runs on the injected scope, IO by default, and captures only a weak reference to the
            // view, so a discarded view is not kept alive and yields a null drawable.
            scope.launch {
                var scaleType = iconId.scaleType
                var loadedDrawable: Drawable? = loadImageFromDatabase(
                    iconId = iconId.id,
                    imageView = weakImageView,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight
                )

                // The fallback is used only when loading gave nothing (icon missing, view
                // collected, or a parse or render failure), and its scale type replaces the
                // icon's.
                if (loadedDrawable == null && fallbackIconId != null) {
                    // fallback if image not found
                    scaleType = fallbackIconId.scaleType
                    loadedDrawable = fallbackIcon(weakImageView, fallbackIconId.id)
                }

                // Views are updated on the main thread, and the lock is taken again because other
                // requests may change imageViews meanwhile.
                withContext(Dispatchers.Main) {
                    synchronized(synchronizedObject) {
                        // Every view still tagged with this icon id gets the drawable, so two
                        // views waiting for the same icon both update, while a view tagged since
                        // with another id is skipped.
                        val weakViews = imageViews.filter {
                            it.get()?.getTag(R.id.tag_key_icon_id) == iconId
                        }
                        weakViews.forEach { weakView ->
                            weakView.get()?.apply {
                                this.scaleType = scaleType
                                setImageDrawable(loadedDrawable)
                                // reset iconId
                                setTag(R.id.tag_key_icon_id, null)
                            }
                        }
                        // Drops the entries served here and any whose view has been garbage
                        // collected.
                        cleanup(iconId)
                    }
                }
            }
        }
    }

    private fun iconIdForCache(iconId: String, imageWidth: Int, imageHeight: Int) =
        "${iconId}_${imageWidth}x$imageHeight"

    /**
     * Wraps the cached bitmap in a new drawable for the caller's resources; a miss returns null.
     */
    private fun loadDrawableFromCache(cacheId: String, context: Context): Drawable? {
        return cache[cacheId]?.let { bitmap ->
            BitmapDrawable(context.resources, bitmap)
        }
    }

    @VisibleForTesting
    internal suspend fun loadImageFromDatabase(
        iconId: String,
        imageView: WeakReference<ImageView>,
        imageWidth: Int,
        imageHeight: Int,
    ): Drawable? {
        val icon = iconUseCase.execute(iconId)
        return convertIconToDrawable(
            icon,
            imageView,
            imageWidth,
            imageHeight
        )
    }

    @VisibleForTesting
    internal fun fallbackIcon(imageView: WeakReference<ImageView>, fallbackIconId: Int): Drawable? {
        return imageView.get()?.let { imageView ->
            ContextCompat.getDrawable(imageView.context, fallbackIconId)
        }
    }

    private fun convertIconToDrawable(
        icon: Icon?,
        imageViewRef: WeakReference<ImageView>,
        imageWidth: Int,
        imageHeight: Int,
    ): Drawable? {
        // Any Throwable from parsing, rendering or allocating the bitmap yields null, so the
        // caller uses the fallback and the coroutine does not fail.
        return try {
            if (icon != null) {
                val imageView = imageViewRef.get() ?: return null
                val svg = SVG.getFromInputStream(icon.icon.byteInputStream()).renderToPicture()
                val bitmap = createBitmap(svg, imageWidth, imageHeight)
                // Stored under the loaded icon's id and the requested size, so the next request
                // for that size is served from the cache.
                val cacheId = iconIdForCache(icon.id, imageWidth, imageHeight)
                cache.put(cacheId, bitmap)
                BitmapDrawable(imageView.context.resources, bitmap)
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }

    private fun createBitmap(picture: Picture, imageWidth: Int, imageHeight: Int): Bitmap {
        val pictureDrawable = PictureDrawable(picture)
        // The picture is stretched to fill the whole requested rectangle, so its aspect ratio is
        // kept only if width and height match the SVG's proportions.
        val bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawPicture(
            pictureDrawable.picture,
            Rect(0, 0, imageWidth, imageHeight),
        )
        return bitmap
    }

    /**
     * Called only while holding the lock.
     */
    private fun cleanup(iconId: ImageId) {
        imageViews.removeIf { weakReference ->
            weakReference.get()?.getTag(R.id.tag_key_icon_id) == iconId || weakReference.get() == null
        }
    }
}
