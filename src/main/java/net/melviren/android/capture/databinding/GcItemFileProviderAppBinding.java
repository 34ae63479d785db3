/*
 * Binds a list item layout showing an app icon and label, rooted in a LinearLayout rather than a
 * ConstraintLayout. bind requires both children and throws a NullPointerException naming the first
 * absent id.
 */
package net.melviren.android.capture.databinding;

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

import net.melviren.android.capture.R;

import app.strings.StringTable;

public final class GcItemFileProviderAppBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; bind's cast fails with ClassCastException for any other
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gcAppIcon;

  @NonNull
  public final TextView gcAppLabel;

  private GcItemFileProviderAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView gcAppIcon,
      @NonNull TextView gcAppLabel) {
    this.rootView = rootView;
    this.gcAppIcon = gcAppIcon;
    this.gcAppLabel = gcAppLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcItemFileProviderAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item root's layout_ attributes are dropped; for rows placed in a list,
    // the three-argument form with the list as parent and attachToParent false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcItemFileProviderAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not parent, is what bind receives; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.gc_item_file_provider_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcItemFileProviderAppBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which names it in the exception.
    int id;
    // The icon is checked before the label, so if both are missing the message names gc_app_icon.
    missingId: {
      id = R.id.gc_app_icon;
      ImageView gcAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (gcAppIcon == null) {
        break missingId;
      }

      id = R.id.gc_app_label;
      TextView gcAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (gcAppLabel == null) {
        break missingId;
      }

      return new GcItemFileProviderAppBinding((LinearLayout) rootView, gcAppIcon, gcAppLabel);
    }
    // Qualified resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Appended to a StringTable prefix fetched by index.
    throw new NullPointerException(StringTable.get(9851).concat(missingId));
  }
}
