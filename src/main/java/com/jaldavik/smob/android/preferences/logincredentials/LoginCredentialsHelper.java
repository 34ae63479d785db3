/*
 * Builds the choice lists for the login-credential preferences: the selectable TAN procedures of
 * an account, the active TAN media that suit its procedure, and the display names, ids and
 * preselected index for those media. All three methods read the account's HBCI user.
 * getTanMedienListeForAccount produces a filtered medium list that can be passed as the list to
 * getTanMedienList. getTanVerfahrenList and getTanMedienList write into caller-supplied arrays,
 * which must be long enough for every entry they write. getTanMedienList also writes the chosen
 * medium back to the user when the stored one is absent.
 */
package com.jaldavik.smob.android.preferences.logincredentials;

import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

public class LoginCredentialsHelper {

  /**
   * @param possibleVerfahren the verfahren ids to check
   * @param verfahrenNames to return
   * @param verfahrenIds to return
   * @return int index of the currently used verfahren
   */
  public static int getTanVerfahrenList(final Konto konto, final List<String> possibleVerfahren,
      final CharSequence[] verfahrenNames, final CharSequence[] verfahrenIds) {
    // Stays 0 when the user's current procedure is not among the kept entries, so the first kept
    // entry is then preselected.
    int selectedEntry = 0;
    int count = 0;
    String verfahrenName;
    // fill as many verfahrenen into the list as available
    for (final String verfahren : possibleVerfahren) {
      // A null name means the user has no name for this id; such ids are dropped without leaving a
      // gap in the arrays.
      verfahrenName = konto.getBenutzer().getHbciBenutzer().getVerfahrenNameFor9xx(verfahren);
      // skip unknown verfahren and those which need an usb device
      if (verfahrenName != null && !verfahrenName.toLowerCase().contains("usb")) {
        verfahrenNames[count] = verfahrenName;
        verfahrenIds[count] = verfahren;
        if (verfahren.equals(konto.getBenutzer().getHbciBenutzer().getAktuellesVerfahren())) {
          selectedEntry = count;
        }
        // count advances only for kept entries, so both arrays are filled densely from index 0 and
        // slots from count onward keep their earlier contents.
        count++;
      }
    }
    // Example: ids "900", "910", "920" where "910" has no name and the current procedure is "920"
    // give names at 0 and 1 and a return value of 1.
    return selectedEntry;
  }

  /**
   * @return the active tan media matching the tan verfahren of the account
   */
  public static Vector<TanMediumDescription> getTanMedienListeForAccount(final Konto konto) {
    // Starts empty, so an account whose user has no matching active medium yields an empty vector,
    // never null.
    Vector<TanMediumDescription> returnValue = new Vector<>();
    for (TanMediumDescription tanMediumDescription : konto.getBenutzer().getHbciBenutzer()
        .getTanMediumListe()) {
      // Only media whose state field is the string "1" are kept.
      if (tanMediumDescription.state.equals("1")) {
        if (HbciUtils.tanModeNameMatchesTanMedium(konto.getTanVerfahrenName(),
            tanMediumDescription.getTanMediumClass())) {
          // Sonderfall für Rechenzentrum 1
          if (konto.getBenutzer().getHbciBenutzer().bank.hbciPtParameters.rzId == 1) {

            // When rzId is 1, class "G" media are narrowed: with a Bestsign procedure they are
            // kept, with a chipTAN procedure only cards whose number starts with "cT:" are kept,
            // and any other combination is kept unchanged.
            if (konto.getBenutzer().getHbciBenutzer().isBestsignTanVerfahren()
                && "G".equalsIgnoreCase(tanMediumDescription.tanMediumClass)) {
              returnValue.add(tanMediumDescription);
            } else if (konto.getBenutzer().getHbciBenutzer().isChiptanVerfahren()
                && "G".equalsIgnoreCase(tanMediumDescription.tanMediumClass)) {
              if (tanMediumDescription.cardNumber.startsWith("cT:")) {
                returnValue.add(tanMediumDescription);
              }
            } else {
              returnValue.add(tanMediumDescription);
            }
          } else {
            returnValue.add(tanMediumDescription);
          }

        }
      }
    }
    return returnValue;
  }

