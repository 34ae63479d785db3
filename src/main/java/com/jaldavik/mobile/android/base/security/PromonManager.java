package com.jaldavik.mobile.android.base.security;

import app.strings.W;

/**
 * The app's one view of the app protection's root detection. The protection is given
 * {@link #getExtendedObserver()} when it is installed; the observer records the rooting events it
 * reports, and {@link #isRooted()} answers from it.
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

    public W getExtendedObserver() {
        return observer;
    }

    public boolean isRooted() {
        return observer.getRooted();
    }
}
