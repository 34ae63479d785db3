/*
 * Launches EinstellungenActivity with no accounts in the shared DataManager and reads its
 * PreferenceFragment from the main container. The first test checks summaries and which entries
 * exist; the second follows the bank choice: the entry's click starts ChooseBank for a result, the
 * test hands back blz and bankname, and the activity then sets the branding and starts
 * BankingActivity. The static AppStatus flag and the DataManager's account list outlive a test, so
 * setUp and tearDown reset them.
 */
package com.jaldavik.smob.android.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.smob.android.BankingActivity;
import com.jaldavik.smob.android.ChooseBank;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.SicherungenListe;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The older settings screen: its entries and licence state, and the bank choice it hands on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class EinstellungenTest {

	@Before
	public void setUp() {
		AppStatus.appStartedLegally = true;
		DataManager.getInstance().getKonten().clear();
	}

	@After
	public void tearDown() {
		AppStatus.appStartedLegally = false;
	}

	/**
	 * The theme is set on the activity before setup runs its lifecycle, so it applies when the
	 * views are inflated; idling the main looper then runs work the start posted.
	 */
	private static EinstellungenActivity launch() {
		final ActivityController<EinstellungenActivity> controller = Robolectric.buildActivity(EinstellungenActivity.class);
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		final EinstellungenActivity activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static PreferenceScreen screen(EinstellungenActivity activity) {
		return ((PreferenceFragment) activity.getFragmentManager()
				.findFragmentById(R.id.main_fragment_container_id)).getPreferenceScreen();
	}

	@Test
	public void theFreeLicenceIsShownAndNoMaintenanceWithoutAccounts() {
		final EinstellungenActivity activity = launch();
		final PreferenceScreen screen = screen(activity);

		assertEquals(activity.getString(R.string.license_type_free), screen.findPreference("KEY_LICENSE_STATE").getSummary());
		assertEquals("", screen.findPreference("KEY_CLOUD_STATE").getSummary());
		// With the account list emptied in setUp, no entry keyed by SicherungenListe's class name
		// exists.
		assertNull(screen.findPreference(SicherungenListe.class.getName()));
		// settings, licence, support, legal, info
		assertEquals(5, screen.getPreferenceCount());
	}

	@Test
	public void aChosenBankBrandsTheAppAndOpensTheBankingScreen() {
		final EinstellungenActivity activity = launch();
		final Preference bankChoice = screen(activity).findPreference(ChooseBank.class.getName());
		// The click listener is called directly; Robolectric records the started intent instead of
		// opening ChooseBank.
		bankChoice.getOnPreferenceClickListener().onPreferenceClick(bankChoice);
		final ShadowActivity.IntentForResult choice = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ChooseBank.class.getName(), choice.intent.getComponent().getClassName());

		// The recorded request code is passed back so the activity can match the result to its
		// request.
		activity.onActivityResult(choice.requestCode, Activity.RESULT_OK,
				new Intent().putExtra("blz", "12030000").putExtra("bankname", "Testbank"));

		assertEquals("Testbank", BrandingPreferences.getInstance().getBrandingBankname());
		final Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(BankingActivity.class.getName(), next.getComponent().getClassName());
	}
}
