/*
 * Builds the turnover list's three navigation directions. Each public method fills a fresh Bundle
 * and passes it, with a destination id, to to(), which wraps both in an anonymous NavDirections.
 * The destination id serves as the action id, so the navigation controller goes straight to that
 * destination.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

/** The older turnover list's ways: a turnover's details, the search and the account details, each with its arguments. */
public class NbfBlcTurnoverListFragmentDirections {
  private NbfBlcTurnoverListFragmentDirections() {
  }

  /**
   * The Bundle is captured, not copied, so every getArguments call returns the same instance.
   */
  private static NavDirections to(final int destination, final Bundle arguments) {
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
  public static NavDirections actionNbfBlcTurnoverListFragmentToNbfTurnoverDetailsFragment(long accountId, long turnoverId) {
    Bundle arguments = new Bundle();
    arguments.putLong("accountId", accountId);
    arguments.putLong("turnoverId", turnoverId);
    return to(R.id.nbfTurnoverDetailsFragment, arguments);
  }

  /** The older search takes the account's id as the id it searches under. */
  @NonNull
  public static NavDirections actionNbfBlcTurnoverListFragmentToNbfTurnoverSearchFragment(long accountId, boolean showPadding) {
    Bundle arguments = new Bundle();
    // The value is written under turnoverId because NbfTurnoverSearchFragmentArgs reads that key.
    arguments.putLong("turnoverId", accountId);
    arguments.putBoolean("showPadding", showPadding);
    return to(R.id.nbfTurnoverSearchFragment, arguments);
  }

  @NonNull
  public static NavDirections actionNbfBlcTurnoverListFragmentToNbfAccountDetailsFragment(long accountId, String title) {
    Bundle arguments = new Bundle();
    arguments.putLong("accountId", accountId);
    arguments.putString("title", title);
    // The keys accountId and title match what NbfAccountDetailsFragmentArgs.fromBundle reads.
    return to(R.id.nbfAccountDetailsFragment, arguments);
  }
}
