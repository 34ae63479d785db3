package sf;

import java.util.Vector;

/**
 * The accounts of the overview, in their stored order.
 */
public class AccountList extends Vector<Account> {

    /** How many accounts are selected for the overview's total. */
    public int getSelectedCount() {
        int count = 0;
        for (Account account : this) {
            if (account.getKonto().isPreselected()) {
                count++;
            }
        }
        return count;
    }
}
