/*
 * Bitmap helpers for aspect-preserving scaling, rotation and JPEG compression toward a byte limit,
 * plus a reader for unsigned integers stored in raw bytes. Each function stands alone and shares
 * no state.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.ByteArrayOutputStream

fun Bitmap.scaleBitmap(targetWidth: Int? = null, targetHeight: Int? = null): Bitmap =
    when {
        targetWidth != null && targetHeight != null ->
            Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)

        // Only width given: height follows the aspect ratio, e.g. 400x200 scaled to width 100
        // gives height 100 / 2.0 = 50, truncated by toInt.
        targetWidth != null ->
            Bitmap.createScaledBitmap(
                this,
                targetWidth,
                (targetWidth / (width.toFloat() / height.toFloat())).toInt(),
                true
            )

        targetHeight != null ->
            Bitmap.createScaledBitmap(
                this,
                (targetHeight / (height.toFloat() / width.toFloat())).toInt(),
                targetHeight,
                true
            )

        else -> this
    }

fun Bitmap.compressUnderLimit(maxFileSize: Int, quality: Int): ByteArray {
    var currentQuality = quality
    val outputStream = ByteArrayOutputStream()
    // Each pass retries one quality step lower; the loop ends when the output fits or after
    // quality 0, so the result can still exceed maxFileSize.
    do {
        outputStream.reset()
        compress(
            Bitmap.CompressFormat.JPEG,
            currentQuality--,
            outputStream
        )
    } while (outputStream.size() > maxFileSize && currentQuality >= 0)
    return outputStream.toByteArray()
}

/**
 * Reads [length] bytes of [data] starting at [offset] as an unsigned value,
 * taking the bytes in reverse order when [littleEndian] is set.
 */
fun readUnsignedInt(data: ByteArray, offset: Int, length: Int, littleEndian: Boolean): Int {
    var value = 0
    // Little-endian reads backwards from the last byte, so the most significant byte enters first.
    var pos = offset + if (littleEndian) length - 1 else 0
    val incr = if (littleEndian) -1 else 1
    var len = length
    while (len > 0) {
        val octet = data[pos].toInt()
        // Masking undoes sign extension; bytes 0x01, 0x02 read big-endian give 258.
        value = (value shl 8) + (octet and 255)
        pos += incr
        len--
    }
    return value
}

fun Bitmap.rotateBitmap(angle: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(angle) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
