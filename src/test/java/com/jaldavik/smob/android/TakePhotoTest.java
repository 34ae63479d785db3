/*
 * Starts TakePhoto under Robolectric, with or without the camera permission, and calls its picture
 * callback directly. A taken picture sets RESULT_OK with a PHOTO_TAKEN_SUCCESSFULLY extra and is
 * kept in a static slot that consumePhotoData empties on its first read. An empty byte array
 * leaves the screen open, and so does the flash button when no permission was granted. The static
 * appStartedLegally flag is set before each test and cleared after it.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.FrameLayout;

import com.jaldavik.mobile.android.base.app.AppStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CameraView;

/** The photo screen: with the camera allowed its preview is shown; a picture is handed back once; no bytes keep it open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class TakePhotoTest {

	@Before
	public void startedLegally() {
		AppStatus.appStartedLegally = true;
	}

	@After
	public void reset() {
		AppStatus.appStartedLegally = false;
	}


	private TakePhoto launch() {
		// The permission is granted before setupActivity, so the screen finds it while starting
		// and puts its camera preview in place.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		return Robolectric.setupActivity(TakePhoto.class);
	}

	@Test
	public void aPictureIsHandedBackOnce() {
		TakePhoto activity = launch();
		FrameLayout preview = activity.findViewById(R.id.camera_preview);
		assertEquals(CameraView.class, preview.getChildAt(0).getClass());

		byte[] picture = {1, 2, 3};
		// onPictureTaken is called directly with null as its second argument, so the screen's
		// handling of a picture must not need that argument.
		activity.onPictureTaken(picture, null);

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(true, shadowOf(activity).getResultIntent().getBooleanExtra("PHOTO_TAKEN_SUCCESSFULLY", false));
		assertArrayEquals(picture, TakePhoto.consumePhotoData());
		// A second read returns null: consumePhotoData hands out the bytes once and then clears
		// them.
		assertNull(TakePhoto.consumePhotoData());
	}

	@Test
	public void noBytesKeepTheScreenOpen() {
		TakePhoto activity = launch();
		// Zero bytes count as no picture, so the screen does not finish.
		activity.onPictureTaken(new byte[0], null);

		assertFalse(activity.isFinishing());
	}

	@Test
	public void theFlashButtonWithoutCameraLeavesTheScreenOpen() {
		// No permission is granted here, so the flash button has no camera to act on, and the
		// click must not close the screen.
		TakePhoto activity = Robolectric.setupActivity(TakePhoto.class);
		activity.findViewById(R.id.take_photo_button_flash).performClick();

		assertFalse(activity.isFinishing());
	}
}
