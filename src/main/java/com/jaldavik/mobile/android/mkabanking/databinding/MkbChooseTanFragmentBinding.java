/*
 * Gives typed access to the views of the TAN-choice layout, whose root is a ScrollView holding two
 * RecyclerViews, two buttons, a LinearLayout and three text views. Both inflate overloads create
 * the layout and pass its root to bind. bind checks all eight children in field order and only
 * then builds the instance, so each public field is non-null once constructed. The first missing
 * child stops bind with a NullPointerException naming that id.
 */
package com.jaldavik.mobile.android.mkabanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.mkabanking.R;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.mobile.android.nbfcomponents.buttons.TertiaryButton;

import app.strings.StringTable;

public final class MkbChooseTanFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it as a ScrollView so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final TertiaryButton btnTanDescription;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final RecyclerView rvTanMediaList;

  @NonNull
  public final RecyclerView rvTanMethodList;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNoTanMediaHint;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private so that instances come only from bind, which has already rejected any missing view.
   */
  private MkbChooseTanFragmentBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButton btnNext, @NonNull TertiaryButton btnTanDescription,
      @NonNull LinearLayout llHint, @NonNull RecyclerView rvTanMediaList,
      @NonNull RecyclerView rvTanMethodList, @NonNull TextView tvHint,
      @NonNull TextView tvNoTanMediaHint, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTanDescription = btnTanDescription;
    this.llHint = llHint;
    this.rvTanMediaList = rvTanMediaList;
    this.rvTanMethodList = rvTanMethodList;
    this.tvHint = tvHint;
    this.tvNoTanMediaHint = tvNoTanMediaHint;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkbChooseTanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkbChooseTanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView root itself; attaching is done by
    // hand so bind still receives that root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.mkb_choose_tan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkbChooseTanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so
    // only the first of several missing views is reported.
    missingId: {
      id = R.id.btn_next;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_tan_description;
      TertiaryButton btnTanDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnTanDescription == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.rv_tan_media_list;
      RecyclerView rvTanMediaList = ViewBindings.findChildViewById(rootView, id);
      if (rvTanMediaList == null) {
        break missingId;
      }

      id = R.id.rv_tan_method_list;
      RecyclerView rvTanMethodList = ViewBindings.findChildViewById(rootView, id);
      if (rvTanMethodList == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_no_tan_media_hint;
      TextView tvNoTanMediaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTanMediaHint == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView; none of the
      // lookups checks the root's own type.
      return new MkbChooseTanFragmentBinding((ScrollView) rootView, btnNext, btnTanDescription,
          llHint, rvTanMediaList, rvTanMethodList, tvHint, tvNoTanMediaHint, tvSubtitle);
    }
    // Only reached by a break; the resource name of the missing id is appended to a StringTable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(18456).concat(missingId));
  }
}
