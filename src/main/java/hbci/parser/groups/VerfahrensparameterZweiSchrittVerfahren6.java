/*
 * Parses version 6 of the two-step procedure parameters, again reading every element itself.
 * Compared with version 5, no elements are read for the active TAN list count or the list number,
 * so those fields keep their earlier values. A new HHD-UC response flag comes just before the
 * medium count. The SMS flag is decoded as a number or as text.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * TAN-Verfahren-Updat-Gruppen 
 * Parameter Zwei-Schritt-Verfahren Version 6 
 */
public class VerfahrensparameterZweiSchrittVerfahren6 extends VerfahrensparameterZweiSchrittVerfahren5 {
  /**
   * j
   */
  public boolean antwortHHDUCerforderlich;

  public void parseGroup(HbciDataInputStream inStream) throws HbciParserException {
    // die einzelnen Elemente werden hintereinander eingelesen, ohne super.parseGroup()
    sicherheitsfunktionKodiert = inStream.readStringWithoutEscaping(); //  Code Sicherheitsfunktion
    tanProzess = inStream.readInt();
    technischeIdentifikationTanVerfahren = inStream.readString();
    zkaTanVerfahren = inStream.readString(); //  Steuerung TAN-Verfahren-ZKA
    versionZkaTanVerfahren = inStream.readString(); // Version TAN-Verfahren-ZKA
    nameDesZweiSchrittVerfahrens = inStream.readString();
    maximaleLaengedesTanEingabewertes = inStream.readInt();
    erlaubtesFormat = inStream.readInt();
    textZurBelegungDesRueckgabewertes = inStream.readString();
    maximaleLaengeDesRueckgabewertes = inStream.readInt();
    // Neither the active TAN list count nor the TAN list number is read in this version, so the
    // multi-TAN flag follows the return-value length directly.
    mehrfachTanErlaubt = inStream.readBoolean();
    tanZeitUndDialogBezug = inStream.readString();
    auftragsstornoErlaubt = inStream.readBoolean();
    String s = inStream.readString();
    try {
      // Wert kann numerisch oder als Text kommen
      int n = Integer.parseInt(s);
      // As in version 5, "0" gives false and any other integer gives true.
      smsAbbuchungskontoErforderlich = n == 0 ? false : true;
    }
    catch (NumberFormatException e) {
      // The fallback compares against a different string table entry than version 5 does.
      smsAbbuchungskontoErforderlich = s.equals(StringTable.get(19210));
    }
    auftraggeberkontoErforderlich = inStream.readString();
    challengeKlasseErforderlich = inStream.readBoolean();
    challengeStrukturiert = inStream.readBoolean();
    verfahrenInitialisierungsmodus = inStream.readString();
    bezeichnungDesTanMediumsErforderlich = inStream.readString();
    // This flag sits between the medium designation and the final count, and must be read in this
    // position.
    antwortHHDUCerforderlich = inStream.readBoolean();
    anzahlUnterstuetzterAktverTanMedien = inStream.readInt();
  }
}
