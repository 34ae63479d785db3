/*
 * Declares one accessor through which callers obtain the AspectRatioMatcher session.
 */
package app.photo.camera;

import app.photo.session.AspectRatioMatcher;

public interface CameraProvider {
    AspectRatioMatcher getSession();
}
