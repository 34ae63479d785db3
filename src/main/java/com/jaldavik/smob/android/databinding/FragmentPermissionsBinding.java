/*
 * Binds the fragment_permissions layout: a title, a PrimaryButton and four child sections that
 * each reuse the layout bound by FragmentWelcomeElementBinding. bind finds each section's root
 * view by id and passes it to FragmentWelcomeElementBinding.bind, so the resulting binding nests
 * four sub-bindings alongside its own views. Lookups run in a fixed order and stop at the first
 * missing id, which is reported in a NullPointerException.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class FragmentPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton buttonbarBtn1;

  /**
   * This field holds a binding, not a View. The section's root view is reached through that
   * binding's getRoot().
   */
  @NonNull
  public final FragmentWelcomeElementBinding elementBackup;

  @NonNull
  public final FragmentWelcomeElementBinding elementKwitt;

  @NonNull
  public final FragmentWelcomeElementBinding elementPush;

  @NonNull
  public final FragmentWelcomeElementBinding elementTracking;

  @NonNull
  public final TextView tvTitle;

  private FragmentPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton buttonbarBtn1, @NonNull FragmentWelcomeElementBinding elementBackup,
      @NonNull FragmentWelcomeElementBinding elementKwitt,
      @NonNull FragmentWelcomeElementBinding elementPush,
      @NonNull FragmentWelcomeElementBinding elementTracking, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonbarBtn1 = buttonbarBtn1;
    this.elementBackup = elementBackup;
    this.elementKwitt = elementKwitt;
    this.elementPush = elementPush;
    this.elementTracking = elementTracking;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout root rather than parent. The
    // explicit addView below performs the attach when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonbar_btn1;
      PrimaryButton buttonbarBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonbarBtn1 == null) {
        break missingId;
      }

      id = R.id.element_backup;
      // The section is first found as a plain View because only its id is known at this level.
      // FragmentWelcomeElementBinding.bind then resolves the children inside it.
      View elementBackup = ViewBindings.findChildViewById(rootView, id);
      if (elementBackup == null) {
        break missingId;
      }
      // The sub-binding is created as soon as its section is found, before the later lookups run.
      // If a later id such as tv_title is missing, the sub-bindings already built are dropped and
      // only the outer missing id is reported. Nothing in this block catches an exception thrown
      // by the nested bind.
      FragmentWelcomeElementBinding binding_elementBackup = FragmentWelcomeElementBinding.bind(elementBackup);

      id = R.id.element_kwitt;
      View elementKwitt = ViewBindings.findChildViewById(rootView, id);
      if (elementKwitt == null) {
        break missingId;
      }
      FragmentWelcomeElementBinding binding_elementKwitt = FragmentWelcomeElementBinding.bind(elementKwitt);

      id = R.id.element_push;
      View elementPush = ViewBindings.findChildViewById(rootView, id);
      if (elementPush == null) {
        break missingId;
      }
      FragmentWelcomeElementBinding binding_elementPush = FragmentWelcomeElementBinding.bind(elementPush);

      id = R.id.element_tracking;
      View elementTracking = ViewBindings.findChildViewById(rootView, id);
      if (elementTracking == null) {
        break missingId;
      }
      FragmentWelcomeElementBinding binding_elementTracking = FragmentWelcomeElementBinding.bind(elementTracking);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentPermissionsBinding((LinearLayout) rootView, buttonbarBtn1,
          binding_elementBackup, binding_elementKwitt, binding_elementPush, binding_elementTracking,
          tvTitle);
    }
    // Reached only by a break. id then holds the first missing child's id, including any section
    // id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(566).concat(missingId));
  }
}
