package net.melviren.android.capture.databinding;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import net.melviren.android.bank.sdk.databinding.GbsEditItemBottomSheetBinding;
import net.melviren.android.bank.sdk.databinding.GbsFragmentLineItemDetailsBinding;
import net.melviren.android.capture.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The invoice capture's screens inflate with every view their bindings look up (bind() throws on
 * the first id missing): the camera screen with its preview frame, thumbnail and injected bars,
 * the zoom-in preview, and the bank SDK's item editor and line-item details.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureBindingsTest {

    @Test
    public void captureAndInvoiceLayoutsInflateWithTheViewsTheirBindingsRead() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        GcFragmentCameraBinding camera = GcFragmentCameraBinding.inflate(inflater);
        assertEquals(R.id.gc_camera_preview_container, camera.gcCameraPreviewContainer.getId());
        assertEquals(R.id.gc_photo_thumbnail, camera.gcPhotoThumbnail.getId());
        GcFragementZoomInPreviewBinding zoom = GcFragementZoomInPreviewBinding.inflate(inflater);
        assertEquals(R.id.gc_rotatable_img_container, zoom.gcRotatableImgContainer.getId());
        GbsEditItemBottomSheetBinding editor = GbsEditItemBottomSheetBinding.inflate(inflater);
        assertEquals(net.melviren.android.bank.sdk.R.id.gbs_quantity_divider, editor.gbsQuantityDivider.getId());
        GbsFragmentLineItemDetailsBinding details = GbsFragmentLineItemDetailsBinding.inflate(inflater);
        assertEquals(com.jaldavik.smob.android.R.id.save_button, details.saveButton.getId());
    }
}
