/*
 * Parses debit interest details: a marker for the kind of interest statement, a credit line amount
 * and currency, and the debit rate. Each of the four elements is optional and tested with
 * nextElementOmitted, so a skipped position leaves its field null and the next element is still
 * read.
 */
package hbci.parser.groups;

import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.Group;
import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

public class Sollzinssatz1 extends Group {
    public String kennzeichenArtDerZinsaufstellung;
    public BDecimal kreditlinieWert;
    public String kreditlinieWaehrung;
    public BDecimal zinssatzSollzins;

    @Override
    public void parseGroup(HbciDataInputStream in) throws HbciParserException {
        if (!in.nextElementOmitted()) {
            kennzeichenArtDerZinsaufstellung = in.readStringWithoutEscaping();
        }
        if (!in.nextElementOmitted()) {
            kreditlinieWert = in.readFloat();
        }
        if (!in.nextElementOmitted()) {
            kreditlinieWaehrung = in.readStringWithoutEscaping();
        }
        if (!in.nextElementOmitted()) {
            zinssatzSollzins = in.readFloat();
        }
    }

}