  /**
   * Returns the preselected index, or -1 for a null or empty list, which also clears the user's
   * stored medium. Output slots line up with list positions; a medium that matches none of the
   * procedure branches leaves its slot untouched.
   */
  public static int getTanMedienList(final Konto konto, final Vector<TanMediumDescription> liste,
      final CharSequence[] tanMedienNames, final CharSequence[] tanMedienIDs) {
    if (liste != null && !liste.isEmpty()) {
      final TanMediumDescription verwendetesMedium = konto.getBenutzer().getHbciBenutzer()
          .getVerwendetesTanMedium();
      // start is what is returned; it takes selectedEntry only when that index fits the name
      // array.
      int start = 0;
      int selectedEntry = 0;
      int count = 0;
      for (TanMediumDescription med : liste) {
        final boolean chiptan = konto.getBenutzer().getHbciBenutzer().isChiptanVerfahren();
        final String mediumClass = StringTable.get(19107);
        // Chiptan
        if (chiptan && mediumClass.equalsIgnoreCase(med.tanMediumClass)) {
          // Chip cards are shown by masked card number and matched to the stored medium by the
          // full card number.
          tanMedienNames[count] = UIBaseUtils.maskCardNumber(med.cardNumber);
          tanMedienIDs[count] = String.valueOf(count);
          if (verwendetesMedium != null && med.cardNumber != null
              && med.cardNumber.equals(verwendetesMedium.cardNumber)) {
            selectedEntry = count;
          }
        }
        // Bestsign
        if (konto.getBenutzer().getHbciBenutzer().isBestsignTanVerfahren()
            && mediumClass.equalsIgnoreCase(med.tanMediumClass)) {
          tanMedienNames[count] = med.tanMediumText;
          tanMedienIDs[count] = String.valueOf(count);
          if (verwendetesMedium != null && med.tanMediumText != null
              && med.tanMediumText.equals(verwendetesMedium.tanMediumText)) {
            selectedEntry = count;
          }
        }
        // MobileTAN
        if (konto.getBenutzer().getHbciBenutzer().isMobileTanVerfahren()
            && "M".equalsIgnoreCase(med.tanMediumClass)) {
          String mobileText = med.tanMediumText;
          if (med.phoneNumberHide != null) {
            mobileText += " - " + med.phoneNumberHide;
          }
          tanMedienNames[count] = mobileText;
          tanMedienIDs[count] = String.valueOf(count);
          if (verwendetesMedium != null && med.tanMediumText != null
              && med.tanMediumText.equals(verwendetesMedium.tanMediumText)) {
            selectedEntry = count;
          }
        }
        // TAN Listen
        if (konto.getBenutzer().getHbciBenutzer().isTanlistenVerfahren()
            && "L".equalsIgnoreCase(med.tanMediumClass)) {
          String listName = med.tanMediumText;
          if (med.listNumber != null) {
            listName += " - " + med.listNumber;
          }
          tanMedienNames[count] = listName;
          tanMedienIDs[count] = String.valueOf(count);
          // TAN lists are matched by list number rather than by medium text, because several lists
          // can share the same text.
          if (verwendetesMedium != null && med.listNumber != null
              && med.listNumber.equals(verwendetesMedium.listNumber)) {
            selectedEntry = count;
          }
        }
        // Pushtan
        if (konto.getBenutzer().getHbciBenutzer().isPushTANVerfahren()
            && "A".equalsIgnoreCase(med.tanMediumClass)) {
          tanMedienNames[count] = med.tanMediumText;
          tanMedienIDs[count] = String.valueOf(count);
          if (verwendetesMedium != null && med.tanMediumText != null
              && med.tanMediumText.equals(verwendetesMedium.tanMediumText)) {
            selectedEntry = count;
          }
        }
        // Advanced for every medium, matched or not, so ids are list positions and selectedEntry
        // can be passed straight to elementAt.
        count += 1;
      }
      if (selectedEntry < tanMedienNames.length) {
        start = selectedEntry;
      }
      // if the known tanmedium isn't contained in the tanmedienlist anymore, use the selected entry
      if (verwendetesMedium == null || liste.contains(verwendetesMedium) == false) {
        // Example: the stored medium has been removed by the bank and the list has three entries
        // with nothing matched, so start is 0 and the first entry becomes the user's medium.
        final TanMediumDescription medium = liste.elementAt(start);
        konto.getBenutzer().getHbciBenutzer().setVerwendetesTanMedium(medium);
      }
      return start;
    }
    // Reached only for a null or empty list.
    konto.getBenutzer().getHbciBenutzer().setVerwendetesTanMedium(null);
    return -1;
  }
}
