package hbci.parser;

/**
 * Constants used by the HBCI parser and writer.
 * 
 */
public final class Constants {

    /**
     * Used character encoding for string and binary data.
     */
    public static final String CHARACTER_ENCODING = "ISO-8859-1";

    /**
     * Syntax characters that have to be masked in string data.
     */
    public static final String SYNTAXCHARS = "?:+'@";
    /**
     * Data element separator.
     */
    public static final int DESEP = 43;

    /**
     * Decimal separator.
     */
    public static final int DECSEP = 44;

    /**
     * Group data element separator.
     */
    public static final int GDSEP = 58;

    /**
     * Segment end.
     */
    public static final int SEGEND = 39;

    /**
     * Prefix and suffix of the length of binary data.
     */
    public static final int BIN = 64;

    /**
     * Mask character for syntax characters.
     */
    public static final int MASK = '?';

    /**
     * HBCI binary data uses CR LF as linebreaks. Here the CR character.
     */
    public static final int CR = 13;

    /**
     * HBCI binary data uses CR LF as linebreaks. Here the LF character.
     */
    public static final int LF = 10;

    /**
     * Not instantiable. The separator values are the ASCII codes of '+', ',', ':', ''' and '@'.
     * Apart from the decimal separator ',', each also appears in SYNTAXCHARS, as does the mask
     * '?'.
     */
    private Constants() {
    }

}
