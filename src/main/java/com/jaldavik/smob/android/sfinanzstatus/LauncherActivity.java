/*
 * Forwards its launch intent, extras and data URI included, to SFinanzstatus and closes itself at
 * once. If the SFApplication exit flag is set, it reports the destroy to BankingApplication
 * instead of starting anything. On destroy it clears BankingApplication's exit flag.
 */
package com.jaldavik.smob.android.sfinanzstatus;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.BankingApplication;

public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = new Intent(this, SFinanzstatus.class);
        intent.putExtras(getIntent());
        intent.setData(getIntent().getData());
        // finish() only marks the activity to close after onCreate returns, so startActivity below
        // still runs from this context.
        finish();

        if (SFApplication.getInstance().isExiting) {
            BankingApplication.getInstance().onStartActivityDestroy(true);

        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SFApplication.getInstance().isExiting) {
            BankingApplication.getInstance().isExiting = false;
        }
    }
}
