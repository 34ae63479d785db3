package app.photo.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The photo capture's choice of camera sizes by aspect ratio (height over width, within 0.1). */
public class AspectRatioMatcherTest {

    @Test
    public void matchesSizesNearTheRatioOnly() {
        AspectRatioMatcher fourByThree = new AspectRatioMatcher(0.75f);
        assertTrue(fourByThree.matchesRatio(1600, 1200));
        assertTrue(fourByThree.matchesRatio(1000, 820));
        assertFalse(fourByThree.matchesRatio(1920, 1080));
        assertFalse(fourByThree.matchesRatio(0, 1200));
    }
}
