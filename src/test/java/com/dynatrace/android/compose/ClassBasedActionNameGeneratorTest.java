/*
 * Checks three action names. An unlabelled toggle is named by the last segment of its class name,
 * and a label replaces that segment. A swipe names the label, the class's last segment and the
 * target state.
 */
package com.dynatrace.android.compose;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Names of the recorded user actions on Compose elements. */
public class ClassBasedActionNameGeneratorTest {

    @Test
    public void namesActionsBySemanticsElseBySourceClass() {
        assertEquals("Touch on component with function Switch",
            new ClassBasedActionNameGenerator(new ToggleableInfo(null, "a.b.Switch"), null).generateActionName());
        assertEquals("Touch on Dark mode",
            new ClassBasedActionNameGenerator(new ToggleableInfo(null, "a.b.Switch"), "Dark mode").generateActionName());
        assertEquals("Swipe Card to Pager Settled",
            new ClassBasedActionNameGenerator(new SwipeableInfo("x.y.Pager", "Settled"), "Card").generateActionName());
    }
}
