/*
 * ViewPager adapter with one page per Konto in a Vector. Each page is a FrameLayout wrapping
 * either an active or an inactive account card built from an AccountDataSlim. Every page is tagged
 * with its position, so updateView can rebuild one page in place. Because getItemPosition returns
 * POSITION_NONE, swap, clear and setShowBalance force all pages to be recreated. A card counts as
 * active when third-party accounts are allowed or the bank code is a Sparkasse code; on active
 * cards, balance and refresh divider follow showBalance.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.model.AccountDataSlim;
import com.jaldavik.smob.android.databinding.SwipeAccountItemActiveBinding;
import com.jaldavik.smob.android.databinding.SwipeAccountItemInactiveBinding;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;

import java.util.Collection;
import java.util.Vector;

import app.strings.StringTable;

public class AccountAdapter extends PagerAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private boolean showBalance;
    private boolean isThirdPartyAccountAllowed;

    /**
     * getAccounts hands out this live Vector, so changes made through it bypass
     * notifyDataSetChanged.
     */
    private Vector<Konto> mAccounts = new Vector<Konto>();

    public AccountAdapter(Context context) {
        this.showBalance = true;
        this.isThirdPartyAccountAllowed = true;
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(StringTable.get(19129));
    }

    /**
     * Refills the same Vector instead of replacing it, so references from getAccounts stay valid.
     * A null collection makes addAll throw after the list is already cleared.
     */
    public void swap(Collection<Konto> newKontoList) {
        mAccounts.clear();
        mAccounts.addAll(newKontoList);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout layout = new FrameLayout(mContext);
        // updateView reads this position tag to find the page's account again.
        layout.setTag(Integer.valueOf(position));
        layout.addView(getView(mAccounts.get(position), isThirdPartyAccountAllowed));
        container.addView(layout);
        return layout;
    }

    public void clear() {
        mAccounts.clear();
        notifyDataSetChanged();
    }

    private View getView(Konto konto, boolean isActiveForCount) {
        // Example: with third-party accounts disallowed, a Konto whose bank code passes
        // isSparkassenBlz still gets the active card; any other Konto gets the inactive card with
        // the deactivated text.
        boolean isActive = isActiveForCount || HbciUtils.isSparkassenBlz(konto.getBankCodeNumber());

        AccountDataSlim account = new AccountDataSlim();
        account.init(konto);

        View view;
        if (isActive) {
            SwipeAccountItemActiveBinding binding = SwipeAccountItemActiveBinding.inflate(mInflater);

            binding.setAccount(account);
            // Applies the account to the views now rather than on the next frame, so the view is
            // complete when it is returned.
            binding.executePendingBindings();

            binding.KontoEintragSaldo.setVisibility(showBalance ? View.VISIBLE : View.GONE);
            binding.RefreshDivider.getRoot().setVisibility(showBalance ? View.VISIBLE : View.GONE);
            view = binding.getRoot();
        } else {
            SwipeAccountItemInactiveBinding binding = SwipeAccountItemInactiveBinding.inflate(mInflater);

            ViewModelInactive modelInactive = new ViewModelInactive(account,mContext.getString(R.string.gini_account_deactivated));
            binding.setModel(modelInactive);
            binding.executePendingBindings();

            view = binding.getRoot();
        }
        return view;
    }

    public Vector<Konto> getAccounts() {
        return mAccounts;
    }

    public Konto getItem(int i) {
        return mAccounts.get(i);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager treat every page as removed on notifyDataSetChanged, so all pages are
        // rebuilt with the current list and showBalance.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mAccounts.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public void setShowBalance(boolean value) {
        showBalance = value;
        notifyDataSetChanged();
    }

    /**
     * Unlike setShowBalance this does not notify; existing pages keep their card type until they
     * are recreated or passed to updateView.
     */
    public void setThirdPartyAccountAllowed(boolean value) {
        isThirdPartyAccountAllowed = value;
    }

    public void updateView(FrameLayout view) {
        if (view == null) {
            return;
        }

        view.removeAllViews();
        // Unboxes the Integer set in instantiateItem, so the view must come from this adapter and
        // its stored position must still be inside the current list.
        int index = (int) view.getTag();
        view.addView(getView(mAccounts.get(index), isThirdPartyAccountAllowed));
    }

    /**
     * Builds a full active card, bypassing the third-party rule, only to return its name view; the
     * card is not attached anywhere.
     */
    public View getViewForAccountName(Konto account) {
        View item = getView(account, true);
        return item.findViewById(R.id.KontoEintragName);
    }

    /**
     * Model for the inactive card binding: the account plus the reason text shown on the card.
     */
    public class ViewModelInactive {
        private String mInactiveReason;
        private AccountDataSlim mAccount;

        public ViewModelInactive(AccountDataSlim account, String inactiveReason) {
            mAccount = account;
            mInactiveReason = inactiveReason;
        }

        public AccountDataSlim getAccount() {
            return mAccount;
        }

        public String getInactiveReason() {
            return mInactiveReason;
        }
    }
}
