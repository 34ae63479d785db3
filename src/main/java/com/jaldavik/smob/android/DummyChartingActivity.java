/*
 * Placeholder chart screen that ChartingActivityNew opens for free-edition users. It shows a
 * preview image, and tapping the image opens FlatIntermediatePageActivity.
 */
package com.jaldavik.smob.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jaldavik.smob.android.app.StarMoneyActivity;
import com.jaldavik.smob.android.flatintermediatepage.FlatIntermediatePageActivity;

import unnamed.DeviceUtil;
import com.jaldavik.smob.android.R;

public class DummyChartingActivity extends StarMoneyActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charting_dummy);

        hideActionBar();

        ImageView dummyImage = (ImageView) findViewById(R.id.charting_dummy_image);
        // Chooses the tablet or the phone preview according to the device type.
        if(DeviceUtil.isTablet(this)) {
            dummyImage.setImageResource(R.drawable.charting_dummy_tablet);
        }else {
            dummyImage.setImageResource(R.drawable.charting_dummy_phone);
        }
        dummyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(DummyChartingActivity.this, FlatIntermediatePageActivity.class);
                // This activity does not finish, so it stays underneath the started page.
                DummyChartingActivity.this.startActivityForResult(mainIntent, 0);
            }
        });
    }
}
