/*
 * Drives the account list fragment inside the test host against the shared DataManager singleton.
 * Each test fills the singleton's user and account lists, then builds the host and shows the
 * fragment through show(), then reads the views the fragment filled. Because the singleton
 * outlives a test, tearDown takes the host down before it empties both lists. The tests cover the
 * rows and their click callback, the total over the included accounts, and the state with no user
 * stored.
 */
package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldavik.mobile.android.banking.accountlist.AccountListFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

import sf.AmountFormatter;

/** The account overview: the stored accounts as rows with the overview's title, or the add-account prompt. */
@RunWith(RobolectricTestRunner.class)
public class AccountListFragmentTest {

    /** The host, stopped after each test: its account list stops hearing data changes. */
    private ActivityController<BankingTestHost> controller;

    @After
    public void tearDown() {
        // Order matters here: the host is taken down before the shared lists below are cleared.
        controller.pause().stop().destroy();
        DataManager.getInstance().getKonten().clear();
        DataManager.getInstance().getBenutzer().clear();
    }

    /**
     * Builds an account with only the fields the list reads: its id, its shown name, and whether
     * it counts toward the total balance.
     */
    private static Konto konto(long id, String name, boolean selected) {
        Konto konto = new Konto();
        konto.setId(id);
        konto.setAccountName(name);
        konto.setIncludeInTotalBalance(selected);
        return konto;
    }

    private BankingTestHost show() {
        // Keeps the controller in the field so tearDown can stop this host; setup() runs the
        // activity through create, start and resume before the fragment is added.
        BankingTestHost host = (controller = Robolectric.buildActivity(BankingTestHost.class).setup()).get();
        host.show(AccountListFragment.newInstance());
        // Runs the work posted to the main looper so that updates the fragment queued land before
        // the views are read.
        ShadowLooper.idleMainLooper();
        return host;
    }

    @Test
    public void showsTheStoredAccountsAndOpensOne() {
        DataManager.getInstance().getBenutzer().add(new Benutzer());
        DataManager.getInstance().getKonten().add(konto(7, "Giro", true));
        DataManager.getInstance().getKonten().add(konto(8, "Savings", false));
        BankingTestHost host = show();

        RecyclerView list = host.findViewById(R.id.recycler);
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out at a fixed 480 by 800 before getChildAt can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is Giro, the first account stored, so the rows keep the stored order.
        View first = list.getChildAt(0);
        assertEquals("Giro", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // One of two accounts is in the total.
        assertEquals(host.getString(R.string.n_of_m_accounts, 1, 2),
                ((TextView) host.findViewById(R.id.account_name)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.account_list_content).getVisibility());

        // Clicking the row reaches the host's onAccountClicked, which records the account id 7 in
        // opened.
        first.performClick();
        assertEquals(7, host.opened);
    }

    @Test
    public void theTotalSumsTheAccountsTheSettingIncludes() {
        DataManager.getInstance().getBenutzer().add(new Benutzer());
        DataManager.getInstance().getKonten().add(konto(7, "Giro", true));
        DataManager.getInstance().getKonten().add(konto(8, "Savings", true));
        DataManager.getInstance().getKonten().add(konto(9, "Depot", false));
        // Balances are set as long values. The expected total of 125.50 comes from 10000 + 2550 =
        // 12550 read in hundredths, while Depot's 99900 stays out because its include flag is
        // false.
        DataManager.getInstance().getKonten().get(0).setSaldoValue(10000L);
        DataManager.getInstance().getKonten().get(1).setSaldoValue(2550L);
        DataManager.getInstance().getKonten().get(2).setSaldoValue(99900L);
        BankingTestHost host = show();

        String total = ((TextView) host.findViewById(R.id.total_saldo)).getText().toString();
        // startsWith leaves room for text after the formatted amount, and the first argument shows
        // the actual text on failure.
        assertTrue(total, total.startsWith(AmountFormatter.format(new BigDecimal("125.50"))));
    }

    @Test
    public void withoutABankAccessOnlyTheAddAccountPromptShows() {
        // No user is stored here, which is the case this test means by having no bank access.
        BankingTestHost host = show();

        assertEquals(View.VISIBLE, host.findViewById(R.id.kontoListe_addAccount).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.account_list_content).getVisibility());
        assertFalse(((SwipeRefreshLayout) host.findViewById(R.id.swiperefresh)).isEnabled());
        assertEquals(host.getString(R.string.all_accounts),
                ((TextView) host.findViewById(R.id.account_name)).getText().toString());
        // In this state no adapter is set at all, not merely an empty one.
        assertTrue(((RecyclerView) host.findViewById(R.id.recycler)).getAdapter() == null);

        // The pager's reload, as after a data change, keeps the prompt.
        ((AccountListFragment) host.getSupportFragmentManager().getFragments().get(0)).reload();
        assertEquals(View.VISIBLE, host.findViewById(R.id.kontoListe_addAccount).getVisibility());
    }
}
