package sf;

/**
 * The heading of a building-savings section (its contract's tariff name).
 */
public class SectionInfo {

    public final String title;

    public SectionInfo(String title) {
        this.title = title;
    }
}
