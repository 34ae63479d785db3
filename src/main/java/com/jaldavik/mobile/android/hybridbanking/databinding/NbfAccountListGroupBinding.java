/*
 * Binds the nbf_account_list_group layout, whose root is a CardView, to typed fields. inflate
 * creates the tree from the layout and hands its root to bind. bind finds each required child by
 * id in a fixed order, takes the card container from the root itself, and builds the instance
 * through the private constructor. A missing child stops bind with a NullPointerException naming
 * that resource, so a returned binding always has every field set.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListGroupBinding implements ViewBinding
{

    /**
     * Same CardView object as cvAccountGroupContainer, because bind passes rootView for both.
     */
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView rootView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGroupHeader;

    /**
     * Not found by id. bind assigns the root view to it, so it always refers to the same object as
     * getRoot().
     */
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cvAccountGroupContainer;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flGroupHeaderExtra;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivAccountGroupToggle;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llAccountGroupTitles;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccountGroups;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAccountGroupSubtitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAccountGroupTitle;

    /**
     * Typed only as View, so any view class with this id is accepted.
     */
    @androidx.annotation.NonNull
    public final android.view.View vNewTurnoverIndicator;

    /**
     * Private; only bind calls it, and only after every lookup has succeeded.
     */
    private NbfAccountListGroupBinding(@androidx.annotation.NonNull androidx.cardview.widget.CardView rootView,
                                       @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clGroupHeader,
                                       @androidx.annotation.NonNull androidx.cardview.widget.CardView cvAccountGroupContainer,
                                       @androidx.annotation.NonNull android.widget.FrameLayout flGroupHeaderExtra,
                                       @androidx.annotation.NonNull android.widget.ImageView ivAccountGroupToggle,
                                       @androidx.annotation.NonNull android.widget.LinearLayout llAccountGroupTitles,
                                       @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAccountGroups,
                                       @androidx.annotation.NonNull android.widget.TextView tvAccountGroupSubtitle,
                                       @androidx.annotation.NonNull android.widget.TextView tvAccountGroupTitle,
                                       @androidx.annotation.NonNull android.view.View vNewTurnoverIndicator)
    {
        this.rootView = rootView;
        this.clGroupHeader = clGroupHeader;
        this.cvAccountGroupContainer = cvAccountGroupContainer;
        this.flGroupHeaderExtra = flGroupHeaderExtra;
        this.ivAccountGroupToggle = ivAccountGroupToggle;
        this.llAccountGroupTitles = llAccountGroupTitles;
        this.rvAccountGroups = rvAccountGroups;
        this.tvAccountGroupSubtitle = tvAccountGroupSubtitle;
        this.tvAccountGroupTitle = tvAccountGroupTitle;
        this.vNewTurnoverIndicator = vNewTurnoverIndicator;
    }

    @Override @androidx.annotation.NonNull
    public androidx.cardview.widget.CardView getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        // No parent and no attaching; the caller places getRoot() in a hierarchy later.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                     @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The attach flag given to the inflater is always false, so it returns this layout's own
        // root, which bind expects. parent only supplies layout params for that root.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_list_group, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListGroupBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // id is updated before each lookup, so a failed lookup leaves the right id for the
            // message after the block.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.cl_group_header;
            androidx.constraintlayout.widget.ConstraintLayout clGroupHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clGroupHeader == null)
            {
                break missingId;
            }

            // The container is the root cast to CardView, not a child lookup, because
            // findChildViewById searches the views below rootView and does not return rootView
            // itself. This step cannot yield null. A non-CardView root throws ClassCastException
            // here, before the later children are checked.
            @androidx.annotation.NonNull androidx.cardview.widget.CardView cvAccountGroupContainer = (androidx.cardview.widget.CardView) rootView;

            id = com.jaldavik.mobile.android.hybridbanking.R.id.fl_group_header_extra;
            android.widget.FrameLayout flGroupHeaderExtra = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flGroupHeaderExtra == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.iv_account_group_toggle;
            android.widget.ImageView ivAccountGroupToggle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivAccountGroupToggle == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.ll_account_group_titles;
            android.widget.LinearLayout llAccountGroupTitles = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llAccountGroupTitles == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.rv_account_groups;
            androidx.recyclerview.widget.RecyclerView rvAccountGroups = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvAccountGroups == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_account_group_subtitle;
            android.widget.TextView tvAccountGroupSubtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAccountGroupSubtitle == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.tv_account_group_title;
            android.widget.TextView tvAccountGroupTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAccountGroupTitle == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.v_new_turnover_indicator;
            android.view.View vNewTurnoverIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vNewTurnoverIndicator == null)
            {
                break missingId;
            }

            // rootView is cast again for the root field. The same object is also passed as
            // cvAccountGroupContainer, so both fields refer to one CardView.
            return new NbfAccountListGroupBinding((androidx.cardview.widget.CardView) rootView, clGroupHeader,
                                                  cvAccountGroupContainer, flGroupHeaderExtra, ivAccountGroupToggle,
                                                  llAccountGroupTitles, rvAccountGroups, tvAccountGroupSubtitle, tvAccountGroupTitle,
                                                  vNewTurnoverIndicator);
        }
        // Example: a layout missing tv_account_group_title leaves id at
        // R.id.tv_account_group_title, and getResourceName turns it into its full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a string-table entry with that name appended, thrown as
        // NullPointerException.
        throw new NullPointerException(StringTable.get(3531).concat(missingId));
    }
}
