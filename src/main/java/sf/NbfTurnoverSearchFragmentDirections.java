/*
 * Builds the search screen's direction to a turnover's details, which carries the account and
 * turnover ids.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

/** The older turnover search's way to a turnover's details: its account and turnover ids. */
public class NbfTurnoverSearchFragmentDirections {
  private NbfTurnoverSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToTurnoverDetail(final long accountId, final long turnoverId) {
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_to_turnover_detail;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        // A new Bundle is built on each call, unlike the shared one in
        // NbfBlcTurnoverListFragmentDirections, so callers may change it freely. The keys match
        // NbfTurnoverDetailsFragmentArgs.
        Bundle arguments = new Bundle();
        arguments.putLong("accountId", accountId);
        arguments.putLong("turnoverId", turnoverId);
        return arguments;
      }
    };
  }
}
