/*
 * Keeps its own list of the sections passed to setSections, read through getSections. Each
 * onSectionToggled call becomes onSectionChanged on the listener, with the section's category, its
 * expanded state and true for resumed. The inherited listener is cast to this Listener, which the
 * constructor requires.
 */
package sf;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a building-savings list, whose sections its listener builds and is told about
 * when they open or close.
 */
public class SectionAdapter extends TurnoverAdapter {

    public interface Listener extends TurnoverAdapter.Listener {
        void createSectionProvider();

        void loadSections();

        void onAccountChanged(long newAccountId);

        void onSectionChanged(TurnoverItem.Category type, boolean isExpanded, boolean isResumed);

        boolean hasHeader();

        int getTotalCount();
    }

    private final List<Section> sections = new ArrayList<>();

    public SectionAdapter(Listener listener) {
        super(listener);
    }

    @Override
    public void setSections(List<? extends TurnoverSection> sections) {
        this.sections.clear();
        // Null leaves the list empty, while the superclass still gets the null.
        if (sections != null) {
            this.sections.addAll(sections);
        }
        super.setSections(sections);
    }

    @Override
    protected void onSectionToggled(TurnoverSection section) {
        ((Listener) listener).onSectionChanged(section.getType(), section.isExpanded(), true);
    }

    public List<Section> getSections() {
        return sections;
    }
}
