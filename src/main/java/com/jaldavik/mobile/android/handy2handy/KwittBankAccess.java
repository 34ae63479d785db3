package com.jaldavik.mobile.android.handy2handy;

/**
 * The banking access (user id and login name) an account of handy-to-handy payments belongs to.
 */
public class KwittBankAccess {

    private final long id;
    private final String loginName;

    public KwittBankAccess(long id, String loginName) {
        this.id = id;
        this.loginName = loginName;
    }

    public long getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }
}
