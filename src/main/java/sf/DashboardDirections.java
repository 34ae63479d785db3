/*
 * Builds navigation directions to an account's details or turnover list, each carrying the account
 * id and scroll offset in a Bundle.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

/** The older dashboard's ways: an account's details or its turnovers, with the dashboard's scroll offset. */
public class DashboardDirections {
  private DashboardDirections() {
  }

  /**
   * The destination id doubles as the action id. For example, toAccountDetails(42, 3) yields an
   * nbfAccountDetailsFragment action with accountId 42 and scrollLines 3. The one Bundle is
   * returned on every getArguments call.
   */
  private static NavDirections to(final int destination, long accountId, int scrollLines) {
    final Bundle arguments = new Bundle();
    arguments.putLong("accountId", accountId);
    arguments.putInt("scrollLines", scrollLines);
    return new NavDirections() {
      @Override
      public int getActionId() {
        return destination;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        return arguments;
      }
    };
  }

  @NonNull
  public static NavDirections toAccountDetails(long accountId, int scrollLines) {
    return to(R.id.nbfAccountDetailsFragment, accountId, scrollLines);
  }

  @NonNull
  public static NavDirections toAccountTransactions(long accountId, int scrollLines) {
    return to(R.id.nbfTurnoverListFragment, accountId, scrollLines);
  }
}
