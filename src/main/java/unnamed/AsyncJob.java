package unnamed;

import android.os.AsyncTask;

/**
 * A job the older smob screens run off the main thread, reporting back on it.
 */
@SuppressWarnings("deprecation")
public abstract class AsyncJob<P, G, R> extends AsyncTask<P, G, R> {
}
