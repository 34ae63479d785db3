package de.zalvenex.library.photoframework

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import de.zalvenex.library.photoframework.api.R

/**
 * Obtain the image dimensions and configuration parameters for document image capture.
 *
 * @property heightOfTheCard specify height of card alignment overlay displayed to user while capturing a photo of a card (ID card, passport).
 * @property widthOfTheCard specify width of card alignment overlay displayed to user while capturing a photo of a card (ID card, passport).
 * @property imageTitle specify title displayed to the user during capturing a photo.
 * @property reviewTitle specify instructions for image review displayed to the user after capturing a photo.
 * @property reviewEnabled specify if the review screen should be shown to the user after capturing a photo.
 * @property photoInstructionsText specify message containing additional instructions displayed to user for a certain image which they want to capture.
 */
class PhotoProcessInfo private constructor(
    val heightOfTheCard: Float,
    val widthOfTheCard: Float,
    @StringRes val imageTitle: Int,
    @StringRes val reviewTitle: Int,
    val reviewEnabled: Boolean,
    @StringRes val photoInstructionsText: Int
): Parcelable {
    /**
     * The defaults of 54 by 86 are the ID-1 card in millimetres, an aspect of about 86 / 54 ≈
     * 1.59. Only the ratio between height and width should matter for an overlay.
     */
    class Builder {
        // AspectRatio Card ID-1 3.375x2.125 IN DIN A8 ( EU ) IDENTIFICATION-CARD (CR-80) 3.37 in × 2.12 in 86  mm × 54  mm
        private var heightOfTheCard: Float = 54f
        private var widthOfTheCard: Float = 86f
        @StringRes private var imageTitle: Int = R.string.zalvenex_photo_whitespace
        @StringRes private var reviewTitle: Int = R.string.zalvenex_photo_whitespace
        private var reviewEnabled: Boolean = true
        @StringRes private var photoInstructionsText: Int = R.string.zalvenex_photo_photo_instructions

        fun heightOfTheCard(heightOfTheCard: Float) = apply {
            this.heightOfTheCard = heightOfTheCard
        }
        fun widthOfTheCard(widthOfTheCard: Float) = apply {
            this.widthOfTheCard = widthOfTheCard
        }
        fun imageTitle(@StringRes imageTitle: Int) = apply {
            this.imageTitle = imageTitle
        }
        fun reviewTitle(@StringRes reviewTitle: Int) = apply {
            this.reviewTitle = reviewTitle
        }
        fun reviewEnabled(reviewEnabled: Boolean) = apply {
            this.reviewEnabled = reviewEnabled
        }
        fun photoInstructionsText(@StringRes photoInstructionsText: Int) = apply {
            this.photoInstructionsText = photoInstructionsText
        }

        /**
         * No checks are made, so zero or negative card sizes pass through unchanged.
         */
        fun build(): PhotoProcessInfo {
            return PhotoProcessInfo(
                heightOfTheCard,
                widthOfTheCard,
                imageTitle,
                reviewTitle,
                reviewEnabled,
                photoInstructionsText
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Parcel stores no field names. This write order must match createFromParcel exactly, or the
     * values shift into the wrong fields without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeFloat(heightOfTheCard)
            writeFloat(widthOfTheCard)
            writeInt(imageTitle)
            writeInt(reviewTitle)
            // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (reviewEnabled) 1 else 0)
            writeInt(photoInstructionsText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoProcessInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PhotoProcessInfo> {
        override fun createFromParcel(parcel: Parcel): PhotoProcessInfo {
            return with(parcel){
                val heightOfTheCard = readFloat()
                val widthOfTheCard = readFloat()
                val imageTitle = readInt()
                val reviewTitle = readInt()
                val reviewEnabled = readInt() != 0
                val photoInstructionsText = readInt()

                PhotoProcessInfo(
                    heightOfTheCard,
                    widthOfTheCard,
                    imageTitle,
                    reviewTitle,
                    reviewEnabled,
                    photoInstructionsText
                )
            }
        }
        override fun newArray(size: Int): Array<PhotoProcessInfo?> {
            return arrayOfNulls(size)
        }
    }
}
