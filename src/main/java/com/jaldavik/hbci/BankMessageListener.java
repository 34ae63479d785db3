/*
 * Callback contract that accepts HIKIM2 segments one at a time or as an untyped Vector, and can
 * clear them.
 */
package com.jaldavik.hbci;

import hbci.parser.segments.HIKIM2;

import java.util.Vector;

public interface BankMessageListener {

    public void clear();
    public void addMessage(HIKIM2 mes);
    public void addMessages(Vector meldungen);

}
