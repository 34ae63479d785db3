/*
 * Binds the gbs_activity_help layout: a RecyclerView of help items between top and bottom
 * InjectedViewContainer slots, under a ConstraintLayout root. The inflate overloads inflate the
 * layout and hand the root to bind, which looks up the three children in a fixed order. bind fails
 * on the first absent child, so a built binding always holds all three views non-null.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melviren.android.bank.sdk.R;
import net.melviren.android.capture.view.InjectedViewContainer;

import app.strings.StringTable;

public final class GbsActivityHelpBinding implements ViewBinding {
   private final ConstraintLayout rootView;
   public final RecyclerView gbsHelpItems;
   public final InjectedViewContainer gbsInjectedNavigationBarContainerBottom;
   public final InjectedViewContainer gbsInjectedNavigationBarContainerTop;

   private GbsActivityHelpBinding(ConstraintLayout rootView, RecyclerView gbsHelpItems, InjectedViewContainer gbsInjectedNavigationBarContainerBottom, InjectedViewContainer gbsInjectedNavigationBarContainerTop) {
      this.rootView = rootView;
      this.gbsHelpItems = gbsHelpItems;
      this.gbsInjectedNavigationBarContainerBottom = gbsInjectedNavigationBarContainerBottom;
      this.gbsInjectedNavigationBarContainerTop = gbsInjectedNavigationBarContainerTop;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   public static GbsActivityHelpBinding inflate(LayoutInflater inflater) {
      // Passes a null parent with attachToParent false, so the parent is never dereferenced on
      // this path.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static GbsActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching is never left to the inflater; when attachToParent is true the root is added
      // below, which requires a non-null parent.
      View root = inflater.inflate(R.layout.gbs_activity_help, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * The id is reassigned before each lookup, so on failure it holds the first missing child. For
    * example, if gbs_help_items is found but the bottom container is not, id is
    * gbs_injected_navigation_bar_container_bottom and the top container is never looked up.
    */
   public static GbsActivityHelpBinding bind(View rootView) {
      int id = R.id.gbs_help_items;
      RecyclerView gbsHelpItems = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
      if (gbsHelpItems != null) {
         id = R.id.gbs_injected_navigation_bar_container_bottom;
         InjectedViewContainer gbsInjectedNavigationBarContainerBottom = (InjectedViewContainer)ViewBindings.findChildViewById(rootView, id);
         if (gbsInjectedNavigationBarContainerBottom != null) {
            id = R.id.gbs_injected_navigation_bar_container_top;
            InjectedViewContainer gbsInjectedNavigationBarContainerTop = (InjectedViewContainer)ViewBindings.findChildViewById(rootView, id);
            if (gbsInjectedNavigationBarContainerTop != null) {
               return new GbsActivityHelpBinding((ConstraintLayout)rootView, gbsHelpItems, gbsInjectedNavigationBarContainerBottom, gbsInjectedNavigationBarContainerTop);
            }
         }
      }

      // Reached only when a lookup returned null; the thrown message ends with the resource name
      // of that missing id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringTable.getString(2910).concat(missingId));
   }
}
