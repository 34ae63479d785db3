/*
 * Offers one navigation direction without arguments, so ActionOnlyNavDirections carries only the
 * action id and an empty argument Bundle.
 */
package sf;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.jaldavik.smob.android.R;

/** The older turnover details' way to the photo source sheet. */
public class NbfTurnoverDetailsFragmentDirections {
  private NbfTurnoverDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNbfTurnoverDetailsFragmentToPickPhotoBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_nbfTurnoverDetailsFragment_to_pickPhotoBottomSheetFragment);
  }
}
