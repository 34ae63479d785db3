/*
 * Binds the if_page_fragment layout, in which five views are required and two relogin views may be
 * absent. bind checks the required ids in order and throws a NullPointerException naming the first
 * missing one. The optional views are looked up without touching id and are stored as null when
 * not found. The root is kept as a plain View, so bind needs no cast and accepts any root type.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class IfPageFragmentBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so getRoot gives callers no layout-specific
     * methods.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton bannerCloseIcon;

    @NonNull
    public final ImageView logoutPageImage;

    @NonNull
    public final LinearLayout logoutPageLinkContainer;

    @NonNull
    public final TextView logoutPageText;

    @NonNull
    public final TextView logoutPageTitle;

    /**
     * Null whenever the bound tree has no relogin_box; code using this field has to check before
     * calling it.
     */
    @Nullable
    public final LinearLayout reloginBox;

    /**
     * Same rule as reloginBox: null when relogin_button is absent from the bound tree.
     */
    @Nullable
    public final TextView reloginButton;

    /**
     * Stores the views unchanged; the last two arguments are the only ones allowed to be null.
     */
    private IfPageFragmentBinding(@NonNull View rootView, @NonNull ImageButton bannerCloseIcon,
            @NonNull ImageView logoutPageImage,
            @NonNull LinearLayout logoutPageLinkContainer,
            @NonNull TextView logoutPageText, @NonNull TextView logoutPageTitle,
            @Nullable LinearLayout reloginBox, @Nullable TextView reloginButton) {
        this.rootView = rootView;
        this.bannerCloseIcon = bannerCloseIcon;
        this.logoutPageImage = logoutPageImage;
        this.logoutPageLinkContainer = logoutPageLinkContainer;
        this.logoutPageText = logoutPageText;
        this.logoutPageTitle = logoutPageTitle;
        this.reloginBox = reloginBox;
        this.reloginButton = reloginButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, leaving placement of the root to the caller.
     */
    @NonNull
    public static IfPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IfPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so the view handed to bind is the layout root even when attaching was
        // requested.
        View root = inflater.inflate(R.layout.if_page_fragment, parent, false);
        // Needs a non-null parent whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IfPageFragmentBinding bind(@NonNull View rootView) {
        // Holds the id being checked so that the error path after the labeled block can name it.
        int id;
        missingId: {
            // Required lookups run in a fixed order, and the first one that comes back null ends
            // the block.
            id = R.id.banner_close_icon;
            ImageButton bannerCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (bannerCloseIcon == null) {
                break missingId;
            }

            id = R.id.logout_page_image;
            ImageView logoutPageImage = ViewBindings.findChildViewById(rootView, id);
            if (logoutPageImage == null) {
                break missingId;
            }

            id = R.id.logout_page_link_container;
            LinearLayout logoutPageLinkContainer = ViewBindings.findChildViewById(rootView, id);
            if (logoutPageLinkContainer == null) {
                break missingId;
            }

            id = R.id.logout_page_text;
            TextView logoutPageText = ViewBindings.findChildViewById(rootView, id);
            if (logoutPageText == null) {
                break missingId;
            }

            id = R.id.logout_page_title;
            TextView logoutPageTitle = ViewBindings.findChildViewById(rootView, id);
            if (logoutPageTitle == null) {
                break missingId;
            }

            // These views are optional in the layout and may be null
            LinearLayout reloginBox = ViewBindings.findChildViewById(rootView, R.id.relogin_box);

            // Left unchecked: a missing relogin_button neither breaks out nor changes id, so it is
            // never the view reported below.
            TextView reloginButton = ViewBindings.findChildViewById(rootView, R.id.relogin_button);

            // Reached once the five required views exist, whatever became of the two optional
            // ones.
            return new IfPageFragmentBinding(rootView,
                    bannerCloseIcon, logoutPageImage, logoutPageLinkContainer, logoutPageText, logoutPageTitle, reloginBox, reloginButton);
        }
        // At this point id is the last required id assigned, the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message is a StringTable entry followed by the
        // missing resource name.
        throw new NullPointerException(StringTable.get(11294).concat(missingId));
    }
}
