/*
 * Drives BankingActivity and KontoDetailsActivity under Robolectric, with data put straight into
 * DataManager. setUp stores one account and swaps DataManager's private turnover adapter, by
 * reflection, for one that returns one fixed row. tearDown removes both and resets the selected
 * account and the start flag, all of which are static or singleton state. launch builds an
 * activity with a Material theme, runs it to resumed and drains the main looper. master reads
 * whatever fragment holds the master container, which changes from the account list to the account
 * content after a choice.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto;
import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.kontodetails.KontoDetailsActivity;
import com.jaldavik.smob.android.kontodetails.SettingsAdapter;
import com.jaldavik.smob.android.kontodetails.SettingsCustomEntry;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.preferences.EinstellungenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import unnamed.AccountContentFragment;
import unnamed.AccountListFragment;
import unnamed.AccountRegistry;
import unnamed.TurnoverListFragment;

/** The older banking screen on a phone: the stored accounts, an account's turnovers and details, the way to the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class OlderBankingScreenTest {

	@Before
	public void setUp() throws Exception {
		AppStatus.appStartedLegally = true;
		// A single account with id 5, a name and a number; the fake adapter ignores the id it is
		// asked for.
		final Konto konto = new Konto();
		konto.setId(5);
		konto.setAccountName("Giro");
		konto.setAccountNumber("202051");
		DataManager.getInstance().getKonten().clear();
		DataManager.getInstance().getKonten().add(konto);
		// The anonymous subclass overrides only loadGiroUmsaetze and returns one row with the
		// purpose "Miete", whatever account id and limit are asked.
		turnovers(new DefaultUmsatzDbAdapter() {
			@Override
			public List<IListDto> loadGiroUmsaetze(long kontoId, int limit) {
				return Collections.<IListDto>singletonList(new GiroTurnoverListDto(1, "01.12.", null, null, null,
						"Miete", -50000, "EUR", null, null, null, "Dezember", null, null, false, 0, null, null, false, true));
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		// Setting the field back to null leaves no fake adapter in the singleton for later tests.
		turnovers(null);
		DataManager.getInstance().getKonten().clear();
		// The selected account lives in static state, so it is set back to -1 for the next test.
		AccountRegistry.bankingState.selectedAccountId = -1;
		AppStatus.appStartedLegally = false;
	}

	/** The turnover store (SQLCipher, not on the JVM host) as far as the screen reads it. */
	private static void turnovers(DefaultUmsatzDbAdapter adapter) throws Exception {
		// The private field is written by reflection on the singleton; if it is renamed,
		// getDeclaredField throws NoSuchFieldException and every test fails in setUp.
		final java.lang.reflect.Field field = DataManager.class.getDeclaredField("umsatzDbAdapter");
		field.setAccessible(true);
		field.set(DataManager.getInstance(), adapter);
	}

	private static BankingActivity launch() {
		return launch(BankingActivity.class, null);
	}

	private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		final ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		// The theme must be set on the built activity before setup() runs onCreate, where the
		// Material layouts are inflated.
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		final T activity = controller.setup().get();
		// Work posted during start, such as queued fragment transactions, runs before the activity
		// is handed back.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Fragment master(BankingActivity activity) {
		// The same container holds the account list at first and the account content after a
		// choice, so callers cast to what they expect there.
		return activity.getSupportFragmentManager().findFragmentById(R.id.master);
	}

	@Test
	public void aChosenAccountShowsItsTurnovers() {
		final BankingActivity activity = launch();
		final AccountListFragment list = (AccountListFragment) master(activity);
		// One stored account gives exactly one row.
		assertEquals(1, list.getListAdapter().getCount());

		// The row view passed is null; position 0 picks the only account.
		list.onListItemClick((ListView) list.getListView(), null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		final Fragment content = master(activity);
		assertTrue(content instanceof AccountContentFragment);
		// The turnover list is the first child fragment of the content fragment.
		final TurnoverListFragment turnovers = (TurnoverListFragment) content.getChildFragmentManager().getFragments().get(0);
		// The adapter's items are strings, and the row text includes the purpose from the fake
		// adapter.
		assertTrue(((String) turnovers.getListAdapter().getItem(0)).contains("Miete"));
	}

	@Test
	public void aTapOnTheListShownAgainChoosesTheTurnoverItsRowShows() throws Exception {
		final BankingActivity activity = launch();
		final AccountListFragment list = (AccountListFragment) master(activity);
		list.onListItemClick((ListView) list.getListView(), null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		final TurnoverListFragment turnovers = (TurnoverListFragment) master(activity).getChildFragmentManager().getFragments().get(0);
		// After the list was shown, a second adapter replaces the first: it returns a different
		// row, and its loadUmsatz returns a turnover carrying the id it is asked for.
		turnovers(new DefaultUmsatzDbAdapter() {
			@Override
			public List<IListDto> loadGiroUmsaetze(long kontoId, int limit) {
				return Collections.<IListDto>singletonList(new GiroTurnoverListDto(2, "02.12.", null, null, null,
						"Strom", -8000, "EUR", null, null, null, "Dezember", null, null, false, 0, null, null, false, true));
			}

			@Override
			public Umsatz loadUmsatz(Konto konto, long id) {
				final Umsatz turnover = new GiroUmsatz();
				turnover.setId(id);
				return turnover;
			}
		});
		// Detaching and attaching again rebuilds the list's view, standing for the list shown
		// again; its rows must then come from the second adapter.
		turnovers.getParentFragmentManager().beginTransaction().detach(turnovers).commitNow();
		turnovers.getParentFragmentManager().beginTransaction().attach(turnovers).commitNow();

		// A tap on row 0 must select the turnover that the row now shows: id 2 from the second
		// adapter, not id 1 from the first.
		turnovers.onListItemClick(turnovers.getListView(), null, 0, 0);

		assertTrue(((String) turnovers.getListAdapter().getItem(0)).contains("Strom"));
		assertEquals(2, AccountRegistry.bankingState.selectedTurnover.getId());
	}

	@Test
	public void aLongPressedAccountOpensItsDetails() {
		final Konto savings = new Konto();
		savings.setId(6);
		savings.setAccountName("Tagesgeld");
		savings.setBankCodeNumber("12030000");
		savings.setAccountNumber("202056");
		savings.setIban("DE02120300000000202056");
		savings.setChartingEnabled(false);
		// This second account, added after the one from setUp, lands at position 1, with charting
		// switched off.
		DataManager.getInstance().getKonten().add(savings);
		final BankingActivity activity = launch();
		final ListView rows = ((AccountListFragment) master(activity)).getListView();
		// The long-click listener is called directly with position 1 and id 1, which is the second
		// account.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);

		// The intent that the list started is taken from the shadow and checked for the details
		// screen.
		final Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(KontoDetailsActivity.class.getName(), next.getComponent().getClassName());
		// The same intent launches the details screen, so the screen reads the account that the
		// intent names.
		final KontoDetailsActivity details = launch(KontoDetailsActivity.class, next);
		assertEquals("Tagesgeld", row(details, R.string.konto_details_name));
		// With charting disabled, the evaluation row shows the "no" string.
		assertEquals(details.getString(R.string.kontodetails_auswertung_nein), row(details, R.string.auswertung));
	}

	/**
	 * Returns the subtitle of the first entry whose title equals the given string resource, or
	 * null when no entry has that title.
	 */
	private static String row(KontoDetailsActivity details, int title) {
		final RecyclerView rows = details.findViewById(R.id.kontodetails_recycler_view);
		for (SettingsCustomEntry entry : ((SettingsAdapter) rows.getAdapter()).getEntries()) {
			if (details.getString(title).equals(entry.getTitle())) {
				return entry.getSubtitle();
			}
		}
		return null;
	}

	@Test
	public void theSettingsEntryOpensTheSettings() {
		// onSettings is called on the listener that the activity hands out, as the list's settings
		// entry would call it.
		final BankingActivity activity = launch();
		((AccountListFragment.AccountListListener) activity.getListener(AccountListFragment.AccountListListener.class)).onSettings();

		assertEquals(EinstellungenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
