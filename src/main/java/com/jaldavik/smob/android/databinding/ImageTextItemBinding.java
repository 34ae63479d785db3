/*
 * Binds the image_text_item layout: an ImageView and a TextView under a ConstraintLayout root.
 * inflate creates the tree detached and hands it to bind. bind looks up both children in order and
 * builds the binding only when both exist. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView infoImage;

    @NonNull
    public final TextView infoImageText;

    /**
     * Stores the three views without checks; bind is the only caller.
     */
    private ImageTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView infoImage,
            @NonNull TextView infoImageText) {
        this.rootView = rootView;
        this.infoImage = infoImage;
        this.infoImageText = infoImageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's own size attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root, and attaching, if asked
        // for, follows by hand with a required non-null parent.
        View root = inflater.inflate(R.layout.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        // Assigning id before each lookup means a break leaves it naming the missing view,
        // info_image before info_image_text.
        missingId: {
            id = R.id.info_image;
            ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = R.id.info_image_text;
            TextView infoImageText = ViewBindings.findChildViewById(rootView, id);
            if (infoImageText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // both lookups passed.
            return new ImageTextItemBinding((ConstraintLayout) rootView, infoImage, infoImageText);
        }
        // The failing id is turned into its resource name and appended to a StringTable message
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(10985).concat(missingId));
    }
}
