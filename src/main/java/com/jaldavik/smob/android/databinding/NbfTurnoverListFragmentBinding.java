/*
 * Binds the nbf_turnover_list_fragment layout, whose CoordinatorLayout root holds an app bar with
 * a collapsing toolbar, a swipe-refresh layout with a RecyclerView, and header views. inflate
 * builds the tree and hands the root to bind. bind resolves ten descendants by id in declaration
 * order and stores each in a final field. Any absent id aborts binding with a NullPointerException
 * naming that id, so a returned binding always has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaldavik.mobile.android.core.ui.saldoview.SaldoView;
import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Construction goes only through bind, so holders of this object can use every field without null
 * checks.
 */
public final class NbfTurnoverListFragmentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Found by searching all descendants of the root, so it need not be a direct child of the
     * CoordinatorLayout.
     */
    @NonNull
    public final AppBarLayout ablAccountIdentifier;

    @NonNull
    public final ConstraintLayout clCollapsedHeaderLayout;

    @NonNull
    public final CollapsingToolbarLayout ctlCollapsingAccountIdentifier;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RecyclerView rvTurnovers;

    @NonNull
    public final NbfSwipeRefreshLayout srlTurnovers;

    @NonNull
    public final SaldoView svAccountBalance;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvReferenceDate;

    private NbfTurnoverListFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout ablAccountIdentifier,
            @NonNull ConstraintLayout clCollapsedHeaderLayout,
            @NonNull CollapsingToolbarLayout ctlCollapsingAccountIdentifier,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivIcon,
            @NonNull RecyclerView rvTurnovers,
            @NonNull NbfSwipeRefreshLayout srlTurnovers,
            @NonNull SaldoView svAccountBalance,
            @NonNull TextView tvAccountName,
            @NonNull TextView tvReferenceDate) {
        this.rootView = rootView;
        this.ablAccountIdentifier = ablAccountIdentifier;
        this.clCollapsedHeaderLayout = clCollapsedHeaderLayout;
        this.ctlCollapsingAccountIdentifier = ctlCollapsingAccountIdentifier;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.rvTurnovers = rvTurnovers;
        this.srlTurnovers = srlTurnovers;
        this.svAccountBalance = svAccountBalance;
        this.tvAccountName = tvAccountName;
        this.tvReferenceDate = tvReferenceDate;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NbfTurnoverListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; no parent supplies layout params for the CoordinatorLayout root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NbfTurnoverListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the result is always the layout root that bind casts; parent,
        // when given, only supplies layout params. Attaching is done by hand below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.nbf_turnover_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NbfTurnoverListFragmentBinding bind(@NonNull View rootView) {
        // Looks up each child view; the id of the first missing one is reported.
        int id;
        missingId: {
            // id is set before each search, so a failure leaves it naming the missing view. If the
            // first three views are found but iv_back is not, the message reports iv_back and no
            // later lookups run.
            id = R.id.abl_account_identifier;
            AppBarLayout ablAccountIdentifier = ViewBindings.findChildViewById(rootView, id);
            if (ablAccountIdentifier == null) {
                break missingId;
            }

            id = R.id.cl_collapsed_header_layout;
            ConstraintLayout clCollapsedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (clCollapsedHeaderLayout == null) {
                break missingId;
            }

            id = R.id.ctl_collapsing_account_identifier;
            // The generic return is cast on assignment, so each id must belong to a view of the
            // declared type; a mismatch throws ClassCastException here instead of reaching the
            // break.
            CollapsingToolbarLayout ctlCollapsingAccountIdentifier = ViewBindings.findChildViewById(rootView, id);
            if (ctlCollapsingAccountIdentifier == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rv_turnovers;
            RecyclerView rvTurnovers = ViewBindings.findChildViewById(rootView, id);
            if (rvTurnovers == null) {
                break missingId;
            }

            id = R.id.srl_turnovers;
            // Must be an NbfSwipeRefreshLayout or subclass, or the assignment fails with
            // ClassCastException.
            NbfSwipeRefreshLayout srlTurnovers = ViewBindings.findChildViewById(rootView, id);
            if (srlTurnovers == null) {
                break missingId;
            }

            id = R.id.sv_account_balance;
            // The same type rule holds for SaldoView: the element with this id must be that class
            // or a subclass.
            SaldoView svAccountBalance = ViewBindings.findChildViewById(rootView, id);
            if (svAccountBalance == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tv_reference_date;
            // Final lookup; the binding is built only after it succeeds.
            TextView tvReferenceDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReferenceDate == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a CoordinatorLayout; another
            // type throws ClassCastException.
            return new NbfTurnoverListFragmentBinding((CoordinatorLayout) rootView, ablAccountIdentifier,
                    clCollapsedHeaderLayout, ctlCollapsingAccountIdentifier, ivBack, ivIcon, rvTurnovers,
                    srlTurnovers, svAccountBalance, tvAccountName, tvReferenceDate);
        }
        // Reached only through a break; getResourceName turns the failed id into its resource
        // name, appended to a StringTable text as the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(12019).concat(missingId));
    }
}
