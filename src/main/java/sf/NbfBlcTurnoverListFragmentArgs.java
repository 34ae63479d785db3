/*
 * Reads the turnover list's account id and scroll line count from its navigation Bundle into
 * immutable fields, which the getters return unchanged.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The older turnover list's arguments: its account and the lines the list was scrolled by. */
public class NbfBlcTurnoverListFragmentArgs implements NavArgs {
  private final long accountId;
  private final int scrollLines;

  private NbfBlcTurnoverListFragmentArgs(long accountId, int scrollLines) {
    this.accountId = accountId;
    this.scrollLines = scrollLines;
  }

  @NonNull
  public static NbfBlcTurnoverListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(NbfBlcTurnoverListFragmentArgs.class.getClassLoader());
    // Missing keys read as 0 for both values, so an absent accountId cannot be told apart from
    // account 0.
    return new NbfBlcTurnoverListFragmentArgs(bundle.getLong("accountId"), bundle.getInt("scrollLines"));
  }

  public long getAccountId() {
    return accountId;
  }

  public int getScrollLines() {
    return scrollLines;
  }
}
