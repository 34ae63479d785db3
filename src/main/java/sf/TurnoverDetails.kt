/*
 * Builds the detail rows of one stored turnover and carries out what those rows offer.
 * TurnoverDetailsViewModel reads the turnover from the store when created and turns it into rows:
 * text lines, the category, one row per stored document, and buttons. Photo capture goes through
 * ImageCropper, which points the camera at a fixed cache file and later turns the bitmap by the
 * rotation kept from the start. BitmapLoader reads a picture sampled down, and
 * TurnoverDetailActions hands the screen's actions to the handler and the store.
 */
package sf

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.app.BaseDialogFragment
import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.SFSQLiteException
import com.jaldavik.mobile.android.nbf.turnover.details.TurnoverDetailsHbciHandler
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.categorization.Category
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.GiroUmsatz
import com.jaldavik.smob.android.model.Konto
import com.jaldavik.smob.android.model.Umsatz
import java.io.File

/** A turnover that can be sent again or kept as a template: a giro turnover. */
typealias TransferableTurnover = GiroUmsatz

/** The id a return transfer refers to: the turnover's own. */
val GiroUmsatz.transferId: Long
    get() = id

/** A photo kept with a turnover: its stored document. */
typealias TurnoverPhoto = com.jaldavik.smob.android.documents.Document

/** The older turnover details' rows. */
sealed class TurnoverDetailsItem {

    class Category(val name: String) : TurnoverDetailsItem()

    sealed class Clickable : TurnoverDetailsItem() {
        class Entry(val label: String, val value: String) : Clickable()

        class Photo(val photo: TurnoverPhoto) : Clickable()

        open class Button(val type: Type) : Clickable() {
            enum class Type { PHOTO, RETRANSFER, TEMPLATE, CUSTOM }

            /** A button that opens a page of the bank. */
            class Custom(val value: String) : Button(Type.CUSTOM)
        }
    }
}

/**
 * The view model loads its turnover inside its constructor, so the returned object already holds
 * rows.
 */
fun createTurnoverDetailsViewModel(account: Konto, turnoverId: Long) = TurnoverDetailsViewModel(account, turnoverId)

/** The rows of one stored turnover of the account: its lines, category, photos and the actions it allows. */
class TurnoverDetailsViewModel(val account: Konto, private val turnoverId: Long) : ViewModel() {

    private val handler = TurnoverDetailsHbciHandler()
    // The application's context, so the view model keeps no reference to a screen.
    private val context: Context = SFApplication.getContext()

    var turnover: Umsatz? = null
        private set

    private val mutableItems = MutableLiveData<List<TurnoverDetailsItem>>()
    val items: LiveData<List<TurnoverDetailsItem>> = mutableItems

    // The lambda defers reading photoUri until startCropping calls it, so the file provider URI is
    // only built when a capture starts.
    val cropHandler = ImageCropper { photoUri }

    /** Where the camera writes the photo (the app's file provider). */
    val photoUri: Uri by lazy {
        FileProvider.getUriForFile(
            context,
            com.jaldavik.mobile.android.base.data.FileProvider.getFileProviderAuthority(context),
            photoFile
        )
    }
    // A getter, yet every call names the same cache file, so photoUri, the camera's output and
    // resetPhotoCapture all refer to one file.
    private val photoFile get() = File(context.cacheDir, "turnover_photo.jpg")

    init {
        loadTurnoverDetails()
    }

    fun loadTurnoverDetails() {
        val loaded = DataManager.getInstance().getUmsatzById(account.id, turnoverId)
        turnover = loaded
        // Set directly rather than posted, so this must run on the main thread; a missing turnover
        // gives an empty list, not null.
        mutableItems.value = loaded?.let { items(it) } ?: emptyList()
    }

    fun resetPhotoCapture() {
        // Back to rotation 0 and without the old file, so the next capture starts from nothing.
        cropHandler.croppingState = ImageCropper.Options.CroppingState()
        photoFile.delete()
    }

    private fun items(turnover: Umsatz): List<TurnoverDetailsItem> {
        val rows = mutableListOf<TurnoverDetailsItem>()
        fun entry(@StringRes label: Int, value: String?) {
            // Null or empty values add no row, so a turnover that is not a giro one has no
            // creditor or IBAN line.
            if (!value.isNullOrEmpty()) rows.add(TurnoverDetailsItem.Clickable.Entry(context.getString(label), value))
        }
        val giro = turnover as? GiroUmsatz
        entry(R.string.nbf_turnover_details_creditor, giro?.name)
        entry(R.string.iban, giro?.accountNumber)
        // Example: amount 12.50 and currency EUR give "12.50 EUR"; with no currency the trim drops
        // the trailing space and leaves "12.50".
        entry(R.string.nbf_older_turnover_details_amount, turnover.amountValueAsString?.let { "$it ${turnover.amountCurrency.orEmpty()}".trim() })
        entry(R.string.nbf_older_turnover_details_purpose, turnover.purpose)
        entry(R.string.nbf_turnover_details_booking_date, turnover.buchungsDatum)
        entry(R.string.nbf_turnover_details_value_date, turnover.valuta)
        // The category row is always present, with a fallback text when no category is set.
        rows.add(TurnoverDetailsItem.Category(turnover.category?.title ?: context.getString(R.string.nbf_turnover_details_category_unknown)))
        turnover.documents?.forEach { rows.add(TurnoverDetailsItem.Clickable.Photo(it)) }
        rows.add(TurnoverDetailsItem.Clickable.Button(TurnoverDetailsItem.Clickable.Button.Type.PHOTO))
        // Rows come out as lines, category, photos, then the photo button, which is always added,
        // and then the two buttons only when the handler allows them for this giro turnover and
        // account.
        if (giro != null && handler.showReTransfer(giro, account)) {
            rows.add(TurnoverDetailsItem.Clickable.Button(TurnoverDetailsItem.Clickable.Button.Type.RETRANSFER))
        }
        if (giro != null && handler.showTemplate(giro, account)) {
            rows.add(TurnoverDetailsItem.Clickable.Button(TurnoverDetailsItem.Clickable.Button.Type.TEMPLATE))
        }
        return rows
    }
}

