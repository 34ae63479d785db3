package shield;

import android.app.Application;

import app.strings.W;

/**
 * Stand-in for the app protection's entry point (native, can't be had): installing it starts
 * nothing, so the listener is told of no event.
 */
public final class PromonShield {

	private PromonShield() {
	}

	public static void install(Application application, W observer) {
	}
}
