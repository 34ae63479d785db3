/*
 * Declares the date-picker dialog operations a host provides: opening the dialog, which returns
 * its DatePicker, with button, date-change and cancel listeners and optionally a minimum date;
 * showing a message by text or resource id; closing the dialog; setting its date; and enabling or
 * disabling its OK button.
 */
package com.jaldavik.smob.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import com.jaldavik.mobile.android.base.lib.DateUtils;

public interface ISFActivityHelper {

    DatePicker showDatePickerDialog(DateUtils.SimpleDate aDate, View.OnClickListener aPositiveBtnCallback, View.OnClickListener aNegativeBtnCallback, DatePicker.OnDateChangedListener aCallback, DialogInterface.OnCancelListener aCancelListener);

    DatePicker showDatePickerDialog(DateUtils.SimpleDate aDate, View.OnClickListener aPositiveBtnCallback, View.OnClickListener aNegativeBtnCallback, DatePicker.OnDateChangedListener aCallback, DialogInterface.OnCancelListener aCancelListener, DateUtils.SimpleDate aMinDate);

    void showDatePickerDialogMessage(String aMessage);

    void showDatePickerDialogMessage(int aMessageId);

    void cancelDialog();

    void setDatePickerDialogDate(DateUtils.SimpleDate aSimpleDate);

    void setDatePickerDialogOkBtnEnabled(boolean aState);

}
