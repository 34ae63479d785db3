package sf;

import android.os.AsyncTask;

/**
 * The photo capture's running background task, which the camera screen cancels when it stops.
 * Until a capture starts it holds a task that never runs, so cancelling it does nothing.
 */
public final class CaptureTaskHolder {

	private static AsyncTask<?, ?, ?> task = new AsyncTask<Void, Void, Void>() {
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	};

	private CaptureTaskHolder() {
	}

	public static synchronized AsyncTask<?, ?, ?> getTask() {
		return task;
	}

	public static synchronized void setTask(AsyncTask<?, ?, ?> captureTask) {
		task = captureTask;
	}
}
