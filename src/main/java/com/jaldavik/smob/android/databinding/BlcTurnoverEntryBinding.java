/*
 * Declares the typed view fields for the blc_turnover_entry layout on top of the data-binding base
 * class and leaves the binding work to a subclass such as BlcTurnoverEntryBindingImpl. Every
 * static inflate and bind entry point passes through the ViewDataBinding helpers with the layout
 * id. The data-binding runtime therefore decides which concrete class to build. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaldavik.mobile.android.base.view.SaldoViewUpperCase;

import androidx.databinding.DataBindingUtil;
import com.jaldavik.smob.android.R;

public abstract class BlcTurnoverEntryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout DatumWrapper;

  @NonNull
  public final RelativeLayout StarmoneyTeaserLayout;

  /**
   * Typed as the custom SaldoViewUpperCase so callers can use its own methods without casting.
   */
  @NonNull
  public final SaldoViewUpperCase UmsatzBetrag;

  @NonNull
  public final TextView UmsatzBetreff;

  @NonNull
  public final TextView UmsatzDatumJahr;

  @NonNull
  public final TextView UmsatzDatumMonat;

  @NonNull
  public final TextView UmsatzDatumTag;

  @NonNull
  public final RelativeLayout UmsatzWrapper;

  @NonNull
  public final View turnoverDivider;

  @NonNull
  public final ImageView umsatzFlatTeaser;

  /**
   * Receives every view already resolved by the subclass. _localFieldCount tells the base class
   * how many observable fields it tracks, and BlcTurnoverEntryBindingImpl passes 0.
   */
  protected BlcTurnoverEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout DatumWrapper, RelativeLayout StarmoneyTeaserLayout,
      SaldoViewUpperCase UmsatzBetrag, TextView UmsatzBetreff, TextView UmsatzDatumJahr,
      TextView UmsatzDatumMonat, TextView UmsatzDatumTag, RelativeLayout UmsatzWrapper,
      View turnoverDivider, ImageView umsatzFlatTeaser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DatumWrapper = DatumWrapper;
    this.StarmoneyTeaserLayout = StarmoneyTeaserLayout;
    this.UmsatzBetrag = UmsatzBetrag;
    this.UmsatzBetreff = UmsatzBetreff;
    this.UmsatzDatumJahr = UmsatzDatumJahr;
    this.UmsatzDatumMonat = UmsatzDatumMonat;
    this.UmsatzDatumTag = UmsatzDatumTag;
    this.UmsatzWrapper = UmsatzWrapper;
    this.turnoverDivider = turnoverDivider;
    this.umsatzFlatTeaser = umsatzFlatTeaser;
  }

  @NonNull
  public static BlcTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload; parent and attachToRoot are handled by
    // inflateInternal, not by code here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BlcTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.blc_turnover_entry and builds the binding registered for
    // that layout id, returning it as this type.
    return ViewDataBinding.<BlcTurnoverEntryBinding>inflateInternal(inflater, R.layout.blc_turnover_entry, root, attachToRoot, component);
  }

  @NonNull
  public static BlcTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component instance as type Object.
   */
  @NonNull
  @Deprecated
  public static BlcTurnoverEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false, so the view gets
    // no layout params from a container and is not attached.
    return ViewDataBinding.<BlcTurnoverEntryBinding>inflateInternal(inflater, R.layout.blc_turnover_entry, null, false, component);
  }

  @NonNull
  public static BlcTurnoverEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component instance as type Object.
   */
  @Deprecated
  public static BlcTurnoverEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the layout id to ViewDataBinding's protected bind, letting the data-binding mapper
    // pick the concrete class for that layout. The cast relies on that class extending this one.
    return (BlcTurnoverEntryBinding)bind(component, view, R.layout.blc_turnover_entry);
  }
}
