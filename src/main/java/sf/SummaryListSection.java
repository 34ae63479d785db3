package sf;

import java.util.List;

/**
 * A list's section whose second line sums it up (the balance).
 */
public class SummaryListSection extends ListSection {

    public SummaryListSection(String title, String summary, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        super(title, summary, highlighted, expanded, items, count);
    }
}
