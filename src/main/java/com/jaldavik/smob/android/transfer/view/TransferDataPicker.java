/*
 * Shows a card holding a hint label, a spinner and an edit icon. The label text and spinner hint
 * come from XML attributes, or from one string-table fallback when an attribute is absent.
 * Constructors inflate the binding first, then read attributes, then install the spinner adapter.
 * The card intercepts every touch event, so touches are handled by the card instead of reaching
 * its children.
 */
package com.jaldavik.smob.android.transfer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.jaldavik.mobile.android.base.view.NbfExtendedSpinnerAdapter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.databinding.TransferPickerLayoutBinding;

import app.strings.StringTable;

public class TransferDataPicker extends MaterialCardView {

  private TransferPickerLayoutBinding binding;
  private String description;
  private String spinnerDefault;

  /**
   * Built without attributes, so getAttributes never runs and description and spinnerDefault stay
   * null; setAttributes then shows the fallback text for both the label and the spinner hint.
   */
  public TransferDataPicker(Context context) {
    super(context);
    inflateView(context);
    setAttributes(context);
  }

  public TransferDataPicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateView(context, attrs);
  }

  public TransferDataPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateView(context, attrs);
  }

  private void inflateView(Context context) {
    // Attaches the inflated layout to this card; binding must be set before setEnabled,
    // setAttributes or setSpinnerItem touch it.
    this.binding = TransferPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    binding.tvPickerHint.setEnabled(enabled);
    binding.acsPickerSpinner.setEnabled(enabled);
    // Disabling removes the edit icon from the layout (GONE), while the label and spinner stay
    // visible and are only disabled.
    binding.ivPickerEdit.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  private void inflateView(Context context, AttributeSet attrs) {
    inflateView(context);
    // Attributes have to be read before setAttributes, which chooses between them and the
    // fallback.
    getAttributes(context, attrs);
    setAttributes(context);
  }

  private void getAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TransferDataPicker);
    description = a.getString(R.styleable.TransferDataPicker_description);
    spinnerDefault = a.getString(R.styleable.TransferDataPicker_spinnerDefault);
    // Releases the TypedArray after both strings are copied into fields; either field is null when
    // its attribute is absent.
    a.recycle();
  }

  /**
   * Every constructor reaches this, so each one installs the spinner adapter.
   */
  private void setAttributes(Context context) {
    NbfExtendedSpinnerAdapter adapter = new NbfExtendedSpinnerAdapter(context);
    adapter.setDropDownViewResource(R.layout.nbf_spinner_hint_item);
    String fallback = StringTable.get(8951);
    adapter.setHint(spinnerDefault == null ? fallback : spinnerDefault);
    binding.acsPickerSpinner.setAdapter(adapter);
    binding.tvPickerHint.setText(description == null ? fallback : description);
  }

  public void setSpinnerItem(String item) {
    spinnerDefault = item;
    // Relies on the adapter installed by setAttributes; a null item is shown as an empty string
    // while spinnerDefault keeps the null.
    NbfExtendedSpinnerAdapter adapter = (NbfExtendedSpinnerAdapter) binding.acsPickerSpinner.getAdapter();
    adapter.setItem(spinnerDefault == null ? "" : spinnerDefault);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true for every event stops touches from going to the spinner and icon, so the card
    // itself receives them.
    return true;
  }
}
