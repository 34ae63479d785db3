package sf;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;

/**
 * Where a giro list's quick actions lead: the banking screen opens them.
 */
public class TurnoverNavigator {

    private final IBankingActivity host;

    public TurnoverNavigator(IBankingActivity host) {
        this.host = host;
    }

    public void openPushTanMigration(String url, BankAccount bank) {
        host.startPushTanMigration(url, bank);
    }

    public void openTransfer(long accountId) {
        host.openCreditTransfer(accountId);
    }

    public void openRebooking(long accountId) {
        host.openRebooking(accountId);
    }

    public void openBanking(long accountId) {
        host.openBanking(accountId);
    }

    public void openAccountInfo(long accountId) {
        host.openAccountDetails(accountId);
    }

    /** The fragment's quick action bar. */
    public Bar forFragment(Fragment fragment) {
        return new Bar(host.getQuickActionBar(fragment));
    }

    public static class Bar {
        private final QuickActionBar bar;

        Bar(QuickActionBar bar) {
            this.bar = bar;
        }

        /** Lays the bar out again after an item changed its visibility. */
        public void refresh() {
            if (bar != null) {
                bar.updateVisibilityFromChildItems();
            }
        }
    }
}
