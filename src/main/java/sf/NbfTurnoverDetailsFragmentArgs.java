package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The older turnover details' arguments: the account and the turnover shown (as the older search passes them). */
public class NbfTurnoverDetailsFragmentArgs implements NavArgs {
  private final long accountId;
  private final long turnoverId;

  private NbfTurnoverDetailsFragmentArgs(long accountId, long turnoverId) {
    this.accountId = accountId;
    this.turnoverId = turnoverId;
  }

  @NonNull
  public static NbfTurnoverDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(NbfTurnoverDetailsFragmentArgs.class.getClassLoader());
    return new NbfTurnoverDetailsFragmentArgs(bundle.getLong("accountId"), bundle.getLong("turnoverId"));
  }

  public long getAccountId() {
    return accountId;
  }

  public long getTurnoverId() {
    return turnoverId;
  }
}
