/*
 * Checks whether height divided by width lies strictly within 0.1 of a stored ratio.
 */
package app.photo.session;

public final class AspectRatioMatcher {
    public final float ratio;

    public AspectRatioMatcher(float aspectRatio) {
        ratio = aspectRatio;
    }

    public final boolean matchesRatio(float width, float height) {
        // Zero width gives infinity or NaN, so such sizes never match.
        float actual = height / width;
        return actual < ratio + 0.1f && actual > ratio - 0.1f;
    }
}
