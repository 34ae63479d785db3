/*
 * Feeds a pager with one ReferenceAccountFragment per reference account. A display name is added
 * when the account number matches the IBAN of one of DataManager's accounts.
 */
package com.jaldavik.smob.android.transfer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.ReferenceAccount;

import java.util.ArrayList;

public class ReferenceAccountAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so getCount is 0 until setReferenceAccounts supplies a list; that list is kept
     * by reference.
     */
    private ArrayList<ReferenceAccount> accounts = new ArrayList<ReferenceAccount>();

    public ReferenceAccountAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The name lookup picks the factory; without a match the fragment shows the receiver
        // instead.
        String accountName = getAccountName(getAccount(position));
        if (accountName != null)
            return ReferenceAccountFragment.newInstance(getAccount(position), accountName);
        else
            return ReferenceAccountFragment.newInstance(getAccount(position));
    }

    public ReferenceAccount getAccount(int position) {
        return accounts.get(position);
    }

    public void setReferenceAccounts(ArrayList<ReferenceAccount> referenceAccounts) {
        this.accounts = referenceAccounts;
        // Makes the pager query getCount and its items again.
        notifyDataSetChanged();
    }

    /**
     * Scans all accounts; the first whose non-null IBAN equals the reference account number
     * supplies the name, otherwise the result is null.
     */
    public String getAccountName(ReferenceAccount account) {
        String name = null;
        for (Konto memberKonto : DataManager.getInstance().getKonten()) {
            if (memberKonto.getIban() != null && memberKonto.getIban().equals(account.getAccountnumber())) {
                name = memberKonto.getAccountName();
                break;
            }
        }
        return name;
    }
}
