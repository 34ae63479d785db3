package com.jaldavik.hbci;

import com.jaldavik.hbci.model.Dauerauftrag;

import java.util.Vector;

/**
 * A transaction that fetches the standing orders of an account.
 */
public interface IDauerauftraegeBestand
{
   Vector<Dauerauftrag> getAllDauerauftraege();
}
