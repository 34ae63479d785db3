package unnamed;

/**
 * A section header row of the older content list.
 */
public class SectionEntry extends ListEntry {

	public String title;
}
