package com.jaldavik.mobile.android.base.interfaces;

/**
 * The status arrives as a plain int, and no enum constrains its values here.
 */
public interface OnStatusChangedListener {
  /**
   * This method will be invoked when the current device status changed.
   *
   * @param deviceStatus represents the new device status value as int.
   */
  public void onStatusChanged(int deviceStatus);

}
