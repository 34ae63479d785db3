/*
 * Collects ProtocolEntry objects in insertion order together with a failure flag. The time is
 * taken when the instance is created.
 */
package com.jaldavik.hbci;

import java.util.Calendar;
import java.util.Vector;

public class SendProtocol
{
  private Calendar time = Calendar.getInstance();
  /**
   * getAllEntries hands out this same Vector instance.
   */
  private Vector protocolEntries = new Vector();
  private boolean hasFehlerRueckmeldung;

  public Calendar getTime()
  {
    return this.time;
  }

  public void addEntry(ProtocolEntry entry)
  {
    this.protocolEntries.addElement(entry);
  }

  public Vector getAllEntries() {
    return this.protocolEntries;
  }

  public boolean isHasFehlerRueckmeldung() {
    return this.hasFehlerRueckmeldung;
  }

  public void setHasFehlerRueckmeldung(boolean hasFehlerRueckmeldung) {
    this.hasFehlerRueckmeldung = hasFehlerRueckmeldung;
  }
}
