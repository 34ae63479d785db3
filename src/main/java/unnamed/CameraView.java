package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * The camera preview of the photo screen (the platform camera): opens the back camera when its
 * surface is there, turns the picture to the display's rotation, tells its listener when the
 * camera is ready and releases it with the surface.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

	public interface CameraViewListener {
		void onCameraReady();
	}

	private static final String LOG_TAG = Log2.tag(CameraView.class);

	public Camera camera;
	private final int displayRotation;
	private final CameraViewListener listener;

	public CameraView(final Context context, final int displayRotation, final CameraViewListener listener) {
		super(context);
		this.displayRotation = displayRotation;
		this.listener = listener;
		getHolder().addCallback(this);
	}

	public Camera getCamera() {
		return camera;
	}

	public boolean hasFlash() {
		if (camera == null) {
			return false;
		}
		final List<String> modes = camera.getParameters().getSupportedFlashModes();
		return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON);
	}

	public boolean isFlashModeSupported(final String flashMode) {
		if (camera == null) {
			return false;
		}
		final List<String> modes = camera.getParameters().getSupportedFlashModes();
		return modes != null && modes.contains(flashMode);
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		try {
			camera = Camera.open();
			if (camera == null) {
				return;
			}
			camera.setPreviewDisplay(holder);
			camera.setDisplayOrientation(orientation());
		} catch (IOException | RuntimeException e) {
			Log2.error(LOG_TAG, "camera not available", e);
			release();
			return;
		}
		listener.onCameraReady();
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
		if (camera != null) {
			camera.stopPreview();
			camera.startPreview();
		}
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		release();
	}

	private void release() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** The back camera's sensor lies at 90 degrees; the preview turns against the display. */
	private int orientation() {
		int degrees = 0;
		switch (displayRotation) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		return (90 - degrees + 360) % 360;
	}
}
