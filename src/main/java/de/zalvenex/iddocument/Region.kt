package de.zalvenex.iddocument

import android.graphics.Bitmap
import android.util.Range
import de.zalvenex.iddocument.page.Page
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round as rint

class Region(val originalRegionImage: Bitmap) {
    // Optional image to be used for OCR instead of the region image
    var forcedImageForOcr: Bitmap? = null

    // Page the region belongs to
    var page: Page? = null

    constructor(image: Bitmap, region: Rect, rotationCw: Double = 0.0) :
            this(
                createRegionImageFromImage(image, region, rotationCw) ?: throw Exception("Invalid region image")
            )

    // If size changes, editedRegionImage-cache has to be invalidated
    var maximumSideLength = 0 // Longer side of the image need to be smaller or equal (if limit is non-positive no limit will be applied)
        set(value) {
            // Even assigning the current value forces a rebuild on the next read.
            field = value
            setNeedsUpdateEditedImage()
        }

    // If color type changes, editedRegionImage-cache has to be invalidated
    var useBlackAndWhiteVersion = false
        set(value) {
            field = value
            setNeedsUpdateEditedImage()
        }

    // Internal cache for editedRegionImage property
    private var editedRegionImage: Bitmap? = null
    /**
     * This starts false, so until a setter runs the original image is returned without building
     * anything.
     */
    private var editedRegionImageNeedsUpdate = false

    // Region image with maximum side length or black and white version if requested
    private val finalRegionImage: Bitmap
        get() {
            if (editedRegionImageNeedsUpdate) {
                updateEditedImage()
            }
            return editedRegionImage ?: originalRegionImage
        }

    val regionImage: Bitmap
        get() = finalRegionImage

    // Resized version of original image to size
    private fun resizedImageToWidthAndHeight(
        image: Bitmap,
        width: Int,
        height: Int
    ): Bitmap? {
        // Sizes below 1 yield null instead of reaching createScaledBitmap. Scaling a 1000x1 image
        // to width 1 rounds the height to 0, so it returns null.
        return if (width < 1 || height < 1) {
            null
        } else Bitmap.createScaledBitmap(image, width, height, true)
    }

    private fun resizeImageToWidth(image: Bitmap, width: Int): Bitmap? {
        return resizedImageToWidthAndHeight(
            image,
            width,
            rint(width.toDouble() / image.width * image.height).toInt()
        )
    }

    private fun resizeImageToHeight(image: Bitmap, height: Int): Bitmap? {
        return resizedImageToWidthAndHeight(
            image,
            rint(height.toDouble() / image.height * image.width).toInt(),
            height
        )
    }

    /**
     * @return Region image with optional maximum width.
     */
    private fun internalImageWithMaxWidth(image: Bitmap, maxWidth: Int): Bitmap? {
        // This only shrinks. Images already within the limit are returned as is.
        return if (image.width > maxWidth) {
            resizeImageToWidth(image, maxWidth)
        } else image
    }

    private fun internalImageWithWidth(image: Bitmap, newWidth: Int): Bitmap? {
        // A non-positive width leaves the image unchanged.
        return if (image.width != newWidth && newWidth > 0) {
            resizeImageToWidth(image, newWidth)
        } else image
    }

    private fun internalImageWithMaxHeight(
        image: Bitmap,
        maxHeight: Int
    ): Bitmap? {
        return if (image.height > maxHeight) {
            resizeImageToHeight(image, maxHeight)
        } else image
    }

    fun regionImageWithMaxWidth(maxWidth: Int): Bitmap? {
        return internalImageWithMaxWidth(regionImage, maxWidth)
    }

    fun regionImageWithWidth(newWidth: Int): Bitmap? {
        return internalImageWithWidth(regionImage, newWidth)
    }

    // Return scaled region image scaled to maxHeight
    fun regionImageWithMaxHeight(maxHeight: Int): Bitmap? {
        return internalImageWithMaxHeight(regionImage, maxHeight)
    }

    private fun setNeedsUpdateEditedImage() {
        editedRegionImage = null
        editedRegionImageNeedsUpdate = true
    }

