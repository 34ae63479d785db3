package net.melviren.android.capture.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.melviren.android.capture.R;
import net.melviren.android.capture.databinding.GcActivityHelpBinding;

/** Stand-in for the capture SDK's help screen (not in the tree): its layout under its title. */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GcActivityHelpBinding.inflate(getLayoutInflater()).getRoot());
        setTitle(R.string.gc_title_help);
    }
}
