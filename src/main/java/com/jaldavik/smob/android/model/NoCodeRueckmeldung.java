/*
 * Declares a Rueckmeldung subtype that adds no members and is told apart only by its type.
 */
package com.jaldavik.smob.android.model;

import com.jaldavik.hbci.model.Rueckmeldung;

public class NoCodeRueckmeldung extends Rueckmeldung
{
}
