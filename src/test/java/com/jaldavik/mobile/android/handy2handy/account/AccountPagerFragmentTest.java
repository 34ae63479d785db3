/*
 * Builds the first page of AccountPagerAdapter for one KwittBankAccount and checks the
 * account-number text it shows once attached to a plain FragmentActivity. A dynamic proxy stands
 * in for IBankingProvider and answers false to every method call; it is set on the
 * GiroPayManagerImpl singleton, and tearDown clears it again so later tests do not see it.
 */
package com.jaldavik.mobile.android.handy2handy.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IBankingProvider;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.smob.android.TestBankingApplication;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One page of the account pager, as its adapter builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBankingApplication.class)
public class AccountPagerFragmentTest {

	@After
	public void tearDown() {
		GiroPayManagerImpl.getInstance().setBankingProvider(null);
	}

	@Test
	public void anAccountWithoutIbanShowsItsNumberAndBankCode() {
		// the banking side calls no account a Sparkassen account
		GiroPayManagerImpl.getInstance().setBankingProvider((IBankingProvider) java.lang.reflect.Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IBankingProvider.class }, (proxy, method, args) -> false));
		// With the two null arguments the page is expected to show the account number, then the
		// bank code, joined by " / ", giving "1234567 / 10050000".
		KwittBankAccount account = new KwittBankAccount(3, "Erika", "Giro", null, null, "10050000", "1234567", 0L, "EUR");
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		Fragment page = new AccountPagerAdapter(host.getSupportFragmentManager(), Collections.singletonList(account)).getItem(0);

		// commitNow adds the page synchronously, so requireView returns its inflated view right
		// away without draining a looper.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

		assertEquals("1234567 / 10050000", ((TextView) page.requireView().findViewById(R.id.h2h_account_pager_account_number)).getText().toString());
	}
}
