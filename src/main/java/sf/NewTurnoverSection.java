package sf;

import java.util.List;

/**
 * The giro list's section of new turnovers, with the time of the last update.
 */
public class NewTurnoverSection extends TurnoverSection {

    public NewTurnoverSection(String title, String updateTime, boolean highlighted, boolean expanded, List<? extends TurnoverItem> items, int count) {
        super(title, updateTime, highlighted, expanded, items, count);
    }
}
