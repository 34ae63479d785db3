/*
 * Runs the contact screen and the beacon setting under the test banking application. Each test
 * first gives the data manager its adapter and raises the static legal-start flag, then launches
 * its screen through a controller themed before setup. The contact test expects the web, phone and
 * mail entries to be gone when no branding is stored. The beacon test checks the box, confirms,
 * and expects the beacon manager enabled and the screen closing with an OK result.
 */
package com.jaldavik.smob.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.jaldavik.mobile.android.base.app.AppStatus;
import com.jaldavik.mobile.android.base.data.CipherDbAdapter;
import com.jaldavik.smob.android.Kontakt;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.TestBankingApplication;
import com.jaldavik.smob.android.beacon.BeaconConfiguration;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The older contact screen and the beacon setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class ContactAndBeaconTest {

	@Before
	public void setUp() {
		// The store's adapters are made from the cipher adapter, as in the other support tests; no
		// password is given, so the encrypted database stays closed.
		DataManager.getInstance().createAdapter(CipherDbAdapter.getInstance());
		AppStatus.appStartedLegally = true;
	}

	@After
	public void tearDown() {
		// The flag is static, so it is lowered after each test and does not carry into later tests
		// run in the same JVM.
		AppStatus.appStartedLegally = false;
	}

	private <T extends Activity> T launch(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen);
		// The theme is set on the not-yet-created activity so that setup(), which runs onCreate,
		// inflates the layout under a MaterialComponents theme.
		controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
		return controller.setup().get();
	}

	@Test
	public void withoutAStoredBrandingNoContactEntryShows() {
		Kontakt activity = launch(Kontakt.class);

		assertEquals(View.GONE, activity.findViewById(R.id.layout_http).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_phone).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_mail).getVisibility());
	}

	@Test
	public void confirmingTheCheckedBoxAllowsBeacons() {
		BeaconConfiguration activity = launch(BeaconConfiguration.class);
		CheckBox box = activity.findViewById(R.id.beacon_checkbox);
		// The box starts unchecked, so the later checked state comes only from this test.
		assertFalse(box.isChecked());

		box.setChecked(true);
		// buttonbar_btn1 is the confirming button; the check is read when it is tapped.
		activity.findViewById(R.id.buttonbar_btn1).performClick();

		assertTrue(BankingApplication.getInstance().getBeaconManager().isEnabled());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
