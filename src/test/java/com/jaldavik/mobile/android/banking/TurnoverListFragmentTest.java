/*
 * Shows a giro turnover list fragment in the test host for an account stored in the DataManager,
 * with turnovers put into the TurnoverStore under the same id, then reads its rows. showGiroList
 * stores the account, builds the fragment with its arguments and shows it. It then idles the
 * looper and lays out the RecyclerView so that rows exist. The tests check the section headers and
 * rows, that a click reports the turnover id, that a header click closes its section, and the
 * empty view. tearDown empties both shared stores.
 */
package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListFragment;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import sf.FragmentArgs;
import sf.Turnover;
import sf.TurnoverStore;

/** A giro account's turnover list: its sections of new and earlier turnovers, or the empty view. */
@RunWith(RobolectricTestRunner.class)
public class TurnoverListFragmentTest {

    @After
    public void tearDown() {
        DataManager.getInstance().getKonten().clear();
        TurnoverStore.getInstance().clear();
    }

    private BankingTestHost showGiroList(long accountId) {
        Konto konto = new Konto();
        konto.setId(accountId);
        // The name is what the header shows in the empty state, as the second test checks.
        konto.setAccountName("Giro");
        DataManager.getInstance().getKonten().add(konto);
        // newInstance keeps the id under a hidden key; the list reads it under its own.
        GiroTurnoverListFragment fragment = new GiroTurnoverListFragment();
        Bundle args = new Bundle();
        args.putLong(FragmentArgs.ACCOUNT_ID, accountId);
        fragment.setArguments(args);
        BankingTestHost host = Robolectric.buildActivity(BankingTestHost.class).setup().get();
        host.show(fragment);
        ShadowLooper.idleMainLooper();
        RecyclerView list = host.findViewById(R.id.recycler);
        // Without measure and layout the RecyclerView would create no child views for the tests to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return host;
    }

    private static String text(View row) {
        // Headers and turnover rows both put their text in android.R.id.text1.
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void showsNewAndEarlierTurnoversAndOpensOne() {
        // One turnover of each category is stored, so each section gets a header and one row.
        TurnoverStore.getInstance().put(7, Arrays.asList(
                new Turnover(1, Turnover.Category.GIRO_NEW, "Bakery", "", "14.12.2026", new BigDecimal("-3.50")),
                new Turnover(2, Turnover.Category.GIRO_PREVIOUS, "Rent", "", "01.12.2026", new BigDecimal("-700.00"))));
        BankingTestHost host = showGiroList(7);

        RecyclerView list = host.findViewById(R.id.recycler);
        // Four items: two headers, each followed by its one turnover.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(host.getString(R.string.section_new_turnover), text(list.getChildAt(0)));
        assertEquals("Bakery", text(list.getChildAt(1)));
        assertEquals(host.getString(R.string.section_old_turnovers), text(list.getChildAt(2)));
        assertEquals("Rent", text(list.getChildAt(3)));
        assertEquals(View.GONE, host.findViewById(R.id.empty_view).getVisibility());

        // Clicking Rent, which is turnover 2, makes the host record 2 in opened.
        list.getChildAt(3).performClick();
        assertEquals(2, host.opened);
        // A closed section keeps its header only.
        list.getChildAt(0).performClick();
        // The header at position 0 belongs to the new section, so Bakery drops out: 4 - 1 = 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void anAccountWithoutTurnoversShowsTheEmptyView() {
        // An empty list is stored under account 8, so there are no turnovers to show.
        TurnoverStore.getInstance().put(8, Collections.emptyList());
        BankingTestHost host = showGiroList(8);

        assertEquals(View.VISIBLE, host.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.recycler).getVisibility());
        // Even with no turnovers, the header still shows the account's name.
        assertEquals("Giro", ((TextView) host.findViewById(R.id.account_name)).getText().toString());
    }
}
