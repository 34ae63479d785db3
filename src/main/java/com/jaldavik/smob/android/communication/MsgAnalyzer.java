/*
 * Classifies HBCI return messages (Rueckmeldung) into wrong-PIN and locked-PIN cases. A message
 * matches only on a combination of its numeric code, the integer passed as defHbciVersion and
 * substrings of its text. The same code can therefore count for some defHbciVersion values and not
 * for others. All methods are static and keep no state, and the private constructor prevents
 * instances.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.model.Rueckmeldung;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.Collection;
import java.util.List;

import app.strings.O;

public final class MsgAnalyzer {

   private MsgAnalyzer() {
   }

   /**
    * Returns true if any message counts as a wrong PIN. Once pinWrong is true, the ||
    * short-circuit skips checking the remaining messages. A null collection yields false, and a
    * null element throws NullPointerException when its text is read.
    */
   public static boolean hasPinWrongMsg(
         final Collection<Rueckmeldung> rueckmeldungen, final int defHbciVersion) {
      boolean pinWrong = false;
      if (rueckmeldungen != null) {
         for (final Rueckmeldung rueckmeldung : rueckmeldungen) {
            pinWrong = pinWrong || hasPinWrongMsg(rueckmeldung, defHbciVersion);
         }
      }
      return pinWrong;
   }

   /**
    * Each case either sets pinWrong, which lets later checks in the same case still run, or
    * returns true at once. Codes without a case yield false. Text checks use split substrings such
    * as Signaturpr and fung ist fehlgeschlagen, so no pattern contains an umlaut itself.
    */
   private static boolean hasPinWrongMsg(final Rueckmeldung rueckmeldung,
         final int defHbciVersion) {
      final String text = rueckmeldung.getText();
      final int msgCode = rueckmeldung.getCode();
      boolean pinWrong = false;

      switch (msgCode) {
      case 9000:
         if (defHbciVersion == 8
               && text != null
               && rueckmeldung.getText().contains("Signaturpr")
               && rueckmeldung.getText().contains("fung ist fehlgeschlagen")) {
            pinWrong = true;
         }
         if (defHbciVersion == 24
               && text != null && rueckmeldung.getText().contains("Anmeldung fehlgeschlagen")) {
            return true;
         }
         break;

      case 9010:
         if (defHbciVersion == 68
               && text != null
               && text.contains("Benutzer unbekannt")) {
            pinWrong = true;
         }
         // Version 31 checks only its own text; the else branch is reached only for other versions
         // and handles version 30.
         if (defHbciVersion == 31) {
            if (text != null && text.contains("Benutzerkennung unbekannt")) {
               return true;
            }
         }
         else if (defHbciVersion == 30
               && text != null
               && text.contains("Anmeldung gescheitert")) {
            return true;
         }
         break;

      case 9150:
         if (defHbciVersion == 56
               && text != null
               && text.contains("Anmeldung nur noch mit Alias oder VR-Kennung")) {
            return true;
         }
         break;

      case 9210:
         if (defHbciVersion == 32
               && text != null
               && text.contains("Ihr Login war ung") && text.contains("ltig.")) {
            pinWrong = true;
         }
         if (defHbciVersion == 24
               && text != null
               && text.contains("Login fehlgeschlagen")) {
            return true;
         }
         break;

      // Code 9340 counts for version 68 whatever the text, including null.
      case 9340:
         if (defHbciVersion == 68) {
            return true;
         }
         break;

      case 9931:
         if ((defHbciVersion == 8 || defHbciVersion == 12) && text != null
               && (text.contains("Anmeldename oder PIN ist falsch")
                     || text.contains("MBV07390100144"))) {
            return true;
         }
         break;

      // Both codes count for version 998 with any text.
      case 9940:
      case 9941:
         if (defHbciVersion == 998) {
            return true;
         }
         break;

      // Because && binds tighter than ||, the exception reads as (version 1 and text contains TAN)
      // or (version 8 and text contains MBV07390100173). Example: version 1 with text TAN
      // ungueltig breaks and yields false. Version 5 with any text, or with null text, returns
      // true.
      case 9942:
         // these texts are not treated as a wrong PIN
         if (defHbciVersion == 1 && text != null && text.contains("TAN")
               || defHbciVersion == 8 && text != null && text.contains("MBV07390100173")) {
            break;
         }
         return true;

      default:
         break;
      }

      return pinWrong;
   }

   /**
    * Returns true for the first message that matches a locked-PIN rule. It returns false when none
    * match, and also for a null or empty list.
    */
   public static boolean hasPinLockedMsg(final List<Rueckmeldung> rueckMeldungen, final int defHbciVersion) {
      if (rueckMeldungen != null) {
         for (final Rueckmeldung rueckmeldung : rueckMeldungen) {
            final String text = rueckmeldung.getText();
            final int msgCode = rueckmeldung.getCode();

            switch (msgCode) {
            case 3916:
               if (defHbciVersion == 32
                     && text != null && text.contains("PIN muss wegen erstmaliger Anmeldung ge")) {
                  return true;
               }
               break;
            case 9031:
               if (defHbciVersion == 67 && text != null
                     && (text.contains("Zugang gesperrt"))) {
                  return true;
               }
               break;
            case 9051:
               if ((defHbciVersion == 67 || defHbciVersion == 24)
                     && text != null && (text.contains("PIN-Freischaltung erforderlich"))) {
                  return true;
               }
               break;
            case 9210:
               if (defHbciVersion == 32
                     && text != null
                     && (text.contains("unzul") && text.contains("ssig")
                           || (text.contains("zuviele Fehlversuche")
                                 && text.contains("weiterer Zugang verweigert")))) {
                  return true;
               }
               break;
            // The expected text is the value of O.a(6809), matched as a substring.
            case 9933:
               if (defHbciVersion == 8
                     && text != null && (text.contains(O.a(6809)))) {
                  return true;
               }
               break;
            default:
               break;
            }
         }
         return false;
      }
      return false;
   }

   /**
    * This overload takes no version: code 9111 alone counts, whatever the text. A call with a List
    * plus an int resolves to the Collection overload above, not to this one.
    */
   public static boolean hasPinWrongMsg(final List<Rueckmeldung> rueckMeldungen) {
      if (rueckMeldungen != null) {
         for (final Rueckmeldung rueckmeldung : rueckMeldungen) {
            final int msgCode = rueckmeldung.getCode();

            switch (msgCode) {
            case 9111:
               return true;
            }
         }
         return false;
      }
      return false;
   }

   /**
    * Reads the same rzId that addIPZBpdsForFi compares, reached through this app-level Benutzer's
    * HBCI user. A null anywhere along the chain throws NullPointerException.
    */
   public static int getRzForUser(final Benutzer user) {
      return user.getHbciBenutzer().bank.hbciPtParameters.rzId;
   }
}
