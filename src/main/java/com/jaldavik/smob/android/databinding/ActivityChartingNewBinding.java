/*
 * Holds typed references to the views of the activity_charting_new layout: a floating action menu
 * with its buttons, a date row with start and end text views, two title text views and a frame for
 * content. A caller gets an instance from inflate, which inflates the layout and then delegates to
 * bind, or calls bind directly on a root that is already inflated. bind resolves every referenced
 * view before the constructor runs, so a constructed binding never holds a null field. If any id
 * is absent, bind throws instead of returning a binding. getRoot returns the top-level FrameLayout
 * for the caller to place on screen.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.strings.StringTable;

public final class ActivityChartingNewBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; it is private and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton chartingButtonChooseKonto;

  @NonNull
  public final FloatingActionButton chartingButtonEinnahmenausgaben;

  @NonNull
  public final FloatingActionButton chartingButtonKategorien;

  @NonNull
  public final FloatingActionMenu chartingButtonMenu;

  @NonNull
  public final FloatingActionButton chartingButtonSaldenverlauf;

  @NonNull
  public final FloatingActionButton chartingDateButton;

  @NonNull
  public final LinearLayout chartingDateContainer;

  @NonNull
  public final TextView chartingDateEnd;

  @NonNull
  public final TextView chartingDateStart;

  @NonNull
  public final FrameLayout chartingFragmentContainer;

  @NonNull
  public final TextView chartingTitle;

  @NonNull
  public final TextView chartingTitleAccounts;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ActivityChartingNewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton chartingButtonChooseKonto,
      @NonNull FloatingActionButton chartingButtonEinnahmenausgaben,
      @NonNull FloatingActionButton chartingButtonKategorien,
      @NonNull FloatingActionMenu chartingButtonMenu,
      @NonNull FloatingActionButton chartingButtonSaldenverlauf,
      @NonNull FloatingActionButton chartingDateButton,
      @NonNull LinearLayout chartingDateContainer, @NonNull TextView chartingDateEnd,
      @NonNull TextView chartingDateStart, @NonNull FrameLayout chartingFragmentContainer,
      @NonNull TextView chartingTitle, @NonNull TextView chartingTitleAccounts) {
    this.rootView = rootView;
    this.chartingButtonChooseKonto = chartingButtonChooseKonto;
    this.chartingButtonEinnahmenausgaben = chartingButtonEinnahmenausgaben;
    this.chartingButtonKategorien = chartingButtonKategorien;
    this.chartingButtonMenu = chartingButtonMenu;
    this.chartingButtonSaldenverlauf = chartingButtonSaldenverlauf;
    this.chartingDateButton = chartingDateButton;
    this.chartingDateContainer = chartingDateContainer;
    this.chartingDateEnd = chartingDateEnd;
    this.chartingDateStart = chartingDateStart;
    this.chartingFragmentContainer = chartingFragmentContainer;
    this.chartingTitle = chartingTitle;
    this.chartingTitleAccounts = chartingTitleAccounts;
  }

  /**
   * Returns exactly the view that bind received, typed as FrameLayout instead of View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityChartingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only so the inflater can build layout params for the root.
    // Attaching is done separately below, so the value returned is the layout's own root view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_charting_new, parent, false);
    // A true flag with a null parent fails on addView, so a caller that attaches must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the children of the freshly inflated root; attaching it first does not change
    // which views are found.
    return bind(root);
  }

  /**
   * Looks up each child id in turn under rootView. The first absent id ends the search, so only
   * that id is reported even if later ones are missing too.
   */
  @NonNull
  public static ActivityChartingNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: break missingId skips the return and falls through to the throw, with id
    // still holding the last id tried.
    missingId: {
      id = R.id.charting_button_choose_konto;
      // The lookup covers the views below rootView. If the id belongs to a view of another type,
      // this cast throws ClassCastException rather than the exception below.
      FloatingActionButton chartingButtonChooseKonto = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonChooseKonto == null) {
        break missingId;
      }

      id = R.id.charting_button_einnahmenausgaben;
      FloatingActionButton chartingButtonEinnahmenausgaben = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonEinnahmenausgaben == null) {
        break missingId;
      }

      id = R.id.charting_button_kategorien;
      FloatingActionButton chartingButtonKategorien = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonKategorien == null) {
        break missingId;
      }

      id = R.id.charting_button_menu;
      FloatingActionMenu chartingButtonMenu = (FloatingActionMenu) ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonMenu == null) {
        break missingId;
      }

      id = R.id.charting_button_saldenverlauf;
      FloatingActionButton chartingButtonSaldenverlauf = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chartingButtonSaldenverlauf == null) {
        break missingId;
      }

      id = R.id.charting_date_button;
      FloatingActionButton chartingDateButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chartingDateButton == null) {
        break missingId;
      }

      id = R.id.charting_date_container;
      LinearLayout chartingDateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartingDateContainer == null) {
        break missingId;
      }

      id = R.id.charting_date_end;
      TextView chartingDateEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chartingDateEnd == null) {
        break missingId;
      }

      id = R.id.charting_date_start;
      TextView chartingDateStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chartingDateStart == null) {
        break missingId;
      }

      id = R.id.charting_fragment_container;
      FrameLayout chartingFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chartingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.charting_title;
      TextView chartingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chartingTitle == null) {
        break missingId;
      }

      id = R.id.charting_title_accounts;
      TextView chartingTitleAccounts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chartingTitleAccounts == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a layout whose top element is another type
      // fails here.
      return new ActivityChartingNewBinding((FrameLayout) rootView, chartingButtonChooseKonto,
          chartingButtonEinnahmenausgaben, chartingButtonKategorien, chartingButtonMenu,
          chartingButtonSaldenverlauf, chartingDateButton, chartingDateContainer, chartingDateEnd,
          chartingDateStart, chartingFragmentContainer, chartingTitle, chartingTitleAccounts);
    }
    // Example: if charting_date_end were absent, id would still hold R.id.charting_date_end, and
    // this returns a name of the form package:id/charting_date_end.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the resource name appended. NullPointerException
    // marks a required view that came back null.
    throw new NullPointerException(StringTable.get(5496).concat(missingId));
  }
}