/**
 * The screen's photo capture, shared with its host: the picked source asks for a capture
 * ([cropRequest]), the host hands the capture's result on ([cropResult]) and the delete
 * dialog's confirmation ([photoDeletionConfirmed]).
 */
class TurnoverPhotoViewModel : ViewModel() {

    val cropRequest = MutableLiveData<Pair<Int, ImageCropper.Options.CroppingState>?>()
    val cropResult = MutableLiveData<Int>()
    val photoDeletionConfirmed = MutableLiveData<Unit>()

    fun takePhoto() {
        // Asks for a capture with request code 4711 and rotation 0; the host observing cropRequest
        // starts it.
        cropRequest.value = REQUEST_TAKE_PHOTO to ImageCropper.Options.CroppingState()
    }

    companion object {
        const val REQUEST_TAKE_PHOTO = 4711
    }
}

/** Takes a photo with the camera into the [target] file and turns it as it was taken. */
class ImageCropper(private val target: () -> Uri) {

    class Options {
        data class CroppingState(val rotation: Int = 0)
    }

    /**
     * Kept from startCropping until cropBitmap, because the camera's result only arrives later
     * through the activity's result callback.
     */
    var croppingState = Options.CroppingState()

    fun startCropping(activity: Activity, requestCode: Int, state: Options.CroppingState) {
        croppingState = state
        // The camera writes to target() instead of returning a thumbnail; the write flag lets it
        // write to the file provider URI, and the result comes back with requestCode.
        activity.startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, target())
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION),
            requestCode
        )
    }

    fun cropBitmap(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
        // Rotation 0 returns the very same bitmap; otherwise a new one is made, e.g. 90 turns a
        // 400x300 picture into 300x400, with filtering on.
        if (croppingState.rotation == 0) return bitmap
        val matrix = Matrix().apply { postRotate(croppingState.rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}

object BitmapLoader {

    /** The picture at [uri], sampled down so that its longer side is at most about [maxSize]. */
    fun loadScaledBitmap(context: Context, uri: Uri, state: ImageCropper.Options.CroppingState, maxSize: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass reads only the size, no pixels.
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // Doubles the sample while the halved longer side still reaches maxSize: 4000x3000 with
        // maxSize 1000 gives 2, then 4, and stops since 4000 / 8 = 500, decoding about 1000x750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // A new stream is needed, since the first was already read; a picture that cannot be
        // decoded ends in IllegalArgumentException.
        return context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("no picture at $uri")
    }
}

object MessageHelper {
    /**
     * A long toast, unlike the short ones of Toasts.
     */
    fun showMessage(context: Context, @StringRes message: Int) =
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** The older screens' data and actions. */
object Dependencies {

    fun turnoverActions() = TurnoverDetailActions()

    fun categoryRepository() = CategoryRepository

    fun accountRepository() = Accounts

    object CategoryRepository {
        /**
         * Looks up by id through the category manager with -1 as the first argument, as
         * TurnoverActions.applyUpdate does; null when none matches.
         */
        fun getCategory(categoryId: Long): Category? = CategoryManager.getInstance().getCategory(-1, categoryId)
    }

    object Accounts {
        fun getAccount(accountId: Long): Konto = DataManager.getInstance().getKonto(accountId)
    }
}

/** What the details screen does with its turnover: the turnover details handler's photo and copy actions, a new category. */
class TurnoverDetailActions {

    private val handler = TurnoverDetailsHbciHandler()

    fun handleCustomButton(context: Context, url: String) = context.startActivity(BrowserIntents.viewUrl(url))

    fun handleEntryClick(label: String, value: String, activity: FragmentActivity) =
        handler.onCopyItemDetailToClipboard(label, value, activity)

    fun changeCategory(category: Category?, turnover: Umsatz?, activity: FragmentActivity) {
        // Nothing happens without both a turnover and a category.
        if (turnover == null || category == null) return
        turnover.setCategory(category, false)
        try {
            // The category is set on the turnover before the store update; a store error shows an
            // error dialog with the exception's hint code.
            DataManager.getInstance().updateUmsatz(turnover)
        } catch (e: SFSQLiteException) {
            BaseDialogFragment.createErrorDialog(e.hinweisCode).show(activity.supportFragmentManager)
        }
    }

    fun handleGalleryResult(resultCode: Int, data: Intent?, activity: FragmentActivity, turnover: Umsatz?, account: Konto) =
        handler.handleChoosePhotoFromGallery(resultCode, data, activity, turnover, account)

    fun deletePhoto(turnover: Umsatz?, activity: FragmentActivity) = handler.handleDeletePhoto(turnover, activity)

    fun savePhoto(activity: FragmentActivity, bitmap: Bitmap, turnover: Umsatz?, account: Konto, accountId: Long) =
        handler.handleCapturePhoto(activity, bitmap, turnover, account)
}
