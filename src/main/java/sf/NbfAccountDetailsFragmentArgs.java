/*
 * Reads the account details' navigation arguments from a Bundle once and keeps them in immutable
 * fields.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** The older account details' arguments: the account and the title the turnover list hands on. */
public class NbfAccountDetailsFragmentArgs implements NavArgs {
  private final long accountId;
  private final String title;

  private NbfAccountDetailsFragmentArgs(long accountId, String title) {
    this.accountId = accountId;
    this.title = title;
  }

  @NonNull
  public static NbfAccountDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(NbfAccountDetailsFragmentArgs.class.getClassLoader());
    // A missing accountId reads as 0 and a missing title as null, which is why getTitle is
    // nullable. The keys must match those NbfBlcTurnoverListFragmentDirections writes.
    return new NbfAccountDetailsFragmentArgs(bundle.getLong("accountId"), bundle.getString("title"));
  }

  public long getAccountId() {
    return accountId;
  }

  @Nullable
  public String getTitle() {
    return title;
  }
}
