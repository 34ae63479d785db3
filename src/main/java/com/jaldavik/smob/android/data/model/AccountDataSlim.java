/*
 * Holds display-ready strings and flags for one account and reports each change to Android data
 * binding. Every setter stores its value and calls notifyPropertyChanged with the matching
 * generated BR id, and the getters carry @Bindable so those ids exist. init fills all fields from
 * a Konto in one pass, formatting saldo, account number and dates, and fires one notification per
 * setter it calls.
 */
package com.jaldavik.smob.android.data.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.BR;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.utils.FormatUtils;

import java.io.Serializable;

public class AccountDataSlim extends BaseObservable implements Serializable
{
    /**
     * Id of the Konto this object was filled from.
     */
    private long accountId;

    private String accountName;
    /**
     * Saldo as formatted text, not a number, so views show it as is.
     */
    private String accountSaldo;
    private String accountHolder;
    private String bankAccountNumber;
    private String accountFormattedDate;
    private String accountLastRefresh;
    private int accountNewTurnovers;
    /**
     * Holds the formatted saldo of not-yet-booked turnovers; only init sets it, and only when such
     * a saldo exists.
     */
    private String accountBookmarkedTurnovers;
    /**
     * True only when the account reports not-booked turnovers and their saldo has a value.
     */
    private boolean hasNotBookedTurnovers;

    private boolean accountIsDepot;

    @Bindable
    public long getAccountId()
    {
        return accountId;
    }

    public void setAccountId(long accountId)
    {
        this.accountId = accountId;
        notifyPropertyChanged(BR.accountId);
    }

    @Bindable
    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
        notifyPropertyChanged(BR.accountName);
    }

    @Bindable
    public String getAccountSaldo()
    {
        return accountSaldo;
    }

    public void setAccountSaldo(String accountSaldo)
    {
        this.accountSaldo = accountSaldo;
        notifyPropertyChanged(BR.accountSaldo);
    }

    @Bindable
    public String getAccountHolder()
    {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder)
    {
        this.accountHolder = accountHolder;
        notifyPropertyChanged(BR.accountHolder);
    }

    @Bindable
    public String getBankAccountNumber()
    {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber)
    {
        this.bankAccountNumber = bankAccountNumber;
        notifyPropertyChanged(BR.bankAccountNumber);
    }

    @Bindable
    public String getAccountFormattedDate()
    {
        return accountFormattedDate;
    }

    public void setAccountFormattedDate(String accountFormattedDate)
    {
        this.accountFormattedDate = accountFormattedDate;
        notifyPropertyChanged(BR.accountFormattedDate);
    }

    @Bindable
    public String getAccountLastRefresh()
    {
        return accountLastRefresh;
    }

    public void setAccountLastRefresh(String accountLastRefresh)
    {
        this.accountLastRefresh = accountLastRefresh;
        notifyPropertyChanged(BR.accountLastRefresh);
    }

    @Bindable
    public int getAccountNewTurnovers()
    {
        return accountNewTurnovers;
    }

    public void setAccountNewTurnovers(int accountNewTurnovers)
    {
        this.accountNewTurnovers = accountNewTurnovers;
        notifyPropertyChanged(BR.accountNewTurnovers);
    }

    @Bindable
    public String getAccountBookmarkedTurnovers()
    {
        return accountBookmarkedTurnovers;
    }

    public void setAccountBookmarkedTurnovers(String accountBookmarkedTurnovers)
    {
        this.accountBookmarkedTurnovers = accountBookmarkedTurnovers;
        notifyPropertyChanged(BR.accountBookmarkedTurnovers);
    }

    /**
     * Boolean getters use the get prefix, so data binding derives the names accountIsDepot and
     * hasNotBookedTurnovers.
     */
    @Bindable
    public boolean getAccountIsDepot()
    {
        return accountIsDepot;
    }

    public void setAccountIsDepot(boolean accountIsDepot)
    {
        this.accountIsDepot = accountIsDepot;
        notifyPropertyChanged(BR.accountIsDepot);
    }

    @Bindable
    public boolean getHasNotBookedTurnovers()
    {
        return hasNotBookedTurnovers;
    }

    public void setHasNotBookedTurnovers(boolean hasNotBookedTurnovers)
    {
        this.hasNotBookedTurnovers = hasNotBookedTurnovers;
        notifyPropertyChanged(BR.hasNotBookedTurnovers);
    }

    /**
     * Expects a non-null account and sets every field except, in one case,
     * accountBookmarkedTurnovers; each setter also notifies bound views.
     */
    public void init(Konto account)
    {

        setAccountId(account.getId());
        setAccountName(account.getAccountName());
        setAccountHolder(account.getOwner());

        // Formatting
        String formattedSaldo = StringFormatUtils.formatDezimal(
                account.isBausparUmsatzKonto() ? account.getBausparSaldo() : account.getSaldo());
        // For Bauspar turnover accounts the Bauspar saldo is formatted, for all others the normal
        // saldo.
        setAccountSaldo(formattedSaldo);

        setAccountIsDepot(account.isDepot());

        // Bauspar, credit card and depot accounts show their masked account number; every other
        // account shows its formatted IBAN.
        if (account.isBausparUmsatzKonto() || account.isKreditkartenUmsatzKonto() || account.isDepot())
        {
            setBankAccountNumber(UIBaseUtils.maskAccountNumber(account
                    .getAccountNumber()));
        }
        else
        {
            setBankAccountNumber(IbanFormatter.format(account.getIban()));
        }

        String formattedDate = account.getFormattedDate();
        setAccountFormattedDate(formattedDate);

        final String formattedLastRefresh = FormatUtils
                .getLastRefreshString(account.getRefreshTimestampMs());
        setAccountLastRefresh(formattedLastRefresh);

        // New-turnover count taken as reported by the account, without further formatting.
        int amountOfTurnovers = account.getAmountOfTurnovers();
        setAccountNewTurnovers(amountOfTurnovers);

        // All three checks are needed because the formatted text is read from the wert of the
        // not-booked saldo.
        if (account.getHasNotBookedTurnovers()
                && account.getSaldoNotBookedTurnovers() != null
                && account.getSaldoNotBookedTurnovers().wert != null)
        {
            // Always true here, since the condition above already required it.
            setHasNotBookedTurnovers(account.getHasNotBookedTurnovers());

            String formattedSaldoNotBookedTurnovers = account
                    .getSaldoNotBookedTurnovers().wert.toStringFormatted();

            setAccountBookmarkedTurnovers(formattedSaldoNotBookedTurnovers);
        }
        else
        {
            // In this branch accountBookmarkedTurnovers keeps whatever value it held before init
            // was called.
            setHasNotBookedTurnovers(false);
        }
    }
}
