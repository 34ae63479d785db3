/*
 * Runs a full-screen camera preview, takes one photo and returns it to the calling activity as a
 * result. The preview view is attached only after camera permission is granted. The capture button
 * either autofocuses first or shoots at once, and Camera then calls back onPictureTaken on this
 * activity. An orientation sensor listener keeps a coarse device orientation in orientationStatus,
 * which onPictureTaken turns into a rotation in degrees. The JPEG bytes are left in a static field
 * for the caller to collect once through consumePhotoData, while the result intent carries only
 * flags and the rotation.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.app.StarMoneyActivity;

import unnamed.AccountRegistry;
import unnamed.AppSettings;
import unnamed.CameraView;
import unnamed.DeviceUtil;
import unnamed.Log2;
import unnamed.PermissionRequest;
import unnamed.PhotoStateListener;
import com.jaldavik.smob.android.R;

public class TakePhoto extends StarMoneyActivity implements Camera.PictureCallback, PhotoStateListener, CameraView.CameraViewListener {
	private static final String LOG_TAG = Log2.tag(TakePhoto.class);
	private CameraView cameraView;
	private OrientationEventListener orientationListener;
	private ImageView flashButton;

	// -1 until the first reading; 1: below 45 or from 315 degrees, 2: 135-225, 3: 225-315, 4: 45-135
	private int orientationStatus = -1;
	/**
	 * Holds the last photo between onPictureTaken and consumePhotoData; being static, it outlives
	 * this activity after finish().
	 */
	private static byte[] data = null;
	/**
	 * Points at this activity so the anonymous listeners can pass it to takePicture as the picture
	 * callback.
	 */
	private Camera.PictureCallback mPicture;
	/**
	 * Set by the debug-only button and sent back as "debug_flag" so the caller can tell a debug
	 * capture from a normal one.
	 */
	private boolean useDebugOnly = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_photo);
		applyActionBarDefaultSettings();

		getSupportActionBar().hide();

		ImageButton buttonCapture = (ImageButton) findViewById(R.id.button_capture);
		mPicture = this;
		buttonCapture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					boolean canTakePhoto = cameraView.camera != null;
					if (canTakePhoto) {
						final ImageButton button = (ImageButton) v;
						// The button stays disabled while a capture is in progress so a second tap
						// cannot start another takePicture; every failure path below enables it
						// again, and on success the activity finishes.
						button.setEnabled(false);

						// In auto-focus mode the picture is taken only after focusing succeeds; a
						// failed focus just enables the button again so the user can retry.
						if (cameraView.getCamera().getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
							cameraView.getCamera().autoFocus(new Camera.AutoFocusCallback() {

								@Override
								public void onAutoFocus(boolean success, Camera camera) {
									if (success) {
										try {
											cameraView.getCamera().takePicture(null, null, mPicture);
											return;
										} catch (Throwable t) {
											Log2.warn(LOG_TAG, "takePicture failed", t);
										}
									}
									button.setEnabled(true);

								}
							});
						} else {
							try {
								cameraView.getCamera().takePicture(null, null, mPicture);
							} catch (Throwable t) {
								Log2.warn(LOG_TAG, "takePicture failed", t);
								button.setEnabled(true);

							}
						}

					}
				} catch (Throwable t) {
					Log2.error(LOG_TAG, "takePicture or focus failed", t);
					((ImageButton) v).setEnabled(true);
				}
			}
		});

		flashButton = (ImageView) findViewById(R.id.take_photo_button_flash);
		flashButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cameraView.camera == null) {
					return;
				}
				// Changes to p take effect only when setParameters writes it back at the end. The
				// cycle is ON → OFF → AUTO → ON, and TORCH or any other mode goes to AUTO; a step
				// is skipped when its target mode is not supported, which leaves the mode
				// unchanged.
				Camera.Parameters p = cameraView.getCamera().getParameters();
				if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON) && cameraView.isFlashModeSupported(Camera.Parameters.FLASH_MODE_OFF)) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					updateFlashStatus(Camera.Parameters.FLASH_MODE_OFF);
				} else if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF) && cameraView.isFlashModeSupported(Camera.Parameters.FLASH_MODE_AUTO)) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					updateFlashStatus(Camera.Parameters.FLASH_MODE_AUTO);
				} else if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH) && cameraView.isFlashModeSupported(Camera.Parameters.FLASH_MODE_AUTO)) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					updateFlashStatus(Camera.Parameters.FLASH_MODE_AUTO);
				} else if (p.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO) && cameraView.isFlashModeSupported(Camera.Parameters.FLASH_MODE_ON)) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					updateFlashStatus(Camera.Parameters.FLASH_MODE_ON);
				} else if (cameraView.isFlashModeSupported(Camera.Parameters.FLASH_MODE_AUTO)) {
					p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					updateFlashStatus(Camera.Parameters.FLASH_MODE_AUTO);
				}
				cameraView.getCamera().setParameters(p);
			}
		});

		// Tapping the preview only refocuses; the result is ignored and any camera error is
		// swallowed.
		findViewById(R.id.camera_preview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					cameraView.getCamera().autoFocus(new Camera.AutoFocusCallback() {

						@Override
						public void onAutoFocus(boolean success, Camera camera) {
						}
					});
				} catch (Throwable t) {
				}
			}
		});

		AppSettings settings = AccountRegistry.settings;
		if (DeviceUtil.isFeatureEnabled(AppSettings.debugFeature)) {
			((Button) findViewById(R.id.button_debugonly_savetoall)).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.button_debugonly_savetoall)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cameraView.getCamera().takePicture(null, null, mPicture);
					useDebugOnly = true;
				}
			});
		}
		cameraView = new CameraView(this, getWindowManager().getDefaultDisplay().getRotation(), this);
		final FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
		// The preview container is emptied first, so the camera view is its only child once
		// permission is granted.
		preview.removeAllViews();
		((SFApplication) getApplicationContext()).getPermissionHelper().executeAfterPermissions(this, new PermissionRequest(this) {

			@Override
			public void onGranted() {
				preview.addView(cameraView);

			}

		}, 0, new String[] { PermissionRequest.CAMERA_PERMISSION }, PermissionRequest.DEFAULT_OPTIONS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is built once and reused, so it is only re-enabled on every resume and
		// disabled again in onPause.
		if (orientationListener == null) {
			orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
				@Override
				public void onOrientationChanged(final int orientation) {
					// Example: 100° is in [45, 315), not in [225, 315) and not in [135, 225), so
					// the status becomes 4; 350° or 10° fail the first test and become 1. The
					// status is written only when it changes.
					if (orientation < 315 && orientation >= 45) {
						if (!(orientation < 315 && orientation >= 225)) {
							if (!(orientation < 225 && orientation >= 135)) {
								if (orientationStatus != 4) {
									orientationStatus = 4;
									return;
								}
								return;
							} else if (orientationStatus != 2) {
								orientationStatus = 2;
								return;
							} else {
								return;
							}
						} else if (orientationStatus != 3) {
							orientationStatus = 3;
							return;
						} else {
							return;
						}
					} else if (orientationStatus != 1) {
						orientationStatus = 1;
						return;
					} else {
						return;
					}
				}
			};
		}
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		} else {
			Log2.warn(LOG_TAG, "Orientation Detection not allowed");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	@Override
	public void onPictureTaken(byte[] photoData, Camera camera) {
		// A null or empty picture ends nothing: the capture button is enabled again and the
		// activity stays open.
		if (photoData == null || photoData.length == 0) {
			findViewById(R.id.button_capture).setEnabled(true);
			return;
		}

		// Maps the sensor status to a rotation: 3 → 0, 1 → 90, 4 → 180, 2 → 270. When no reading
		// has arrived yet (status -1) the rotation stays 0.
		int orientation = 0;
		if (orientationStatus == 3) {
			orientation = 0;
		} else if (orientationStatus == 1) {
			orientation = 90;
		} else if (orientationStatus == 4) {
			orientation = 180;
		} else if (orientationStatus == 2) {
			orientation = 270;
		}

		Intent intent = new Intent();
		// The bytes go into the static field and not into the intent; the caller has to fetch them
		// with consumePhotoData.
		data = photoData;
		intent.putExtra("PHOTO_TAKEN_SUCCESSFULLY", true);
		intent.putExtra("rotation", orientation);
		intent.putExtra("debug_flag", useDebugOnly);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Only ON, OFF and AUTO have icons; any other mode leaves the current icon as it is.
	 */
	private void updateFlashStatus(String flashMode) {
		ImageView flashIcon = (ImageView) findViewById(R.id.take_photo_button_flash);
		if (flashMode.equals(Camera.Parameters.FLASH_MODE_ON)) {
			flashIcon.setImageResource(R.drawable.flash_on);
		} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
			flashIcon.setImageResource(R.drawable.flash_off);
		} else if (flashMode.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
			flashIcon.setImageResource(R.drawable.flash_auto);
		}
	}

	@Override
	public void onCameraReady() {
		// Runs once CameraView reports the camera is ready; the flash button is hidden on devices
		// without flash but never shown again here.
		if (!cameraView.hasFlash()) {
			flashButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Hands the photo over once: the field is cleared, so a second call returns null until another
	 * photo is taken.
	 */
	public static byte[] consumePhotoData() {
		byte[] returnData = data;
		data = null;
		return returnData;
	}
}
