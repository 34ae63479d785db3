/*
 * Gathers the business transactions of one Benutzer together with the Banking instance that
 * belongs to that user. Every added transaction first passes through a BenutzerTransactionFilter.
 * Callers add single transactions or lists, then read the accumulated vector or ask whether
 * anything passed the filter.
 */
package com.jaldavik.smob.android.communication;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.smob.android.BenutzerTransactionFilter;
import com.jaldavik.smob.android.model.Benutzer;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * the wrapper class is used to save all transactions related to one benutzer
 */
public class BenutzerTransactionWrapper {
    private final Vector<BusinessTransaction> transactions;
    private final Benutzer benutzer;
    private final Banking banking;
    private final BenutzerTransactionFilter benutzerTransactionFilter;

    public BenutzerTransactionWrapper(Benutzer benutzer,
            Banking banking, BenutzerTransactionFilter benutzerTransactionFilter) {
        this.transactions = new Vector<BusinessTransaction>(10);
        this.benutzer = benutzer;
        this.banking = banking;
        this.benutzerTransactionFilter = benutzerTransactionFilter;
    }

    public BenutzerTransactionWrapper(Benutzer benutzer,
            Banking banking) {
        this(benutzer, banking, BenutzerTransactionFilter.NO_FILTER);
    }

    public Benutzer getBenutzer() {
        return benutzer;
    }

    public Vector<BusinessTransaction> getTransactions() {
        // Returns the internal vector itself, so anything a caller adds to it directly skips the
        // filter.
        return transactions;
    }

    public void addTransaction(BusinessTransaction transaction) {
        // Wrapped in a one-element list so that single adds go through the same filter as batch
        // adds.
        addTransactions(Collections.singletonList(transaction));
    }

    public void addTransactions(List<BusinessTransaction> transactions) {
        // The filter receives the whole batch together with the Benutzer. Only the transactions it
        // returns are appended, after any earlier ones.
        this.transactions.addAll
                (this.benutzerTransactionFilter.filter(transactions, benutzer));
    }

    public Banking getBanking() {
        return banking;
    }

    public boolean hasTransactions() {
        return !this.transactions.isEmpty();
    }
}
