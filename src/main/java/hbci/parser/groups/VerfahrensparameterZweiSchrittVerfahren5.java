/*
 * Parses version 5 of the two-step procedure parameters by reading every element itself instead of
 * delegating. The order differs from version 4: an ordering-account element follows the SMS flag,
 * and no challenge-amount element is read. The SMS flag is accepted either as a number or as text.
 */
package hbci.parser.groups;

import hbci.parser.HbciDataInputStream;
import hbci.parser.HbciParserException;

import app.strings.StringTable;

/**
 * TAN-Verfahren-Updat-Gruppen 
 * Parameter Zwei-Schritt-Verfahren Version 5 
 */
public class VerfahrensparameterZweiSchrittVerfahren5 extends VerfahrensparameterZweiSchrittVerfahren4 {
  /**
   * snt
   */
  public String auftraggeberkontoErforderlich;
  
  /**
   * Delegating to the version 4 parser is not possible here, because that parser reads a different
   * sequence of elements.
   */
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
    anzahlUnterstuetzterAktiverTanListen = inStream.readInt();
    mehrfachTanErlaubt = inStream.readBoolean();
    tanZeitUndDialogBezug = inStream.readString();
    tanListennummerErforderlich = inStream.readString();
    auftragsstornoErlaubt = inStream.readBoolean();
    // Read as a string rather than with readBoolean, so that both forms can be handled below.
    String s = inStream.readString();
    try {
      // Wert kann numerisch oder als Text kommen
      int n = Integer.parseInt(s);
      // Any nonzero integer gives true: "0" gives false, while "1" or "2" gives true.
      smsAbbuchungskontoErforderlich = n == 0 ? false : true;
    }
    catch (NumberFormatException e) {
      // Text that is not an integer sets the flag only on an exact, case-sensitive match with the
      // string table entry. Any other text gives false.
      smsAbbuchungskontoErforderlich = s.equals(StringTable.get(19218));
    }
    auftraggeberkontoErforderlich = inStream.readString();
    challengeKlasseErforderlich = inStream.readBoolean();
    challengeStrukturiert = inStream.readBoolean();
    verfahrenInitialisierungsmodus = inStream.readString();
    bezeichnungDesTanMediumsErforderlich = inStream.readString();
    anzahlUnterstuetzterAktverTanMedien = inStream.readInt();
  }
}
