/*
 * Declares the data-binding contract for the row_charting_account_item layout: six view fields and
 * one bindable BankAccountViewItem variable, whose setter is left abstract for a subclass. The
 * inflate and bind factories delegate to ViewDataBinding, which picks the concrete class for the
 * layout id. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(), and the
 * deprecated ones take an explicit component.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import sf.BankAccountViewItem;
import com.jaldavik.smob.android.R;

public abstract class RowChartingAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView KontoEintragName;

  @NonNull
  public final TextView KontoEintragNummer;

  @NonNull
  public final TextView KontoInhaber;

  @NonNull
  public final SwitchCompat accountListItemSwitch;

  @NonNull
  public final View clickTarget;

  @NonNull
  public final ConstraintLayout kontoCellContainer;

  /**
   * Holds the last value given to setAccount; when it is null, the implementation clears the three
   * row texts.
   */
  @Bindable
  protected BankAccountViewItem mAccount;

  protected RowChartingAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView KontoEintragName, TextView KontoEintragNummer, TextView KontoInhaber,
      SwitchCompat accountListItemSwitch, View clickTarget, ConstraintLayout kontoCellContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.KontoEintragName = KontoEintragName;
    this.KontoEintragNummer = KontoEintragNummer;
    this.KontoInhaber = KontoInhaber;
    this.accountListItemSwitch = accountListItemSwitch;
    this.clickTarget = clickTarget;
    this.kontoCellContainer = kontoCellContainer;
  }

  /**
   * The subclass implements this by storing the value in mAccount and scheduling a rebind, so the
   * row texts follow the new account.
   */
  public abstract void setAccount(@Nullable BankAccountViewItem account);

  @Nullable
  public BankAccountViewItem getAccount() {
    return mAccount;
  }

  @NonNull
  public static RowChartingAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowChartingAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and binds it through the given component, so the
    // object returned is a concrete subclass, not this abstract type.
    return ViewDataBinding.<RowChartingAccountItemBinding>inflateInternal(inflater, R.layout.row_charting_account_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowChartingAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowChartingAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<RowChartingAccountItemBinding>inflateInternal(inflater, R.layout.row_charting_account_item, null, false, component);
  }

  public static RowChartingAccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowChartingAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike the ViewBinding classes, this does not check children itself; ViewDataBinding.bind
    // maps the view for this layout id, and the result is cast to this type.
    return (RowChartingAccountItemBinding)bind(component, view, R.layout.row_charting_account_item);
  }
}
