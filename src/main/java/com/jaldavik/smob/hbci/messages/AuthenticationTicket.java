/*
 * Stores named authentication values in a Hashtable; setProperty returns the ticket for chaining,
 * and Hashtable rejects null names or values with NullPointerException.
 */
package com.jaldavik.smob.hbci.messages;

import java.util.Hashtable;

public class AuthenticationTicket
{

    protected Hashtable properties = new Hashtable();


    public AuthenticationTicket setProperty(String name, Object value)
    {
        properties.put(name, value);
        return this;
    }


    public Object getProperty(String name)
    {
        return properties.get(name);
    }

}
