/*
 * Provides a base fragment that requests the camera permission, captures a still image through the
 * subclass's cameraManager and turns the captured JPEG bytes into a bitmap for the subclass. The
 * subclass supplies the binding inflater, isFrontFacing and onPhotoProcessed, and assigns
 * cameraManager. A grant from the permission launcher or from onResume starts the camera through
 * that manager. takePicture writes the shared view model state, whose active flag drives the
 * processing overlay's visibility, then routes the frame: front-facing FrameListener subclasses
 * get the raw bytes plus rotation, rear-facing CameraProvider subclasses get a cropped and rotated
 * bitmap, and all others get the decoded bitmap unchanged.
 */
package de.zalvenex.library.photoframework.photocapture.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.media.readUnsignedInt
import app.media.rotateBitmap
import app.camera.CameraManager
import app.photo.camera.CameraProvider
import app.photo.camera.FrameListener
import app.photo.ui.binding.OverlayBinding
import app.photocapture.viewmodel.CaptureStateViewModel
import app.photocapture.viewmodel.CaptureStateViewModel.CaptureState
import app.strings.StringTable
import de.zalvenex.library.photoframework.impl.R

/**
 * inflate is called once per onCreateView with attachToParent false; the fragment container
 * attaches the returned root.
 */
abstract class CameraFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Both view-scoped references are set in onCreateView and cleared in onDestroyView; binding
     * throws if read outside that window.
     */
    private var overlayBinding: OverlayBinding? = null
    private var _binding: VB? = null
    val binding: VB get() = _binding!!
    /**
     * Scoped to this fragment, so the state outlives view recreation but not the fragment.
     */
    protected val viewModel: CaptureStateViewModel by viewModels()

    /**
     * Must be assigned by the subclass before the permission callback, takePicture or a pending
     * onResume check reads it, otherwise the lateinit access throws.
     */
    protected lateinit var cameraManager: CameraManager

    abstract fun onPhotoProcessed(resultBitmap: Bitmap)
    abstract val isFrontFacing: Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reset on every view creation so a state left from an earlier view does not carry into
        // the new overlay.
        viewModel.mutableState.value = CaptureState.IdleState

        _binding = inflate.invoke(inflater, container, false)
        val root = binding!!.root
        // The subclass layout must contain rl_processing; without it view creation fails with the
        // resource name in the message.
        val rlProcessing = root.findViewById<RelativeLayout>(R.id.rl_processing)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.rl_processing))
            )
        overlayBinding = OverlayBinding(root, rlProcessing)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestCameraPermission()
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                // Overlay shows while the observed state reports active and is removed from layout
                // otherwise.
                overlayBinding?.overlayLayout?.visibility = if (it.active) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * before the fragment is started, as AndroidX requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                cameraManager.initCamera()
            } else {
                // Permission is denied
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // Offer to request the permission again
                    showSnackbar(
                        R.string.zalvenex_photo_permission_required_message,
                        R.string.zalvenex_photo_permission_required_action
                    ) { requestCameraPermission() }

                } else {
                    // The rationale may no longer be shown, so the permission is re-checked on resume
                    showSnackbar(
                        R.string.zalvenex_photo_permission_required_message,
                        R.string.zalvenex_photo_permission_required_when_not_allowed_action
                    ) {
                        // Targets this app's package via a package URI and opens in a new, cleared
                        // task.
                        val intent = Intent(StringTable.get(3831)).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }
                        // Set before leaving so that onResume, which runs on return, rechecks the
                        // permission instead of waiting for a grant callback.
                        pendingPermissionCheck = true
                        startActivity(intent)
                    }
                }
            }
        }

    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * When the permission is already granted nothing happens here: this runs from onViewCreated
     * before the subclass assigns cameraManager, and the subclass starts the camera itself.
     */
    protected fun requestCameraPermission() {
        if (!hasCameraPermission()) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Indefinite snackbar to inform the user that the permission is needed for the fragment to function correctly.
     * The action button is only added when [restartButtonText] is provided.
     */
    private fun showSnackbar(
        @StringRes errorMessage: Int,
        @StringRes restartButtonText: Int? = null,
        restartAction: () -> Unit
    ) {
        // With a null restartButtonText the snackbar has no action, so restartAction is never
        // invoked.
        val snackbar = if(restartButtonText != null) {
            Snackbar.make(
                binding!!.root,
                errorMessage,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(restartButtonText) {
                    restartAction()
                }
        } else {
            Snackbar.make(
                binding!!.root,
                errorMessage,
                Snackbar.LENGTH_INDEFINITE
            )
        }


        snackbar.show()
    }

    protected fun takePicture() {
        // Only onError moves the state on again; the success paths leave it for the subclass to
        // change.
        viewModel.mutableState.value = CaptureState.ActiveState

        // Callbacks run on the main thread, so decoding, cropping and rotation below also run
        // there.
        val executor = ContextCompat.getMainExecutor(requireContext())
        cameraManager.imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The first plane's remaining bytes are copied out and the image closed before any
                // decoding, so the camera buffer is released early.
                image.image?.let { img ->
                    val plane = img.planes[0]
                    val buffer = plane.buffer
                    val capacity = buffer.remaining()
                    val byteArray = ByteArray(capacity).also { buffer.get(it) }
                    img.close()

                    // Read orientation from EXIF in the original JPEG
                    val rotationDegrees = readExifOrientation(byteArray, byteArray.size)

                    val self = this@CameraFragment
                    // Front-facing FrameListener subclasses get the undecoded bytes and must apply
                    // rotationDegrees themselves.
                    if (self is FrameListener && self.isFrontFacing) {
                        self.onFrame(byteArray, rotationDegrees)
                    } else {
                        var resultBitmap = BitmapFactory.decodeByteArray(
                            byteArray,
                            0,
                            byteArray.size
                        )

                        //Crop image to approximately match preview aspect ratio
                        if (!self.isFrontFacing && self is CameraProvider) {
                            val croppingStrategy = self.getSession()
                            // For 90 or 270 degrees the stored image is sideways, so width is
                            // cropped: 4000x3000 with ratio 0.75 gives newWidth 2250 and x offset
                            // 875. Otherwise height is cropped: 4000x3000 with ratio 0.75 gives
                            // newHeight 3000 and y offset 0.
                            val croppedBitmap = if (rotationDegrees != 0.0f && rotationDegrees != 180.0f) {
                                val newWidth = (resultBitmap.height * croppingStrategy.ratio).roundToInt()
                                Bitmap.createBitmap(
                                    resultBitmap,
                                    (resultBitmap.width - newWidth) / 2,
                                    0,
                                    newWidth,
                                    resultBitmap.height
                                )
                            } else {
                                val newHeight = (resultBitmap.width * croppingStrategy.ratio).roundToInt()
                                Bitmap.createBitmap(
                                    resultBitmap,
                                    0,
                                    (resultBitmap.height - newHeight) / 2,
                                    resultBitmap.width,
                                    newHeight
                                )
                            }
                            // The original is recycled once the crop exists; croppedBitmap is
                            // recycled only after rotateBitmap has read it.
                            resultBitmap.recycle() // Original bitmap no longer needed
                            resultBitmap = croppedBitmap.rotateBitmap(rotationDegrees)
                            croppedBitmap.recycle()
                        }

                        // Launched in the fragment's lifecycleScope, which is cancelled when the
                        // fragment is destroyed.
                        self.lifecycleScope.launch {
                            self.onPhotoProcessed(resultBitmap)
                        }
                    }
                }
                image.close()
            }

            override fun onError(exception: ImageCaptureException) {
                viewModel.mutableState.value = CaptureState.InactiveState
            }
        })
    }

    private var pendingPermissionCheck = false



    /**
     * Reads the orientation value from the EXIF APP1 ("Exif" marker) in a JPEG byte array.
     * Returns the rotation to apply to the image for upright display (0, 90, 180, 270), or 0 if not found.
     * Scanning stops at the first byte that does not start a marker.
     *
     * @param bytes The JPEG byte array from the camera.
     * @param length The number of bytes to scan.
     * @return The rotation angle in degrees, or 0 if not found.
     */

    private fun readExifOrientation(bytes: ByteArray, length: Int): Float {
        var i = 0
        // Requires four bytes ahead: the marker pair plus a two-byte length.
        while (i + 3 < length) {
            if ((bytes[i].toInt() and 0xFF) == 0xFF) {
                val marker = bytes[i + 1].toInt() and 0xFF
                // A second 0xFF is fill, so the scan advances one byte and retries.
                if (marker != 0xFF) {
                    i += 2
                    // These markers carry no length field, so only the two marker bytes are
                    // skipped.
                    if (marker == 0xD8 || marker == 0x01) continue
                    // Image data follows these markers, so no metadata segment can come after
                    // them.
                    if (marker == 0xD9 || marker == 0xDA) break
                    // i now points at the length field, and the length counts its own two bytes.
                    val appLength = readUnsignedInt(bytes, i, 2, false)
                    if (appLength < 2 || i + appLength > length) break
                    if (marker == 0xE1 && appLength >= 8) {
                        val exifHeaderBE = readUnsignedInt(bytes, i + 2, 4, false)
                        // Requires the identifier followed by two zero bytes.
                        if (exifHeaderBE == 0x45786966 && readUnsignedInt(bytes, i + 6, 2, false) == 0) { // Exif
                            // ptr is the start of the TIFF header; len is the bytes left in the
                            // segment from there.
                            val ptr = i + 8
                            val len = appLength - 8
                            if (len <= 8) return 0.0f
                            // The byte-order mark chooses the endianness used for every later read
                            // in this block.
                            val byteOrder = readUnsignedInt(bytes, ptr, 4, false)
                            if (byteOrder != 0x49492A00 && byteOrder != 0x4D4D002A) return 0.0f
                            val isIntel = byteOrder == 0x49492A00
                            // The stored offset is relative to ptr; adding 2 skips the tag count
                            // so ptr2 lands on the first entry. Example: stored 8 gives 10, count
                            // read at ptr+8, first entry at ptr+10.
                            val ifdOffset = readUnsignedInt(bytes, ptr + 4, 4, isIntel) + 2
                            if (ifdOffset < 10 || ifdOffset > len) return 0.0f
                            var ptr2 = ptr + ifdOffset
                            var len2 = len - ifdOffset
                            val numberOfTags = readUnsignedInt(bytes, ptr2 - 2, 2, isIntel)
                            var index = 0
                            // Entries are 12 bytes each; len2 stops the walk at the end of the
                            // segment even if numberOfTags claims more.
                            while (index < numberOfTags && len2 >= 12) {
                                if (readUnsignedInt(bytes, ptr2, 2, isIntel) == 0x0112) {
                                    // The value sits 8 bytes into the entry.
                                    val orientation = readUnsignedInt(bytes, ptr2 + 8, 2, isIntel)
                                    return when (orientation) {
                                        3 -> 180.0f
                                        6 -> 90.0f
                                        8 -> 270.0f
                                        else -> 0.0f
                                    }
                                }
                                ptr2 += 12
                                index++
                                len2 -= 12
                            }
                            return 0.0f
                        }
                    }
                    // Jumps to the next marker: APP1 at offset 2 with length 0x1000 sets i to 4,
                    // then to 4 + 0x1000.
                    i += appLength
                } else {
                    i += 1
                }
            } else {
                // Any byte other than 0xFF where a marker is expected ends the scan with 0.
                break
            }
        }
        return 0.0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        overlayBinding = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Cleared first so one return triggers one check; a still-missing permission is requested
        // again through the launcher.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false
            // Granted in the settings screen: no grant callback follows, so the camera starts here.
            if (hasCameraPermission()) cameraManager.initCamera() else requestCameraPermission()
        }
    }

}
