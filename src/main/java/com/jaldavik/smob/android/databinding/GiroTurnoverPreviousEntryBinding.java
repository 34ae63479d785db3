/*
 * Holds typed references to the nine required child views of one inflated layout whose root is a
 * FrameLayout, so callers reach the amount, category, date, photo indicator, title and type views
 * without repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view to bind directly. bind
 * resolves every id under the root and constructs the object only if all nine child views are
 * found; otherwise it throws, naming the first id that could not be found. The public fields are
 * final and set once in the private constructor.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for giro_turnover_previous_entry.xml file.
 */
public final class GiroTurnoverPreviousEntryBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind supplies it by casting the view it
     * was given, so it is the same object the caller passed in.
     */
    private final FrameLayout rootView;
    
    /**
     * Direct reference to <code>R.id.giro_turnover_amount</code> view
     */
    public final SaldoViewUpperCase giroTurnoverAmount;
    /**
     * Direct reference to <code>R.id.giro_turnover_category</code> view
     */
    public final ImageView giroTurnoverCategory;
    /**
     * Direct reference to <code>R.id.giro_turnover_date_layout</code> view
     */
    public final RelativeLayout giroTurnoverDateLayout;
    /**
     * Direct reference to <code>R.id.giro_turnover_day</code> view
     */
    public final TextView giroTurnoverDay;
    /**
     * Direct reference to <code>R.id.giro_turnover_month</code> view
     */
    public final TextView giroTurnoverMonth;
    /**
     * Direct reference to <code>R.id.giro_turnover_photo_indicator</code> view
     */
    public final ImageView giroTurnoverPhotoIndicator;
    /**
     * Direct reference to <code>R.id.giro_turnover_title</code> view
     */
    public final TextView giroTurnoverTitle;
    /**
     * Direct reference to <code>R.id.giro_turnover_type</code> view
     */
    public final TextView giroTurnoverType;
    /**
     * Direct reference to <code>R.id.giro_turnover_year</code> view
     */
    public final TextView giroTurnoverYear;
    
    /**
     * Private so instances come only from bind, which has already checked that every child
     * argument is non-null before calling here.
     */
    private GiroTurnoverPreviousEntryBinding(final FrameLayout rootView, final SaldoViewUpperCase giroTurnoverAmount, final ImageView giroTurnoverCategory, final RelativeLayout giroTurnoverDateLayout, final TextView giroTurnoverDay, final TextView giroTurnoverMonth, final ImageView giroTurnoverPhotoIndicator, final TextView giroTurnoverTitle, final TextView giroTurnoverType, final TextView giroTurnoverYear) {
        this.rootView = rootView;
        this.giroTurnoverAmount = giroTurnoverAmount;
        this.giroTurnoverCategory = giroTurnoverCategory;
        this.giroTurnoverDateLayout = giroTurnoverDateLayout;
        this.giroTurnoverDay = giroTurnoverDay;
        this.giroTurnoverMonth = giroTurnoverMonth;
        this.giroTurnoverPhotoIndicator = giroTurnoverPhotoIndicator;
        this.giroTurnoverTitle = giroTurnoverTitle;
        this.giroTurnoverType = giroTurnoverType;
        this.giroTurnoverYear = giroTurnoverYear;
    }
    
    /**
     * Returns the exact view bind received, typed as FrameLayout instead of View.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
    
    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and stays
     * detached until the caller adds it somewhere.
     */
    public static GiroTurnoverPreviousEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    public static GiroTurnoverPreviousEntryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inflater is always told not to attach, even when attachToRoot is true; root is still
        // passed so the root view's layout attributes are resolved against it, and attaching is
        // left to the explicit addView below.
        final View view = inflater.inflate(R.layout.giro_turnover_previous_entry, root, false);
        // When attachToRoot is true, root must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Binds an existing view tree; the view must be the layout's root and must be a FrameLayout,
     * or the cast in the constructor call throws ClassCastException.
     */
    public static GiroTurnoverPreviousEntryBinding bind(View view) {
        // id is declared outside the labeled block so that, when a lookup fails and control falls
        // out of the block, it still holds the id being searched for at that point.
        int id;
        // Each step sets id before its lookup, and the lookups run in a fixed order, so the error
        // names only the first missing view. Example: if giro_turnover_day is absent, id stays
        // R.id.giro_turnover_day, the month, photo indicator, title, type and year lookups never
        // run, and the message names giro_turnover_day even if later views are missing too.
        missingId: {
            id = R.id.giro_turnover_amount;
            // findChildViewById searches beneath the given view; the cast throws
            // ClassCastException, rather than yielding null, if the view with this id has another
            // type.
            SaldoViewUpperCase giroTurnoverAmount = (SaldoViewUpperCase) ViewBindings.findChildViewById(view, id);
            if (giroTurnoverAmount != null) {
                id = R.id.giro_turnover_category;
                ImageView giroTurnoverCategory = (ImageView) ViewBindings.findChildViewById(view, id);
                if (giroTurnoverCategory != null) {
                    id = R.id.giro_turnover_date_layout;
                    RelativeLayout giroTurnoverDateLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (giroTurnoverDateLayout != null) {
                        id = R.id.giro_turnover_day;
                        TextView giroTurnoverDay = (TextView) ViewBindings.findChildViewById(view, id);
                        if (giroTurnoverDay != null) {
                            id = R.id.giro_turnover_month;
                            TextView giroTurnoverMonth = (TextView) ViewBindings.findChildViewById(view, id);
                            if (giroTurnoverMonth != null) {
                                id = R.id.giro_turnover_photo_indicator;
                                ImageView giroTurnoverPhotoIndicator = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (giroTurnoverPhotoIndicator != null) {
                                    id = R.id.giro_turnover_title;
                                    TextView giroTurnoverTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (giroTurnoverTitle != null) {
                                        id = R.id.giro_turnover_type;
                                        TextView giroTurnoverType = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (giroTurnoverType != null) {
                                            id = R.id.giro_turnover_year;
                                            TextView giroTurnoverYear = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (giroTurnoverYear != null) {
                                                // Reached only when all nine lookups returned
                                                // non-null; this is the only success path.
                                                return new GiroTurnoverPreviousEntryBinding((FrameLayout) view, giroTurnoverAmount, giroTurnoverCategory, giroTurnoverDateLayout, giroTurnoverDay, giroTurnoverMonth, giroTurnoverPhotoIndicator, giroTurnoverTitle, giroTurnoverType, giroTurnoverYear);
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
        // getResourceName turns the numeric id into its package:type/entry form for the message;
        // it throws Resources.NotFoundException if the id has no resource name.
        final String missingId = view.getResources().getResourceName(id);
        // The message prefix comes from StringTable; a NullPointerException signals that a
        // required view is absent from the layout.
        throw new NullPointerException(StringTable.get(9821).concat(missingId));
    }
}
