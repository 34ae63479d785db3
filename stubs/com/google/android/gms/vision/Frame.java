package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Stand-in for Mobile Vision's frame (Play Services' vision library is not on Maven Central): a
 * bitmap, or image data in a camera format (NV21) with its size, an id and a time.
 */
public class Frame {

    private Bitmap bitmap;
    private ByteBuffer imageData;
    private int width;
    private int height;
    private int format;
    private int id;
    private long timestampMillis;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A frame built from a bitmap gives null here, whereas Mobile Vision's Frame converts the
     * bitmap to grayscale bytes.
     */
    public ByteBuffer getGrayscaleImageData() {
        return imageData;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : width;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : height;
    }

    public int getFormat() {
        return format;
    }

    public int getId() {
        return id;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            return this;
        }

        /**
         * Nothing is checked here, whereas Mobile Vision throws IllegalArgumentException for null
         * data, data that is too small or an unsupported format.
         */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.imageData = data;
            frame.width = width;
            frame.height = height;
            frame.format = format;
            return this;
        }

        public Builder setId(int id) {
            frame.id = id;
            return this;
        }

        public Builder setTimestampMillis(long timestampMillis) {
            frame.timestampMillis = timestampMillis;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null && frame.imageData == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            return frame;
        }
    }
}
