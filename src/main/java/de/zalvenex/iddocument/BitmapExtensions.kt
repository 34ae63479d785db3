package de.zalvenex.iddocument

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.Range

/**
 * Converts a bitmap to a grayscale image.
 */
fun Bitmap.grayscaleImage(): Bitmap {
    val width = this.width
    val height = this.height
    val bmpGrayscale = Bitmap.createBitmap(width, height, this.config!!)
    val c = Canvas(bmpGrayscale)
    val paint = Paint()
    val cm = ColorMatrix()
    // Saturation 0 turns every pixel grey; the output keeps the source size and config.
    cm.setSaturation(0f)
    val f = ColorMatrixColorFilter(cm)
    paint.colorFilter = f
    c.drawBitmap(this, 0f, 0f, paint)
    return bmpGrayscale
}

/**
 * Converts a bitmap to a binary image using Bradley's adaptive threshold algorithm.
 */
fun Bitmap.imageToBradleyBinaryBitmap(): Bitmap {
    // Mutable RGB_565 copy so setPixels can write the result back; the source bitmap is left
    // untouched.
    val srcBmp: Bitmap = this.copy(Bitmap.Config.RGB_565, true)
    val w = srcBmp.width
    val h = srcBmp.height
    val data = IntArray(w * h)
    srcBmp.getPixels(data, 0, w, 0, 0, w, h)

    // Region side is one eighth of the width, e.g. 100 pixels for an 800-pixel-wide image.
    val s = w / 8

    val integralImage = IntArray(w * h)
    var sum: Int

    // The output image
    val outputImage = IntArray(w * h)

    // The current pixel
    var pixel: Int

    // The offset of the upper row of the region used to calculate average value
    var y2 : Int

    // The threshold factor
    val threshold = 0.85

    // First column of the integral image
    sum = 0
    var count = 0
    while (count < w * h) {
        // Only the low byte, the blue channel, is read as intensity, so the input is treated as
        // grey.
        sum += data[count] and 255
        integralImage[count] = sum
        count += w
    }

    var i = 1
    var x1 = 0
    while (i < w) {
        // The evaluated pixel lies half a region left of and above the current position
        pixel = i - s / 2

        // Left edge of the region, held at 0 until a full region fits.
        if (i > s) x1 = i - s

        sum = 0
        val x2 = i
        var j = 0
        while (j < h) {
            sum += data[x2 + j * w] and 255
            // Column i - 1 is already complete because columns are filled left to right; each
            // entry sums everything left of and above (x2, j), inclusive.
            integralImage[x2 + j * w] = integralImage[x2 + j * w - 1] + sum

            if (i >= (s shr 1) && j >= (s shr 1)) {

                // Top row of the region, clamped to 0 for the first s rows.
                val y = if (j < s) 0 else j - s

                y2 = y * w

                val count2 = (j - y) * (x2 - x1)
                val regionSum =
                    integralImage[x2 + j * w] - integralImage[x2 + y2] - integralImage[x1 + j * w] + integralImage[x1 + y2]

                // A pixel turns black when it is below 85% of its region mean: intensity * area <
                // sum * 0.85.
                if ((data[pixel] and 255) * count2 < regionSum * threshold) {
                    outputImage[pixel] = 0
                } else {
                    // RGB_565 has no alpha channel, so 0xFFFFFF is stored as plain white.
                    outputImage[pixel] = 0xFFFFFF
                }
                pixel += w
            }

            j++
        }

        i++
    }

    // Second pass: the right border of the upper rows and every column of the bottom rows
    var top = 0

    // The first pass never evaluates the last s/2 columns or the last s/2 rows. This pass covers
    // the right strip of the upper rows and the whole of the bottom rows, with the window clamped
    // at the image edge.
    for (j in 0 until h) {
        var bottom = h - 1
        var col: Int
        if (j < h - s / 2) {
            col = w - s / 2
            bottom = j + s / 2
        } else {
            col = 0
        }

        var index = j * w + col

        if (j > s / 2) top = j - s / 2

        val topOffset = top * w
        val bottomOffset = bottom * w
        val regionHeight = bottom - top

        while (col < w) {
            val left = if (col < s / 2) 0 else col - s / 2

            var right = col + s / 2
            if (right >= w) right = w - 1

            sum = integralImage[bottomOffset + right] -
                    integralImage[right + topOffset] -
                    integralImage[bottomOffset + left] + integralImage[left + topOffset]

            if ((data[index] and 255) * ((right - left) * regionHeight) < sum * threshold) {
                outputImage[index] = 0
            } else {
                outputImage[index] = 0xFFFFFF
            }

            col++
            index++
        }
    }

    // Set output image pixels
    srcBmp.setPixels(outputImage, 0, w, 0, 0, w, h)

    //return the replacementBitmap bitmap from config 565 to ARGB!
    return srcBmp.copy(Bitmap.Config.ARGB_8888, false)
}

