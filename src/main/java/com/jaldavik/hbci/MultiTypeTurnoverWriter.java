/*
 * Declares a turnover sink: init and processFinished take an account, while counting, fetching and
 * writing turnovers each take an int.
 */
package com.jaldavik.hbci;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Turnover;

public abstract interface MultiTypeTurnoverWriter
{
  public abstract void init(HbciAccount paramHbciAccount);

  public abstract int getCountTurnovers(int paramInt);

  public abstract Turnover[] getTurnovers(int paramInt);

  public abstract void write(Turnover paramTurnover, int paramInt);

  public abstract void processFinished(HbciAccount paramHbciAccount);
}
