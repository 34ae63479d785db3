package com.google.mlkit.vision.objects.defaults;

/**
 * Stand-in for ML Kit's object detector options (not served by the registry). The stand-in
 * detector reads none of them.
 */
public class ObjectDetectorOptions {

    private ObjectDetectorOptions() {
    }

    public static class Builder {

        public Builder setDetectorMode(int mode) {
            return this;
        }

        public Builder enableMultipleObjects() {
            return this;
        }

        public ObjectDetectorOptions build() {
            return new ObjectDetectorOptions();
        }
    }
}
