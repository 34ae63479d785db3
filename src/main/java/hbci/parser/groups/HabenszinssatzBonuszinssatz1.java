/*
 * Parses a group of five elements, every one optional: each is read only when nextElementOmitted()
 * returns false, so an omitted element leaves its field null.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class HabenszinssatzBonuszinssatz1 extends Group {

    public String kennzeichenHabenzinsBonuszins;

    public String kennzeichenArtDerZinsaufstellung;

    /**
     * The threshold is split into a BDecimal value and a separate currency string read from the
     * next element.
     */
    public BDecimal grenzwertAbWert;

    public String grenzwertAbWaehrung;

    public BDecimal guthabenzins;

    public void parseGroup(HbciDataInputStream data)
            throws HbciParserException {

        if (!data.nextElementOmitted()) {
            this.kennzeichenHabenzinsBonuszins = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.kennzeichenArtDerZinsaufstellung = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            this.grenzwertAbWert = data.readFloat();
        }
        if (!data.nextElementOmitted()) {
            this.grenzwertAbWaehrung = data.readStringWithoutEscaping();
        }
        if (!data.nextElementOmitted()) {
            // No end-of-group check follows the fifth element.
            this.guthabenzins = data.readFloat();
        }
    }
}
