package com.jaldavik.mobile.android.banking;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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

/** The overview's total: the balances of the accounts the total-balance setting includes. */
@RunWith(RobolectricTestRunner.class)
public class TotalBalanceTest {

    private ActivityController<BankingTestHost> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        DataManager.getInstance().getKonten().clear();
        DataManager.getInstance().getBenutzer().clear();
    }

    private static Konto konto(long id, long cents, boolean inTotal) {
        Konto konto = new Konto();
        konto.setId(id);
        konto.setAccountName("Konto " + id);
        konto.setSaldoValue(cents);
        konto.setIncludeInTotalBalance(inTotal);
        return konto;
    }

    @Test
    public void theTotalSumsTheAccountsTheSettingIncludes() {
        DataManager.getInstance().getBenutzer().add(new Benutzer());
        DataManager.getInstance().getKonten().add(konto(7, 10000, true));
        DataManager.getInstance().getKonten().add(konto(8, 2550, true));
        DataManager.getInstance().getKonten().add(konto(9, 99900, false));
        BankingTestHost host = (controller = Robolectric.buildActivity(BankingTestHost.class).setup()).get();
        host.show(AccountListFragment.newInstance());
        ShadowLooper.idleMainLooper();

        String total = ((TextView) host.findViewById(R.id.total_saldo)).getText().toString();
        assertTrue(total, total.startsWith(AmountFormatter.format(new BigDecimal("125.50"))));
    }
}
