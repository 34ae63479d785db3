package com.google.mlkit.vision.objects;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Stand-in for ML Kit's object detector client (not served by the registry).
 */
public interface ObjectDetector {

    Task<java.util.List<DetectedObject>> process(InputImage image);

    /** ML Kit's detector is Closeable; the stand-in holds nothing to release. */
    default void close() {
    }
}
