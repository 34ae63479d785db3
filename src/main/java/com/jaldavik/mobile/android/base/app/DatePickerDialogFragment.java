/*
 * Shows a date choice in one of two forms, picked by an argument: a plain DatePickerDialog, or a
 * custom year/month grid built from a layout with twelve month views, year arrows and a header.
 * Factory arguments seed the year and month (0-based, as in Calendar), and a saved state overrides
 * them. Once the fragment is attached, the hosting activity may supply a validator that enables or
 * disables months, plus listeners that hear the button clicks. The year shown in the grid and the
 * stored year are separate: the arrows change only the displayed text, while picking a month
 * copies that text into the stored year, which is what the positive button reports.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.lib.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Dialog zur Auswahl eines Datums, wahlweise komplett (Default)
 * oder nur Jahr/Monat (wenn Argument {@link #ARG_HIDE_DAY_PICKER} gesetzt ist).
 * <p>
 * FUNKTIONEN:
 * <ul>
 *     <li> "abbrechen" Button </li>
 *     <li> "Übernehmen" Button
 *     <li> "Vorschlag" für das anzuzeigende Datum setzen
 *     <li> Validierung der wählbaren Monate (mit Callback)
 *     und dadurch aktivieren/deaktivieren der Monats-Buttons
 * </ul>
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DatePickerDialogFragment extends DialogFragment {

    public interface DialogCallbacks {

        /**
         * Callback, der bei Klick auf Positiv-Button aufgerufen wird
         */
        interface OnDateChangedListener {
            void onDateChanged(int dialogId, int year, int month, int day);
        }

        /**
         * Callback, der aufgerufen wird, wenn das angezeigte Datum validiert werden muss
         */
        interface DateValidator {
            boolean isValidDate(int dialogId, int year, int month, int day);
        }
    }

    public static final int DEFAULT_DIALOG_ID = 0;
    private static final String DIALOG_TAG_PREFIX = "DIALOG_";
    protected static final String ARG_DIALOG_ID = "ARG_DIALOG_ID";
    private static final String ARG_YEAR = "ARG_YEAR";
    private static final String ARG_MONTH = "ARG_MONTH";
    protected static final String ARG_BUTTON_NEGATIVE_TEXT = "ARG_BUTTON_NEGATIVE_TEXT";

    private static final String ARG_HIDE_DAY_PICKER = "ARG_HIDE_DAY_PICKER";

    // Order matters: the index of each id becomes that view's 0-based month tag, so month_1 is
    // January (0) and month_12 is December (11).
    private static final int[] MONTH_VIEW_IDS = {
            R.id.month_1, R.id.month_2, R.id.month_3, R.id.month_4,
            R.id.month_5, R.id.month_6, R.id.month_7, R.id.month_8,
            R.id.month_9, R.id.month_10, R.id.month_11, R.id.month_12
    };
    // Used for the initial date, the header and every callback and validator call, because the
    // grid chooses only a year and a month.
    private static final int DEFAULT_DAY = 1;

    protected int dialogId;

    // The stored selection; month follows Calendar numbering 0..11. Only onCreate and a month
    // click change these fields; the year arrows do not.
    private int year;
    private int month;
    private boolean hideDayPicker;

    private DialogCallbacks.DateValidator dateValidator;
    private DialogCallbacks.OnDateChangedListener dateChangedListener;
    private String buttonNegativeText;

    private List<TextView> monthViews;

    private TextView txtYear;
    private TextView headerMonth;
    private TextView headerYear;

    /**
     * Wrapper um den Listener - kümmert sich um die ID und ggf. das upgedatete Datum
     */
    private final OnClickListenerWrapper buttonListener = new OnClickListenerWrapper();

	// Fallback used when the activity is not a validator, and again after detach; it enables every
	// month.
	private final DialogCallbacks.DateValidator defaultDateValidator = new DialogCallbacks.DateValidator() {
        @Override
        public boolean isValidDate(int dialogId, int year, int month, int day) {
            // default -> immer valide
            return true;
        }
    };

	/**
     * Internal click listener, to update the date selected in the header
     */
    private final View.OnClickListener monthClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in initMonthView gives the 0-based month. The displayed year is copied
            // into the stored year here, because the arrows change only the text. Example: stored
            // 2020, two clicks on next show 2022, and clicking Mar then stores year 2022 and month
            // 2.
            month = (Integer) v.getTag();
            year = getCurrentYear();
            updateMonthSelection();
            updateDate();
        }
    };

    /**
     * Internal click listener, to increase / decrease year by the button clicked
     */
    private final View.OnClickListener yearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps from the displayed text, not the stored year, so repeated clicks go 2020,
            // 2021, 2022 while year stays 2020 until a month is picked.
            int currentYear = getCurrentYear();
            if (v.getId() == R.id.btn_next) {
                currentYear++;
            } else if (v.getId() == R.id.btn_prev) {
                currentYear--;
            }
            txtYear.setText(String.valueOf(currentYear));
            // Runs again after each step. The highlight shows only while the displayed year equals
            // the stored one, and the validator may allow different months in another year.
            updateMonthSelection();
            validateMonths();
        }
    };

    /**
     * Ersatz für {@link #show(FragmentManager, String)}
     *
     * @param fragmentManager hosting Activity's FragmentManager
     */
    public void show(FragmentManager fragmentManager) {
        // Does nothing when the manager is null or destroyed, or when Foreground reports the app
        // is not in front. Executing the pending transactions right after show makes the dialog
        // findable by its tag at once.
        if (fragmentManager != null && !fragmentManager.isDestroyed() && Foreground.getInstance()
                .isForeground()) {
            String tag = DIALOG_TAG_PREFIX + getArguments().getInt(ARG_DIALOG_ID, DEFAULT_DIALOG_ID);
            this.show(fragmentManager, tag);
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        dialogId = args.getInt(ARG_DIALOG_ID, DEFAULT_DIALOG_ID);

        // Missing year or month arguments fall back to the current date through getValue. A saved
        // state, when present, then overrides both, keeping the user's last pick across
        // recreation.
        Calendar calendar = Calendar.getInstance();
        // Expliziter default ist das aktuelle Datum
        year = getValue(args, ARG_YEAR, calendar, Calendar.YEAR);
        // Default aktuelles Datum + Monat
        month = getValue(args, ARG_MONTH, calendar, Calendar.MONTH);

        hideDayPicker = args.getBoolean(ARG_HIDE_DAY_PICKER, false);
        buttonNegativeText = args.getString(ARG_BUTTON_NEGATIVE_TEXT);

        if (savedInstanceState != null) {
            // Bei Orientation change wird das zuletzt gewählte Datum wiederhergestellt
            month = savedInstanceState.getInt(ARG_MONTH, month);
            year = savedInstanceState.getInt(ARG_YEAR, year);
        }
    }

    // Returns the int stored under arg, or the calendar field when the key is absent; for example,
    // with no ARG_MONTH in June it yields 5.
    private static int getValue(Bundle args, String arg, Calendar calendar, int calendarConst) {
        if (args.containsKey(arg)) {
            return args.getInt(arg);
        } else {
            return calendar.get(calendarConst);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Year/month mode builds all its views here, before onActivityCreated, so enabling months
        // through the validator is left to that later callback.
        if (hideDayPicker) {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_date_picker_year_month, null);

            headerYear = (TextView) dialogView.findViewById(R.id.date_picker_header_year);
            headerMonth = (TextView) dialogView.findViewById(R.id.date_picker_header_month);

            txtYear = (TextView) dialogView.findViewById(R.id.txt_year);
            txtYear.setText(String.valueOf(year));
            dialogView.findViewById(R.id.btn_prev).setOnClickListener(yearClickListener);
            dialogView.findViewById(R.id.btn_next).setOnClickListener(yearClickListener);

            monthViews = new ArrayList<>();
            for (int index = 0; index < MONTH_VIEW_IDS.length; index++) {
                monthViews.add(initMonthView(dialogView, MONTH_VIEW_IDS[index], index));
            }

            updateMonthSelection();
            updateHeader();

            builder.setPositiveButton(getString(R.string.date_picker_date_take_over), buttonListener);
            // Both buttons share buttonListener. The negative label comes from the arguments, so
            // it is null when that key was never set.
            builder.setNegativeButton(buttonNegativeText, buttonListener);
            builder.setView(dialogView);
            return builder.create();
        }

        // Full mode passes no date-set listener and starts at DEFAULT_DAY, and its buttons are not
        // wired to buttonListener, so this form reports nothing through the callbacks of this
        // class.
        return new DatePickerDialog(getActivity(), R.style.NbfDialogTheme, null, year, month, DEFAULT_DAY);
    }

    // The header views exist only in year/month mode, hence the null checks; the header shows the
    // stored year and the full name of the stored month.
    private void updateHeader() {
        if (headerYear != null) {
            headerYear.setText(String.format("%d", year));
        }

        if (headerMonth != null) {
            Calendar cal = new DateUtils.SimpleDate(year, month, DEFAULT_DAY).getCalendar();
            cal.set(Calendar.MONTH, month);
            headerMonth.setText(DateUtils.getFullMonth(cal));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Speichere aktuelles Datum, welches der User ggf. geändert hat
        // (Die originale Datum Argumente sollen nicht geändert werden)
        outState.putInt(ARG_MONTH, month);
        outState.putInt(ARG_YEAR, year);
    }

    // Labels each view with the short name of its month, computed on a calendar in the stored
    // year. The view's tag keeps the 0-based month for the click, selection and validation code.
    private TextView initMonthView(View parent, int RId, int monthOfYear) {
        TextView monthView = (TextView) parent.findViewById(RId);

        // onClick, um den benutzter ausgewählten monat zu speichern
        monthView.setOnClickListener(monthClickListener);
        Calendar cal = new DateUtils.SimpleDate(year, monthOfYear, DEFAULT_DAY).getCalendar();
        cal.set(Calendar.MONTH, monthOfYear);
        monthView.setText(DateUtils.get3LetterMonth(cal));
        // Welcher Monat zur View gehört, wird über den Tag gespeichert
        monthView.setTag(monthOfYear);

        return monthView;
    }

    // Parses the text view, so it works only after onCreateDialog in year/month mode has set
    // txtYear.
    private int getCurrentYear() {
        return Integer.parseInt(txtYear.getText().toString());
    }

    // Marks at most one view as selected: the one whose tag equals the stored month, and only
    // while the displayed year equals the stored year.
    private void updateMonthSelection() {
        int year = getCurrentYear();
        for (TextView monthView : monthViews) {
            int month = (Integer) monthView.getTag();
            monthView.setSelected(month == this.month && this.year == year);
        }
    }

    private void updateDate() {
        AlertDialog dialog = (AlertDialog) getDialog();
        updateHeader();
    }

    /**
     * Erstellt einen {@link DatePickerDialogFragment}, welcher nur Jahr + Monat auswählbar macht
     *
     * @param dialogId ID des Dialogs
     * @param calendar Anzuzeigendes Datum
     */
    public static DatePickerDialogFragment createYearMonthDialog(int dialogId, Calendar calendar) {
        return createInstance(dialogId, calendar, true, SFApplication.getContext().getString(android.R.string.cancel));
    }

    // Only the year and month are taken from the calendar; its day is ignored.
    private static DatePickerDialogFragment createInstance(int dialogId, Calendar calendar, boolean hideDayPicker, String buttonNegativeText) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt(app.strings.O.a(1867), dialogId);
        args.putString(ARG_BUTTON_NEGATIVE_TEXT, buttonNegativeText);
        args.putInt(ARG_YEAR, calendar.get(Calendar.YEAR));
        args.putInt(ARG_MONTH, calendar.get(Calendar.MONTH));
        args.putBoolean(ARG_HIDE_DAY_PICKER, hideDayPicker);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references to the activity on detach, and the validator falls back to the
        // always-true default so that later validation still has one.
        buttonListener.removeListener();
        dateValidator = defaultDateValidator;
        dateChangedListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();

        // Begrenzung des selektierbaren Datums zentral aus der Activity holen
        if (activity instanceof DialogCallbacks.DateValidator) {
            dateValidator = (DialogCallbacks.DateValidator) activity;
        } else {
            dateValidator = defaultDateValidator;
        }

        if (activity instanceof DialogCallbacks.OnDateChangedListener) {
            dateChangedListener = (DialogCallbacks.OnDateChangedListener) activity;
        }

        if (activity instanceof BaseDialogFragment.DialogCallbacks.ButtonListener) {
        	buttonListener.setOnClickListener((BaseDialogFragment.DialogCallbacks.ButtonListener) activity);
        }

        // Validate months when activity is created
        validateMonths();
    }

    // Enables a month only if the validator accepts day 1 of that month in the displayed year. A
    // disabled view does not receive clicks, so a rejected month cannot be stored by clicking it.
    private void validateMonths() {
        for (TextView monthView : monthViews) {
            int month = (Integer) monthView.getTag();
            monthView.setEnabled(dateValidator.isValidDate(dialogId, getCurrentYear(), month, DEFAULT_DAY));
        }
    }

    protected class OnClickListenerWrapper implements android.content.DialogInterface.OnClickListener {

        private BaseDialogFragment.DialogCallbacks.ButtonListener onClickListener;

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // -1 is DialogInterface.BUTTON_POSITIVE, so only the positive button reports a date.
            // It reports the stored year and month, not the displayed year: stored March 2020 with
            // 2021 shown gives 2020, 2, 1. The generic listener then hears every button, and the
            // dialog is dismissed last.
            if (-1 == which && dateChangedListener != null) {
                dateChangedListener.onDateChanged(dialogId, year, month, DEFAULT_DAY);
            }
            if (onClickListener != null) {
                onClickListener.onDialogButtonClick(dialogId, which);
            }
            dialog.dismiss();
        }

        public void setOnClickListener(BaseDialogFragment.DialogCallbacks.ButtonListener listener) {
            onClickListener = listener;
        }

        /**
         * Called on detach so that the wrapper stops calling into an activity it is no longer
         * attached to.
         */
        public void removeListener() {
            onClickListener = null;
        }
    }
}
