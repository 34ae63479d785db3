/*
 * Binds the fragment_konto_details layout: a RecyclerView, a QuickActionBar and five
 * QuickActionBarItem views under a FrameLayout root. inflate creates the tree and passes it to
 * bind, which resolves seven ids in a fixed order and returns a holder only when every lookup
 * succeeds. The items are found from the root by their own ids rather than through the bar, so
 * each item field is a direct reference. A missing view ends binding with a NullPointerException
 * whose message ends in that view's resource name.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class FragmentKontoDetailsBinding implements ViewBinding {
  /**
   * Declared as FrameLayout and returned by getRoot with that type. bind casts the inflated root
   * to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickActionBarItem kontodetailsFreistellungItem;

  @NonNull
  public final RecyclerView kontodetailsRecyclerView;

  @NonNull
  public final QuickActionBarItem kontodetailsShareItem;

  @NonNull
  public final QuickActionBarItem kontodetailsVerfuegbareBetraegeItem;

  @NonNull
  public final QuickActionBarItem kontodetailsZinsinfoItem;

  @NonNull
  public final QuickActionBarItem kontodetailsZugangsdatenItem;

  @NonNull
  public final QuickActionBar quickActionBarKontodetails;

  private FragmentKontoDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull QuickActionBarItem kontodetailsFreistellungItem,
      @NonNull RecyclerView kontodetailsRecyclerView,
      @NonNull QuickActionBarItem kontodetailsShareItem,
      @NonNull QuickActionBarItem kontodetailsVerfuegbareBetraegeItem,
      @NonNull QuickActionBarItem kontodetailsZinsinfoItem,
      @NonNull QuickActionBarItem kontodetailsZugangsdatenItem,
      @NonNull QuickActionBar quickActionBarKontodetails) {
    this.rootView = rootView;
    this.kontodetailsFreistellungItem = kontodetailsFreistellungItem;
    this.kontodetailsRecyclerView = kontodetailsRecyclerView;
    this.kontodetailsShareItem = kontodetailsShareItem;
    this.kontodetailsVerfuegbareBetraegeItem = kontodetailsVerfuegbareBetraegeItem;
    this.kontodetailsZinsinfoItem = kontodetailsZinsinfoItem;
    this.kontodetailsZugangsdatenItem = kontodetailsZugangsdatenItem;
    this.quickActionBarKontodetails = quickActionBarKontodetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKontoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKontoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The root is attached solely by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_konto_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKontoDetailsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // The block runs the seven lookups top to bottom, and a break jumps past the return to the
    // throw, so only one id is reported. For example, if both kontodetails_share_item and
    // quick_action_bar_kontodetails are absent, only kontodetails_share_item is named.
    missingId: {
      id = R.id.kontodetails_freistellung_item;
      QuickActionBarItem kontodetailsFreistellungItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsFreistellungItem == null) {
        break missingId;
      }

      id = R.id.kontodetails_recycler_view;
      RecyclerView kontodetailsRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.kontodetails_share_item;
      QuickActionBarItem kontodetailsShareItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsShareItem == null) {
        break missingId;
      }

      id = R.id.kontodetails_verfuegbare_betraege_item;
      QuickActionBarItem kontodetailsVerfuegbareBetraegeItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsVerfuegbareBetraegeItem == null) {
        break missingId;
      }

      id = R.id.kontodetails_zinsinfo_item;
      QuickActionBarItem kontodetailsZinsinfoItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsZinsinfoItem == null) {
        break missingId;
      }

      id = R.id.kontodetails_zugangsdaten_item;
      QuickActionBarItem kontodetailsZugangsdatenItem =
          (QuickActionBarItem) ViewBindings.findChildViewById(rootView, id);
      if (kontodetailsZugangsdatenItem == null) {
        break missingId;
      }

      id = R.id.quick_action_bar_kontodetails;
      // The bar itself is looked up last, after its items, so a layout missing both the bar and an
      // item reports the item.
      QuickActionBar quickActionBarKontodetails =
          (QuickActionBar) ViewBindings.findChildViewById(rootView, id);
      if (quickActionBarKontodetails == null) {
        break missingId;
      }

      // All seven views are non-null at this point, and the constructor stores them as they are
      // without further checks.
      return new FragmentKontoDetailsBinding((FrameLayout) rootView, kontodetailsFreistellungItem,
          kontodetailsRecyclerView, kontodetailsShareItem, kontodetailsVerfuegbareBetraegeItem,
          kontodetailsZinsinfoItem, kontodetailsZugangsdatenItem, quickActionBarKontodetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A StringTable string by index is prepended to the resource name. Each binding class here
    // passes its own, different index.
    throw new NullPointerException(StringTable.get(1589).concat(missingId));
  }
}
