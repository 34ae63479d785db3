/*
 * Decides, one level at a time, whether a stored card turnover and a fetched one are the same
 * booking; the loop in TurnoverMatcher keeps only candidates that return MR_LEVEL_TRUE and carries
 * them to the next level. Level 0 compares dates and amounts, level 1 references and codes, level
 * 2 country and name, level 3 the purpose text, which alone can yield MR_TRUE. Levels past 3
 * return MR_FALSE, so the caller's loop always ends.
 */
package com.jaldavik.mobile.android.banking.matcher;

import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

public class CreditTurnoverMatcher extends TurnoverMatcher {

  @Override
  protected MatchResult match(Umsatz u1, Umsatz u2, int level) {
    return match((KKUmsatz) u1, (KKUmsatz) u2, level);
  }

  private MatchResult match(KKUmsatz c1, KKUmsatz c2, int level) {
    // A CAMT turnover on either side is rejected at every level, so card turnovers only ever match
    // non-CAMT ones.
    if (Umsatz.ORIGIN.CAMT.name().equals(c1.getOrigin())
        || Umsatz.ORIGIN.CAMT.name().equals(c2.getOrigin())) {
      return MatchResult.MR_FALSE;
    }
    switch (level) {
    case 0:
      // Dates are compared as strings formatted by the shared normalizer, so differences finer
      // than its format pattern are ignored.
      if (!equal(normalizer.input(c1.getBookingDate()).toDate().result(),
          normalizer.input(c2.getBookingDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountValue(), c2.getAmountValue())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAmountCurrency(), c2.getAmountCurrency())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(normalizer.input(c1.getVoucherDate()).toDate().result(),
          normalizer.input(c2.getVoucherDate()).toDate().result())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getOriginalAmountValue(), c2.getOriginalAmountValue())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getOriginalAmountCurrency(), c2.getOriginalAmountCurrency())) {
        return MatchResult.MR_FALSE;
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 1:
      if (!equal(c1.getBookingReference(), c2.getBookingReference())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getChargesKey(), c2.getChargesKey())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getBillingCode(), c2.getBillingCode())) {
        return MatchResult.MR_FALSE;
      }
      // The GAA reference is checked only when the stored turnover (c1) has one; a stored null
      // accepts any fetched value.
      if ((c1.getGaaBookingReference() != null)
          && !equal(c1.getGaaBookingReference(), c2.getGaaBookingReference())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(c1.getAeeBookingReference(), c2.getAeeBookingReference())) {
        return MatchResult.MR_FALSE;
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 2:
      if (!equal(c1.getCountryIndicator(), c2.getCountryIndicator())) {
        return MatchResult.MR_FALSE;
      }
      if (!equal(normalizer.input(c1.getName()).defaults().result(),
          normalizer.input(c2.getName()).defaults().result())) {
        return MatchResult.MR_FALSE;
      }
      return MatchResult.MR_LEVEL_TRUE;
    case 3:
      // Last level: the purpose check turns the surviving candidate into a definite match or a
      // rejection.
      if (checkPurpose(c1.getPurpose(), c2.getPurpose())) {
        return MatchResult.MR_TRUE;
      }
      return MatchResult.MR_FALSE;
    default:
      return MatchResult.MR_FALSE;
    }
  }
}
