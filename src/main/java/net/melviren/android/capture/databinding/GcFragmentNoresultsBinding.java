/*
 * Binds the no-results layout to typed view fields. Both inflate overloads route through bind,
 * which requires seven views and treats three more, gcUsefulTips, view2 and view3, as optional. A
 * missing required view aborts binding with a NullPointerException naming the first missing id.
 * The optional ones are looked up without touching id and are stored as null when absent. Callers
 * must null-check those three fields before use, because the layout may omit them.
 */
package net.melviren.android.capture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.capture.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GcFragmentNoresultsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; no public field exposes the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gcButtonNoResultsEnterManually;

  @NonNull
  public final Button gcButtonNoResultsRetakeImages;

  @NonNull
  public final InjectedViewContainer gcNavigationTopBar;

  @NonNull
  public final LinearLayout gcNoResultsButtonContainer;

  @NonNull
  public final TextView gcNoResultsHeader;

  @NonNull
  public final RelativeLayout gcNoResultsHeaderLayout;

  @NonNull
  public final RecyclerView gcNoResultsRecyclerview;

  /**
   * Nullable: bind stores null here when the layout has no gc_useful_tips view, and no exception
   * is raised for it.
   */
  @Nullable
  public final TextView gcUsefulTips;

  /**
   * view2 and view3 follow the same rule and are null when their ids are absent from the inflated
   * layout.
   */
  @Nullable
  public final View view2;

  @Nullable
  public final View view3;

  /**
   * Called only from bind; the seven required arguments are already checked non-null there, while
   * the last three may be null.
   */
  private GcFragmentNoresultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gcButtonNoResultsEnterManually, @NonNull Button gcButtonNoResultsRetakeImages,
      @NonNull InjectedViewContainer gcNavigationTopBar,
      @NonNull LinearLayout gcNoResultsButtonContainer, @NonNull TextView gcNoResultsHeader,
      @NonNull RelativeLayout gcNoResultsHeaderLayout,
      @NonNull RecyclerView gcNoResultsRecyclerview, @Nullable TextView gcUsefulTips,
      @Nullable View view2, @Nullable View view3) {
    this.rootView = rootView;
    this.gcButtonNoResultsEnterManually = gcButtonNoResultsEnterManually;
    this.gcButtonNoResultsRetakeImages = gcButtonNoResultsRetakeImages;
    this.gcNavigationTopBar = gcNavigationTopBar;
    this.gcNoResultsButtonContainer = gcNoResultsButtonContainer;
    this.gcNoResultsHeader = gcNoResultsHeader;
    this.gcNoResultsHeaderLayout = gcNoResultsHeaderLayout;
    this.gcNoResultsRecyclerview = gcNoResultsRecyclerview;
    this.gcUsefulTips = gcUsefulTips;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcFragmentNoresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcFragmentNoresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root for bind; parent
    // contributes layout parameters, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.gc_fragment_noresults, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required lookups run first in a fixed order, so a layout lacking several of them reports only
   * the earliest in that order.
   */
  @NonNull
  public static GcFragmentNoresultsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.gc_button_no_results_enter_manually;
      Button gcButtonNoResultsEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonNoResultsEnterManually == null) {
        break missingId;
      }

      id = R.id.gc_button_no_results_retake_images;
      Button gcButtonNoResultsRetakeImages = ViewBindings.findChildViewById(rootView, id);
      if (gcButtonNoResultsRetakeImages == null) {
        break missingId;
      }

      id = R.id.gc_navigation_top_bar;
      InjectedViewContainer gcNavigationTopBar = ViewBindings.findChildViewById(rootView, id);
      if (gcNavigationTopBar == null) {
        break missingId;
      }

      id = R.id.gc_no_results_button_container;
      LinearLayout gcNoResultsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (gcNoResultsButtonContainer == null) {
        break missingId;
      }

      id = R.id.gc_no_results_header;
      TextView gcNoResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (gcNoResultsHeader == null) {
        break missingId;
      }

      id = R.id.gc_no_results_header_layout;
      RelativeLayout gcNoResultsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gcNoResultsHeaderLayout == null) {
        break missingId;
      }

      id = R.id.gc_no_results_recyclerview;
      RecyclerView gcNoResultsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gcNoResultsRecyclerview == null) {
        break missingId;
      }

      // These views are optional and may be absent from the layout.
      TextView gcUsefulTips = ViewBindings.findChildViewById(rootView, R.id.gc_useful_tips);

      // Like the lookup above, this passes its id directly instead of through id, since a null
      // result here is allowed and never reaches the throw.
      View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);

      View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new GcFragmentNoresultsBinding((ConstraintLayout) rootView,
          gcButtonNoResultsEnterManually, gcButtonNoResultsRetakeImages, gcNavigationTopBar,
          gcNoResultsButtonContainer, gcNoResultsHeader, gcNoResultsHeaderLayout,
          gcNoResultsRecyclerview, gcUsefulTips, view2, view3);
    }
    // Only reachable via break, so id holds the first required view that was not found; for
    // example, if only gc_no_results_header is missing, the message ends with its qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix text comes from StringTable by index, and the missing name is appended.
    throw new NullPointerException(StringTable.get(14466).concat(missingId));
  }
}
