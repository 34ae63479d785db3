package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

/**
 * Stand-in for ML Kit's text recognizer client (not served by the registry).
 */
public interface TextRecognizer {

    Task<Text> process(InputImage image);

    /** ML Kit's recognizer is Closeable; the stand-in holds nothing to release. */
    default void close() {
    }
}
