/*
 * Adds bank login credentials to a Request. The has-methods treat null and empty values alike as
 * missing, and request builders use them to decide whether a field can be sent. The pin is stored
 * as a char array, and getPin returns that same array.
 */
package com.jaldavik.smob.android.alarm.request;

public abstract class AuthorizedRequest extends Request {

    private String bankcode;
    private String loginName;
    private char[] pin;

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public char[] getPin() {
        return pin;
    }

    public void setPin(char[] pin) {
        this.pin = pin;
    }

    public boolean hasLoginName() {
        return this.loginName != null && this.loginName.length() > 0;
    }

    public boolean hasPin() {
        return this.pin != null && this.pin.length > 0;
    }

    public boolean hasBankcode() {
        return this.bankcode != null && this.bankcode.length() > 0;
    }
}
