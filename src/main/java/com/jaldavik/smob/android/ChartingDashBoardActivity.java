/*
 * Activity that adds nothing to StarMoneyActivity.
 */
package com.jaldavik.smob.android;

import com.jaldavik.smob.android.app.StarMoneyActivity;

public class ChartingDashBoardActivity extends StarMoneyActivity {

}
