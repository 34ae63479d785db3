/*
 * Wraps the blc_turnover_section_header layout, giving typed access to its LinearLayout root and
 * the six child views inside it. bind looks the children up in a fixed order and stops at the
 * first one missing, so the exception names a single id even if several are absent. The root is
 * exposed twice: as rootView through getRoot, and as the public TurnoverSection field.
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

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class BlcTurnoverSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the cast root rather than from an
   * id lookup.
   */
  @NonNull
  public final LinearLayout TurnoverSection;

  @NonNull
  public final LinearLayout turnoverLayoutInfo;

  @NonNull
  public final ImageView turnoverSectionExpander;

  @NonNull
  public final TextView turnoverSectionInfo;

  @NonNull
  public final ImageView turnoverSectionInfoImage;

  @NonNull
  public final TextView turnoverSectionName;

  @NonNull
  public final SaldoViewUpperCase turnoverSectionSaldo;

  private BlcTurnoverSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TurnoverSection, @NonNull LinearLayout turnoverLayoutInfo,
      @NonNull ImageView turnoverSectionExpander, @NonNull TextView turnoverSectionInfo,
      @NonNull ImageView turnoverSectionInfoImage, @NonNull TextView turnoverSectionName,
      @NonNull SaldoViewUpperCase turnoverSectionSaldo) {
    this.rootView = rootView;
    this.TurnoverSection = TurnoverSection;
    this.turnoverLayoutInfo = turnoverLayoutInfo;
    this.turnoverSectionExpander = turnoverSectionExpander;
    this.turnoverSectionInfo = turnoverSectionInfo;
    this.turnoverSectionInfoImage = turnoverSectionInfoImage;
    this.turnoverSectionName = turnoverSectionName;
    this.turnoverSectionSaldo = turnoverSectionSaldo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlcTurnoverSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlcTurnoverSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the header's own root, not the parent, which bind
    // then treats as its root view. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.blc_turnover_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlcTurnoverSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as TurnoverSection, so no lookup is made for it, and a root that is
      // not a LinearLayout fails right here with a ClassCastException.
      LinearLayout TurnoverSection = (LinearLayout) rootView;

      // findChildViewById searches the root's descendants. Each step overwrites id before its
      // lookup, so after a break, id holds the resource that was not found.
      id = R.id.turnoverLayoutInfo;
      LinearLayout turnoverLayoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (turnoverLayoutInfo == null) {
        break missingId;
      }

      id = R.id.turnoverSectionExpander;
      ImageView turnoverSectionExpander = ViewBindings.findChildViewById(rootView, id);
      if (turnoverSectionExpander == null) {
        break missingId;
      }

      id = R.id.turnoverSectionInfo;
      TextView turnoverSectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (turnoverSectionInfo == null) {
        break missingId;
      }

      id = R.id.turnoverSectionInfoImage;
      ImageView turnoverSectionInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (turnoverSectionInfoImage == null) {
        break missingId;
      }

      // The layout id is turnover_section_name while the other ids here are camelCase; the field
      // name does not follow the id spelling.
      id = R.id.turnover_section_name;
      TextView turnoverSectionName = ViewBindings.findChildViewById(rootView, id);
      if (turnoverSectionName == null) {
        break missingId;
      }

      id = R.id.turnoverSectionSaldo;
      // The lookup is generic, so the SaldoViewUpperCase type is taken from the assignment; a
      // different view type at this id fails with a ClassCastException.
      SaldoViewUpperCase turnoverSectionSaldo = ViewBindings.findChildViewById(rootView, id);
      if (turnoverSectionSaldo == null) {
        break missingId;
      }

      return new BlcTurnoverSectionHeaderBinding((LinearLayout) rootView, TurnoverSection,
          turnoverLayoutInfo, turnoverSectionExpander, turnoverSectionInfo,
          turnoverSectionInfoImage, turnoverSectionName, turnoverSectionSaldo);
    }
    // Reached only through a break, so id is the first missing child in lookup order. For example,
    // if both the expander and the name are absent, the message names turnoverSectionExpander.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1306).concat(missingId));
  }
}
