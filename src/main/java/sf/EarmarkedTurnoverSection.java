package sf;

import java.util.List;

/**
 * The giro list's section of earmarked (not yet booked) turnovers, with their amount.
 */
public class EarmarkedTurnoverSection extends TurnoverSection {

    public EarmarkedTurnoverSection(String title, String amount, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        super(title, amount, highlighted, expanded, items, count);
    }
}
