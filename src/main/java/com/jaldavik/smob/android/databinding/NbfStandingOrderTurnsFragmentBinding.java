/*
 * Inflates or wraps the standing-order turns layout and exposes its RadioGroup as a final field.
 * Every path goes through bind, which requires a LinearLayout root holding a view with id
 * rg_rhythm and throws naming that id otherwise.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfStandingOrderTurnsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgRhythm;

  private NbfStandingOrderTurnsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgRhythm) {
    this.rootView = rootView;
    this.rgRhythm = rgRhythm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfStandingOrderTurnsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfStandingOrderTurnsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false so the returned view is the layout root, not parent;
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nbf_standing_order_turns_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfStandingOrderTurnsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    missingId: {
      // The id is stored before the lookup so the exception path can report it.
      id = R.id.rg_rhythm;
      RadioGroup rgRhythm = ViewBindings.findChildViewById(rootView, id);
      if (rgRhythm == null) {
        break missingId;
      }

      // The cast runs only after the child was found; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view exception.
      return new NbfStandingOrderTurnsFragmentBinding((LinearLayout) rootView, rgRhythm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the failing id is appended to a StringTable message, so the error tells
    // which view the layout lacks.
    throw new NullPointerException(StringTable.get(2482).concat(missingId));
  }
}
