package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Stand-in for the scan screen of zxing's Android client (its CaptureActivity is not published
 * on Maven Central). Same intent contract as the callers use it: the action
 * "com.google.zxing.client.android.SCAN" with the extras PROMPT_MESSAGE, SCAN_WIDTH and
 * SCAN_HEIGHT (the scan frame in pixels, centred in the preview); a QR code found in that frame
 * comes back as RESULT_OK with its text under SCAN_RESULT; back gives RESULT_CANCELED. The
 * platform camera's preview frames are decoded with zxing's core QR code reader.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private final QRCodeReader reader = new QRCodeReader();
	private Camera camera;
	private Camera.Size previewSize;
	private int scanWidth;
	private int scanHeight;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scanWidth = getIntent().getIntExtra("SCAN_WIDTH", 0);
		scanHeight = getIntent().getIntExtra("SCAN_HEIGHT", 0);
		final FrameLayout root = new FrameLayout(this);
		final SurfaceView preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		root.addView(preview);
		final TextView prompt = new TextView(this);
		prompt.setText(getIntent().getStringExtra("PROMPT_MESSAGE"));
		root.addView(prompt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
		setResult(RESULT_CANCELED);
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		try {
			camera = Camera.open();
			if (camera == null) {
				return;
			}
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
			previewSize = camera.getParameters().getPreviewSize();
		} catch (IOException | RuntimeException e) {
			release();
		}
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {
		release();
	}

	/** Decodes the frame's scan area (the whole frame when no size was asked for). */
	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		final Camera.Size size = previewSize;
		final int width = scanWidth > 0 ? Math.min(scanWidth, size.width) : size.width;
		final int height = scanHeight > 0 ? Math.min(scanHeight, size.height) : size.height;
		final PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				(size.width - width) / 2, (size.height - height) / 2, width, height, false);
		try {
			final Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			setResult(RESULT_OK, new Intent(getIntent().getAction()).putExtra("SCAN_RESULT", result.getText()));
			release();
			finish();
		} catch (final ReaderException e) {
			// no code in this frame: the next one is tried
		} finally {
			reader.reset();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		release();
	}

	private void release() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
