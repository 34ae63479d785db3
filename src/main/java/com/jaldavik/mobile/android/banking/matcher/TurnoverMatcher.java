/*
 * Merges a freshly fetched list of turnovers with the stored ones. Each fetched turnover is
 * matched against the remaining stored turnovers in rounds of rising level, where each round keeps
 * only the candidates the subclass's match() passes; a definite match copies the stored record's
 * user data onto the fetched one. Matched stored turnovers are removed from the caller's list, so
 * each can absorb at most one fetched turnover. The result returns every fetched turnover plus the
 * count of those that matched nothing.
 */
package com.jaldavik.mobile.android.banking.matcher;

import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Umsatz;

import java.util.ArrayList;
import java.util.List;

public abstract class TurnoverMatcher {

  public static class Result {
    private List<Umsatz> toBeStored;
    private int newTurnovers;

    public Result(List<Umsatz> toBeStored, int newTurnovers) {
      super();
      this.toBeStored = toBeStored;
      this.newTurnovers = newTurnovers;
    }

    public List<Umsatz> getToBeStored() {
      return toBeStored;
    }

    public int getNewTurnovers() {
      return newTurnovers;
    }
  }

  Normalizer normalizer = new Normalizer();

  abstract protected MatchResult match(Umsatz u1, Umsatz u2, int level);

  /**
   * The subclass is chosen by the runtime type of one sample turnover; the subclasses cast both
   * arguments, so all turnovers passed later must be of that same type.
   */
  public static TurnoverMatcher fromTurnover(Umsatz turnover) {
    if (turnover instanceof GiroUmsatz)
      return new GiroTurnoverMatcher();
    else if (turnover instanceof KKUmsatz)
      return new CreditTurnoverMatcher();
    else
      throw new IllegalArgumentException();
  }

  public Result getTurnoversToBeStored(List<Umsatz> storedTurnovers,
      List<Umsatz> currentTurnovers) {
    Umsatz matchedT;
    int newTurnovers = 0;
    List<Umsatz> toBeStored = new ArrayList<Umsatz>();
    for (Umsatz t : currentTurnovers) {

      // The stored list is copied again for each fetched turnover, because earlier matches have
      // removed entries from it.
      List<Umsatz> s = new ArrayList<Umsatz>(storedTurnovers);
      matchedT = null;
      // Starting as a copy makes the loop run when stored turnovers exist; with none, the turnover
      // is counted as new right away.
      List<Umsatz> cList = new ArrayList<Umsatz>(s);
      int level = 0;
      // Example: stored A and B both pass level 0; only B passes level 1; at the purpose level B
      // returns MR_TRUE and is merged. If a level passes no candidate, cList stays empty and the
      // loop ends without a match.
      while (matchedT == null && cList.size() > 0) {
        MatchResult ret = MatchResult.MR_FALSE;
        cList.clear();

        for (Umsatz t2 : s) {
          // The stored turnover is passed first, so subclass rules phrased on c1 refer to the
          // stored side.
          ret = match(t2, t, level);

          // The first definite match in list order wins, even if later candidates would also
          // match.
          if (ret == MatchResult.MR_TRUE) {
            cList.clear();
            cList.add(t2);
            break;
          } else if (ret == MatchResult.MR_LEVEL_TRUE) {
            cList.add(t2);
          }
        }

        if ((ret == MatchResult.MR_TRUE) && (cList.size() == 1)) {
          matchedT = cList.get(0);

          mergeTurnover(matchedT, t);

          storedTurnovers.remove(matchedT);
        } else {
          level++;
          s = new ArrayList<Umsatz>(cList);
        }
      }
      if (matchedT == null) {
        newTurnovers++;
      }

      // Every fetched turnover is returned, whether matched or new.
      toBeStored.add(t);
    }

    return new Result(toBeStored, newTurnovers);
  }

  /**
   * Copies documents, flags, ids, category, uuid and comment from the stored record onto the
   * fetched one, so the fetched record keeps the stored identity and user data.
   */
  private void mergeTurnover(Umsatz source, Umsatz target) {
    target.setDocuments(source.getDocuments());
    target.setHasDocuments(source.isHasDocuments());
    target.setNewTurnover(source.isNewTurnover());
    target.setReferenceId(source.getReferenceId());
    target.setCategoryId(source.getCategoryId());
    target.setUuid(source.getUuid());
    target.setComment(source.getComment());
  }

  boolean notEmpty(String str1) {
    return str1 != null && !str1.isEmpty();
  }

  boolean equal(String str1, String str2) {
    // Two nulls count as equal; a null paired with a non-null value does not.
    return ((str1 == null && str2 == null) || (str1 != null && str1.equals(str2)));
  }

  boolean equal(Long l1, Long l2) {
    return ((l1 == null && l2 == null) || (l1 != null && l1.equals(l2)));
  }

  /**
   * Both purposes empty counts as a match and exactly one empty as a mismatch; otherwise the
   * shorter normalized text must be contained in the longer one, so "MIETE" matches "MIETEMAI".
   */
  boolean checkPurpose(String P1, String P2) {
    String p1 = normalizer.input(P1).defaults().trimSvwz().result();
    String p2 = normalizer.input(P2).defaults().trimSvwz().result();

    if (!notEmpty(p1) && !notEmpty(p2)) {
      return true;
    } else {
      if (notEmpty(p1) && notEmpty(p2)) {
        if (p1.length() <= p2.length()) {
          return p2.contains(p1);
        } else {
          return p1.contains(p2);
        }
      }
    }

    return false;
  }
}
