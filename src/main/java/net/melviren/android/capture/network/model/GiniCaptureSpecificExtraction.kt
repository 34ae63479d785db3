package net.melviren.android.capture.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The capture screens' parcelable form of an extraction, as their result hands it to the app.
 */
@Parcelize
class GiniCaptureExtraction(val value: String, val entity: String) : Parcelable

/**
 * The capture screens' parcelable form of a named extraction with its candidates.
 */
@Parcelize
class GiniCaptureSpecificExtraction(
    val name: String,
    val value: String,
    val entity: String,
    val candidates: List<GiniCaptureExtraction>
) : Parcelable
