/*
 * Binds the nbf_account_list layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each required child by id in a fixed order,
 * wraps the two total rows in their own nested binding, and builds the instance through the
 * private constructor. Callers either call inflate, or call bind on a tree that already exists. If
 * any required child is missing, no instance is made and bind throws a NullPointerException that
 * names the missing resource, so a returned binding always has every field set.
 */
package com.jaldavik.mobile.android.hybridbanking.databinding;

import androidx.viewbinding.ViewBinding;

import app.strings.StringTable;

public final class NbfAccountListBinding implements ViewBinding
{

    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayoutCompat.
     */
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootView;

    /**
     * Footer and header are two separate instances of the same nested binding class. Each is bound
     * to its own child view in bind.
     */
    @androidx.annotation.NonNull
    public final com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalFooter;

    @androidx.annotation.NonNull
    public final com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalHeader;

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView lavInfoAnim;

    @androidx.annotation.NonNull
    public final com.airbnb.lottie.LottieAnimationView lavInfoAnimEmpty;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llAllHiddenState;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llEmptyState;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llNormalState;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAccounts;

    /**
     * Found by id like the other children. A ViewFlipper shows one of its children at a time;
     * which child is shown is left to callers.
     */
    @androidx.annotation.NonNull
    public final android.widget.ViewFlipper vfAccountWidget;

    /**
     * Private, so instances come only from bind, after every view has been found. The arguments
     * are stored as given.
     */
    private NbfAccountListBinding(@androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
                                  @androidx.annotation.NonNull com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalFooter,
                                  @androidx.annotation.NonNull com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalHeader,
                                  @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lavInfoAnim,
                                  @androidx.annotation.NonNull com.airbnb.lottie.LottieAnimationView lavInfoAnimEmpty,
                                  @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llAllHiddenState,
                                  @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llEmptyState,
                                  @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llNormalState,
                                  @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvAccounts,
                                  @androidx.annotation.NonNull android.widget.ViewFlipper vfAccountWidget)
    {
        this.rootView = rootView;
        this.clTotalFooter = clTotalFooter;
        this.clTotalHeader = clTotalHeader;
        this.lavInfoAnim = lavInfoAnim;
        this.lavInfoAnimEmpty = lavInfoAnimEmpty;
        this.llAllHiddenState = llAllHiddenState;
        this.llEmptyState = llEmptyState;
        this.llNormalState = llNormalState;
        this.rvAccounts = rvAccounts;
        this.vfAccountWidget = vfAccountWidget;
    }

    /**
     * Returns the same view that was passed to bind, typed as LinearLayoutCompat.
     */
    @Override @androidx.annotation.NonNull
    public androidx.appcompat.widget.LinearLayoutCompat getRoot()
    {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NbfAccountListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater)
    {
        // With no parent, the inflater has no container to build layout params for the root and
        // does not attach it; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent)
    {
        // The inflater is always told not to attach. With attach set to true it would return
        // parent instead of the layout's own root, which bind needs. Passing parent still lets it
        // create layout params for the root from the layout's layout_ attributes.
        @androidx.annotation.NonNull android.view.View root =
                inflater.inflate(com.jaldavik.mobile.android.hybridbanking.R.layout.nbf_account_list, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NbfAccountListBinding bind(@androidx.annotation.NonNull android.view.View rootView)
    {
        // A missing child view leaves the block with its id for the error below.
        int id;
        missingId:
        {
            // id is reassigned before each lookup, so when one fails id holds exactly the id that
            // was not found. Views found earlier, including nested bindings already built, are
            // dropped.
            id = com.jaldavik.mobile.android.hybridbanking.R.id.cl_total_footer;
            android.view.View clTotalFooter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clTotalFooter == null)
            {
                break missingId;
            }
            // The nested binding is built as soon as the footer view is found, before the header
            // lookup. Nothing it throws is caught here.
            com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalFooterBinding =
                    com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding.bind(clTotalFooter);

            id = com.jaldavik.mobile.android.hybridbanking.R.id.cl_total_header;
            android.view.View clTotalHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clTotalHeader == null)
            {
                break missingId;
            }
            com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding clTotalHeaderBinding =
                    com.jaldavik.smob.android.databinding.NbfAccountListWidgetTotalBinding.bind(clTotalHeader);

            id = com.jaldavik.mobile.android.hybridbanking.R.id.lav_info_anim;
            // findChildViewById is generic, so its result is cast to the declared type. A view
            // with this id but of another class fails with ClassCastException and never reaches
            // the null check.
            com.airbnb.lottie.LottieAnimationView lavInfoAnim = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lavInfoAnim == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.lav_info_anim_empty;
            com.airbnb.lottie.LottieAnimationView lavInfoAnimEmpty = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (lavInfoAnimEmpty == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.ll_all_hidden_state;
            androidx.appcompat.widget.LinearLayoutCompat llAllHiddenState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llAllHiddenState == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.ll_empty_state;
            androidx.appcompat.widget.LinearLayoutCompat llEmptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llEmptyState == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.ll_normal_state;
            androidx.appcompat.widget.LinearLayoutCompat llNormalState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (llNormalState == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.rv_accounts;
            androidx.recyclerview.widget.RecyclerView rvAccounts = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvAccounts == null)
            {
                break missingId;
            }

            id = com.jaldavik.mobile.android.hybridbanking.R.id.vf_account_widget;
            android.widget.ViewFlipper vfAccountWidget = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vfAccountWidget == null)
            {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a LinearLayoutCompat throws
            // ClassCastException here, after all children have been found.
            return new NbfAccountListBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView, clTotalFooterBinding,
                                             clTotalHeaderBinding, lavInfoAnim, lavInfoAnimEmpty, llAllHiddenState, llEmptyState,
                                             llNormalState, rvAccounts, vfAccountWidget);
        }
        // getResourceName gives the full package:type/entry name of the failing id. Example: if
        // lav_info_anim is absent, the checks stop at that step, id is R.id.lav_info_anim, and the
        // message ends with that entry's full name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a string-table entry followed by the resource name. NullPointerException
        // is used even though the cause is a layout without the expected child.
        throw new NullPointerException(StringTable.get(15412).concat(missingId));
    }
}
