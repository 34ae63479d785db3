package sf;

/**
 * Formats the values of an entry's detail lines.
 */
public class DetailFormatter {
}