/**
 * Converts a bitmap to a binary image using Otsu's thresholding method.
 */
fun Bitmap.otsuThreshold(): Bitmap {

    val threshold = calculateOtsuThreshold(this)
    val monoBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
    // Each colour channel becomes 85*(R+G+B) - 255*threshold, clamped to 0..255, which is
    // 255*(mean - threshold). With threshold 100, grey 100 gives 0 and grey 120 gives 5100,
    // clamped to 255. Alpha is kept.
    val ma = ColorMatrix(
        floatArrayOf(
            85f, 85f, 85f, 0f, -255f * threshold,
            85f, 85f, 85f, 0f, -255f * threshold,
            85f, 85f, 85f, 0f, -255f * threshold,
            0f, 0f, 0f, 1f, 0f
        )
    )
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(ma)
    val canvas = Canvas(monoBitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return monoBitmap
}


private fun calculateOtsuThreshold(bm: Bitmap): Int {
    val histogram = IntArray(256)
    for (x in 0 until bm.width) {
        for (y in 0 until bm.height) {
            // Infix and and shr share precedence and run left to right, so this reads bits 16 to
            // 23, the red channel.
            val pixelBlue = bm.getPixel(x, y) and 0xff0000 shr 16
            histogram[pixelBlue]++
        }
    }
    val total = bm.height * bm.width
    var sum = 0f
    for (t in 0..255) sum += t * histogram[t]
    var sumB = 0f
    var wB = 0
    var wF: Int
    var varMax = 0f
    var threshold = 0
    for (t in 0..255) {
        wB += histogram[t]
        // No background pixels yet, so the background mean is undefined.
        if (wB == 0) continue
        wF = total - wB
        // All remaining pixels are background, so no later t can split the image.
        if (wF == 0) break
        sumB += (t * histogram[t]).toFloat()
        val mB = sumB / wB
        val mF = (sum - sumB) / wF
        val varBetween = wB.toFloat() * wF.toFloat() * (mB - mF) * (mB - mF)
        // Strict > keeps the lowest t on ties; an image with a single value returns 0.
        if (varBetween > varMax) {
            varMax = varBetween
            threshold = t
        }
    }
    return threshold
}

/**
 * Converts a bitmap to a black and white image.
 */
fun Bitmap.createBlackAndWhite(): Bitmap {
    //create replacementBitmap
    val width = this.width
    val height = this.height
    val blackAndWhiteBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    // create the array of pixels

    val pixels = width * height
    val data = IntArray(pixels)
    val replacement = IntArray(pixels)

    // this.getPixels
    this.getPixels(data, 0, width, 0, 0, width, height)

    // change pixel one by one
    var fakeI = 0
    for (i in 0 until pixels) {
        val p = data[i]
        val r = p shr 16 and 0xff
        val g = p shr 8 and 0xff
        val b = p and 0xff

        // l is at most 0.69; l > 0.4 needs R+G+B above about 443, an average channel value near
        // 148. Alpha is ignored.
        val l = 0.23f * r / 255f + 0.23f * g / 255f + 0.23f * b / 255f
        if (l > 0.4) {
            replacement[fakeI] = Color.WHITE
        } else {
            replacement[fakeI] = Color.BLACK
        }
        fakeI++
    }

    //set all new pixel to bitmap
    blackAndWhiteBitmap.setPixels(replacement, 0, width, 0, 0, width, height)
    return blackAndWhiteBitmap
}

/**
 * Finds the min and max values of the green channel in a bitmap.
 */
fun Bitmap.minAndMaxValuesFromGreenChannel(): Range<Int> {
    var maxVal = 0
    var minVal = 255
    //read the image and get max and min value of green channel
    for (x in 0 until this.width) {
        for (y in 0 until this.height) {
            // Extract the color of the pixel
            val pixelColor = this.getPixel(x, y)
            // Extract the green channel from the color

            val greenChannel = (pixelColor shr 8) and 0xFF

            // Update the max and min value
            if (greenChannel > maxVal) {
                maxVal = greenChannel
            }
            if (greenChannel < minVal) {
                minVal = greenChannel
            }
        }
    }

    // return a range
    if (minVal <= maxVal) {
        return Range(minVal, maxVal)
    } else {
        // invalid input image
        return Range(-1, -1)
    }
}

/**
 * Applies an adaptive contrast filter to a bitmap using the green channel.
 */
fun Bitmap.adaptivContrastFilterOnGreenChannelWithRange(range: Range<Int>): Bitmap {
    // using darkening and whitening level. Results in slightly greyish image.

    // This method:
    // 1. computes the blackening and whitening level relative to the given range
    // 2. darkens or whitens the green channel of the pixels to increase brightness and contrast
    // 3. writes the result to all colour channels

    // return the source if something went wrong
    if ((range.lower < 0) || (range.upper < 0) || (range.lower > 255) || (range.upper > 255)) {
        // Returns this same instance, not a copy, on invalid input.
        return this;
    } else if (range.upper <= range.lower) {
        // An empty range would make the scaling divisor below zero.
        return this;
    }

    // the relative maxVal
    var maxValRltv = 0f
    // the relative minVal
    var minValRltv = 0f
    // used for the whitening process
    var whiteChannelDiff = 0f
    // used for the blackening process
    val blackChannelDiff: Float
    // blackening level set to 23%
    val blackeningValue = 0.23
    // whitening level set to 37.6%
    val whiteningValue = 0.376

    // contrastOffset ends in a range between 0 and 255
    var contrastOffsetResult: Float

    // create the bitmap to return
    val replacementBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)

    // create the array of pixels
    val sizeOfBitmap = this.width * this.height
    val data = IntArray(sizeOfBitmap)
    val replacement = IntArray(sizeOfBitmap)

    // this.getPixels
    this.getPixels(data, 0, this.width, 0, 0, this.width, this.height)

    // relative min and max of the range
    minValRltv = (range.lower!!.toFloat()) / 255
    maxValRltv = (range.upper!!.toFloat()) / 255
    whiteChannelDiff = maxValRltv - minValRltv

    // set blackChannelDiff as difference beetween white and black channel
    blackChannelDiff = whiteChannelDiff * blackeningValue.toFloat()
    val minValRltvBlackened = minValRltv + blackChannelDiff

    // set whiteChannelDiff as difference beetween white and black channel
    whiteChannelDiff = whiteChannelDiff * whiteningValue.toFloat()
    val minValRltvWhitend = minValRltv + whiteChannelDiff

    // set whiteChannelDiff as difference between the whitening and the blackening level
    whiteChannelDiff = minValRltvWhitend - minValRltvBlackened

    // change pixel one by one
    var fakeI = 0
    for (p in data) {
        val singleChannelInt: Float = ((p shr 8) and 0xFF) / 255f

        // map the green value onto the range 0 to 255
        if (singleChannelInt <= minValRltvBlackened) {
            contrastOffsetResult = 0f
        } else if (singleChannelInt >= minValRltvWhitend) {
            contrastOffsetResult = 255f
        } else {
            // scale linearly between the blackening and the whitening level
            contrastOffsetResult =
                (((singleChannelInt - minValRltvBlackened)
                        / whiteChannelDiff) * 255f)
        }

        //re-add the offset value back to all channels
        val contrastOffsetINT8 = contrastOffsetResult.toInt()

        // the alpha filter
        val alphaMask: Int = 0xFF000000.toInt()
        // move the int to the correct place
        val R = contrastOffsetINT8 shl 16
        // move the int to the correct place
        val G = contrastOffsetINT8 shl 8
        // no shift needed -> put into grey
        val B = contrastOffsetINT8
        // done
        replacement[fakeI] = alphaMask or R or G or B
        fakeI++
    }

    //set all new pixel to replacementBitmap
    replacementBitmap.setPixels(replacement, 0, this.width, 0, 0, this.width, this.height)
    return replacementBitmap
}

