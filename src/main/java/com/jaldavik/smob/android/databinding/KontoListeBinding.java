/*
 * Binds the konto_liste layout, whose root is a MultiSwipeRefreshLayout with a content layout, a
 * banner with a close icon, a recycler and an included account preview below it. The inflate
 * methods expand the layout without attaching it, add it to the parent only on request, and hand
 * the root to bind. bind looks up the children in a fixed order and wraps the preview view in its
 * own AccountPreviewFragmentBinding. It then takes the swipe layout from the root and either
 * returns the binding or throws naming the first missing ID.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.view.BannerView;
import com.jaldavik.mobile.android.base.view.MultiSwipeRefreshLayout;

import app.strings.StringTable;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class KontoListeBinding implements ViewBinding {
    /**
     * The same object as swiperefresh; both are rootView cast to MultiSwipeRefreshLayout.
     */
    @NonNull
    private final MultiSwipeRefreshLayout rootView;

    @NonNull
    public final LinearLayout accountListContent;

    /**
     * A nested binding for the included preview layout, stored in place of the plain view.
     */
    @NonNull
    public final AccountPreviewFragmentBinding accountPreviewRoot;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final ImageView bannerCloseIcon;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final MultiSwipeRefreshLayout swiperefresh;

    private KontoListeBinding(@NonNull MultiSwipeRefreshLayout rootView,
            @NonNull LinearLayout accountListContent,
            @NonNull AccountPreviewFragmentBinding accountPreviewRoot,
            @NonNull BannerView banner,
            @NonNull ImageView bannerCloseIcon,
            @NonNull RecyclerView recycler,
            @NonNull MultiSwipeRefreshLayout swiperefresh) {
        this.rootView = rootView;
        this.accountListContent = accountListContent;
        this.accountPreviewRoot = accountPreviewRoot;
        this.banner = banner;
        this.bannerCloseIcon = bannerCloseIcon;
        this.recycler = recycler;
        this.swiperefresh = swiperefresh;
    }

    @Override
    @NonNull
    public MultiSwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KontoListeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without layout parameters from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KontoListeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater create layout parameters
        // suited to parent without attaching; attaching is done by hand below.
        View root = inflater.inflate(R.layout.konto_liste, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KontoListeBinding bind(@NonNull View rootView) {
        // Each required child view is looked up in turn; the first missing one ends in an
        // exception naming its ID.
        int id;
        missingId: {
            id = R.id.account_list_content;
            LinearLayout accountListContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountListContent == null) {
                break missingId;
            }

            id = R.id.account_preview_root;
            View accountPreviewRoot = ViewBindings.findChildViewById(rootView, id);
            if (accountPreviewRoot == null) {
                break missingId;
            }
            // The found preview view is handed to AccountPreviewFragmentBinding.bind, and the
            // resulting binding, not the view, goes into the new instance.
            AccountPreviewFragmentBinding viewAccountPreviewRoot = AccountPreviewFragmentBinding.bind(accountPreviewRoot);

            id = R.id.banner;
            BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_close_icon;
            ImageView bannerCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bannerCloseIcon == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // The child lookup never matches rootView itself, so swiperefresh is taken by casting
            // the root; a root of another type throws ClassCastException.
            MultiSwipeRefreshLayout swiperefresh = (MultiSwipeRefreshLayout) rootView;

            return new KontoListeBinding((MultiSwipeRefreshLayout) rootView, accountListContent,
                    viewAccountPreviewRoot, banner, bannerCloseIcon, recycler, swiperefresh);
        }
        // id holds the ID of the first lookup that returned null, for example R.id.banner when the
        // banner is absent, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(11109).concat(missingId));
    }
}