    private fun updateEditedImage() {
        editedRegionImage = null

        // Start from the original image
        var image: Bitmap? = originalRegionImage

        // Scale down
        val width = originalRegionImage.width
        val height = originalRegionImage.height
        if (maximumSideLength > 0 && (width > maximumSideLength || height > maximumSideLength) &&
            image != null
        ) {
            // Square images take this branch too. Either way the longer side becomes
            // maximumSideLength: 2000x1000 with limit 1000 gives 1000x500.
            if (width > height) {
                // If width greater than height we resize image by width
                image = internalImageWithMaxWidth(image, maximumSideLength)
            } else {
                // If height equal or greater than width we resize image by height
                image = internalImageWithMaxHeight(image, maximumSideLength)
            }
        }

        // Remove color
        if (useBlackAndWhiteVersion && image != null) {
            image = image.grayscaleImage()
        }
        // This is an identity check. When no step produced a new bitmap, the cache stays null and
        // the original is served.
        if (image != originalRegionImage) {
            editedRegionImage = image
        }
        editedRegionImageNeedsUpdate = false
    }

    /**
    @return Region image resized to width, with adjusted contrast and brightness and optional converted to gray scale
     */
    fun contrastImageWithWidth(widthInPixel: Int): Bitmap? {
        var image = resizeImageToWidth(
            regionImage,
            widthInPixel
        )
        // When useBlackAndWhiteVersion is set, regionImage is already grayscale, so it is not
        // converted again.
        if (!useBlackAndWhiteVersion) {
            image = image?.let { it.grayscaleImage() }
        }
        return image?.let {
            it.changeContrastBrightness(
                1.5f,
                30f
            )
        }
    }

    // Returns image resized to width with a contrast filter based on the green channel's value range
    fun adaptivContrastImageWithWidth(widthInPixel: Int): Bitmap? {
        var image = resizeImageToWidth(
            regionImage,
            widthInPixel
        )
        if (!useBlackAndWhiteVersion) {
            image = image?.let { it.grayscaleImage() }
        }
        if (image != null) {
            // Min and max are measured on a 32x32 thumbnail, so only 1024 pixels are read.
            val analyseImage = resizedImageToWidthAndHeight(
                image,
                32,
                32
            )
            // If the thumbnail cannot be made, the range falls back to 0..0 and the filter still
            // runs.
            val range = analyseImage?.let { it.minAndMaxValuesFromGreenChannel() }
                ?: Range(0, 0)
            // A negative lower bound makes the whole call return null.
            if (range.lower < 0) {
                return null
            }
            image = image.adaptivContrastFilterOnGreenChannelWithRange(range)
        }

        return image
    }

    // Returns image resized to width and converted to a binary image
    fun adaptiveThresholding(widthInPixel: Int): Bitmap? {
        var image = resizeImageToWidth(
            regionImage,
            widthInPixel
        )
        if (!useBlackAndWhiteVersion) {
            image = image?.let { it.grayscaleImage() }
        }
        return image?.let { it.imageToBradleyBinaryBitmap() }
    }

    companion object {
        // Cut the given relative region out of the image (rotationCw is not applied)
        private fun createRegionImageFromImage(
            image: Bitmap,
            region: Rect,
            rotationCw: Double
        ): Bitmap? {
            // At first we check if region is valid.
            val x = region.x
            val y = region.y
            // Region coordinates are fractions of the image size and must lie within 0..1.
            if (x < 0 || x > 1 || y < 0 || y > 1) {
                return null
            }
            val width = region.width
            val height = region.height
            if (width < 0 || x + width > 1 || height < 0 || y + height > 1) {
                return null
            }

            // Check image dimension
            val imageWidth = image.width
            val imageHeight = image.height
            if ((imageWidth < 1) || (imageHeight < 1)) {
                return null
            }
            // Fractions are mapped to pixels. A 1000x500 image with x 0.1, y 0.2, width 0.5,
            // height 0.3 gives left 100, top 100 and a 500x150 crop.
            val left = floor(x * imageWidth).toInt()
            val top = floor(y * imageHeight).toInt()
            val regionWidth = ceil(imageWidth * width).toInt()
            val regionHeight = ceil(imageHeight * height).toInt()
            // The rectangle is rejected rather than clamped when its rounded edges pass the image
            // border. The null makes the secondary constructor throw its own exception instead of
            // one from createBitmap.
            return if (left + regionWidth <= imageWidth && top + regionHeight <= imageHeight) {
                Bitmap.createBitmap(
                    image,
                    left,
                    top,
                    regionWidth,
                    regionHeight
                )
            } else null
        }
    }
}
