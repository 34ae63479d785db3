/*
 * Lists the saved prepaid templates and turns each user action into an Intent with a step id,
 * which it passes to the host's navigation callback. onCreate reads the list once from the prepaid
 * manager and builds the adapter. onViewCreated attaches that adapter and wires the new-template
 * button. The inner adapter reads the fragment's list field directly, so the list and the adapter
 * share that state. Tapping a row sends step id 4 with the tapped template, back sends step id 99,
 * and the help menu item opens an info page in a web view.
 */
package com.jaldavik.smob.android.prepaid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseListFragment;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.databinding.PrepaidFurnishedCardsListBinding;
import com.jaldavik.smob.android.databinding.PrepaidFurnishedCardsListEntryBinding;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PrepaidFurnishedCardsFragment extends NavigationCallbackBaseListFragment {
    /**
     * Injected lazily through Koin; the helper is only resolved when getValue() runs, which
     * happens when the help menu item is chosen.
     */
    private final Lazy<WebViewOpenHelper> webViewOpenHelper = KoinJavaComponent.inject(WebViewOpenHelper.class);

    private static final String TAG = LogUtils
            .getLogTag(PrepaidFurnishedCardsFragment.class);

    private PrepaidCardAdapter adapter;
    private PrepaidFurnishedCardsListBinding binding;
    /**
     * Filled once in onCreate and never reloaded here; it stays null when the database read fails,
     * and getCount then reports zero rows.
     */
    private List<RechargePrePaidCarrierInfo> prepaidcardsFurnished;

    public static PrepaidFurnishedCardsFragment createInstance(final Context context,
            final Bundle arguments) {
        return (PrepaidFurnishedCardsFragment) Fragment.instantiate(context,
                PrepaidFurnishedCardsFragment.class.getName(), arguments);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(R.string.prepaid_card_furnished_title);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
        try {
            prepaidcardsFurnished = BankingApplication.getInstance()
                    .getPrepaidManager().getRechargePrePaidCarrierInfos();
        }
        catch (SFSQLiteException e) {
            LogUtils.LOGE(TAG, "Could not read prepaid templates", e);
        }
        // The adapter is built before any view exists and outlives view recreation; onViewCreated
        // attaches it again to each new list view.
        adapter = new PrepaidCardAdapter(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PrepaidFurnishedCardsListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment, which can outlive its view, holds no reference to the
        // destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(adapter);
        binding.btnNewTemplate.setOnClickListener(v -> navigateToAddNewPrepaidTemplate());
    }

    @Override
    public void resetList() {
    }

    @Override
    public void onBackPressed() {
        final Intent ret = new Intent();
        ret.putExtra("INTENT_CALL_VIEW_ID", 99);
        mCallbacks.navigateToStep(ret);
    }

    @Override
    public void onListItemClick(final ListView l, final View v, final int position,
            final long id) {
        super.onListItemClick(l, v, position, id);
        // getItem returns null for positions past the end of the list, which the null check below
        // covers.
        final RechargePrePaidCarrierInfo prepaidTemplate = (RechargePrePaidCarrierInfo) adapter
                .getItem(position);
        if (prepaidTemplate != null) {
            final Intent ret = new Intent();
            ret.putExtra("INTENT_CALL_VIEW_ID", 4);
            // The whole template object travels as an extra; PrepaidMyCard reads it back with
            // getSerializable under the same key.
            ret.putExtra("INTENT_PREPAID_ID", prepaidTemplate);
            mCallbacks.navigateToStep(ret);
        }
    }

    /**
     * Row adapter that has no copy of its own data; it reads prepaidcardsFurnished from the
     * enclosing fragment, so any change to that field shows on the next redraw.
     */
    private class PrepaidCardAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;

        public PrepaidCardAdapter(final Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (prepaidcardsFurnished != null) {
                return prepaidcardsFurnished.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (prepaidcardsFurnished != null
                    && prepaidcardsFurnished.size() > position) {
                return prepaidcardsFurnished.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final RechargePrePaidCarrierInfo prepaidtemplate = prepaidcardsFurnished
                    .get(position);
            final ViewHolder holder;
            // No recycled row: inflate a new entry layout and cache its two text views in a
            // ViewHolder tag so later reuse skips the lookups.
            if (convertView == null) {
                final PrepaidFurnishedCardsListEntryBinding binding = PrepaidFurnishedCardsListEntryBinding.inflate(mInflater, parent, false);
                convertView = binding.getRoot();

                holder = new ViewHolder();
                holder.discription = binding.tvPrepaidTitle;
                holder.mobilenumber = binding.tvPrepaidValue;

                convertView.setTag(holder);
            }
            else {
                // A recycled row already carries its ViewHolder from the inflate branch, so only
                // the texts need to be replaced.
                holder = (ViewHolder) convertView.getTag();
            }

            holder.discription.setText(prepaidtemplate.getDescription());
            holder.mobilenumber.setText(prepaidtemplate.getMobileNumber());

            return convertView;
        }

        private class ViewHolder {
            private TextView discription;
            private TextView mobilenumber;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.prepaid_furnished_cards, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Help shows a web page titled by prepaid_info with the text from prepaid_card_menu_info,
        // and the event counts as handled.
        if (item.getItemId() == R.id.menu_help) {
            webViewOpenHelper.getValue().show(requireActivity(), getString(R.string.prepaid_info), getString(R.string.prepaid_card_menu_info));
        
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateToAddNewPrepaidTemplate() {
        final Intent ret = new Intent();
        // Unlike the other steps, the extra key here comes from StringTable; the host reads the
        // value 2 from it.
        ret.putExtra(StringTable.get(445), 2);
        mCallbacks.navigateToStep(ret);
    }
}
