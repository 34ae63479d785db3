package unnamed;

/** A fragment that hears the back press of handy2handy's older screens. */
public interface BackPressListener {

    void onBackPressed();
}
