/*
 * Wraps the gbs_edit_item_bottom_sheet layout so callers get its root and twenty-two child views
 * as typed, non-null fields instead of repeated id lookups. Callers use inflate to build the view
 * tree from the layout resource, or bind when the tree already exists, and inflate always ends in
 * bind. bind looks up every child by id in a fixed order. It then either builds the binding
 * through the private constructor or throws naming the first id it could not find, so a binding
 * never exists half-filled.
 */
package net.melviren.android.bank.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import net.melviren.android.bank.sdk.R;

import app.strings.StringTable;

/**
 * Holds view references only and keeps no other state; every field is final, so one instance stays
 * tied to the single view tree it was bound to.
 */
@SuppressWarnings("all")
public final class GbsEditItemBottomSheetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor from a successful lookup in bind, which
   * is why all of them can be marked non-null.
   */
  @NonNull
  public final ImageButton gbsAddQuantity;

  @NonNull
  public final MaterialDivider gbsArticleNameDivider;

  @NonNull
  public final EditText gbsArticleNameEditTxt;

  @NonNull
  public final ConstraintLayout gbsArticleNameWrapper;

  @NonNull
  public final ImageView gbsCloseBottomSheet;

  @NonNull
  public final AutoCompleteTextView gbsCurrenciesDropDown;

  @NonNull
  public final ImageView gbsDropDownArrow;

  @NonNull
  public final TextView gbsDropDownSelectionValue;

  @NonNull
  public final TextView gbsEditArticleTxt;

  /**
   * The declared field type must match the view class in the layout: the lookup result is cast on
   * assignment, so a mismatch surfaces as a ClassCastException inside bind rather than as a
   * missing id.
   */
  @NonNull
  public final AppCompatTextView gbsNameErrorTextView;

  @NonNull
  public final TextView gbsNameTxt;

  @NonNull
  public final AppCompatTextView gbsPriceErrorTextView;

  @NonNull
  public final MaterialDivider gbsQuantityDivider;

  @NonNull
  public final EditText gbsQuantityEditTxt;

  @NonNull
  public final TextView gbsQuantityTxt;

  @NonNull
  public final ConstraintLayout gbsQuantityWrapper;

  @NonNull
  public final ImageButton gbsRemoveQuantity;

  @NonNull
  public final TextView gbsSave;

  @NonNull
  public final MaterialDivider gbsUnitPriceDivider;

  @NonNull
  public final EditText gbsUnitPriceEditTxt;

  @NonNull
  public final TextView gbsUnitPriceTxt;

  @NonNull
  public final ConstraintLayout gbsUnitWrapper;

  /**
   * Private so that bind is the only way to create an instance; it just stores the views bind
   * already found and does no checking of its own.
   */
  private GbsEditItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton gbsAddQuantity, @NonNull MaterialDivider gbsArticleNameDivider,
      @NonNull EditText gbsArticleNameEditTxt, @NonNull ConstraintLayout gbsArticleNameWrapper,
      @NonNull ImageView gbsCloseBottomSheet,
      @NonNull AutoCompleteTextView gbsCurrenciesDropDown, @NonNull ImageView gbsDropDownArrow,
      @NonNull TextView gbsDropDownSelectionValue, @NonNull TextView gbsEditArticleTxt,
      @NonNull AppCompatTextView gbsNameErrorTextView, @NonNull TextView gbsNameTxt,
      @NonNull AppCompatTextView gbsPriceErrorTextView,
      @NonNull MaterialDivider gbsQuantityDivider, @NonNull EditText gbsQuantityEditTxt,
      @NonNull TextView gbsQuantityTxt, @NonNull ConstraintLayout gbsQuantityWrapper,
      @NonNull ImageButton gbsRemoveQuantity, @NonNull TextView gbsSave,
      @NonNull MaterialDivider gbsUnitPriceDivider, @NonNull EditText gbsUnitPriceEditTxt,
      @NonNull TextView gbsUnitPriceTxt, @NonNull ConstraintLayout gbsUnitWrapper) {
    this.rootView = rootView;
    this.gbsAddQuantity = gbsAddQuantity;
    this.gbsArticleNameDivider = gbsArticleNameDivider;
    this.gbsArticleNameEditTxt = gbsArticleNameEditTxt;
    this.gbsArticleNameWrapper = gbsArticleNameWrapper;
    this.gbsCloseBottomSheet = gbsCloseBottomSheet;
    this.gbsCurrenciesDropDown = gbsCurrenciesDropDown;
    this.gbsDropDownArrow = gbsDropDownArrow;
    this.gbsDropDownSelectionValue = gbsDropDownSelectionValue;
    this.gbsEditArticleTxt = gbsEditArticleTxt;
    this.gbsNameErrorTextView = gbsNameErrorTextView;
    this.gbsNameTxt = gbsNameTxt;
    this.gbsPriceErrorTextView = gbsPriceErrorTextView;
    this.gbsQuantityDivider = gbsQuantityDivider;
    this.gbsQuantityEditTxt = gbsQuantityEditTxt;
    this.gbsQuantityTxt = gbsQuantityTxt;
    this.gbsQuantityWrapper = gbsQuantityWrapper;
    this.gbsRemoveQuantity = gbsRemoveQuantity;
    this.gbsSave = gbsSave;
    this.gbsUnitPriceDivider = gbsUnitPriceDivider;
    this.gbsUnitPriceEditTxt = gbsUnitPriceEditTxt;
    this.gbsUnitPriceTxt = gbsUnitPriceTxt;
    this.gbsUnitWrapper = gbsUnitWrapper;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * and stays detached until the caller places it.
   */
  @NonNull
  public static GbsEditItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root receives layout params suited to it, and
   * attaches separately; with attachToParent true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static GbsEditItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false here so inflate returns the layout root itself; with true,
    // LayoutInflater would return parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.gbs_edit_item_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup run together, so a layout missing any required id fails here, at
    // creation, rather than on first use of a field.
    return bind(root);
  }

  /**
   * Resolves the twenty-two child views under rootView and hands them to the constructor; it
   * creates no views, so it also works on a tree that was inflated elsewhere.
   */
  @NonNull
  public static GbsEditItemBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup skip past the return straight to the error path
    // with one break, instead of nesting twenty-two ifs.
    missingId: {
      // id is assigned before each lookup, so when a break fires it still holds the id that
      // failed; checks run in this fixed order, so if both gbs_save and gbs_unit_wrapper were
      // absent, only gbs_save would be reported.
      id = R.id.gbs_add_quantity;
      ImageButton gbsAddQuantity = ViewBindings.findChildViewById(rootView, id);
      if (gbsAddQuantity == null) {
        break missingId;
      }

      id = R.id.gbs_article_name_divider;
      MaterialDivider gbsArticleNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (gbsArticleNameDivider == null) {
        break missingId;
      }

      id = R.id.gbs_article_name_edit_txt;
      EditText gbsArticleNameEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsArticleNameEditTxt == null) {
        break missingId;
      }

      id = R.id.gbs_article_name_wrapper;
      ConstraintLayout gbsArticleNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gbsArticleNameWrapper == null) {
        break missingId;
      }

      id = R.id.gbs_close_bottom_sheet;
      ImageView gbsCloseBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (gbsCloseBottomSheet == null) {
        break missingId;
      }

      id = R.id.gbs_currencies_drop_down;
      AutoCompleteTextView gbsCurrenciesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (gbsCurrenciesDropDown == null) {
        break missingId;
      }

      id = R.id.gbs_drop_down_arrow;
      ImageView gbsDropDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (gbsDropDownArrow == null) {
        break missingId;
      }

      id = R.id.gbs_drop_down_selection_value;
      TextView gbsDropDownSelectionValue = ViewBindings.findChildViewById(rootView, id);
      if (gbsDropDownSelectionValue == null) {
        break missingId;
      }

      id = R.id.gbs_edit_article_txt;
      TextView gbsEditArticleTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsEditArticleTxt == null) {
        break missingId;
      }

      id = R.id.gbs_name_error_textView;
      AppCompatTextView gbsNameErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (gbsNameErrorTextView == null) {
        break missingId;
      }

      id = R.id.gbs_name_txt;
      TextView gbsNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsNameTxt == null) {
        break missingId;
      }

      id = R.id.gbs_price_error_textView;
      AppCompatTextView gbsPriceErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (gbsPriceErrorTextView == null) {
        break missingId;
      }

      id = R.id.gbs_quantity_divider;
      MaterialDivider gbsQuantityDivider = ViewBindings.findChildViewById(rootView, id);
      if (gbsQuantityDivider == null) {
        break missingId;
      }

      id = R.id.gbs_quantity_edit_txt;
      EditText gbsQuantityEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsQuantityEditTxt == null) {
        break missingId;
      }

      id = R.id.gbs_quantity_txt;
      TextView gbsQuantityTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsQuantityTxt == null) {
        break missingId;
      }

      id = R.id.gbs_quantity_wrapper;
      ConstraintLayout gbsQuantityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gbsQuantityWrapper == null) {
        break missingId;
      }

      id = R.id.gbs_remove_quantity;
      ImageButton gbsRemoveQuantity = ViewBindings.findChildViewById(rootView, id);
      if (gbsRemoveQuantity == null) {
        break missingId;
      }

      id = R.id.gbs_save;
      TextView gbsSave = ViewBindings.findChildViewById(rootView, id);
      if (gbsSave == null) {
        break missingId;
      }

      id = R.id.gbs_unit_price_divider;
      MaterialDivider gbsUnitPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (gbsUnitPriceDivider == null) {
        break missingId;
      }

      id = R.id.gbs_unit_price_edit_txt;
      EditText gbsUnitPriceEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsUnitPriceEditTxt == null) {
        break missingId;
      }

      id = R.id.gbs_unit_price_txt;
      TextView gbsUnitPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (gbsUnitPriceTxt == null) {
        break missingId;
      }

      id = R.id.gbs_unit_wrapper;
      ConstraintLayout gbsUnitWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gbsUnitWrapper == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout, even though all children were found.
      return new GbsEditItemBottomSheetBinding((ConstraintLayout) rootView, gbsAddQuantity,
          gbsArticleNameDivider, gbsArticleNameEditTxt, gbsArticleNameWrapper, gbsCloseBottomSheet,
          gbsCurrenciesDropDown, gbsDropDownArrow, gbsDropDownSelectionValue, gbsEditArticleTxt,
          gbsNameErrorTextView, gbsNameTxt, gbsPriceErrorTextView, gbsQuantityDivider,
          gbsQuantityEditTxt, gbsQuantityTxt, gbsQuantityWrapper, gbsRemoveQuantity, gbsSave,
          gbsUnitPriceDivider, gbsUnitPriceEditTxt, gbsUnitPriceTxt, gbsUnitWrapper);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message ends in something like id/gbs_save rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed text from StringTable followed by that resource name, thrown as a
    // NullPointerException, so callers that catch lookup failures must catch that type.
    throw new NullPointerException(StringTable.get(794).concat(missingId));
  }
}
