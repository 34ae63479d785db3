/*
 * Loads chart data in the background, then hands it to the Charting screen. onCreate reads the
 * "allAccounts" and "accounts" extras and adds a retained, view-less HeadlessFragment under its
 * canonical class name, but only when no fragment with that tag exists yet. On its first creation
 * the fragment starts a worker thread, which shows an indeterminate progress dialog on the UI
 * thread and collects the accounts and their balance sum. The thread then runs ChartCalculator
 * with the fragment as progress listener and posts the result to showChart. showChart removes the
 * dialog, starts Charting with the ChartData as an extra and finishes this activity.
 */
package com.jaldavik.smob.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;

import app.strings.StringTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import sf.Account;
import sf.AccountList;
import sf.AccountSelection;
import sf.CalendarUtils;
import sf.ChartCalculator;
import sf.ChartData;
import sf.DataStore;
import com.jaldavik.smob.android.R;

public class IniChartingActivity extends AppCompatActivity {

	/**
	 * Called on the UI thread once the calculation is done. The progress dialog is removed first
	 * so that it does not outlive this activity.
	 */
	public void showChart(ChartData json) {
		BaseProgressDialogFragment.removeExisting(getSupportFragmentManager());
		Intent intChart = new Intent(getApplicationContext(), Charting.class);
		intChart.putExtra(StringTable.get(3313), json);
		startActivity(intChart);
		// Finishing drops this loading screen from the back stack, so Back in the chart does not
		// return here.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ini_charting);

		setTitle(getString(R.string.auswertung));

		// allAccounts defaults to false, and accounts is null when the extra is absent.
		boolean allAccounts = getIntent().getBooleanExtra("allAccounts", false);
		long[] accounts = getIntent().getLongArrayExtra("accounts");
		
		FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the retained fragment is found under this tag, is not
        // added again, and so does not start a second calculation.
        HeadlessFragment fragment = (HeadlessFragment) fm.findFragmentByTag(HeadlessFragment.class.getCanonicalName());
        if (fragment == null) {
            fragment = HeadlessFragment.newInstance(allAccounts, accounts);
            fm.beginTransaction().add(fragment, HeadlessFragment.class.getCanonicalName()).commit();
        }
	}

	/**
	 * A fragment with no view that only drives the background calculation and reports progress. It
	 * keeps a reference to the current activity for posting work to the UI thread.
	 */
	public static class HeadlessFragment extends BaseFragment implements Runnable, ChartCalculator.ProgressListener {
		
		public boolean allAccounts;
		private long[] accountIds;

		public static HeadlessFragment newInstance(boolean all, long[] accounts) {
            HeadlessFragment fragment = new HeadlessFragment();
            Bundle args = new Bundle();
            args.putBoolean(StringTable.get(505), all);
			args.putLongArray("accounts", accounts);
            fragment.setArguments(args);
            // A retained instance survives activity recreation. onAttach then points its activity
            // field at the new activity.
            fragment.setRetainInstance(true);
            return fragment;

		}
		
		/**
		 * Returns the latest non-null balance date among the accounts, or the current time if the
		 * list is null or has no dates. Example: dates of 1 March and 5 March give 5 March.
		 */
		private Calendar latestDate(AccountList accounts) {
			if (accounts == null)
				return Calendar.getInstance();
			Calendar cal = null;
			for (Account acc : accounts) {
				Calendar accDate = acc.getBalanceDate();
				if (accDate != null && (cal == null || accDate.after(cal))) {
					cal = accDate;
				}
			}
			return cal == null ? Calendar.getInstance() : cal;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			return null;
		}

		private IniChartingActivity activity;
		
		@Override
	    public void onAttach(Context context) {
	        super.onAttach(context);
			this.activity = (IniChartingActivity) getActivity();
	    }
		
		@Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.allAccounts = getArguments().getBoolean("allAccounts", false);
			this.accountIds = getArguments().getLongArray("accounts");
			this.activity = (IniChartingActivity) getActivity();
            // The worker thread starts only on a fresh creation, not when state is being restored.
            if (savedInstanceState == null) {
                final Thread thread = new Thread(this);
                thread.start();
            } 
        }
		
		@Override
		public void run() {

			// show progress dialog
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseProgressDialogFragment.createIndeterminateProgressDialog(getString(R.string.app_name), getString(R.string.dialog_charting_saldo))
							.show(activity.getSupportFragmentManager());
				}
			});

			Context context = activity.getApplicationContext();
			final Calendar tomorrow = Calendar.getInstance();
			tomorrow.add(Calendar.DAY_OF_YEAR, 1);
			// The chart's end point is tomorrow, passed through CalendarUtils.normalize.
			final Calendar to = CalendarUtils.normalize(tomorrow);
			final Calendar from = Calendar.getInstance();
			from.setTimeInMillis(to.getTimeInMillis());
			CalendarUtils.normalize(ChartCalculator.getPeriodStart(CalendarUtils.normalize(from)));

			final ChartData json;
			final AccountList accounts = new AccountList();

			// Accounts are chosen in this order of precedence: an explicit id list, then all
			// active, non-hidden accounts, then the single account from AccountSelection.
			if (this.accountIds != null) {
				// The ids are boxed into a list so that contains can test each stored account.
				// Because the loop runs over the store, an id listed twice still adds its account
				// only once.
				List<Long> accountIdList = new ArrayList<Long>(this.accountIds.length);
				for (int i = 0; i < this.accountIds.length; i++) {
					accountIdList.add(this.accountIds[i]);
				}
				// Balances are summed as BigDecimal. For example, 100.50 and -20.25 give 80.25.
				BigDecimal saldoSum = BigDecimal.ZERO;
				for (Account acc : DataStore.getInstance().accounts){
					if (accountIdList.contains(acc.getId())) {
						accounts.add(acc);
						saldoSum = saldoSum.add(acc.getBalance());
					}
				}
				json = new ChartCalculator(context).calculate(to, saldoSum, latestDate(accounts),
				        accounts, this);
			} else if (this.allAccounts) {
				BigDecimal saldoSum = BigDecimal.ZERO;
				for (Account acc : DataStore.getInstance().accounts){
					if (acc.isActive() && !acc.isHidden()) {
						accounts.add(acc);
						saldoSum = saldoSum.add(acc.getBalance());
					}
				}
				json = new ChartCalculator(context).calculate(to,
						saldoSum, latestDate(accounts), accounts, this);
			} else {
				// In single-account mode, that account's own balance and balance date are passed
				// directly, without summing.
				Account account = AccountSelection.getAccount(this);
				accounts.add(account);
				json = new ChartCalculator(context).calculate(to, account.getBalance(),
				        account.getBalanceDate(), accounts, this);
			}

			// The result is handed to the activity on the UI thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				    activity.showChart(json);
				}
			});
		}

		@Override
		public void onProgress(final String message) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					BaseProgressDialogFragment.updateProgress(activity.getSupportFragmentManager(), null,
							message);

				}
			});
		}
	}

}
