package sf;

import java.util.Vector;

/**
 * The accounts of the overview, in their stored order.
 */
public class AccountList extends Vector<Account> {

    /** How many accounts the total-balance setting includes in the overview's total. */
    public int getSelectedCount() {
        int count = 0;
        for (Account account : this) {
            if (account.getKonto().isIncludeInTotalBalance()) {
                count++;
            }
        }
        return count;
    }
}
