/*
 * Shows balance-history, income/expense and category charts for the user's visible accounts by
 * switching between three preloaded fragments that share one container. onCreate sends
 * free-edition users to a placeholder screen. Otherwise it builds the account list and the
 * per-account selection, then wires the floating menu, the account chooser and the date dialogs.
 * Each chart button, and the OK action of the chooser and of the end-date dialog, ends in
 * showSelectedChart. That method reads the shared chartingType, selectedAccounts and date range,
 * hands the selected ids to the current fragment, and shows that fragment while hiding the other
 * two. Chart type, selection, menu state and dates are kept in the saved instance state.
 */
package com.jaldavik.smob.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.charting.BaseChartingFragment;
import com.jaldavik.smob.android.charting.EinnahmenAusgabenFragment;
import com.jaldavik.smob.android.charting.KategorieFragment;
import com.jaldavik.smob.android.charting.SaldenverlaufFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AccountRegistry;
import unnamed.SelectableAccount;
import unnamed.BankingException;
import unnamed.BuildConfig;
import unnamed.Checks;
import unnamed.CloudPreferenceHelper;
import unnamed.DateHelper;
import unnamed.LongLists;
import com.jaldavik.smob.android.R;

public class ChartingActivityNew extends StarMoneyActivity {

    /**
     * Which chart is current; it drives the switches in showSelectedChart and updateTitle and is
     * saved across recreation.
     */
    enum ChartingType {
	SALDENVERLAUF, EINNAHMENAUSGABEN, KATEGORIEN
    }

