/*
 * Binds the app information preferences layout: a ScrollView root, two NbfActionList views and an
 * included section wrapped in its own AppVersionInformationBinding. bind looks up the three
 * children in order, stops at the first absent one and reports it by resource name. inflate just
 * creates the layout before calling bind.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.nbfcomponents.lists.NbfActionList;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class NbfPreferencesAppInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final NbfActionList nalBw;

  @NonNull
  public final NbfActionList nalGeneral;

  /**
   * A nested binding rather than a view, built by AppVersionInformationBinding.bind from the child
   * found under version_info.
   */
  @NonNull
  public final AppVersionInformationBinding versionInfo;

  private NbfPreferencesAppInformationFragmentBinding(@NonNull ScrollView rootView,
      @NonNull NbfActionList nalBw, @NonNull NbfActionList nalGeneral,
      @NonNull AppVersionInformationBinding versionInfo) {
    this.rootView = rootView;
    this.nalBw = nalBw;
    this.nalGeneral = nalGeneral;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NbfPreferencesAppInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NbfPreferencesAppInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nbf_preferences_app_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NbfPreferencesAppInformationFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    missingId: {
      id = R.id.nal_bw;
      NbfActionList nalBw = ViewBindings.findChildViewById(rootView, id);
      if (nalBw == null) {
        break missingId;
      }

      id = R.id.nal_general;
      NbfActionList nalGeneral = ViewBindings.findChildViewById(rootView, id);
      if (nalGeneral == null) {
        break missingId;
      }

      id = R.id.version_info;
      // Looked up as a plain View because this class only needs it as the root handed to the
      // nested bind.
      View versionInfo = ViewBindings.findChildViewById(rootView, id);
      if (versionInfo == null) {
        break missingId;
      }
      AppVersionInformationBinding bindingVersionInfo = AppVersionInformationBinding.bind(versionInfo);

      // Casting requires the root to be a ScrollView.
      return new NbfPreferencesAppInformationFragmentBinding((ScrollView) rootView, nalBw,
          nalGeneral, bindingVersionInfo);
    }
    // The thrown message is the StringTable text followed by the resource name of whichever of the
    // three ids was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(17082).concat(missingId));
  }
}
