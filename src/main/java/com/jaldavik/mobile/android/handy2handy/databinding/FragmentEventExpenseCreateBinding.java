/*
 * Connects the expense-creation layout to typed references, so callers can reach its sixteen named
 * views and its root without repeated lookups. Callers start at one of the two inflate methods,
 * which both end in bind, or they call bind directly on a view that is already inflated. bind
 * looks each view up once, in a fixed order, and either hands all of them to the private
 * constructor or throws naming the first one it could not find. A built instance holds only final
 * references, which are never reassigned.
 */
package com.jaldavik.mobile.android.handy2handy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.view.KwittSpinner;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;

import app.strings.StringTable;

public final class FragmentEventExpenseCreateBinding implements ViewBinding {
  /**
   * Kept as LinearLayout rather than View so getRoot can return that narrower type. bind casts the
   * inflated root to it, so the layout's outermost element must be a LinearLayout, or a
   * ClassCastException follows once every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearTotal;

  @NonNull
  public final ScrollView eventExpenseCreateScrollView;

  /**
   * Typed as the app's own KwittSpinner, so the view under this id must be that class. Otherwise
   * the typed assignment in bind fails with a ClassCastException, because findChildViewById's
   * generic result is checked against the variable's type.
   */
  @NonNull
  public final KwittSpinner eventPositionCreditor;

  @NonNull
  public final TextView expenseAmountCaption;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView h2hEditEventPositionCreateAmountEuro;

  @NonNull
  public final TextView h2hEditEventPositionCreateCreditorInfo;

  @NonNull
  public final TextView h2hEditEventPositionCreateNameInfo;

  @NonNull
  public final TextView h2hEditExpenseDetailInfo;

  @NonNull
  public final MaterialCheckBox membersAbsoluteValues;

  @NonNull
  public final LinearLayout positionMemberList;

  @NonNull
  public final PrimaryButton saveExpense;

  /**
   * The amount and description inputs are each bound twice: once as the TextInputEditText that
   * holds the typed text, and once as the TextInputLayout through which Material hint and error
   * display is set. Each of the four views is required under its own id.
   */
  @NonNull
  public final TextInputEditText tieH2hEditEventPositionCreateAmount;

  @NonNull
  public final TextInputEditText tieH2hEditEventPositionCreateDescription;

  @NonNull
  public final TextInputLayout tilH2hEditEventPositionCreateAmount;

