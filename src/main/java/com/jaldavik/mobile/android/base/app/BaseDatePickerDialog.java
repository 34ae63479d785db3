/*
 * Shows a modal, title-less date picker with an OK and a Cancel button, and hands results back
 * only through the caller's callbacks. showDatePickerDialog inflates the layout and seeds the
 * picker from the default date. It then wires both buttons so each first dismisses the dialog and
 * then forwards to its listener, routes Back and cancel to the back listener, and finally shows
 * the dialog. The default date lives in a static field, so every instance shares it, and
 * getCurrentDate returns the last seeded date rather than the date the user scrolled to. setDate,
 * setOkBtnEnabled and showMessage work on the views only after showDatePickerDialog has set the
 * content.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.lib.DateUtils;

public class BaseDatePickerDialog extends Dialog {
    /**
     * Set only in initiateCalendarInDialog. Because it is static, a dialog opened later overwrites
     * the value that all earlier instances read.
     */
    private static DateUtils.SimpleDate pickerDate;

    public BaseDatePickerDialog(Activity context) {
        super(context, R.style.NbfDialogTheme);
        // Tapping outside does not close the dialog; only the buttons, Back or an explicit cancel
        // do.
        setCanceledOnTouchOutside(false);
    }

    public DatePicker showDatePickerDialog(final DateUtils.SimpleDate defaultDate, View.OnClickListener onOKClickListener, View.OnClickListener onCancelClickedListener,
                                           DatePicker.OnDateChangedListener onDateChangedListener, OnCancelListener onBackBtnListener,
                                           DateUtils.SimpleDate minDate) {
        // requestWindowFeature only takes effect before setContentView. Call this method once per
        // instance, and before setDate or setOkBtnEnabled, because those search the content set
        // here. Every listener and minDate may be null.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_datepicker_dialog);

        DatePicker datePicker = (DatePicker) findViewById(R.id.dialog_datePicker);
        initiateCalendarInDialog(datePicker, defaultDate);

        // Wraps the optional change listener so init always receives a non-null listener and a
        // null caller listener is simply skipped.
        DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onDateChangedListener != null) {
                    onDateChangedListener.onDateChanged(view, year, monthOfYear, dayOfMonth);
                }
            }
        };

        // pickerDate was just set from defaultDate. A null default therefore leaves the picker on
        // its own initial date, and no change listener is attached at all.
        if (pickerDate != null) {
            datePicker.init(pickerDate.year, pickerDate.month, pickerDate.day, listener);
        }

        // Applied after init, with minDate converted to milliseconds.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getDateInMiliseconds());
        }

        final Button okBtn = (Button) findViewById(R.id.dialog_button_left);
        okBtn.setText(R.string.date_picker_date_take_over);
        okBtn.setOnClickListener(new CustomOnClickListener(this, onOKClickListener));

        final Button cancelBtn = (Button) findViewById(R.id.dialog_button_right);
        cancelBtn.setText(R.string.cancel);
        cancelBtn.setOnClickListener(new CustomOnClickListener(this, onCancelClickedListener));

        setOnCancelListener(new CustomOnCancelListener(onBackBtnListener));
        // The back listener takes priority. Without it, the cancel button's listener runs with the
        // cancel button as its view. Returning true stops the default cancel, so this path does
        // not dismiss the dialog itself, unlike the buttons. Any other key returns false and keeps
        // its default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        // Only the key-up runs a callback; the key-down is consumed as well.
                        return true;
                    }
                    if (onBackBtnListener != null) {
                        onBackBtnListener.onCancel(dialog);
                    } else {
                        if (onCancelClickedListener != null) {
                            onCancelClickedListener.onClick(cancelBtn);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        show();
        return datePicker;
    }

    public DateUtils.SimpleDate getCurrentDate() {
        return pickerDate;
    }

    public void setDate(final DateUtils.SimpleDate date) {
        // Moves the shown picker without updating pickerDate, so getCurrentDate still returns the
        // seeded date. Needs a non-null date and content set by showDatePickerDialog.
        final DatePicker datePicker = (DatePicker) findViewById(R.id.dialog_datePicker);
        datePicker.updateDate(date.year, date.month, date.day);
    }

    public void showMessage(int resId) {
        String message = getContext().getString(resId);
        showMessage(message);
    }

    public void showMessage(String message) {
        // Null or empty messages are ignored. A Snackbar on the dialog window's content view is
        // preferred; a short Toast is used when that view is missing.
        if (message != null && !message.isEmpty()) {
            if (getWindow() != null && getWindow().findViewById(android.R.id.content) != null) {
                Snackbar.make(getWindow().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setOkBtnEnabled(boolean isEnabled) {
        final Button okBtn = (Button) findViewById(R.id.dialog_button_left);
        // Before the content is set, the button is not found and the call does nothing.
        if (okBtn != null) {
            okBtn.setEnabled(isEnabled);
        }
    }

    private void initiateCalendarInDialog(DatePicker datePicker, DateUtils.SimpleDate initializeDate) {
        pickerDate = initializeDate;

        // On API 25 and below, walks two levels into the picker and makes any CalendarView found
        // inside a LinearLayout wrap its content in both directions. Newer versions keep their
        // layout.
        if (Build.VERSION.SDK_INT <= 25) {
            for (int i = 0; i < datePicker.getChildCount(); i++) {
                View child = datePicker.getChildAt(i);

                if (child instanceof LinearLayout) {
                    LinearLayout linearLayout1 = (LinearLayout) child;

                    for (int j = 0; j < linearLayout1.getChildCount(); j++) {
                        View child1 = linearLayout1.getChildAt(j);

                        if (child1 instanceof CalendarView) {
                            ViewGroup.LayoutParams layoutParams = child1.getLayoutParams();

                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                            child1.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses first, then forwards to the wrapped listener; a null dialog skips both steps.
     */
    class CustomOnCancelListener implements OnCancelListener {
        private OnCancelListener onCancelListener;

        public CustomOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (dialogInterface != null) {
                dialogInterface.dismiss();
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialogInterface);
                }
            }
        }
    }

    class CustomOnClickListener implements View.OnClickListener {
        private Dialog dialog;
        private View.OnClickListener onClickListener = null;

        public CustomOnClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        public CustomOnClickListener(Dialog dialog, View.OnClickListener onClickListener) {
            this.dialog = dialog;
            this.onClickListener = onClickListener;
        }

        @Override
        public void onClick(View view) {
            // Acts only while the dialog is showing, so a second tap after dismissal does not run
            // the callback again.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        }
    }
}
