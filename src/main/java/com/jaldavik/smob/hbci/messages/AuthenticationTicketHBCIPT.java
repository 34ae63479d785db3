/*
 * Adds dialog state to the generic ticket: a dialog id and a message counter that callers step
 * with increaseNachrichtenNr, plus PIN and TAN read from the properties "pin" and "tan".
 */
package com.jaldavik.smob.hbci.messages;

import app.strings.O;

public class AuthenticationTicketHBCIPT extends AuthenticationTicket
{
    private String dialogId = O.a(7976);

    private int nachrichtenNr = 1;

    public StringBuffer hkueb;

    public String getDialogId()
    {
        return dialogId;
    }

    public int getNachrichtenNr()
    {
        return nachrichtenNr;
    }

    public AuthenticationTicketHBCIPT setDialogId(String dialogId)
    {
        this.dialogId = dialogId;

        return this;
    }

    /**
     * A value of 0 is stored as 1, so this setter never leaves the counter at 0; every other
     * value, negative ones included, is kept as given.
     */
    public void setNachrichtenNr(int nachrichtenNr)
    {
        this.nachrichtenNr = (nachrichtenNr == 0) ? nachrichtenNr + 1
                : nachrichtenNr;
    }

    /**
     * Puts the ticket back to dialog id "0" and message number 1.
     */
    public void reset()
    {
        setDialogId("0");
        setNachrichtenNr(1);
    }

    /**
     * Absent key gives null; a value that is not a String makes the cast throw ClassCastException.
     */
    public String getPin()
    {
        return (String) getProperty("pin");
    }

    public String getTan()
    {
        return (String) getProperty("tan");
    }

    public void increaseNachrichtenNr()
    {
        nachrichtenNr++;
    }

}
