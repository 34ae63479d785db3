/*
 * Binds the empty template list layout to typed fields: a ConstraintLayout root, exposed again as
 * the container field, an image and a title. inflate builds the layout and hands it to bind, which
 * resolves the image first and then the title, throwing on whichever is first absent.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MkbTemplateListEmptyBinding implements ViewBinding {
    public final ConstraintLayout clTemplateListEmptyContainer;
    private final ConstraintLayout rootView;
    public final ImageView ivTemplateListEmptyImage;
    public final TextView tvTemplateListEmptyTitle;

    private MkbTemplateListEmptyBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.clTemplateListEmptyContainer = constraintLayout2;
        this.ivTemplateListEmptyImage = imageView;
        this.tvTemplateListEmptyTitle = textView;
    }

    @Override // sf.RootViewProvider
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MkbTemplateListEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A null parent is allowed only while z is false; with z true the inflated view is added to
     * the parent, so the parent must not be null.
     */
    public static MkbTemplateListEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.mkb_template_list_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static MkbTemplateListEmptyBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i names the missing child for the error: a missing image gives
        // iv_template_list_empty_image without looking for the title, and a found image with a
        // missing title gives tv_template_list_empty_title.
        int i;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_template_list_empty_image);
        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_template_list_empty_title);
            if (textView != null) {
                // The same ConstraintLayout fills both the root and the container field.
                return new MkbTemplateListEmptyBinding(constraintLayout, constraintLayout, imageView, textView);
            }
            i = R.id.tv_template_list_empty_title;
        } else {
            i = R.id.iv_template_list_empty_image;
        }
        throw new NullPointerException(StringTable.get(2092).concat(view.getResources().getResourceName(i)));
    }
}
