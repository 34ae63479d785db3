/*
 * Keeps at most one date picker dialog for an activity: showing a new picker cancels the current
 * one first, and each setter forwards to the dialog only while it is showing, so calls with no
 * visible dialog do nothing. Cancelling or closing drops the reference, after which the setters do
 * nothing until the next show.
 */
package com.jaldavik.smob.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.BaseDatePickerDialog;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

public class SFActivityHelper implements ISFActivityHelper {
   private static final String TAG = LogUtils.getLogTag(SFActivityHelper.class);
   
   private final Activity mActivity;
   private BaseDatePickerDialog dialog = null;
   
   public SFActivityHelper(Activity activity) {
      this.mActivity = activity;
   }
   
   /**
    * Same as the Activity constructor; stores the activity for building dialogs.
    */
   public SFActivityHelper(AppCompatActivity activity) {
	   this.mActivity = activity;
   }
   
   /**
    * Calls cancel on the dialog where closeDialog calls dismiss; both clear the reference even
    * when no dialog exists.
    */
   public void cancelDialog() {
      if (this.dialog != null) {
         dialog.cancel();
      }
      
      dialog = null;
   }
   
   public void closeDialog() {
      if (this.dialog != null) {
         dialog.dismiss();
      }
      
      dialog = null;
   }
   
   public DatePicker showDatePickerDialog(DateUtils.SimpleDate selectedDate, View.OnClickListener okLstnr, View.OnClickListener cancelLstnr, DatePicker.OnDateChangedListener dateChangedLstnr, DialogInterface.OnCancelListener cancelDialogListener) {
      // Same as the full overload with no minimum date.
      return showDatePickerDialog(selectedDate, okLstnr, cancelLstnr, dateChangedLstnr, cancelDialogListener, null);
   }
   
   public DatePicker showDatePickerDialog(DateUtils.SimpleDate selectedDate, View.OnClickListener okLstnr, View.OnClickListener cancelLstnr, DatePicker.OnDateChangedListener dateChangedLstnr, DialogInterface.OnCancelListener cancelDialogListener, DateUtils.SimpleDate minDate) {
      // Cancels any open picker first, so only one exists and the old one's cancel path runs
      // before it is replaced.
      cancelDialog();
      
      dialog = new BaseDatePickerDialog(mActivity);
      
      DatePicker picker = dialog.showDatePickerDialog(selectedDate, okLstnr, cancelLstnr, dateChangedLstnr, cancelDialogListener, minDate);
      
      return picker;
   }
   
   public void setDatePickerDialogDate(DateUtils.SimpleDate minDate) {
      if (dialog != null && dialog.isShowing()) {
         dialog.setDate(minDate);
      }
   }
   
   public void showDatePickerDialogMessage(int messageId) {
      if (dialog != null && dialog.isShowing()) {
         dialog.showMessage(messageId);
      }
   }

   public void showDatePickerDialogMessage(String message) {
      if (dialog != null && dialog.isShowing()) {
         dialog.showMessage(message);
      }
   }

   public void setDatePickerDialogOkBtnEnabled(boolean enabled) {
      if (dialog != null && dialog.isShowing()) {
         dialog.setOkBtnEnabled(enabled);
      }
   }
}
