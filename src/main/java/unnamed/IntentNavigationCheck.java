package unnamed;

import android.content.Intent;

/**
 * A screen that decides whether a new intent brings new content (false: it already shows it).
 */
public interface IntentNavigationCheck {

	boolean shouldLoadIntent(Intent newIntent);
}
