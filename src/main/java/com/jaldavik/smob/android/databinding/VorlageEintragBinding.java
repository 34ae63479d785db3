/*
 * Holds typed references to the views of the vorlage_eintrag layout so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and hand its root to bind. Callers
 * can also use bind directly on an already inflated view. bind finds each required child by id and
 * builds the immutable binding. The root LinearLayout doubles as templateContainer, and a missing
 * child ends construction with a NullPointerException naming that id.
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

public final class VorlageEintragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView templateBlz;

  /**
   * Same object as the root view; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout templateContainer;

  @NonNull
  public final TextView templateIban;

  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView templateSummary;

  private VorlageEintragBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView templateBlz, @NonNull final LinearLayout templateContainer,
      @NonNull final TextView templateIban, @NonNull final TextView templateName,
      @NonNull final TextView templateSummary) {
    this.rootView = rootView;
    this.templateBlz = templateBlz;
    this.templateContainer = templateContainer;
    this.templateIban = templateIban;
    this.templateName = templateName;
    this.templateSummary = templateSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VorlageEintragBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VorlageEintragBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params;
    // the explicit addView below then attaches the root once.
    final View root = inflater.inflate(R.layout.vorlage_eintrag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VorlageEintragBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports the first missing view; on success the method returns from
    // inside.
    missingId: {
      id = R.id.template_blz;
      final TextView templateBlz = ViewBindings.findChildViewById(rootView, id);
      if (templateBlz == null) {
        break missingId;
      }

      // The container is the root itself; a root that is not a LinearLayout throws
      // ClassCastException here, before the remaining lookups run.
      final LinearLayout templateContainer = (LinearLayout) rootView;

      id = R.id.template_iban;
      final TextView templateIban = ViewBindings.findChildViewById(rootView, id);
      if (templateIban == null) {
        break missingId;
      }

      id = R.id.template_name;
      final TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      id = R.id.template_summary;
      final TextView templateSummary = ViewBindings.findChildViewById(rootView, id);
      if (templateSummary == null) {
        break missingId;
      }

      return new VorlageEintragBinding((LinearLayout) rootView, templateBlz, templateContainer,
          templateIban, templateName, templateSummary);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(16010).concat(missingId));
  }
}
