/*
 * Gives typed access to the deka_freistellungsdaten_list layout: a LinearLayout named dekaHinweis,
 * a ListView and a TextView named listEmpty, all under a LinearLayout root. inflate builds the
 * layout and hands it to bind. bind finds the three children by id and throws on the first one
 * missing.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class DekaFreistellungsdatenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dekaHinweis;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView listEmpty;

  private DekaFreistellungsdatenListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dekaHinweis, @NonNull ListView list, @NonNull TextView listEmpty) {
    this.rootView = rootView;
    this.dekaHinweis = dekaHinweis;
    this.list = list;
    this.listEmpty = listEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DekaFreistellungsdatenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DekaFreistellungsdatenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root for bind. If attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.deka_freistellungsdaten_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DekaFreistellungsdatenListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the lookup that failed. For example, a missing list leaves id as
    // android.R.id.list, so list_empty is never checked.
    missingId: {
      id = R.id.deka_hinweis;
      LinearLayout dekaHinweis = ViewBindings.findChildViewById(rootView, id);
      if (dekaHinweis == null) {
        break missingId;
      }

      // This id comes from the platform's android.R, not the app's R, so the layout must give the
      // ListView the framework id. A view carrying an app-defined list id would not match.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_empty;
      TextView listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      return new DekaFreistellungsdatenListBinding((LinearLayout) rootView, dekaHinweis, list,
          listEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of whichever id failed. For the list, that name is in
    // the android package rather than the app's.
    throw new NullPointerException(StringTable.get(8197).concat(missingId));
  }
}