/**
 * Resizes a bitmap to the specified width and height. If only one of the dimensions is provided,
 * the other will be calculated to maintain the aspect ratio.
 */
fun Bitmap.resize(width: Int? = null, height: Int? = null): Bitmap {
    return if (width != null && height != null) {
        Bitmap.createScaledBitmap(this, width, height, true)
    } else if (width == null && height != null) {
        val r = this.height.toFloat() / this.width
        // r is height/width. For example, 400x300 scaled to height 150 gives r 0.75 and width 200;
        // toInt truncates.
        val newWidth = (height / r).toInt()
        Bitmap.createScaledBitmap(this, newWidth, height, true)
    } else if (width != null && height == null) {
        val r = this.width.toFloat() / this.height
        val newHeight = (width / r).toInt()
        Bitmap.createScaledBitmap(this, width, newHeight, true)
    } else {
        // With no size given, returns this same bitmap, not a copy.
        this
    }
}

/**
 * Changes the contrast and brightness of a bitmap.
 */
fun Bitmap.changeContrastBrightness(contrast: Float, brightness: Float): Bitmap {
    // Each colour channel becomes contrast*value + brightness, with brightness in 0..255 units,
    // clamped. Alpha is passed through. Contrast 1.2 with brightness -20 maps 100 to 100.
    val cm = ColorMatrix(
        floatArrayOf(
            contrast, 0f, 0f, 0f, brightness,
            0f, contrast, 0f, 0f, brightness,
            0f, 0f, contrast, 0f, brightness,
            0f, 0f, 0f, 1f, 0f
        )
    )

    val ret = Bitmap.createBitmap(width, height, config!!)
    val canvas = Canvas(ret)
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(cm)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return ret
}
