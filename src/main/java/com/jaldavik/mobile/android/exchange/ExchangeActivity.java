/*
 * Shows the exchange screen in a container layout with a fixed title and no home button. On back
 * it clears the shared exchange provider repository and then finishes with RESULT_OK.
 */
package com.jaldavik.mobile.android.exchange;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.core.exchange.ExchangeProviderRepository;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class ExchangeActivity extends BaseFragmentActivity {
    private static final String TAG_EXCHANGE_FRAGMENT = "TAG_EXCHANGE_FRAGMENT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_root);
        hideHomeButton();
        setTitle(R.string.title_exchange);

        // A fragment already found under the string-table tag is reused, otherwise a new one is
        // created; either way it is then placed in the container with replace.
        ExchangeFragment exchangeFragment = getFragment();
        if (exchangeFragment == null) {
            exchangeFragment = ExchangeFragment.createInstance();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_fragment_container_id,
                        exchangeFragment,
                        TAG_EXCHANGE_FRAGMENT)
                .commit();
    }

    private ExchangeFragment getFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(StringTable.get(6621));
        if (fragment instanceof ExchangeFragment) {
            return (ExchangeFragment) fragment;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The repository is reset before the result is set and the activity is finished; the
        // superclass back handling is not invoked.
        ExchangeProviderRepository.INSTANCE.reset();
        setResult(RESULT_OK);
        finish();
    }
}
