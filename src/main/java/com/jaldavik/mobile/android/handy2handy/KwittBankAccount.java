/*
 * Holds one account's data as plain mutable fields. The no-argument constructor plus the setters
 * fill it piece by piece, and the full constructor sets everything at once. No field is checked or
 * derived, and any of the strings may be null.
 */
package com.jaldavik.mobile.android.handy2handy;

/**
 * A bank account that handy-to-handy payments can use: the app's account id, its numbers, owner,
 * name and balance (in cents, may be unknown).
 */
public class KwittBankAccount {

    /**
     * The app's own id for the account, separate from the account number and the IBAN; it is 0
     * after the empty constructor until setId is called.
     */
    private long id;
    private String accountNumber;
    private String bankCodeNumber;
    private String iban;
    private String bic;
    private String owner;
    private String accountName;
    /**
     * A boxed Long, so an unknown balance stays null while 0 is a real zero balance; for example
     * 1250 with saldoCurrency "EUR" reads as 12.50.
     */
    private Long saldoValue;
    private String saldoCurrency;

    public KwittBankAccount() {
    }

    /** An account with all its values, in the order the hybrid data provider passes them. */
    public KwittBankAccount(long id, String owner, String accountName, String bic, String iban,
            String bankCodeNumber, String accountNumber, Long saldoValue, String saldoCurrency) {
        // The parameters do not follow the field order: owner and accountName come before the bank
        // numbers, and bic before iban. Callers must match the signature, because swapped strings
        // still compile.
        this.id = id;
        this.owner = owner;
        this.accountName = accountName;
        this.bic = bic;
        this.iban = iban;
        this.bankCodeNumber = bankCodeNumber;
        this.accountNumber = accountNumber;
        this.saldoValue = saldoValue;
        this.saldoCurrency = saldoCurrency;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankCodeNumber() {
        return bankCodeNumber;
    }

    public void setBankCodeNumber(String bankCodeNumber) {
        this.bankCodeNumber = bankCodeNumber;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBic() {
        return bic;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Long getSaldoValue() {
        return saldoValue;
    }

    public void setSaldoValue(Long saldoValue) {
        this.saldoValue = saldoValue;
    }

    public String getSaldoCurrency() {
        return saldoCurrency;
    }

    public void setSaldoCurrency(String saldoCurrency) {
        this.saldoCurrency = saldoCurrency;
    }
}
