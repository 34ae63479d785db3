/*
 * Passes its arguments unchanged to TurnoverSection; the second constructor adds a subtitle, and
 * neither adds state or behaviour of its own.
 */
package sf;

import java.util.List;

/**
 * A section of a credit card's or depot's list.
 */
public class ListSection extends TurnoverSection {

    public ListSection(String title, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        super(title, highlighted, expanded, items, count);
    }

    public ListSection(String title, String subtitle, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        super(title, subtitle, highlighted, expanded, items, count);
    }
}
