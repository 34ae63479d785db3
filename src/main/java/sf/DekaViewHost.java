package sf;

import android.content.Intent;

/** A screen that shows the view an intent names (its fragments call it to go on). */
public interface DekaViewHost {
    void callView(Intent intent);
}
