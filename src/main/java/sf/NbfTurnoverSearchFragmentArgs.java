/*
 * Reads the search screen's two arguments from its navigation Bundle into immutable fields.
 */
package sf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/** The older turnover search's arguments: the id it searches under and whether the list is padded. */
public class NbfTurnoverSearchFragmentArgs implements NavArgs {
  private final long turnoverId;
  private final boolean showPadding;

  private NbfTurnoverSearchFragmentArgs(long turnoverId, boolean showPadding) {
    this.turnoverId = turnoverId;
    this.showPadding = showPadding;
  }

  @NonNull
  public static NbfTurnoverSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(NbfTurnoverSearchFragmentArgs.class.getClassLoader());
    // A missing turnoverId reads as 0 and a missing showPadding as false.
    // NbfBlcTurnoverListFragmentDirections stores the account id under turnoverId.
    return new NbfTurnoverSearchFragmentArgs(bundle.getLong("turnoverId"), bundle.getBoolean("showPadding"));
  }

  public long getTurnoverId() {
    return turnoverId;
  }

  public boolean getShowPadding() {
    return showPadding;
  }
}
