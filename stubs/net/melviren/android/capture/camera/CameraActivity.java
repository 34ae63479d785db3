package net.melviren.android.capture.camera;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;

import net.melviren.android.capture.R;
import net.melviren.android.capture.databinding.GcActivityCameraBinding;

/**
 * Stand-in for the capture SDK's camera screen (not in the tree): its layout and a help entry in
 * the menu. The camera is a device: here it delivers no picture, so nothing is captured.
 */
public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GcActivityCameraBinding.inflate(getLayoutInflater()).getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.gc_action_show_onboarding, Menu.NONE, R.string.gc_title_help);
        return true;
    }
}
