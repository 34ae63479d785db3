/*
 * Binds a contact toolbar layout to an activity. The constructor locates the app bar, toolbar and
 * contact views inside the given layout. It throws if any of them, or any argument, is missing,
 * then builds a contact photo loader. After that, setExpanded drives the app bar and
 * registerToolbarWithActivity installs the toolbar on the activity. Only the activity, app bar and
 * toolbar are kept in fields; the other views and the loader stay local to the constructor.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import app.strings.StringTable;

public class ContactToolbarManager {
    private final AppCompatActivity activity;
    private final AppBarLayout appBarLayout;
    private final Toolbar toolbar;


    /**
     * @param activity       AppCompatActivity or a class that extends it
     * @param providerLoader useful for loading contact images
     * @param toolbarLayout  the contact toolbar layout or a view that includes it
     */
    public ContactToolbarManager(AppCompatActivity activity, LocalContactDataProvider.ContentResolverAndLoaderProvider providerLoader, View toolbarLayout) {
        ImageView contactImage;
        ImageView registeredIcon;
        TextView placeholderChar;
        View placeholderColor;

        this.activity = activity;
        // The layout may be the app bar itself or contain it; every other view is looked up
        // beneath toolbarLayout either way.
        if (toolbarLayout instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) toolbarLayout;
        } else {
            appBarLayout = toolbarLayout.findViewById(R.id.h2h_toolbar_contact_appbar_layout);
        }
        contactImage = toolbarLayout.findViewById(R.id.h2h_toolbar_contact_contact_image);
        registeredIcon = toolbarLayout.findViewById(R.id.h2h_toolbar_contact_registered_icon);
        placeholderChar = toolbarLayout.findViewById(R.id.h2h_toolbar_contact_placeholder_char);
        placeholderColor = toolbarLayout.findViewById(R.id.h2h_toolbar_contact_placeholder_color);
        toolbar = toolbarLayout.findViewById(R.id.toolbar);

        // findViewById returns null for an id that is absent from the layout, so a layout missing
        // any of these views, or a null activity or providerLoader, ends here in a
        // RuntimeException.
        if (activity == null || providerLoader == null || appBarLayout == null || contactImage == null
                || registeredIcon == null || placeholderChar == null || placeholderColor == null || toolbar == null) {
            throw new RuntimeException(StringTable.get(4720));
        }

        placeholderChar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // enable contact image
        LocalContactDataProvider contactDataProvider = new LocalContactDataProvider(providerLoader);
        // The loader is sized to the largest screen dimension. It treats each data object as an
        // H2HContact and asks the provider for that contact's photo at the loader's image size, so
        // any other type fails the cast.
        final ImageLoader imageLoader = new ImageLoader(activity, Utils.getLargestScreenDimension(activity)) {
            @Override
            protected Bitmap processBitmap(Object data) {
                return contactDataProvider.loadPhoto((H2HContact) data, getImageSize());
            }
        };
        // Loaded photos appear at once instead of fading in.
        imageLoader.setImageFadeIn(false);
    }

    public void setExpanded(boolean b) {
        // True expands the app bar and false collapses it.
        appBarLayout.setExpanded(b);
    }

    /**
     * Call to connect the toolbar to the activity.
     */
    public void registerToolbarWithActivity() {
        // A BaseFragmentActivity attaches the toolbar through its own attachToolbar, while any
        // other AppCompatActivity takes it directly as its support action bar.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).attachToolbar(toolbar);
        } else {
            activity.setSupportActionBar(toolbar);
        }
    }
}
