/*
 * Binds a LinearLayout-rooted layout with nine required children (six TextViews, two ImageViews
 * and a TertiaryButton) and also exposes the root under a second name. bind looks up the children
 * in a fixed order under the given view and constructs the binding only if all are found; the
 * first missing one is named in a NullPointerException. Both inflate overloads inflate without
 * attaching, optionally add the view to root, and then go through bind, so every instance passes
 * the same checks. Fields are final and set once in the private constructor.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.mkabanking.presentation.common.TertiaryButton;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for info.xml file.
 */
public final class InfoBinding implements ViewBinding {
    /**
     * Same object as zvmenuLayout; both come from the view passed to bind.
     */
    private final LinearLayout rootView;
    
    /**
     * Direct reference to <code>R.id.DialogInfoBranding</code> view
     */
    public final TextView DialogInfoBranding;
    /**
     * Direct reference to <code>R.id.DialogInfoCopyright</code> view
     */
    public final TextView DialogInfoCopyright;
    /**
     * Direct reference to <code>R.id.DialogInfoCopyrightHint</code> view
     */
    public final TextView DialogInfoCopyrightHint;
    /**
     * Direct reference to <code>R.id.DialogInfoCopyrightPartTwo</code> view
     */
    public final TextView DialogInfoCopyrightPartTwo;
    /**
     * Direct reference to <code>R.id.DialogInfoCustomCopyright</code> view
     */
    public final TextView DialogInfoCustomCopyright;
    /**
     * Direct reference to <code>R.id.DialogInfoCustomLogo</code> view
     */
    public final ImageView DialogInfoCustomLogo;
    /**
     * Direct reference to <code>R.id.DialogInfoVersion</code> view
     */
    public final TextView DialogInfoVersion;
    /**
     * Direct reference to <code>R.id.btn_copyright</code> view
     */
    public final TertiaryButton btnCopyright;
    /**
     * Direct reference to <code>R.id.title_textview</code> view
     */
    public final ImageView titleTextview;
    /**
     * The root view itself.
     */
    public final LinearLayout zvmenuLayout;
    
    /**
     * Private; bind passes the root view twice, as rootView and as zvmenuLayout.
     */
    private InfoBinding(final LinearLayout rootView, final TextView DialogInfoBranding, final TextView DialogInfoCopyright, final TextView DialogInfoCopyrightHint, final TextView DialogInfoCopyrightPartTwo, final TextView DialogInfoCustomCopyright, final ImageView DialogInfoCustomLogo, final TextView DialogInfoVersion, final TertiaryButton btnCopyright, final ImageView titleTextview, final LinearLayout zvmenuLayout) {
        this.rootView = rootView;
        this.DialogInfoBranding = DialogInfoBranding;
        this.DialogInfoCopyright = DialogInfoCopyright;
        this.DialogInfoCopyrightHint = DialogInfoCopyrightHint;
        this.DialogInfoCopyrightPartTwo = DialogInfoCopyrightPartTwo;
        this.DialogInfoCustomCopyright = DialogInfoCustomCopyright;
        this.DialogInfoCustomLogo = DialogInfoCustomLogo;
        this.DialogInfoVersion = DialogInfoVersion;
        this.btnCopyright = btnCopyright;
        this.titleTextview = titleTextview;
        this.zvmenuLayout = zvmenuLayout;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    public static InfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater always gets attachToRoot false; root is still used for layout parameters, and
     * the view is attached below through addView, which requires a non-null root when attachToRoot
     * is true.
     */
    public static InfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.info, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // Binding runs after any attach, so a failed lookup throws with the view already added to
        // root.
        return bind(view);
    }
    
    public static InfoBinding bind(View view) {
        // id holds the id currently being looked up; it is declared outside the labeled block so
        // the code after the block can report it.
        int id;
        // Lookups run in declaration order; a null result skips every later lookup and leaves the
        // block. Example: if DialogInfoCustomLogo is absent, the first five TextViews are found,
        // id becomes R.id.DialogInfoCustomLogo, its lookup returns null, and the version, button
        // and title lookups never run, so the message names DialogInfoCustomLogo.
        missingId: {
            id = R.id.DialogInfoBranding;
            TextView DialogInfoBranding = (TextView) ViewBindings.findChildViewById(view, id);
            if (DialogInfoBranding != null) {
                id = R.id.DialogInfoCopyright;
                TextView DialogInfoCopyright = (TextView) ViewBindings.findChildViewById(view, id);
                if (DialogInfoCopyright != null) {
                    id = R.id.DialogInfoCopyrightHint;
                    TextView DialogInfoCopyrightHint = (TextView) ViewBindings.findChildViewById(view, id);
                    if (DialogInfoCopyrightHint != null) {
                        id = R.id.DialogInfoCopyrightPartTwo;
                        TextView DialogInfoCopyrightPartTwo = (TextView) ViewBindings.findChildViewById(view, id);
                        if (DialogInfoCopyrightPartTwo != null) {
                            id = R.id.DialogInfoCustomCopyright;
                            TextView DialogInfoCustomCopyright = (TextView) ViewBindings.findChildViewById(view, id);
                            if (DialogInfoCustomCopyright != null) {
                                id = R.id.DialogInfoCustomLogo;
                                ImageView DialogInfoCustomLogo = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (DialogInfoCustomLogo != null) {
                                    id = R.id.DialogInfoVersion;
                                    TextView DialogInfoVersion = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (DialogInfoVersion != null) {
                                        id = R.id.btn_copyright;
                                        // The cast to TertiaryButton throws ClassCastException if
                                        // the view with this id has another type.
                                        TertiaryButton btnCopyright = (TertiaryButton) ViewBindings.findChildViewById(view, id);
                                        if (btnCopyright != null) {
                                            id = R.id.title_textview;
                                            // Typed as ImageView as declared; a view of another
                                            // type under this id causes a ClassCastException
                                            // instead of the missing-id error.
                                            ImageView titleTextview = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (titleTextview != null) {
                                                // The root itself becomes zvmenuLayout, so no lookup
                                                // is needed; the cast requires the root to be a
                                                // LinearLayout.
                                                LinearLayout zvmenuLayout = (LinearLayout) view;
                                                return new InfoBinding((LinearLayout) view, DialogInfoBranding, DialogInfoCopyright, DialogInfoCopyrightHint, DialogInfoCopyrightPartTwo, DialogInfoCustomCopyright, DialogInfoCustomLogo, DialogInfoVersion, btnCopyright, titleTextview, zvmenuLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry name of the first missing id, or throws
        // Resources.NotFoundException if the id has none.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(12054).concat(missingId));
    }
}
