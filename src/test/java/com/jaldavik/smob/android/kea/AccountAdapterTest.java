/*
 * Robolectric test of AccountAdapter's selection. getSelectedAccounts is read after the new
 * accounts and the full list have been handed in. An account marked alreadyExists counts as
 * selected beside the new ones, and each account appears once, in the order of the data list.
 */
package com.jaldavik.smob.android.kea;

import static org.junit.Assert.assertEquals;

import com.jaldavik.smob.android.model.Konto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The account choice of the account setup: which accounts the list hands on as selected. */
@RunWith(RobolectricTestRunner.class)
public class AccountAdapterTest {

    /**
     * Wraps a Konto with the given name and alreadyExists flag in a KeaAccount, with null and
     * false for the other two arguments.
     */
    private static KeaAccount account(String name, boolean alreadyExists) {
        final Konto konto = new Konto();
        konto.setAccountName(name);
        konto.alreadyExists = alreadyExists;
        return new KeaAccount(konto, null, false);
    }

    @Test
    public void anAccountSetUpBeforeIsSelectedOnceBesideTheTwoNewOnes() {
        final KeaAccount existing = account("Girokonto", true);
        final KeaAccount giro = account("Giro 2", false);
        final KeaAccount savings = account("Tagesgeld", false);
        // The callback does nothing, because the test reads only the selection.
        final AccountAdapter adapter = new AccountAdapter(RuntimeEnvironment.getApplication(),
                new AccountAdapter.AccountAdapterCallback() {
                    @Override
                    public void onSelectionChanged() {
                    }

                    @Override
                    public void onAccountNameClicked(String oldName, int position) {
                    }

                    @Override
                    public void showInfoBottomSheet(String title, String text) {
                    }

                    @Override
                    public String getBenutzerkennungLabel() {
                        return null;
                    }
                });

        // Both new accounts are set here and then appear again in the full list below, so the
        // selection must not count them twice.
        adapter.setNewAccounts(Arrays.asList(giro, savings));
        adapter.setData(new ArrayList<>(Arrays.asList(existing, giro, savings)), null);

        // Expected result: the existing account first, then the two new ones, three entries in
        // all.
        assertEquals(Arrays.asList(existing, giro, savings), adapter.getSelectedAccounts());
    }
}
