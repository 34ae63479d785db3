package unnamed;

/**
 * The kinds of post-box message, by the entry type the bank gives them.
 */
public enum PostBoxMessageType {
	Kontoauszuege,
	Wertpapierdokumente,
	Kreditkartenabrechnungen,
	Institutsmitteilungen
}
