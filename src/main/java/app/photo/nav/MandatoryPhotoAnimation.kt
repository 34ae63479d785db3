/*
 * Plays a timed hint on a mandatory-photo screen: after 10 s the flash switch shakes, 1 s later
 * the title shows, and 5 s later it hides again.
 */
package app.photo.nav

import android.view.View
import android.view.animation.AnimationUtils

import app.photo.ui.binding.CameraPreviewBinding

import de.zalvenex.library.photoframework.impl.R
import de.zalvenex.library.photoframework.photocapture.fragments.MandatoryPhotoFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun MandatoryPhotoFragment.playMandatoryPhotoAnimation() {
    delay (10000L)
    withContext(Dispatchers.Main) {
        // Each view step switches to the main thread, and binding must be non-null and a
        // CameraPreviewBinding here.
        val binding = binding!! as CameraPreviewBinding
        binding.flashSwitch.startAnimation(AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.zalvenex_photo_shake_animation)
        )
    }
    delay(1000L)
    withContext(Dispatchers.Main) {
        val binding = binding!! as CameraPreviewBinding
        // An alpha of 50 out of 255 keeps the title background faint.
        binding.titleText.background.alpha = 50
        binding.titleText.visibility = View.VISIBLE
    }
    delay(5000L)
    withContext(Dispatchers.Main) {
        val binding = binding!! as CameraPreviewBinding
        binding.titleText.visibility = View.INVISIBLE
    }
}
