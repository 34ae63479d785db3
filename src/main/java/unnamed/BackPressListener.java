package unnamed;

import androidx.fragment.app.Fragment;

/** A screen fragment that hears the back press of its activity (handy2handy's and smob's older screens). */
public abstract class BackPressListener extends Fragment {

    public abstract void onBackPressed();
}
