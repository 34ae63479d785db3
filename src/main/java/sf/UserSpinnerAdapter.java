package sf;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jaldavik.smob.android.R;

import java.util.List;

/** The user choice's rows: each login name in the name field of the given user row layout. */
public class UserSpinnerAdapter extends ArrayAdapter<String> {

    public UserSpinnerAdapter(Context context, int layout, List<String> users) {
        super(context, layout, R.id.benutzername, users);
    }
}
