package com.jaldavik.mobile.android.base.security;

import app.strings.W;

/**
 * The app's one listener to the protection's events: it learns from them whether the device is
 * rooted (the banking layer's {@code PromonManager} reads the events).
 */
public final class PromonManager {

	private static final PromonManager INSTANCE = new PromonManager();

	private final com.jaldavik.mobile.android.mka.presentation.security.PromonManager observer =
			new com.jaldavik.mobile.android.mka.presentation.security.PromonManager();

	private PromonManager() {
	}

	public static PromonManager getInstance() {
		return INSTANCE;
	}

	/** The listener the protection is installed with. */
	public W getExtendedObserver() {
		return observer;
	}

	public boolean isRooted() {
		return observer.getRooted();
	}
}
