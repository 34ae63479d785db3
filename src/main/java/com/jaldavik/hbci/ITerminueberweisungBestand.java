package com.jaldavik.hbci;

import com.jaldavik.hbci.model.Terminueberweisung;

import java.util.Vector;

/**
 * A transaction that fetches the scheduled transfers of an account.
 */
public interface ITerminueberweisungBestand
{
   Vector<Terminueberweisung> getAllTerminueberweisungen();
}
