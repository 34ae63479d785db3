package hbci.parser.segments;

import app.strings.StringTable;

/** Rückmeldungen zu Mitteilung der Verschlüsselungsdaten für UserChipverfahren (UCA) und Service-Daten */
public class DIAUT1 extends DIAUT {

    public static final int VERSION = 1;

    /**
     * Version 1 only sets identifier and version; the layout is inherited.
     */
    public DIAUT1() {
        this.segmentKennung = StringTable.get(10531);
        this.segmentVersion = VERSION;
    }

}
