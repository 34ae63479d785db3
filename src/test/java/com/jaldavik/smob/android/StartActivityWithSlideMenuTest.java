/*
 * Builds StartActivityWithSlideMenu without running its lifecycle and gives it a content source
 * made from a dynamic proxy. The proxy's only non-null answer is a one-element list of
 * AccountUrls, returned for getAccountUrls. One test adds a header, an entry and a divider and
 * reads them back from the static menuItems list. The other test stores a bank access in
 * DataManager and clicks the account-alarm item twice: once with a bank code matching the
 * AccountUrls and once with a different code. Both static lists are emptied after each test.
 */
package com.jaldavik.smob.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface;
import com.jaldavik.smob.android.alarm.AlarmRegistration;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.ifwebview.IfWebViewActivity;
import com.jaldavik.smob.android.model.Benutzer;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ContentListener;
import unnamed.MenuController;
import unnamed.MenuModel.MenuEntry;

/**
 * The older start screen's slide menu: its entries in the order they are added, and the account
 * alarm entry (the bank's account alarm page of an access, else the QR registration).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class StartActivityWithSlideMenuTest {

	@After
	public void tearDown() {
		// menuItems is static, so without clearing it the next test's size check would also count
		// this test's entries.
		StartActivityWithSlideMenu.menuItems.clear();
		DataManager.getInstance().getBenutzer().clear();
	}

	/** The screen with a content source that names the bank's account alarm page for a bank code. */
	private static StartActivityWithSlideMenu screen(String bankCode, String alarmPage) {
		// get() only constructs the activity, with no onCreate and no inflated layout, so the menu
		// entries come only from the calls each test makes.
		StartActivityWithSlideMenu activity = Robolectric.buildActivity(StartActivityWithSlideMenu.class).get();
		AccountUrls urls = new AccountUrls();
		urls.setBankCode(bankCode);
		urls.setAlarmaccountUrl(alarmPage);
		// The proxy answers every interface method: getAccountUrls returns the single AccountUrls
		// and any other call returns null, so calling a method with a primitive return type on it
		// would throw.
		activity.contentListener = ContentListener.of((SfpContentInterface) Proxy.newProxyInstance(
				SfpContentInterface.class.getClassLoader(), new Class<?>[] { SfpContentInterface.class },
				(proxy, method, args) -> "getAccountUrls".equals(method.getName()) ? Collections.singletonList(urls) : null));
		return activity;
	}

	@Test
	public void theMenuHoldsItsEntriesInTheOrderAdded() {
		// An empty alarm page is enough here because no entry is clicked.
		StartActivityWithSlideMenu activity = screen("12345678", "");
		MenuController controller = new MenuController(activity);

		activity.addHeader(R.string.kontowecker);
		activity.addEntry(MenuEntry.Origin.STATIC, MenuEntry.Category.UNDEFINED, R.drawable.menu_icon_h2h,
				R.string.kontowecker_einrichten, activity.new AccountSelectMenuItem(activity, controller));
		activity.addDivider();

		// Three calls give three entries, at indexes 0 to 2 in call order: the header, the text
		// entry and the divider.
		assertEquals(3, StartActivityWithSlideMenu.menuItems.size());
		assertEquals(MenuEntry.Kind.HEADER, StartActivityWithSlideMenu.menuItems.get(0).getKind());
		// The entry holds the resolved text of its string resource, not the resource id.
		assertEquals(activity.getString(R.string.kontowecker_einrichten), StartActivityWithSlideMenu.menuItems.get(1).getText());
		assertEquals(MenuEntry.Kind.DIVIDER, StartActivityWithSlideMenu.menuItems.get(2).getKind());
	}

	@Test
	public void theAccountAlarmOpensTheBanksPageOrTheRegistration() {
		com.jaldavik.hbci.model.Benutzer hbciUser = new com.jaldavik.hbci.model.Benutzer();
		hbciUser.bank = new com.jaldavik.hbci.model.Bank();
		Benutzer access = new Benutzer(hbciUser, false);
		// This bank code equals the one in the AccountUrls below, and that match is what lets the
		// click find the bank's alarm page.
		access.setBankCodeNumber("12345678");
		access.setLoginName("kunde1");
		DataManager.getInstance().getBenutzer().add(access);

		StartActivityWithSlideMenu activity = screen("12345678", "https://bank.example/alarm");
		// onClick is called directly with a null view, so the item must not use the clicked view.
		activity.new AccountSelectMenuItem(activity, new MenuController(activity)).onClick(null);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(IfWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("https://bank.example/alarm", page.getStringExtra("EXTRA_INTENT_URL"));
		// The web view receives the page URL and the access's login name as extras.
		assertEquals("kunde1", page.getStringExtra("EXTRA_INTENT_USER"));

		// a bank without an account alarm page: the QR registration
		StartActivityWithSlideMenu other = screen("87654321", "https://bank.example/alarm");
		other.new AccountSelectMenuItem(other, new MenuController(other)).onClick(null);
		assertEquals(AlarmRegistration.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}
}
