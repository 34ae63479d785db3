package com.google.mlkit.vision.objects;

import android.graphics.Rect;

/**
 * Stand-in for ML Kit's detected object (not served by the registry): the box around it.
 */
public class DetectedObject {

    private final Rect boundingBox;

    public DetectedObject(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
