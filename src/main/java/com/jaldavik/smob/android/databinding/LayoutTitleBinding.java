/*
 * Binds the layout_title layout, a RelativeLayout root with two ImageViews, so callers reach them
 * without findViewById. The inflate methods expand the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind returns a binding or throws naming the first missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class LayoutTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView, not a looked-up child.
     */
    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final ImageView titleTextview;

    private LayoutTitleBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layoutTitle,
            @NonNull ImageView titleImage,
            @NonNull ImageView titleTextview) {
        this.rootView = rootView;
        this.layoutTitle = layoutTitle;
        this.titleImage = titleImage;
        this.titleTextview = titleTextview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies layout parameters; attaching is done below when asked
        // for.
        View root = inflater.inflate(R.layout.layout_title, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        RelativeLayout layoutTitle = (RelativeLayout) rootView;

        // The root cast above runs first, so a root that is not a RelativeLayout throws
        // ClassCastException before any child is looked up.
        int id;
        missingId: {
            id = R.id.title_image;
            ImageView titleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            // The cast requires the view with this ID to be an ImageView or a subclass of it.
            id = R.id.title_textview;
            ImageView titleTextview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextview == null) {
                break missingId;
            }

            return new LayoutTitleBinding((RelativeLayout) rootView, layoutTitle, titleImage,
                    titleTextview);
        }
        // Example: if only title_textview is missing, title_image was found first, so id holds
        // R.id.title_textview here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(301).concat(missingId));
    }
}