  @NonNull
  public final TextInputLayout tilH2hEditEventPositionCreateDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Arguments are stored as given, with no further checks.
   */
  private FragmentEventExpenseCreateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearTotal, @NonNull ScrollView eventExpenseCreateScrollView,
      @NonNull KwittSpinner eventPositionCreditor, @NonNull TextView expenseAmountCaption,
      @NonNull Guideline guideline, @NonNull TextView h2hEditEventPositionCreateAmountEuro,
      @NonNull TextView h2hEditEventPositionCreateCreditorInfo,
      @NonNull TextView h2hEditEventPositionCreateNameInfo, @NonNull TextView h2hEditExpenseDetailInfo,
      @NonNull MaterialCheckBox membersAbsoluteValues, @NonNull LinearLayout positionMemberList,
      @NonNull PrimaryButton saveExpense, @NonNull TextInputEditText tieH2hEditEventPositionCreateAmount,
      @NonNull TextInputEditText tieH2hEditEventPositionCreateDescription,
      @NonNull TextInputLayout tilH2hEditEventPositionCreateAmount,
      @NonNull TextInputLayout tilH2hEditEventPositionCreateDescription) {
    this.rootView = rootView;
    this.btnClearTotal = btnClearTotal;
    this.eventExpenseCreateScrollView = eventExpenseCreateScrollView;
    this.eventPositionCreditor = eventPositionCreditor;
    this.expenseAmountCaption = expenseAmountCaption;
    this.guideline = guideline;
    this.h2hEditEventPositionCreateAmountEuro = h2hEditEventPositionCreateAmountEuro;
    this.h2hEditEventPositionCreateCreditorInfo = h2hEditEventPositionCreateCreditorInfo;
    this.h2hEditEventPositionCreateNameInfo = h2hEditEventPositionCreateNameInfo;
    this.h2hEditExpenseDetailInfo = h2hEditExpenseDetailInfo;
    this.membersAbsoluteValues = membersAbsoluteValues;
    this.positionMemberList = positionMemberList;
    this.saveExpense = saveExpense;
    this.tieH2hEditEventPositionCreateAmount = tieH2hEditEventPositionCreateAmount;
    this.tieH2hEditEventPositionCreateDescription = tieH2hEditEventPositionCreateDescription;
    this.tilH2hEditEventPositionCreateAmount = tilH2hEditEventPositionCreateAmount;
    this.tilH2hEditEventPositionCreateDescription = tilH2hEditEventPositionCreateDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build layout
   * parameters from. Whoever adds the root to a view later must supply them.
   */
  @NonNull
  public static FragmentEventExpenseCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventExpenseCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build the root's
    // layout parameters from parent while the explicit addView below does the attaching. A true
    // attachToParent therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_event_expense_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each child by id among rootView's descendants, checks it is non-null, and moves on.
   * id is set before every lookup, so at a break it holds exactly the id that failed. For example,
   * if btn_clear_total and event_expense_create_scroll_view are found but event_position_creditor
   * is not, the third check breaks with id equal to R.id.event_position_creditor, and the thirteen
   * later lookups never run. Only the first missing view is reported, however many are absent.
   */
  @NonNull
  public static FragmentEventExpenseCreateBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_clear_total;
      ImageView btnClearTotal = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTotal == null) {
        break missingId;
      }

      id = R.id.event_expense_create_scroll_view;
      ScrollView eventExpenseCreateScrollView = ViewBindings.findChildViewById(rootView, id);
      if (eventExpenseCreateScrollView == null) {
        break missingId;
      }

      id = R.id.event_position_creditor;
      KwittSpinner eventPositionCreditor = ViewBindings.findChildViewById(rootView, id);
      if (eventPositionCreditor == null) {
        break missingId;
      }

      id = R.id.expenseAmountCaption;
      TextView expenseAmountCaption = ViewBindings.findChildViewById(rootView, id);
      if (expenseAmountCaption == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.h2h_edit_event_position_create_amount_euro;
      TextView h2hEditEventPositionCreateAmountEuro = ViewBindings.findChildViewById(rootView, id);
      if (h2hEditEventPositionCreateAmountEuro == null) {
        break missingId;
      }

      id = R.id.h2h_edit_event_position_create_creditor_info;
      TextView h2hEditEventPositionCreateCreditorInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hEditEventPositionCreateCreditorInfo == null) {
        break missingId;
      }

      id = R.id.h2h_edit_event_position_create_name_info;
      TextView h2hEditEventPositionCreateNameInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hEditEventPositionCreateNameInfo == null) {
        break missingId;
      }

      id = R.id.h2h_edit_expense_detail_info;
      TextView h2hEditExpenseDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (h2hEditExpenseDetailInfo == null) {
        break missingId;
      }

      id = R.id.members_absolute_values;
      MaterialCheckBox membersAbsoluteValues = ViewBindings.findChildViewById(rootView, id);
      if (membersAbsoluteValues == null) {
        break missingId;
      }

      id = R.id.position_member_list;
      LinearLayout positionMemberList = ViewBindings.findChildViewById(rootView, id);
      if (positionMemberList == null) {
        break missingId;
      }

      id = R.id.save_expense;
      PrimaryButton saveExpense = ViewBindings.findChildViewById(rootView, id);
      if (saveExpense == null) {
        break missingId;
      }

      id = R.id.tie_h2h_edit_event_position_create_amount;
      TextInputEditText tieH2hEditEventPositionCreateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hEditEventPositionCreateAmount == null) {
        break missingId;
      }

      id = R.id.tie_h2h_edit_event_position_create_description;
      TextInputEditText tieH2hEditEventPositionCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tieH2hEditEventPositionCreateDescription == null) {
        break missingId;
      }

      id = R.id.til_h2h_edit_event_position_create_amount;
      TextInputLayout tilH2hEditEventPositionCreateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilH2hEditEventPositionCreateAmount == null) {
        break missingId;
      }

      id = R.id.til_h2h_edit_event_position_create_description;
      TextInputLayout tilH2hEditEventPositionCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilH2hEditEventPositionCreateDescription == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The argument order must match the
      // constructor's parameter list, because neighbouring parameters share types (TextView five
      // times, TextInputEditText and TextInputLayout twice each), and a swap would still compile.
      return new FragmentEventExpenseCreateBinding((LinearLayout) rootView, btnClearTotal,
          eventExpenseCreateScrollView, eventPositionCreditor, expenseAmountCaption, guideline,
          h2hEditEventPositionCreateAmountEuro, h2hEditEventPositionCreateCreditorInfo,
          h2hEditEventPositionCreateNameInfo, h2hEditExpenseDetailInfo, membersAbsoluteValues,
          positionMemberList, saveExpense, tieH2hEditEventPositionCreateAmount,
          tieH2hEditEventPositionCreateDescription, tilH2hEditEventPositionCreateAmount,
          tilH2hEditEventPositionCreateDescription);
    }
    // getResourceName turns the numeric id into its full resource name, which ends in id/ followed
    // by the entry name. That name is appended to the looked-up message text, so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(0x43E9).concat(missingId));
  }
}
