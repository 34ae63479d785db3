/*
 * Gives typed access to the views of the hksal_fragment layout through final fields, so callers
 * avoid repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and calls the private constructor
 * only once every one is present. The first id with no matching view ends the search and is
 * reported as a NullPointerException naming that resource. The root is also stored as
 * swipeContainerId, so that field and getRoot return the same object.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.NbfSwipeRefreshLayout;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

/**
 * Instances come only from bind, because the constructor is private, and every field is set once
 * and never reassigned.
 */
public final class HksalFragmentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind stores the same reference in
     * swipeContainerId as well.
     */
    @NonNull
    private final NbfSwipeRefreshLayout rootView;

    /**
     * This field and every view field below is non-null once constructed, because bind throws
     * before building a binding with any of them absent.
     */
    @NonNull
    public final RelativeLayout llHksalKreditlinienWrapper;

    @NonNull
    public final RelativeLayout llHksalVerfuegbarerBetragWrapper;

    @NonNull
    public final RelativeLayout llHksalVerfuegterBetragWrapper;

    @NonNull
    public final ScrollView svContainer;

    @NonNull
    public final NbfSwipeRefreshLayout swipeContainerId;

    @NonNull
    public final TextView tvHksalKeineBetraege;

    @NonNull
    public final TextView tvHksalKreditlinienLabel;

    @NonNull
    public final TextView tvHksalKreditlinienValue;

    @NonNull
    public final TextView tvHksalRefreshDate;

    @NonNull
    public final TextView tvHksalVerfuegbarerBetragLabel;

    @NonNull
    public final TextView tvHksalVerfuegbarerBetragValue;

    @NonNull
    public final TextView tvHksalVerfuegterBetragLabel;

    @NonNull
    public final TextView tvHksalVerfuegterBetragValue;

    /**
     * Stores the views exactly as passed and checks nothing itself, so the non-null guarantee of
     * the fields rests entirely on bind.
     */
    private HksalFragmentBinding(@NonNull NbfSwipeRefreshLayout rootView,
            @NonNull RelativeLayout llHksalKreditlinienWrapper,
            @NonNull RelativeLayout llHksalVerfuegbarerBetragWrapper,
            @NonNull RelativeLayout llHksalVerfuegterBetragWrapper,
            @NonNull ScrollView svContainer, @NonNull NbfSwipeRefreshLayout swipeContainerId,
            @NonNull TextView tvHksalKeineBetraege, @NonNull TextView tvHksalKreditlinienLabel,
            @NonNull TextView tvHksalKreditlinienValue, @NonNull TextView tvHksalRefreshDate,
            @NonNull TextView tvHksalVerfuegbarerBetragLabel,
            @NonNull TextView tvHksalVerfuegbarerBetragValue,
            @NonNull TextView tvHksalVerfuegterBetragLabel,
            @NonNull TextView tvHksalVerfuegterBetragValue) {
        this.rootView = rootView;
        this.llHksalKreditlinienWrapper = llHksalKreditlinienWrapper;
        this.llHksalVerfuegbarerBetragWrapper = llHksalVerfuegbarerBetragWrapper;
        this.llHksalVerfuegterBetragWrapper = llHksalVerfuegterBetragWrapper;
        this.svContainer = svContainer;
        this.swipeContainerId = swipeContainerId;
        this.tvHksalKeineBetraege = tvHksalKeineBetraege;
        this.tvHksalKreditlinienLabel = tvHksalKreditlinienLabel;
        this.tvHksalKreditlinienValue = tvHksalKreditlinienValue;
        this.tvHksalRefreshDate = tvHksalRefreshDate;
        this.tvHksalVerfuegbarerBetragLabel = tvHksalVerfuegbarerBetragLabel;
        this.tvHksalVerfuegbarerBetragValue = tvHksalVerfuegbarerBetragValue;
        this.tvHksalVerfuegterBetragLabel = tvHksalVerfuegterBetragLabel;
        this.tvHksalVerfuegterBetragValue = tvHksalVerfuegterBetragValue;
    }

    @Override
    @NonNull
    public NbfSwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's own layout_ size attributes have no
     * parent to resolve against when the caller adds it somewhere later.
     */
    @NonNull
    public static HksalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false still lets the inflater build matching layout
     * params for the root without adding it.
     */
    @NonNull
    public static HksalFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False is passed here on purpose: with true the inflater returns parent instead of the
        // layout's root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.hksal_fragment, parent, false);
        // attachToParent true with a null parent throws a NullPointerException here, so that
        // combination needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree matches the layout, for example one inflated elsewhere, but the
     * root itself must be an NbfSwipeRefreshLayout or the casts below throw ClassCastException.
     */
    @NonNull
    public static HksalFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so when a break leaves this block, id still holds the view
        // that was not found and the code after the block reports exactly that one.
        missingId: {
            id = R.id.ll_hksal_kreditlinien_wrapper;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // carries the id, which is what each check below tests.
            RelativeLayout llHksalKreditlinienWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llHksalKreditlinienWrapper == null) {
                break missingId;
            }

            id = R.id.ll_hksal_verfuegbarer_betrag_wrapper;
            RelativeLayout llHksalVerfuegbarerBetragWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llHksalVerfuegbarerBetragWrapper == null) {
                break missingId;
            }

            id = R.id.ll_hksal_verfuegter_betrag_wrapper;
            RelativeLayout llHksalVerfuegterBetragWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llHksalVerfuegterBetragWrapper == null) {
                break missingId;
            }

            id = R.id.sv_container;
            ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            // Not looked up: the root is itself this view, so it is cast instead. A root of
            // another type fails here with ClassCastException, only after the four lookups above
            // succeeded.
            NbfSwipeRefreshLayout swipeContainerId = (NbfSwipeRefreshLayout) rootView;

            id = R.id.tv_hksal_keine_betraege;
            TextView tvHksalKeineBetraege = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalKeineBetraege == null) {
                break missingId;
            }

            id = R.id.tv_hksal_kreditlinien_label;
            TextView tvHksalKreditlinienLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalKreditlinienLabel == null) {
                break missingId;
            }

            id = R.id.tv_hksal_kreditlinien_value;
            TextView tvHksalKreditlinienValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalKreditlinienValue == null) {
                break missingId;
            }

            id = R.id.tv_hksal_refresh_date;
            TextView tvHksalRefreshDate = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalRefreshDate == null) {
                break missingId;
            }

            id = R.id.tv_hksal_verfuegbarer_betrag_label;
            TextView tvHksalVerfuegbarerBetragLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalVerfuegbarerBetragLabel == null) {
                break missingId;
            }

            id = R.id.tv_hksal_verfuegbarer_betrag_value;
            TextView tvHksalVerfuegbarerBetragValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalVerfuegbarerBetragValue == null) {
                break missingId;
            }

            id = R.id.tv_hksal_verfuegter_betrag_label;
            TextView tvHksalVerfuegterBetragLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalVerfuegterBetragLabel == null) {
                break missingId;
            }

            id = R.id.tv_hksal_verfuegter_betrag_value;
            TextView tvHksalVerfuegterBetragValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHksalVerfuegterBetragValue == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found their view, so no argument passed here is
            // null.
            return new HksalFragmentBinding((NbfSwipeRefreshLayout) rootView,
                    llHksalKreditlinienWrapper, llHksalVerfuegbarerBetragWrapper, llHksalVerfuegterBetragWrapper, svContainer, swipeContainerId, tvHksalKeineBetraege, tvHksalKreditlinienLabel, tvHksalKreditlinienValue, tvHksalRefreshDate, tvHksalVerfuegbarerBetragLabel, tvHksalVerfuegbarerBetragValue, tvHksalVerfuegterBetragLabel, tvHksalVerfuegterBetragValue);
        }
        // Turns the numeric id into its full resource name, for example the name of
        // tv_hksal_refresh_date if that view was the first absent, so the message points at the
        // layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry with the resource name appended; the exception type
        // is NullPointerException although no null reference was dereferenced.
        throw new NullPointerException(StringTable.get(2870).concat(missingId));
    }
}
