package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocodes address texts with the platform's Geocoder on a worker thread. When done it keeps the
 * addresses found (an empty list when none was found or the geocoder failed) in {@link #addresses} and
 * sends message 1 to {@link #resultHandler}.
 */
public class GeocodeTask {

	public static final int MESSAGE_DONE = 1;
	private static final int MAX_RESULTS = 10;

	public Handler resultHandler;
	public volatile List<Address> addresses;

	private final Context context;

	public GeocodeTask(Context context) {
		this.context = context;
	}

	public void search(final String[] queries) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Address> found = new ArrayList<Address>();
				Geocoder geocoder = new Geocoder(context, Locale.GERMANY);
				for (String query : queries) {
					try {
						List<Address> result = geocoder.getFromLocationName(query, MAX_RESULTS);
						if (result != null) {
							found.addAll(result);
						}
					} catch (IOException e) {
						Log2.warn(Log2.makeTag(GeocodeTask.class), "geocoding failed", e);
					}
				}
				addresses = found;
				if (resultHandler != null) {
					resultHandler.sendEmptyMessage(MESSAGE_DONE);
				}
			}
		}).start();
	}
}
