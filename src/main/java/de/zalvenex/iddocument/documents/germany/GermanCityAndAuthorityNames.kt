/*
 * Repairs upper-case German city and authority names in text where letters were misread or words
 * split, and returns the corrected text. repairGermanAuthorityNamesInString first passes the text
 * through repairGermanCityNamesInString and then fixes authority words. The city pass maps
 * accented look-alike letters to umlauts, joins split fragments, and then runs the Ü, Ö, Ä,
 * sharp-s and misreading lists in a fixed order. Each step receives the previous step's output,
 * and no state is kept between calls.
 */
package de.zalvenex.iddocument.documents.germany

import app.strings.StringTable
import de.zalvenex.iddocument.replaceWrongWordsWithCorrectWord

/**
 * All functions live in the companion object and take and return a String, so callers use the
 * class name without creating an instance.
 */
class GermanCityAndAuthorityNames {
  companion object {
    /**
     * Only this entry point returns empty input early; repairGermanCityNamesInString has no such
     * check and runs its whole chain on an empty string.
     */
    fun repairGermanAuthorityNamesInString(input: String): String {
      if (input.isEmpty()) return input

      // The city pass runs first, so its letter mapping already applies here: "BEHÓRDE" is already
      // "BEHÖRDE" once Ó has been mapped to Ö. Order within this chain matters. The BÜRGER step
      // runs before the BÜRGERME ISTER and BÜRGERSERVICEBURO steps, whose patterns already hold Ü,
      // so "BURGERME ISTER" first becomes "BÜRGERME ISTER" and then "BÜRGERMEISTER". The spaces
      // around " BUA " limit that fix to BUA standing between two spaces, so it does not apply at
      // the very start or end of the text.
      var result =
          repairGermanCityNamesInString(input)
              .replaceWrongWordsWithCorrectWord(listOf("GEMEI NDE", "GEME INDE"), "GEMEINDE")
              .replaceWrongWordsWithCorrectWord(listOf("MELDE AMT"), "MELDEAMT")
              .replaceWrongWordsWithCorrectWord(
                  listOf("AUSWARTIGES", "AUSWÄRT IGES", "AUSWART IGES"), "AUSWÄRTIGES")
              .replaceWrongWordsWithCorrectWord(
                  listOf(
                      "VERWAL TUNG",
                      "VERNALTUNG",
                      "VERMALTUNG",
                      "VERHALTUNG",
                      "VERMAL TUNG",
                      "VERNAL TUNG",
                      "VERHAL TUNG"),
                  "VERWALTUNG")
              .replaceWrongWordsWithCorrectWord(listOf("ETNWOHNER", "EINNOHNER"), "EINWOHNER")
              .replaceWrongWordsWithCorrectWord(
                  listOf("BURGER", "8URGER", "8ÜRGER", "EURGER", "EÜRGER"), "BÜRGER")
              .replaceWrongWordsWithCorrectWord(listOf("BÜRGERME ISTER"), "BÜRGERMEISTER")
              .replaceWrongWordsWithCorrectWord(listOf("BÜRGERSERVICEBURO"), "BÜRGERSERVICEBÜRO")
              .replaceWrongWordsWithCorrectWord(listOf("AUSLANDER"), "AUSLÄNDER")
              .replaceWrongWordsWithCorrectWord(listOf("0RDNUNG"), "ORDNUNG")
              .replaceWrongWordsWithCorrectWord(listOf("BEHORDE", "BEHÒRDE", "BEHÓRDE"), "BEHÖRDE")
              .replaceWrongWordsWithCorrectWord(listOf(" BUA "), " BÜA ")

      return result
    }

    /**
     * Can also be called on its own for city text. Steps run in this order: letter mapping,
     * joining split fragments, the Ü, Ö and Ä lists, sharp s, and finally common misreadings.
     */
    fun repairGermanCityNamesInString(input: String): String {
      // The letter mapping comes first so that the later lists only need plain and umlaut
      // spellings. The hyphen step removes a space on either side of a hyphen. For example, "GROS
      // -DORF" becomes "GROS-DORF", which the sharp-s list can then match through its "GROS-"
      // entry.
      var result =
          input
              .repairNonGermanChars()
              .replaceWrongWordsWithCorrectWord(listOf("HE IM"), "HEIM")
              .replaceWrongWordsWithCorrectWord(listOf("HOF EN"), "HOFEN")
              .replaceWrongWordsWithCorrectWord(listOf("S TADT", "STADDT"), "STADT")
              .replaceWrongWordsWithCorrectWord(listOf("- ", " -"), "-")

      // Every pattern in the UE, OE and AE lists contains one of its guarded letters. These checks
      // only skip work and never change the result.
      if (result.contains("U") || result.contains("Ü")) {
        // The Ü list runs before the Ö list, which is why the Ö list also holds "MOCKMÜHL".
        // "MOCKMUHL" contains U, so the MUHL step turns it into "MOCKMÜHL", and only then does the
        // Ö step match it and give "MÖCKMÜHL".
        result = result.repairGermanCityNamesWithPossibleUE()
      }

      if (result.contains("O")) {
        result = result.repairGermanCityNamesWithPossibleOE()
      }

      if (result.contains("A")) {
        result = result.repairGermanCityNamesWithPossibleAE()
      }

      // Runs without a letter check, because its patterns are not tied to one of the guarded
      // letters.
      result = result.repairGermanCityNamesWithPossibleSharpS()
      // Runs last, after the Ö list. "KÚLN" becomes "KÜLN" in the letter mapping, so the KOLN step
      // does not match it, and it is turned into "KÖLN" here.
      result = result.repairGermanCityNamesWithCommenOcrProblems()

      return result
    }

    /**
     * Handles names whose Ü was read as a plain U; each call gets one or more wrong spellings and
     * the single correct one. It is only reached when the text holds U or Ü. The BERGGIEßÜBEL
     * entry also lists forms with B in place of ß, so those forms get both letters repaired at
     * once.
     */
    private fun String.repairGermanCityNamesWithPossibleUE(): String {
      return this.replaceWrongWordsWithCorrectWord(listOf("THURINGEN"), "THÜRINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("WURTTEMBERG"), "WÜRTTEMBERG")
          .replaceWrongWordsWithCorrectWord(listOf("MUHL"), "MÜHL")
          .replaceWrongWordsWithCorrectWord(listOf("LUBBENAU"), "LÜBBENAU")
          .replaceWrongWordsWithCorrectWord(listOf("NURNBERG"), "NÜRNBERG")
          .replaceWrongWordsWithCorrectWord(listOf("ANGERMUNDE"), "ANGERMÜNDE")
          .replaceWrongWordsWithCorrectWord(listOf("BRUCKENAU"), "BRÜCKENAU")
          .replaceWrongWordsWithCorrectWord(listOf("DUBEN"), "DÜBEN")
          .replaceWrongWordsWithCorrectWord(listOf("DURKHEIM"), "DÜRKHEIM")
          .replaceWrongWordsWithCorrectWord(listOf("DURRENBERG"), "DÜRRENBERG")
          .replaceWrongWordsWithCorrectWord(listOf("DURRHEIM"), "DÜRRHEIM")
          .replaceWrongWordsWithCorrectWord(
              listOf("BERGGIEßUBEL", "BERGGIEBUBEL", "BERGGIEBÜBEL"), "BERGGIEßÜBEL")
          .replaceWrongWordsWithCorrectWord(listOf("BAD MUNDER"), "BAD MÜNDER")
          .replaceWrongWordsWithCorrectWord(listOf("MUNSTEREIFEL"), "MÜNSTEREIFEL")
          .replaceWrongWordsWithCorrectWord(listOf("SALMUNSTER"), "SALMÜNSTER")
          .replaceWrongWordsWithCorrectWord(listOf("SULZE"), "SÜLZE")
          .replaceWrongWordsWithCorrectWord(listOf("WUNNENBERG"), "WÜNNENBERG")
          .replaceWrongWordsWithCorrectWord(listOf("RUGEN"), "RÜGEN")
          .replaceWrongWordsWithCorrectWord(listOf("BRUCK"), "BRÜCK")
          .replaceWrongWordsWithCorrectWord(listOf("BRUEL"), "BRÜEL")
          .replaceWrongWordsWithCorrectWord(listOf("BRUHL"), "BRÜHL")
          .replaceWrongWordsWithCorrectWord(listOf("BRUNSBUTTEL"), "BRUNSBÜTTEL")
          .replaceWrongWordsWithCorrectWord(listOf("BRUSSOW"), "BRÜSSOW")
          .replaceWrongWordsWithCorrectWord(listOf("BUCKEBURG"), "BÜCKEBURG")
          .replaceWrongWordsWithCorrectWord(listOf("BUDELSDORF"), "BÜDELSDORF")
          .replaceWrongWordsWithCorrectWord(listOf("BUHL"), "BÜHL")
          .replaceWrongWordsWithCorrectWord(listOf("BUNDE"), "BÜNDE")
          .replaceWrongWordsWithCorrectWord(listOf("BUREN"), "BÜREN")
          .replaceWrongWordsWithCorrectWord(listOf("BURGEL"), "BÜRGEL")
          .replaceWrongWordsWithCorrectWord(listOf("BURSTADT"), "BÜRSTADT")
          .replaceWrongWordsWithCorrectWord(listOf("BUTZOW"), "BÜTZOW")
          .replaceWrongWordsWithCorrectWord(listOf("MARIENMUNSTER"), "MARIENMÜNSTER")
          .replaceWrongWordsWithCorrectWord(listOf("MAXHUTTE"), "MAXHÜTTE")
          .replaceWrongWordsWithCorrectWord(listOf("MUCHELN"), "MÜCHELN")
          .replaceWrongWordsWithCorrectWord(listOf("MUGELN"), "MÜGELN")
          .replaceWrongWordsWithCorrectWord(listOf("MULHEIM"), "MÜLHEIM")
          .replaceWrongWordsWithCorrectWord(listOf("MULLHEIM"), "MÜLLHEIM")
          .replaceWrongWordsWithCorrectWord(listOf("MULLROSE"), "MÜLLROSE")
          .replaceWrongWordsWithCorrectWord(listOf("MUNCHBERG"), "MÜNCHBERG")
          .replaceWrongWordsWithCorrectWord(listOf("MUNCHEBERG"), "MÜNCHEBERG")
          .replaceWrongWordsWithCorrectWord(listOf("MUNCHEN"), "MÜNCHEN")
          .replaceWrongWordsWithCorrectWord(listOf("MUNNERSTADT"), "MÜNNERSTADT")
          .replaceWrongWordsWithCorrectWord(listOf("MUNSINGEN"), "MÜNSINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("MUNSTERMAIFELD"), "MÜNSTERMAIFELD")
          .replaceWrongWordsWithCorrectWord(listOf("MUNZENBERG"), "MÜNZENBERG")
          .replaceWrongWordsWithCorrectWord(listOf("ZIEGENBRUCK"), "ZIEGENBRÜCK")
          .replaceWrongWordsWithCorrectWord(listOf("ZULPICH"), "ZÜLPICH")
          .replaceWrongWordsWithCorrectWord(listOf("ZWEIBRUCKEN"), "ZWEIBRÜCKEN")
    }

    /**
     * Applies the same approach to names whose Ö was read as O, and is only reached when the text
     * holds O.
     */
    private fun String.repairGermanCityNamesWithPossibleOE(): String {
      return this.replaceWrongWordsWithCorrectWord(listOf("KOLN"), "KÖLN")
          .replaceWrongWordsWithCorrectWord(listOf("ALTOTTING"), "ALTÖTTING")
          .replaceWrongWordsWithCorrectWord(listOf("AMONEBURG"), "AMÖNEBURG")
          .replaceWrongWordsWithCorrectWord(listOf("HONNINGEN"), "HÖNNINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("KONIG"), "KÖNIG")
          .replaceWrongWordsWithCorrectWord(listOf("KOSTRITZ"), "KÖSTRITZ")
          .replaceWrongWordsWithCorrectWord(listOf("KOTZTING"), "KÖTZTING")
          .replaceWrongWordsWithCorrectWord(listOf("TOLZ"), "TÖLZ")
          .replaceWrongWordsWithCorrectWord(listOf("WORISHOFEN"), "WÖRISHOFEN")
          .replaceWrongWordsWithCorrectWord(listOf("RHON"), "RHÖN")
          .replaceWrongWordsWithCorrectWord(listOf("BOBLINGEN"), "BÖBLINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("BOHLEN"), "BÖHLEN")
          .replaceWrongWordsWithCorrectWord(listOf("BONNIGHEIM"), "BÖNNIGHEIM")
          .replaceWrongWordsWithCorrectWord(listOf("BREMERVORDE"), "BREMERVÖRDE")
          .replaceWrongWordsWithCorrectWord(listOf("BRUCHKOBEL"), "BRUCHKÖBEL")
          .replaceWrongWordsWithCorrectWord(listOf("MARKGRONINGEN"), "MARKGRÖNINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("MOCKERN"), "MÖCKERN")
          .replaceWrongWordsWithCorrectWord(listOf("MOCKMÜHL", "MOCKMUHL"), "MÖCKMÜHL")
          .replaceWrongWordsWithCorrectWord(listOf("MOLLN"), "MÖLLN")
          .replaceWrongWordsWithCorrectWord(listOf("MONCHENGLADBACH"), "MÖNCHENGLADBACH")
          .replaceWrongWordsWithCorrectWord(listOf("MORFELDEN"), "MÖRFELDEN")
          .replaceWrongWordsWithCorrectWord(listOf("MOSSINGEN"), "MÖSSINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("ZORBIG"), "ZÖRBIG")
          .replaceWrongWordsWithCorrectWord(listOf("ZWONITZ"), "ZWÖNITZ")
    }

    /**
     * Covers names whose Ä was read as A. The earlier STADT joining step lets split forms reach
     * the STÄDT entries: "LAUCHS TADT" becomes "LAUCHSTADT" there and then "LAUCHSTÄDT" here.
     */
    private fun String.repairGermanCityNamesWithPossibleAE(): String {
      return this.replaceWrongWordsWithCorrectWord(listOf("KYFFHAUSER"), "KYFFHÄUSER")
          .replaceWrongWordsWithCorrectWord(listOf("LAUCHSTADT"), "LAUCHSTÄDT")
          .replaceWrongWordsWithCorrectWord(listOf("SACKINGEN"), "SÄCKINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("BARNAU"), "BÄRNAU")
          .replaceWrongWordsWithCorrectWord(listOf("BRAUNLINGEN"), "BRÄUNLINGEN")
          .replaceWrongWordsWithCorrectWord(listOf("BURGSTADT"), "BURGSTÄDT")
          .replaceWrongWordsWithCorrectWord(listOf("BUTTSTADT"), "BUTTSTÄDT")
          .replaceWrongWordsWithCorrectWord(listOf("KARLICH"), "KÄRLICH")
          .replaceWrongWordsWithCorrectWord(listOf("MARKISCH"), "MÄRKISCH")
          .replaceWrongWordsWithCorrectWord(listOf("MARKRANSTADT"), "MARKRANSTÄDT")
    }

    /**
     * Restores ß where it was read as B, G, R or S. The "GROS-" entry requires the hyphen to
     * follow directly, so it depends on the earlier step that removes spaces around hyphens.
     */
    private fun String.repairGermanCityNamesWithPossibleSharpS(): String {
      return this.replaceWrongWordsWithCorrectWord(
              listOf("SCHEEBEL", "SCHEEGEL", "SCHEEREL"), "SCHEEßEL")
          .replaceWrongWordsWithCorrectWord(listOf("GROB", "GROG", "GROR"), "GROß")
          .replaceWrongWordsWithCorrectWord(listOf("GROS-"), "GROß-")
          .replaceWrongWordsWithCorrectWord(listOf("HAGLOCH", "HABLOCH"), "HAßLOCH")
          .replaceWrongWordsWithCorrectWord(listOf("ROBLAU", "RORLAU", "ROSLAU", "ROGLAU"), "ROßLAU")
          .replaceWrongWordsWithCorrectWord(listOf("MEIBEN", "MEIGEN", "MEIREN"), "MEIßEN")
          .replaceWrongWordsWithCorrectWord(listOf("MEBKIRCH", "MEGKIRCH", "MERKIRCH"), "MEßKIRCH")
          .replaceWrongWordsWithCorrectWord(
              listOf("MEBSTETTEN", "MEGSTETTEN", "MERSTETTEN"), "MEßSTETTEN")
    }

    /**
     * Fixes misread letters in a few frequent names as the final stage. The first pattern is taken
     * from StringTable entry 7018 rather than written as a literal, and its replacement is RHEIN.
     */
    private fun String.repairGermanCityNamesWithCommenOcrProblems(): String {
      return this.replaceWrongWordsWithCorrectWord(listOf(StringTable.getString(7018)), "RHEIN")
          .replaceWrongWordsWithCorrectWord(listOf("KÜLN", "KOTN"), "KÖLN")
          .replaceWrongWordsWithCorrectWord(
              listOf("ERANKFURT", "FRANKTURT", "FRANKEURT", "TRANKFURT"), "FRANKFURT")
          .replaceWrongWordsWithCorrectWord(listOf("BERL IN", "BERLTN", "8ERLIN"), "BERLIN")
          .replaceWrongWordsWithCorrectWord(listOf("OESSAU"), "DESSAU")
    }

    /**
     * Runs before every other step of repairGermanCityNamesInString, so the later lists only need
     * plain and umlaut spellings. Only upper-case accented forms of O, A and U are listed;
     * lower-case forms are not.
     */
    private fun String.repairNonGermanChars(): String {
      // maps accented look-alike letters to the German umlauts
      return this.replaceWrongWordsWithCorrectWord(
              listOf("Õ", "Ó", "Ò", "Ô", "Ō", "Ŏ", "Ő", "Ǒ", "Ȍ", "Ȏ"), "Ö")
          .replaceWrongWordsWithCorrectWord(
              listOf("Ã", "Á", "À", "Â", "Ā", "Ă", "Ǎ", "Ȁ", "Ȃ"), "Ä")
          .replaceWrongWordsWithCorrectWord(
              listOf("Ũ", "Ú", "Ù", "Û", "Ū", "Ŭ", "Ű", "Ǔ", "Ȕ", "Ȗ"), "Ü")
    }
  }
}
