package sf;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of an account's list: its title, whether it is shown highlighted and expanded, its
 * rows and how many entries it counts in all.
 */
public class TurnoverSection implements Section {

    private final String title;
    private final String subtitle;
    private final boolean highlighted;
    private boolean expanded;
    private final List<TurnoverItem> items;
    private final int count;

    public TurnoverSection(String title, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        this(title, null, highlighted, expanded, items, count);
    }

    /** A section with a second line under its title (a balance, a time, an amount). */
    public TurnoverSection(String title, String subtitle, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
        this.expanded = expanded;
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    /** A second line under the title, null when none. */
    public String getSubtitle() {
        return subtitle;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /** Only a section with rows can be opened and closed. */
    @Override
    public boolean isExpandable() {
        return !items.isEmpty();
    }

    @Override
    public TurnoverItem.Category getType() {
        return getCategory();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<TurnoverItem> getItems() {
        return items;
    }

    /** The number of entries the section stands for. */
    public int getCount() {
        return count;
    }

    /** The category of the section's rows, UNKNOWN while it has none. */
    public TurnoverItem.Category getCategory() {
        return items.isEmpty() ? TurnoverItem.Category.UNKNOWN : items.get(0).getCategory();
    }
}
