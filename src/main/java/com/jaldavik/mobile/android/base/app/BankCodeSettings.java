package com.jaldavik.mobile.android.base.app;

import java.util.List;

/**
 * The bank code settings part of the content service's answer: its change status, its hash and
 * the URL set of each bank code.
 */
public class BankCodeSettings {

    private Status status;

    private String hash;

    private List<AccountUrls> accountUrls;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public List<AccountUrls> getAccountUrls() {
        return accountUrls;
    }

    public void setAccountUrls(List<AccountUrls> accountUrls) {
        this.accountUrls = accountUrls;
    }
}
