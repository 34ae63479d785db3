/*
 * Shows the geoblocking state of one card for one country and lets the user lock that country or
 * unlock it for a chosen date range. init builds a GeoBlockingClass from the fragment arguments,
 * and refreshContent fills the layout from its current information. The two date spinners open a
 * date picker instead of a dropdown. Picker edits land in the tmp fields and are validated on
 * every change; OK copies them into the sdLock fields, which executeDkgba passes to gbClass.
 * Selected and temporary dates survive recreation through the saved-instance bundle and are read
 * back in onViewCreated, which runs before onActivityCreated calls init.
 */
package com.jaldavik.smob.android.geoblocking;

import static com.jaldavik.mobile.android.base.lib.DateUtils.copyDate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.mobile.android.base.lib.DateUtils.SimpleDate;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.view.ExtendedSpinnerAdapter;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SFActivityHelper;
import com.jaldavik.smob.android.app.StarMoneyToast;

import java.util.Calendar;

public class GeoBlockingCountryDetailFragment extends NavigationCallbackBaseFragment {
	/**
	 * Goes through the framework's instantiate so the arguments bundle is attached to the
	 * fragment; init later reads the account, card and country ids from it.
	 */
	public static GeoBlockingCountryDetailFragment createInstance(Context context, Bundle arguments) {
		return (GeoBlockingCountryDetailFragment) instantiate(context, GeoBlockingCountryDetailFragment.class.getName(), arguments);
	}

	private static final String TAG = LogUtils.getLogTag(GeoBlockingCountryDetailFragment.class);
	
	private static final String KEY_DATE_FROM = "dateFromSelected";
	private static final String KEY_DATE_FROM_TEMP = "dateFromTemp";
	private static final String KEY_DATE_TO = "dateToSelected";
	private static final String KEY_DATE_TO_TEMP = "dateToTemp";
	
	/**
	 * Passed to validateLockDate and to each picker listener so that one code path can serve both
	 * spinners.
	 */
	private static final int SPINNER_FROM = 1;
	private static final int SPINNER_TO = 2;
	
	private GeoBlockingActivityCallback callback;
	private GeoBlockingClass gbClass = null;
	private SFActivityHelper helper;
	
	private ExtendedSpinnerAdapter dateFromAdapter;
	private ExtendedSpinnerAdapter dateToAdapter;
	
	/**
	 * The sdLock fields hold the confirmed dates that are sent with the request. The tmpLock
	 * fields hold the value in an open picker; when they are null, the next picker seeds itself
	 * again.
	 */
	private SimpleDate sdLockFromDate = null;
	private SimpleDate tmpLockFromDate = null;
	private SimpleDate sdLockToDate = null;
	private SimpleDate tmpLockToDate = null;
	
	/**
	 * Set by executeDkgba just before the request: "L" when locking, otherwise the unlock flag
	 * looked up there.
	 */
	protected String tmpFreigabeKennzeichen = null;
	
