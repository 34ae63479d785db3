/*
 * Binds the divider row of the account list: a text view, an icon and two stroke views, all held
 * under a LinearLayout root. inflate always produces the view unattached and may add it to parent
 * itself; bind then finds the four children by id one after another. The first child not found
 * aborts the lookup and the exception names that child's resource id, so either all fields are set
 * or no binding is created.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class TextDividerAccountListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dividerLetzterRundruf;

  @NonNull
  public final ImageView dividerRundrufIcon;

  /**
   * Both stroke views are typed as plain View, so any widget class carrying these ids satisfies
   * the lookup.
   */
  @NonNull
  public final View dividerStrokeLeft;

  @NonNull
  public final View dividerStrokeRight;

  private TextDividerAccountListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dividerLetzterRundruf, @NonNull ImageView dividerRundrufIcon,
      @NonNull View dividerStrokeLeft, @NonNull View dividerStrokeRight) {
    this.rootView = rootView;
    this.dividerLetzterRundruf = dividerLetzterRundruf;
    this.dividerRundrufIcon = dividerRundrufIcon;
    this.dividerStrokeLeft = dividerStrokeLeft;
    this.dividerStrokeRight = dividerStrokeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDividerAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDividerAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_divider_account_list, parent, false);
    // addView runs only here, so passing attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDividerAccountListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if, for example, the first three succeed and
    // divider_stroke_right is absent, id still holds R.id.divider_stroke_right when the block is
    // left.
    missingId: {
      id = R.id.divider_letzter_rundruf;
      TextView dividerLetzterRundruf = ViewBindings.findChildViewById(rootView, id);
      if (dividerLetzterRundruf == null) {
        break missingId;
      }

      id = R.id.divider_rundruf_icon;
      ImageView dividerRundrufIcon = ViewBindings.findChildViewById(rootView, id);
      if (dividerRundrufIcon == null) {
        break missingId;
      }

      id = R.id.divider_stroke_left;
      View dividerStrokeLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerStrokeLeft == null) {
        break missingId;
      }

      id = R.id.divider_stroke_right;
      View dividerStrokeRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerStrokeRight == null) {
        break missingId;
      }

      return new TextDividerAccountListBinding((LinearLayout) rootView, dividerLetzterRundruf,
          dividerRundrufIcon, dividerStrokeLeft, dividerStrokeRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5526).concat(missingId));
  }
}
