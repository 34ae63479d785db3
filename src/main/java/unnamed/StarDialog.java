package unnamed;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog a {@link DialogHost} queues and shows after it has resumed.
 */
public class StarDialog extends DialogFragment {
}
