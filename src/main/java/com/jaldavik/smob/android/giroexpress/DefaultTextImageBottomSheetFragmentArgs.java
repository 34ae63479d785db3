/*
 * Moves the text-and-image sheet's arguments between a Bundle and typed getters. fromBundle reads
 * "images" and "description", rejects either one when it is absent, and retypes the image array.
 * toBundle writes both back under the same keys, so keys and types in the two methods must stay in
 * step.
 */
package com.jaldavik.smob.android.giroexpress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;

/**
 * Arguments of the text-and-image sheet: the images with their texts and the description above
 * them, both required (the CAN information screen passes them).
 */
public class DefaultTextImageBottomSheetFragmentArgs implements NavArgs {
    private final ImageInfoGraphic[] images;
    private final String description;

    private DefaultTextImageBottomSheetFragmentArgs(ImageInfoGraphic[] images, String description) {
        this.images = images;
        this.description = description;
    }

    @NonNull
    public static DefaultTextImageBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Lets the bundle unparcel the app's ImageInfoGraphic objects with the app's own class
        // loader.
        bundle.setClassLoader(DefaultTextImageBottomSheetFragmentArgs.class.getClassLoader());
        Parcelable[] parcelables = bundle.getParcelableArray("images");
        if (parcelables == null) {
            throw new IllegalArgumentException("Required argument \"images\" is missing or null.");
        }
        String description = bundle.getString("description");
        if (description == null) {
            throw new IllegalArgumentException("Required argument \"description\" is missing or null.");
        }
        // Throws ArrayStoreException if any element is not an ImageInfoGraphic, and an empty array
        // gives zero images.
        ImageInfoGraphic[] images = Arrays.copyOf(parcelables, parcelables.length, ImageInfoGraphic[].class);
        return new DefaultTextImageBottomSheetFragmentArgs(images, description);
    }

    @NonNull
    public ImageInfoGraphic[] getImages() {
        return images;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Puts in the same array that getImages returns, without a copy.
        bundle.putParcelableArray("images", images);
        bundle.putString("description", description);
        return bundle;
    }
}
