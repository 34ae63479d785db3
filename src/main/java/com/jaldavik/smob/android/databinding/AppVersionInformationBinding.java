/*
 * Binds the app_version_information layout, a LinearLayout of five text views for branding, server
 * type and version details, to typed fields. inflate builds the tree and passes it to bind; bind
 * resolves each text view by id and throws a NullPointerException naming the first absent one, so
 * a returned binding holds all five. Filling in the texts is left to the caller.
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

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class AppVersionInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrandingBlz;

  @NonNull
  public final TextView tvBrandingName;

  @NonNull
  public final TextView tvServerType;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private; the static bind is the only way to get an instance, and it passes views already
   * checked non-null.
   */
  private AppVersionInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBrandingBlz, @NonNull TextView tvBrandingName,
      @NonNull TextView tvServerType, @NonNull TextView tvVersionCode,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.tvBrandingBlz = tvBrandingBlz;
    this.tvBrandingName = tvBrandingName;
    this.tvServerType = tvServerType;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the LinearLayout itself; the addView
    // below attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.app_version_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment precedes its lookup so that a break leaves id on the failing child: if
    // tv_server_type is absent, id stays there and the version lookups are skipped.
    missingId: {
      id = R.id.tv_branding_blz;
      TextView tvBrandingBlz = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandingBlz == null) {
        break missingId;
      }

      id = R.id.tv_branding_name;
      TextView tvBrandingName = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandingName == null) {
        break missingId;
      }

      id = R.id.tv_server_type;
      TextView tvServerType = ViewBindings.findChildViewById(rootView, id);
      if (tvServerType == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the root is a LinearLayout.
      return new AppVersionInformationBinding((LinearLayout) rootView, tvBrandingBlz,
          tvBrandingName, tvServerType, tvVersionCode, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(15572).concat(missingId));
  }
}
