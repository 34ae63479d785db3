package com.jaldavik.mobile.android.mkabanking.presentation.accounting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.providers.ContextProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.BitmapUtils
import com.jaldavik.mobile.android.nbfutilities.extensions.immutable
import java.io.File

class AccountingUploadReceiptViewModel(
  private val contextProvider: ContextProvider,
  imagePath: String
) : BaseViewModel() {
  /**
   * The path in which the fragment expects the final image. Value is initially set to the path
   * that [BitmapUtils.resizeBitmap] returns for the image given by the constructor.
   */
  var imagePath = imagePath
    set(value) {
      field = value
    }

  val deleteSuccessful: MutableLiveData<Boolean> = SingleLiveEvent()

  private val _rotatedImage = MutableLiveData<Bitmap?>(null)

  /**
   * The image as rotated by [BitmapUtils.rotateBitmap].
   */
  val rotatedImage: LiveData<Bitmap?> = _rotatedImage.immutable()

  init {
    // resize the image once
    val bitmapUtils = BitmapUtils(contextProvider.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))

    // This replaces the constructor path with the resized file's path, so the decode below and
    // deleteReceipt act on that file.
    this.imagePath = bitmapUtils.resizeBitmap(imagePath, BitmapFactory.decodeFile(imagePath))

    // decodeFile returns null if the resized file cannot be decoded.
    val resizedBitmap = BitmapFactory.decodeFile(this.imagePath)
    // The value is posted, so observers may see the initial null before the rotated bitmap.
    _rotatedImage.postValue(
      BitmapUtils(contextProvider.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).rotateBitmap(
        this.imagePath,
        resizedBitmap
      )
    )
  }

  /**
   * Deletes the current image from the file system and posts whether the deletion was
   * successful to [deleteSuccessful].
   */
  fun deleteReceipt() {
    // File.delete returns false if the file is missing or cannot be removed.
    postValue(deleteSuccessful, File(imagePath).delete())
  }
}