	private Spinner spinnerDateFrom;
	private Spinner spinnerDateTo;
	private Button btnChangeLock;
	private Button btnLockCountry;
	private Button btnUnlockCountry;
	
	
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// init calls getView(), so it has to run here, after onViewCreated has bound the view and
		// restored any saved dates.
		init();
	}
	
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Null fields are stored as null and read back as null, so an empty selection stays empty
		// after recreation.
		outState.putSerializable(KEY_DATE_FROM, sdLockFromDate);
		outState.putSerializable(KEY_DATE_FROM_TEMP, tmpLockFromDate);
		outState.putSerializable(KEY_DATE_TO, sdLockToDate);
		outState.putSerializable(KEY_DATE_TO_TEMP, tmpLockToDate);
	}
	
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.geoblocking_country_detail, container, false);
		
		return view;
	}
	
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		spinnerDateFrom = (Spinner) view.findViewById(R.id.gb_choose_date_from);
		spinnerDateTo = (Spinner) view.findViewById(R.id.gb_choose_date_to);
		
		//Change title to Geoblocking
		getActivity().setTitle(R.string.geoblocking_title);
		
		// Restored dates take precedence over the stored geoblocking dates, because refreshContent
		// falls back to those only when a field is null.
		if (savedInstanceState != null) {
			sdLockFromDate = (SimpleDate) savedInstanceState.getSerializable(KEY_DATE_FROM);
			tmpLockFromDate = (SimpleDate) savedInstanceState.getSerializable(KEY_DATE_FROM_TEMP);
			sdLockToDate = (SimpleDate) savedInstanceState.getSerializable(KEY_DATE_TO);
			tmpLockToDate = (SimpleDate) savedInstanceState.getSerializable(KEY_DATE_TO_TEMP);
		}
	}
	
	@Override public void onAttach(Context activity) {
		super.onAttach(activity);
		
		// Fails during attach if the activity lacks the interface, so executeDkgba can use
		// callback directly.
		if (activity instanceof GeoBlockingActivityCallback) {
			callback = (GeoBlockingActivityCallback) activity;
		} else
			throw new IllegalStateException("Activity must implement GeoBlockingActivityCallback");
	}
	
	/**
	 * Initialize the layout values and fill them with values.
	 */
	private void init() {
		helper = new SFActivityHelper(getActivity());
		
		// The keys must match what the caller put into the arguments; Bundle.getLong yields 0 when
		// the key is absent.
		long intKonto_id = getArguments().getLong("INTENT_KONTO_ID");
		String strCardID = getArguments().getString("INTENT_KARTEN_ID");
		String strCountryId = getArguments().getString("INTENT_COUNTRY_ID");
		
		gbClass = new GeoBlockingClass(getActivity().getApplicationContext(), intKonto_id, strCardID, strCountryId);
		
		// Each adapter holds the single text shown in its spinner, which is either a formatted
		// date or a placeholder.
		dateFromAdapter = new ExtendedSpinnerAdapter(getActivity());
		dateFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		dateToAdapter = new ExtendedSpinnerAdapter(getActivity());
		dateToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		refreshContent();
	}
	
	/**
	 * Refresh the layout with current application values.
	 */
	protected void refreshContent() {
		GeoBlockingInformation currentGBInfo = gbClass.getCurrentGeoblockingInfo();
		
		((TextView) getView().findViewById(R.id.gb_kartennummer)).setText(gbClass.getKartennummer());
		((TextView) getView().findViewById(R.id.gb_country)).setText(currentGBInfo.getLaendername());
		
		TextView lockLabel = ((TextView) getView().findViewById(R.id.gb_lock_label));
		
		// A date that is already selected or restored wins; otherwise the stored valid-from date
		// is used; otherwise the value stays null and the adapter keeps its current text.
		SimpleDate sdTmpLockFromDate = sdLockFromDate != null ? sdLockFromDate : (currentGBInfo.getGueltigAb() != null ? new SimpleDate(currentGBInfo.getGueltigAb().getCalendar()) : null);
		
		if (sdTmpLockFromDate != null) {
			sdLockFromDate = sdTmpLockFromDate;
			dateFromAdapter.setItem(sdLockFromDate.getFormattedDate());
		}
		
		Spinner spinner = (Spinner) getView().findViewById(R.id.gb_choose_date_from);
		spinner.setAdapter(dateFromAdapter);
		// The listener always returns true, so the spinner never opens its own dropdown; lifting
		// the finger opens the date picker instead.
		spinner.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showDatePickerDialog(SPINNER_FROM);
				}
				return true;
			}
		});
		
		// Same precedence as for the from date, using the stored valid-until date.
		SimpleDate sdTmpLockToDate = sdLockToDate != null ? sdLockToDate : (currentGBInfo.getGueltigBis() != null ? new SimpleDate(currentGBInfo.getGueltigBis().getCalendar()) : null);
		
		if (sdTmpLockToDate != null) {
			sdLockToDate = sdTmpLockToDate;
			dateToAdapter.setItem(sdLockToDate.getFormattedDate());
		}
		
		spinner = (Spinner) getView().findViewById(R.id.gb_choose_date_to);
		spinner.setAdapter(dateToAdapter);
		spinner.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showDatePickerDialog(SPINNER_TO);
				}
				return true;
			}
		});
		
		LinearLayout buttonsLocked = (LinearLayout) getView().findViewById(R.id.gb_buttonbar_one);
		LinearLayout buttonsUnlocked = (LinearLayout) getView().findViewById(R.id.gb_buttonbar_two);
		
		btnChangeLock = ((Button) getView().findViewById(R.id.buttonbar_btn_left));
		btnChangeLock.setText(R.string.geoblocking_change_lock);
		// The change-lock button shares the unlock listener, so it runs executeDkgba(false) with
		// the currently selected dates.
		btnChangeLock.setOnClickListener(new OnUnlockCountryClicked());
		
		btnLockCountry = ((Button) getView().findViewById(R.id.buttonbar_btn_right));
		btnLockCountry.setText(R.string.geoblocking_lock_country);
		btnLockCountry.setOnClickListener(new OnLockCountryClicked());
		
		btnUnlockCountry = ((Button) getView().findViewById(R.id.buttonbar_btn1));
		btnUnlockCountry.setText(R.string.geoblocking_unlock_country);
		btnUnlockCountry.setOnClickListener(new OnUnlockCountryClicked());
		
		// Status 3 shows the locked label and the first button bar, and status 2 shows the
		// unlocked label and the second bar. Any other value leaves the label and the bars as the
		// layout defines them.
		switch (currentGBInfo.getFreigabeStatus()) {
		case 3:
			lockLabel.setText(R.string.geoblocking_label_locked);
			
			buttonsLocked.setVisibility(View.VISIBLE);
			buttonsUnlocked.setVisibility(View.GONE);
			break;
		case 2:
			lockLabel.setText(R.string.geoblocking_label_unlocked);
			
			buttonsLocked.setVisibility(View.GONE);
			buttonsUnlocked.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Create and open a DatePickerDialog for the current Spinner.
	 * 
	 * @param id
	 *            1 = from-Spinner, 2 = to-Spinner
	 */
	private void showDatePickerDialog(final int id) {
		if (id == SPINNER_FROM) {
			// Only a null tmp date is seeded. After OK, the tmp date is kept, so reopening the
			// picker shows the last picked day; after Cancel it was cleared and is seeded afresh
			// from the confirmed date or today.
			if (tmpLockFromDate == null) {
				tmpLockFromDate = sdLockFromDate != null ? copyDate(sdLockFromDate) : new SimpleDate(Calendar.getInstance());
				
				// With status 2, a seed on or before today is moved to today. For example, a
				// confirmed from date ten days in the past opens the picker at today.
				if (gbClass.getCurrentGeoblockingInfo().getFreigabeStatus() == 2) {
					SimpleDate mindDat = new SimpleDate(Calendar.getInstance());
					
					if (tmpLockFromDate.isLessOrEqual(mindDat)) {
						tmpLockFromDate = mindDat;
					}
				}
			}
		} else {
			if (tmpLockToDate == null) {
				// The seed falls back from the confirmed to date, to the confirmed from date, to
				// today, so an unset to date starts at the chosen start.
				tmpLockToDate = sdLockToDate != null ? copyDate(sdLockToDate) : (sdLockFromDate != null ? copyDate(sdLockFromDate) : new SimpleDate(Calendar.getInstance()));
				
				if (gbClass.getCurrentGeoblockingInfo().getFreigabeStatus() == 2) {
					SimpleDate mindDat = new SimpleDate(Calendar.getInstance());
					
					if (tmpLockToDate.isLessOrEqual(mindDat)) {
						tmpLockToDate = mindDat;
					}
				}
			}
		}
		
		helper.showDatePickerDialog((id == SPINNER_FROM ? tmpLockFromDate : tmpLockToDate), //
				new DatePickerOkClickedListener(id), //
				new DatePickerCancelClickedListener(id), //
				new DatePickerOnChangedListener(id), null);
		
		// Runs right after the dialog opens, so the OK button already matches the seeded date; a
		// seed outside the range disables it from the start.
		validateLockDate(id);
	}
	
	/**
	 * Validates the selected date when a DatePickerDialog is shown.
	 */
	private void validateLockDate(final int id) {
		
		//Get the current date and the date exactly one year in the future to determine the valid range.
		Calendar calCurrentDate = Calendar.getInstance();
		SimpleDate today = new SimpleDate(calCurrentDate);
		
		// Calendar.add changes calCurrentDate itself, so today has to be built before it. The
		// valid range is today through the same day one year later.
		calCurrentDate.add(Calendar.YEAR, 1);
		SimpleDate aYearFromNow = new SimpleDate(calCurrentDate);
		
		//Check the date from spinner to be between today and one year in the future.
		int errMsgResId = -1;
		if (id == SPINNER_FROM) {
			if (!tmpLockFromDate.isGreaterOrEqual(today)) {
				errMsgResId = R.string.tueb_fehler_vergangenheit;
			}
			
			if (errMsgResId < 0 && !tmpLockFromDate.isLessOrEqual(aYearFromNow)) {
				errMsgResId = R.string.tueb_fehler_nachmaxdat;
			}
		}
		
		//Check the date to spinner to be between today and one year in the future and not before the date from.
		if (id == SPINNER_TO) {
			if (errMsgResId < 0 && !tmpLockToDate.isGreaterOrEqual(today)) {
				errMsgResId = R.string.tueb_fehler_vergangenheit;
				
			}
			
			if (errMsgResId < 0 && !tmpLockToDate.isLessOrEqual(aYearFromNow)) {
				errMsgResId = R.string.tueb_fehler_nachmaxdat;
			}
			
			// Checks against the confirmed from date, not the from picker's tmp value; a to date
			// on the same day as the from date passes.
			if (errMsgResId < 0 && !tmpLockToDate.isGreaterOrEqual(sdLockFromDate)) {
				errMsgResId = R.string.geoblocking_err_dates;
			}
		}
		
		// An error shows its message and disables OK; a valid date enables OK again. A date can
		// therefore only be confirmed while it passes every check.
		if (errMsgResId > -1) {
			helper.showDatePickerDialogMessage(errMsgResId);
			
			helper.setDatePickerDialogOkBtnEnabled(false);
		} else {
			helper.setDatePickerDialogOkBtnEnabled(true);
		}
	}
	
	/**
	 * Execute the Dkgba for the current country
	 * 
	 * @param lock
	 *            true, if the country have to be locked, false if they have to be unlocked.
	 */
	private void executeDkgba(boolean lock) {
		boolean executeDkgba = true;
		SimpleDate today = new SimpleDate(Calendar.getInstance());
		
		GeoBlockingInformation gbInfo = gbClass.getCurrentGeoblockingInfo();
		
		// The stored dates are read only when unlocking; they are null when locking, and the lock
		// branch does not use them.
		SimpleDate sdOriginalLockFromDate = !lock && gbInfo.getGueltigAb() != null ? new SimpleDate(gbInfo.getGueltigAb().getCalendar()) : null;
		SimpleDate sdOriginalLockToDate = !lock && gbInfo.getGueltigBis() != null ? new SimpleDate(gbInfo.getGueltigBis().getCalendar()) : null;
		
		//If the selected to date is greater or equal to the selected from date, the dates can be used.
		boolean validDates = sdLockFromDate != null && sdLockToDate != null && sdLockFromDate.isLessOrEqual(sdLockToDate);
		// True when both dates are selected and at least one differs from the stored value.
		boolean datesChanged = sdLockFromDate != null && sdLockToDate != null && (!sdLockFromDate.isEqual(sdOriginalLockFromDate) || !sdLockToDate.isEqual(sdOriginalLockToDate));
		
		// The chosen from date must not be before today.
		boolean changesInTime = today.isLessOrEqual(sdLockFromDate);
		
		// Looked up from the app's string table; the request and the tracking check below both
		// compare against this same value.
		String unlockKennzeichen = app.strings.O.a(4513);
		
		// Locking always proceeds whatever the dates. Unlocking needs all three conditions; for
		// example, from today to tomorrow with stored dates that differ passes, while the
		// unchanged stored dates stop it.
		if (lock) {
			tmpFreigabeKennzeichen = "L";
		} else if (validDates && datesChanged && changesInTime) {
			tmpFreigabeKennzeichen = unlockKennzeichen;
		} else {
			executeDkgba = false;
			
			//Show Toast to give the user a hint, why the Dkgba can't be executed.
			if (gbInfo.getFreigabeStatus() == 3) {
				StarMoneyToast.showToast(getActivity().getApplicationContext(), R.string.geoblocking_unlock_no_dates);
			} else if (sdLockFromDate != null && sdLockToDate != null) {
				if (!datesChanged) {
					StarMoneyToast.showToast(getActivity().getApplicationContext(), R.string.geoblocking_changelock_no_changes);
				} else {
					StarMoneyToast.showToast(getActivity().getApplicationContext(), R.string.geoblocking_changelock_to_early);
				}
			} else {
				StarMoneyToast.showToast(getActivity().getApplicationContext(), R.string.geoblocking_unlock_no_dates);
			}
		}
		
		//If the Dkgba can be executed, do that.
		if (executeDkgba) {
			//Send the UiHelper to the callback.
			callback.setHbciUiHelper(gbClass.executeDkgba(callback, tmpFreigabeKennzeichen, sdLockFromDate, sdLockToDate));
			
			//Parse and track what happened.
			if (tmpFreigabeKennzeichen.equals("L")) {
				TrackingUtils.track(TrackingEvent.GB_LAND_SPERREN);
			} else if (tmpFreigabeKennzeichen.equals(unlockKennzeichen)) {
				TrackingUtils.track(TrackingEvent.GB_LAND_FREISCHALTEN);
			}
		}
	}
	
	/**
	 * Navigate to the next view with a positive result.
	 */
	protected void exit() {
		
		Intent intent = new Intent();
		// Extras for the next navigation step: next view 3, plus the activity's RESULT_OK constant
		// under "RESULT_OK".
		intent.putExtra("INTENT_NEXT_VIEW", 3);
		
		intent.putExtra("RESULT_OK", getActivity().RESULT_OK);
		
		mCallbacks.navigateToStep(intent);
	}
	
	class OnLockCountryClicked implements View.OnClickListener {
		
		public void onClick(View v) {
			executeDkgba(true);
		}
	}
	
	class OnUnlockCountryClicked implements View.OnClickListener {
		
		public void onClick(View v) {
			executeDkgba(false);
		}
	}
	
	class DatePickerOkClickedListener implements View.OnClickListener {
		
		private final int id;
		
		public DatePickerOkClickedListener(int id) {
			super();
			this.id = id;
		}
		
		public void onClick(View v) {
			// OK closes the dialog and copies the picked value into the confirmed date.
			helper.cancelDialog();
			
			if (id == SPINNER_FROM) {
				sdLockFromDate = copyDate(tmpLockFromDate);
				dateFromAdapter.setItem(sdLockFromDate.getFormattedDate());
				
				// If the new from date is later than the confirmed to date, the to date and its
				// tmp value are cleared and the spinner shows placeholder text, so the next to
				// picker seeds from the new from date.
				if (sdLockToDate != null && !sdLockToDate.isGreaterOrEqual(sdLockFromDate)) {
					sdLockToDate = null;
					tmpLockToDate = null;
					dateToAdapter.setItem(app.strings.O.a(6246));
				}
			} else {
				sdLockToDate = copyDate(tmpLockToDate);
				dateToAdapter.setItem(sdLockToDate.getFormattedDate());
			}
		}
	}
	
	class DatePickerCancelClickedListener implements View.OnClickListener {
		
		private final int id;
		
		public DatePickerCancelClickedListener(int id) {
			super();
			
			this.id = id;
		}
		
		public void onClick(View v) {
			// Cancel clears the selection rather than restoring the previous one. Both fields
			// become null, so an unlock is refused until a date is picked again, and the next
			// picker reseeds.
			helper.cancelDialog();
			
			String emptyItem = app.strings.O.a(14836);
			if (id == SPINNER_FROM) {
				sdLockFromDate = null;
				tmpLockFromDate = null;
				dateFromAdapter.setItem(emptyItem);
			} else {
				sdLockToDate = null;
				tmpLockToDate = null;
				dateToAdapter.setItem(emptyItem);
			}
		}
	}
	
	class DatePickerOnChangedListener implements DatePicker.OnDateChangedListener {
		
		private final int id;
		
		public DatePickerOnChangedListener(int id) {
			super();
			
			this.id = id;
		}
		
		/**
		 * Each change replaces the tmp date and revalidates it, which keeps the OK button state
		 * current while the user scrolls. monthOfYear is passed to SimpleDate as the picker
		 * reports it.
		 */
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			if (id == SPINNER_FROM) {
				tmpLockFromDate = new SimpleDate(year, monthOfYear, dayOfMonth);
			} else {
				tmpLockToDate = new SimpleDate(year, monthOfYear, dayOfMonth);
			}
			
			validateLockDate(id);
		}
	}
}