    /**
     * Parallel to accountIds: selectedAccounts[i] says whether accountIds.get(i) is charted, so
     * both must keep the same length and order.
     */
    private boolean[] selectedAccounts;
    /**
     * Ids of the non-hidden accounts in registry order; the chooser's labels use the same index
     * positions.
     */
    private ArrayList<Long> accountIds;
    ChartingType chartingType;
    FloatingActionMenu chartingMenu;
    /**
     * Date range for the category chart; it is shown and passed on only when that chart is
     * current.
     */
    DateHelper.DateValue fromDate, tillDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// Free edition: hand off to the placeholder activity and finish, so none of the chart setup
	// below runs.
	if (AccountRegistry.settings.isEditionKnown()
		&& AccountRegistry.settings.getEdition().equals(BuildConfig.Edition.FREE)) {
	    startActivityForResult(new Intent(this, DummyChartingActivity.class), 0);
	    finish();
	} else {
	    setContentView(R.layout.activity_charting_new);
	    hideActionBar();

	    // Must run before loadSelection, which sizes the selection array from accountIds;
	    // setupAccountChooser below needs both.
	    loadAccountIds();
	    loadSelection();

	    chartingMenu = (FloatingActionMenu) findViewById(R.id.charting_button_menu);
	    findViewById(R.id.charting_button_saldenverlauf).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    chartingType = ChartingType.SALDENVERLAUF;
		    showSelectedChart();
		    // The menu was open when the button was tapped, so toggling it with animation closes
		    // it after the pick.
		    chartingMenu.toggle(true);
		}
	    });
	    findViewById(R.id.charting_button_einnahmenausgaben).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    chartingType = ChartingType.EINNAHMENAUSGABEN;
		    showSelectedChart();
		    chartingMenu.toggle(true);
		}
	    });
	    // The category button is made visible and wired only when categories are available and the
	    // category chart is enabled in settings.
	    if (AccountRegistry.settings.isCategoriesAvailable() && AccountRegistry.settings.categoryChartEnabled) {
		View btnKategorien = findViewById(R.id.charting_button_kategorien);
		btnKategorien.setVisibility(View.VISIBLE);
		btnKategorien.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
			chartingType = ChartingType.KATEGORIEN;
			showSelectedChart();
			chartingMenu.toggle(true);
		    }
		});
	    }

	    setupAccountChooser();

	    long now = new Date().getTime();
	    // 1000L*60*60*24*31 = 2,678,400,000 ms, that is 31 days back; the L keeps the product in
	    // long arithmetic, where int would overflow past 2,147,483,647.
	    fromDate = new DateHelper.DateValue(now - 1000L * 60 * 60 * 24 * 31);
	    tillDate = new DateHelper.DateValue(new Date());

	    View btnDate = findViewById(R.id.charting_date_button);
	    CloudPreferenceHelper helper = new CloudPreferenceHelper(ChartingActivityNew.this);
	    btnDate.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Chained dialogs: confirming the start date opens the end-date dialog, and only
		    // confirming that one redraws the chart. Each picker change writes fromDate or
		    // tillDate at once.
		    helper.showDateDialog("Start", fromDate, "Bitte geben Sie ein Startzeitpunkt für die Auswertung ein.", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    helper.showDateDialog("Ende", tillDate, "Bitte geben Sie ein Endzeitpunkt für die Auswertung ein.", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    showSelectedChart();
				}
			    }, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    helper.dismiss();
				}
			    }, new DatePicker.OnDateChangedListener() {
				@Override
				public void onDateChanged(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
				    tillDate = new DateHelper.DateValue(year, monthOfYear, dayOfMonth);
				}
			    });
			}
		    }, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    helper.dismiss();
			}
		    }, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			    fromDate = new DateHelper.DateValue(year, monthOfYear, dayOfMonth);
			}
		    });
		}
	    });

	    // preload all fragments
	    if (findSaldenverlaufFragment() == null) {
		// Only the balance fragment is added visible, and the other two are added hidden. The null
		// checks stop a second copy from being added when the fragment manager already holds one
		// after recreation.
		SaldenverlaufFragment saldenverlaufFragment = SaldenverlaufFragment.newInstance(this);
		getFragmentManager().beginTransaction().add(R.id.charting_fragment_container, saldenverlaufFragment, "SaldenverlaufFragment").show(saldenverlaufFragment).commit();
	    }
	    if (findEinnahmenAusgabenFragment() == null) {
		EinnahmenAusgabenFragment einnahmenAusgabenFragment = EinnahmenAusgabenFragment.newInstance(this);
		getFragmentManager().beginTransaction().add(R.id.charting_fragment_container, einnahmenAusgabenFragment, "EinnahmenAusgabenFragment").hide(einnahmenAusgabenFragment).commit();
	    }
	    if (findKategorieFragment() == null) {
		KategorieFragment kategorieFragment = KategorieFragment.newInstance(this);
		getFragmentManager().beginTransaction().add(R.id.charting_fragment_container, kategorieFragment, "KategorieFragment").hide(kategorieFragment).commit();
	    }
	    // Runs the commits now, so the find* lookups in showSelectedChart see all three fragments.
	    getFragmentManager().executePendingTransactions();

	    // A fresh start shows the balance chart. On restore, the saved type, selection and dates
	    // replace the values set above, and no chart refresh is triggered here.
	    if (savedInstanceState == null) {
		chartingType = ChartingType.SALDENVERLAUF;
		showSelectedChart();
	    } else {
		chartingType = (ChartingType) savedInstanceState.getSerializable("currentChartingType");
		selectedAccounts = savedInstanceState.getBooleanArray("selectedKonten");
		if (savedInstanceState.getBoolean("menuOpen")) {
		    // toggle(false) reopens the menu without animation if it was open when the state was
		    // saved.
		    chartingMenu.toggle(false);
		}
		Calendar from = (Calendar) savedInstanceState.getSerializable("showFromDate");
		fromDate = new DateHelper.DateValue(from);
		Calendar till = (Calendar) savedInstanceState.getSerializable("showTillDate");
		tillDate = new DateHelper.DateValue(till);
	    }

	    // Brings the title and the date fields in line with the fresh or restored state.
	    updateTitle();
	    updateDateControls();
	}
    }

    private void loadAccountIds() {
	accountIds = new ArrayList<Long>();
	for (final SelectableAccount bankAccount : AccountRegistry.accountManager.accounts) {
	    // Hidden accounts are left out of the chooser, the title counts and the charts.
	    if (bankAccount.isHidden() == false) {
		accountIds.add(bankAccount.getId());
	    }
	}
    }

    private void loadSelection() {
	selectedAccounts = new boolean[accountIds.size()];
	// get accountId from intent if present
	Bundle extras = getIntent().getExtras();
	if (extras != null && extras.containsKey("kontoId")) {
	    long kontoId = extras.getLong("kontoId");
	    // If the intent's id matches no visible account, choosen stays -1 and nothing is selected;
	    // on duplicate ids the last match wins.
	    int choosen = -1;
	    for (int i = 0; i < accountIds.size(); ++i) {
		if (kontoId == accountIds.get(i))
		    choosen = i;
	    }
	    if (choosen != -1) {
		selectedAccounts[choosen] = true;
	    }
	} else {
	    // if no accountId in intent, restore the selection stored on
	    // each account
	    for (int i = 0; i < accountIds.size(); ++i) {
		// Without an intent id, each account's stored showInCharts flag becomes its initial
		// selection.
		SelectableAccount bankAccount = AccountRegistry.accountManager.getAccount((Long) accountIds.get(i));
		selectedAccounts[i] = bankAccount.showInCharts;
	    }
	}
    }

    private void setupAccountChooser() {
	final ArrayList<String> labels = new ArrayList<String>();
	for (long accountId : accountIds) {
	    SelectableAccount bankAccount = AccountRegistry.accountManager.getAccount(accountId);
	    // Two-line label of name and number; label i belongs to accountIds index i.
	    labels.add(bankAccount.getName() + "\n" + bankAccount.getNumber());
	}
	FloatingActionButton chooseKontoButton = (FloatingActionButton) findViewById(R.id.charting_button_choose_konto);
	chooseKontoButton.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// The dialog edits a copy, so dismissing it leaves selectedAccounts unchanged; only OK
		// adopts the copy.
		final boolean[] checked = selectedAccounts.clone();
		final AlertDialog.Builder builder = new AlertDialog.Builder(ChartingActivityNew.this);
		builder.setTitle(R.string.charting_choose_konto);
		builder.setMultiChoiceItems(labels.toArray(new String[labels.size()]), checked,
			new DialogInterface.OnMultiChoiceClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				checked[which] = (boolean) isChecked;
			    }
			});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
			selectedAccounts = checked;

			// store the selection on each account
			for (int i = 0; i < selectedAccounts.length; i++) {
			    long accountId = accountIds.get(i);
			    SelectableAccount bankAccount = AccountRegistry.accountManager.getAccount(accountId);
			    bankAccount.showInCharts = selectedAccounts[i];
			    // A save failure shows an error dialog and the loop goes on with the next account;
			    // the in-memory flag is already set either way.
			    try {
				AccountRegistry.accountManager.saveAccount(bankAccount, true);
			    } catch (BankingException e) {
				BaseDialogFragment.createErrorDialog(e.getError()).show(getSupportFragmentManager());
			    }
			}

			showSelectedChart();
			chartingMenu.toggle(true);
			dialog.dismiss();
		    }
		});
		final AlertDialog dialog = builder.create();
		dialog.show();
	    }
	});
    }

    /**
     * Requires chartingType to be set and all three fragments to be added. A hidden target is
     * shown and the other two are hidden; an already visible target reloads in place through its
     * own refresh method.
     */
    final void showSelectedChart() {
	updateTitle();
	updateDateControls();

	SaldenverlaufFragment saldenverlaufFragment = findSaldenverlaufFragment();
	EinnahmenAusgabenFragment einnahmenAusgabenFragment = findEinnahmenAusgabenFragment();
	KategorieFragment kategorieFragment = findKategorieFragment();

	switch (chartingType) {
	case SALDENVERLAUF:
	    showFragmentForAccounts(saldenverlaufFragment, getSelectedAccountIds());
	    if (saldenverlaufFragment.isHidden()) {
		getFragmentManager().beginTransaction().show(saldenverlaufFragment)
		.hide(einnahmenAusgabenFragment).hide(kategorieFragment)
		.commit();
	    } else {
		saldenverlaufFragment.refreshData();
	    }
	    break;
	case EINNAHMENAUSGABEN:
	    showFragmentForAccounts(einnahmenAusgabenFragment, getSelectedAccountIds());
	    if (einnahmenAusgabenFragment.isHidden()) {
		getFragmentManager().beginTransaction().show(einnahmenAusgabenFragment)
		.hide(saldenverlaufFragment).hide(kategorieFragment)
		.commit();
	    } else {
		einnahmenAusgabenFragment.refreshSeries();
	    }
	    break;
	case KATEGORIEN:
	    showFragmentForAccounts(kategorieFragment, getSelectedAccountIds());
	    if (kategorieFragment.isHidden()) {
		getFragmentManager().beginTransaction().show(kategorieFragment)
		.hide(saldenverlaufFragment).hide(einnahmenAusgabenFragment)
		.commit();
	    } else {
		// The category chart clears its selection, reloads its data and then redraws the inner
		// series, in that order.
		kategorieFragment.clearSelection();
		kategorieFragment.categoryData.refresh();
		kategorieFragment.showInnerSeries();
	    }
	    break;
	}
    }

    /**
     * Writes the ids into the fragment's arguments under kontoIds, adds the Calendar range for the
     * category fragment, then calls loadAccountIds so the fragment reads them. The fragment must
     * already have an arguments bundle.
     */
    private void showFragmentForAccounts(BaseChartingFragment f, List<Long> selectedIds) {
	// copy the ids into a primitive array
	long[] ids;
	// An ArrayView copies its backing slice directly; any other list is unboxed element by
	// element, with each one passed through Checks.notNull.
	if (selectedIds instanceof LongLists.ArrayView) {
	    LongLists.ArrayView arrayView = (LongLists.ArrayView) selectedIds;
	    int size = arrayView.size();
	    ids = new long[size];
	    System.arraycopy(arrayView.array, arrayView.start, ids, 0, size);
	} else {
	    Object[] boxed = selectedIds.toArray();
	    ids = new long[boxed.length];
	    for (int i = 0; i < boxed.length; i++) {
		ids[i] = ((Number) Checks.notNull(boxed[i])).longValue();
	    }
	}
	f.getArguments().putLongArray("kontoIds", ids);
	if (f instanceof KategorieFragment) {
	    f.getArguments().putSerializable("showFromDate", fromDate.getCalendar());
	    f.getArguments().putSerializable("showTillDate", tillDate.getCalendar());
	}
	f.loadAccountIds();
    }

    private EinnahmenAusgabenFragment findEinnahmenAusgabenFragment() {
	return (EinnahmenAusgabenFragment) getFragmentManager().findFragmentByTag("EinnahmenAusgabenFragment");
    }

    private SaldenverlaufFragment findSaldenverlaufFragment() {
	return (SaldenverlaufFragment) getFragmentManager().findFragmentByTag("SaldenverlaufFragment");
    }

    private KategorieFragment findKategorieFragment() {
	return (KategorieFragment) getFragmentManager().findFragmentByTag("KategorieFragment");
    }

    private void updateTitle() {
	TextView chartingTitle = (TextView) findViewById(R.id.charting_title);
	TextView chartingTitleAccounts = (TextView) findViewById(R.id.charting_title_accounts);

	String title = "";
	switch (chartingType) {
	case SALDENVERLAUF:
	    title = getString(R.string.charting_title_saldenverlauf);
	    break;
	case EINNAHMENAUSGABEN:
	    title = getString(R.string.charting_title_einnahmenausgaben);
	    break;
	case KATEGORIEN:
	    title = getString(R.string.charting_title_kategorie);
	    break;
	}
	chartingTitle.setText(title);

	// Example: one selected shows that account's name; 5 of 5 shows the all-accounts text; 2 of 5
	// fills the custom text with 2 and 5. With no visible accounts at all, 0 equals 0 and the
	// all-accounts text appears.
	int selectedAccountsCount = getSelectedAccountIds().size();
	if (selectedAccountsCount == 1) {
	    SelectableAccount selectedBankAccount = AccountRegistry.accountManager.getAccount(getSelectedAccountIds().get(0));
	    chartingTitleAccounts.setText(selectedBankAccount.getName());
	} else {
	    if (selectedAccountsCount == accountIds.size()) {
		chartingTitleAccounts.setText(getString(R.string.charting_all_accounts));
	    } else {
		chartingTitleAccounts.setText(getString(R.string.charting_custom_number_of_accounts, selectedAccountsCount, accountIds.size()));
	    }
	}
    }

    private void updateDateControls() {
	// The date fields and the date button appear only for the category chart, and are hidden
	// (GONE) for the others.
	if (chartingType == ChartingType.KATEGORIEN) {
	    TextView chartingDateStart = (TextView) findViewById(R.id.charting_date_start);
	    TextView chartingDateEnd = (TextView) findViewById(R.id.charting_date_end);
	    chartingDateStart.setText(fromDate.getFormattedDate());
	    chartingDateEnd.setText(tillDate.getFormattedDate());
	    setDateControlsVisible(true);
	} else {
	    setDateControlsVisible(false);
	}
    }

    private void setDateControlsVisible(boolean visible) {
	View chartingDateContainer = findViewById(R.id.charting_date_container);
	View chartingDateButton = findViewById(R.id.charting_date_button);
	chartingDateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
	chartingDateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private List<Long> getSelectedAccountIds() {
	// Builds a new list on each call, in accountIds order, from the current selection.
	ArrayList<Long> selectedIds = new ArrayList<Long>();
	for (int i = 0; i < selectedAccounts.length; ++i) {
	    if (selectedAccounts[i])
		selectedIds.add(accountIds.get(i));
	}
	return selectedIds;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// These keys must match the ones read back in onCreate; the boolean[] stored here is read
	// there with getBooleanArray.
	outState.putSerializable("currentChartingType", chartingType);
	outState.putSerializable("selectedKonten", selectedAccounts);
	outState.putBoolean("menuOpen", chartingMenu.isOpened());
	outState.putSerializable("showFromDate", fromDate.getCalendar());
	outState.putSerializable("showTillDate", tillDate.getCalendar());
    }

}
