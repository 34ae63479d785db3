/*
 * Declares the data-binding base for the text divider layout: the two bound child views plus a
 * bindable account variable, with change tracking left to a subclass that implements setAccount.
 * The static inflate and bind methods delegate to ViewDataBinding, which creates the concrete
 * binding for R.layout.text_divider. Overloads without a component argument pass DataBindingUtil's
 * default component, while the deprecated overloads let callers supply one.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.model.AccountDataSlim;

public abstract class TextDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView LetzterRundruf;

  @NonNull
  public final ImageView RundrufIcon;

  /**
   * Written by the subclass's setAccount; getAccount returns it as is, so it stays null until an
   * account is set.
   */
  @Bindable
  protected AccountDataSlim mAccount;

  protected TextDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LetzterRundruf, ImageView RundrufIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LetzterRundruf = LetzterRundruf;
    this.RundrufIcon = RundrufIcon;
  }

  public abstract void setAccount(@Nullable AccountDataSlim account);

  @Nullable
  public AccountDataSlim getAccount() {
    return mAccount;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TextDividerBinding>inflateInternal(inflater, R.layout.text_divider, root, attachToRoot, component);
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextDividerBinding>inflateInternal(inflater, R.layout.text_divider, null, false, component);
  }

  @NonNull
  public static TextDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that ViewDataBinding creates for R.layout.text_divider is a
    // TextDividerBinding.
    return (TextDividerBinding)bind(component, view, R.layout.text_divider);
  }
}
