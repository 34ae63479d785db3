package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.DefaultUmsatzDbAdapter;
import com.jaldavik.smob.android.kontodetails.KontoDetailsActivity;
import com.jaldavik.smob.android.kontodetails.SettingsAdapter;
import com.jaldavik.smob.android.kontodetails.SettingsCustomEntry;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AccountListFragment;
import unnamed.AccountRegistry;

/** The older banking screen's long press on an account opens that account's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class BankingAccountDetailsTest {

	@Before
	public void setUp() throws Exception {
		AppStatus.appStartedLegally = true;
		DataManager.getInstance().getKonten().clear();
		for (int id = 5; id <= 6; id++) {
			final Konto konto = new Konto();
			konto.setId(id);
			konto.setAccountName(id == 5 ? "Giro" : "Tagesgeld");
			konto.setBankCodeNumber("12030000");
			konto.setAccountNumber("20205" + id);
			konto.setIban("DE0212030000000020205" + id);
			konto.setChartingEnabled(id == 5);
			DataManager.getInstance().getKonten().add(konto);
		}
		turnovers(new DefaultUmsatzDbAdapter() {
			@Override
			public int getCountUmsaetze(Konto konto) {
				return 0;
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		turnovers(null);
		DataManager.getInstance().getKonten().clear();
		AccountRegistry.bankingState.selectedAccountId = -1;
		AppStatus.appStartedLegally = false;
	}

	/** The turnover store (SQLCipher, not on the JVM host) as far as the screens read it. */
	private static void turnovers(DefaultUmsatzDbAdapter adapter) throws Exception {
		final java.lang.reflect.Field field = DataManager.class.getDeclaredField("umsatzDbAdapter");
		field.setAccessible(true);
		field.set(DataManager.getInstance(), adapter);
	}

	private static <T extends android.app.Activity> T launch(Class<T> screen, Intent intent) {
		final ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		final T activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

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
	public void aLongPressedAccountOpensItsDetails() {
		final BankingActivity banking = launch(BankingActivity.class, null);
		final AccountListFragment list = (AccountListFragment) banking.getSupportFragmentManager().findFragmentById(R.id.master);
		final ListView rows = list.getListView();
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);

		final Intent next = shadowOf(banking).getNextStartedActivity();
		assertEquals(KontoDetailsActivity.class.getName(), next.getComponent().getClassName());
		final KontoDetailsActivity details = launch(KontoDetailsActivity.class, next);
		assertEquals("Tagesgeld", row(details, R.string.konto_details_name));
		assertEquals(details.getString(R.string.kontodetails_auswertung_nein), row(details, R.string.auswertung));
	}
}
