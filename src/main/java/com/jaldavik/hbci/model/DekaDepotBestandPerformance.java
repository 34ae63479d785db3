/*
 * Holds one period code and its percentage, copied from a Performancewerte group by
 * DekaDepotBestand.createFromResponseSegment; DekaDepotBestand.getPerformanceValue matches the
 * code and formats the percentage.
 */
package com.jaldavik.hbci.model;

import com.jaldavik.smob.hbci.math.BDecimal;

public class DekaDepotBestandPerformance {
  
  private BDecimal  performanceProzent;
  /**
   * Compared with equals against the ZEITRAUM constants of DekaDepotBestand.
   */
  private String    performanceZeitraum;
  
  
  public final BDecimal getPerformanceProzent() {
    return this.performanceProzent;
  }
  public final void setPerformanceProzent(final BDecimal performanceProzent) {
    this.performanceProzent = performanceProzent;
  }
  public final String getPerformanceZeitraum() {
    return this.performanceZeitraum;
  }
  public final void setPerformanceZeitraum(final String performanceZeitraum) {
    this.performanceZeitraum = performanceZeitraum;
  }
}
