package com.google.mlkit.vision.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's object detection engine (not served by the registry; an engine, so a plain
 * stand-in that lets the code run). It finds one prominent object in a bitmap: the box around the
 * pixels that differ clearly from the colour of the top-left corner. Camera frames (no bitmap) give
 * no objects.
 */
public final class ObjectDetection {

    private static final int THRESHOLD = 48;

    private ObjectDetection() {
    }

    public static ObjectDetector getClient(ObjectDetectorOptions options) {
        return image -> Tasks.forResult(detect(image.getBitmapInternal()));
    }

    private static List<DetectedObject> detect(Bitmap bitmap) {
        List<DetectedObject> objects = new ArrayList<>();
        if (bitmap == null) {
            return objects;
        }
        int background = bitmap.getPixel(0, 0);
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                int d = Math.abs(Color.red(p) - Color.red(background)) + Math.abs(Color.green(p) - Color.green(background))
                        + Math.abs(Color.blue(p) - Color.blue(background));
                if (d > THRESHOLD) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right >= 0) {
            objects.add(new DetectedObject(new Rect(left, top, right + 1, bottom + 1)));
        }
        return objects;
    }
}
