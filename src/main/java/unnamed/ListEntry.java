package unnamed;

/**
 * One row of the older content list: a section header or a page teaser.
 */
public abstract class ListEntry {
}
