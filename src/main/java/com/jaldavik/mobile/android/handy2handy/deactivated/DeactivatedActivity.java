/*
 * Shows a screen telling the user the app is deactivated. The text is a default string plus an
 * optional extra message from the launching intent. A Play Store button appears only when the
 * intent asks for it.
 */
package com.jaldavik.mobile.android.handy2handy.deactivated;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.AbstractH2HActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.nbfutilities.utils.GooglePlayUtils;

import app.strings.StringTable;

public class DeactivatedActivity extends AbstractH2HActivity {

  public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
  public static final String EXTRA_PLAY_BUTTON_VISIBLE = "EXTRA_PLAY_BUTTON_VISIBLE";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_deactivated);

    final String message = getIntent().getStringExtra(StringTable.get(9121));
    // The flag defaults to false, so an intent that lacks it hides the button.
    final boolean playButtonVisible = getIntent().getBooleanExtra(EXTRA_PLAY_BUTTON_VISIBLE, false);

    final TextView messageTextView = (TextView) findViewById(R.id.kwittDeactivatedMessage);
    final View playStoreButton = findViewById(R.id.kwittDeactivatedplaystoreButton);

    final String defaultMessage = getString(R.string.kwitt_deactivated_default_message);

    // A null or empty extra keeps only the default text. Otherwise the extra follows after a blank
    // line; for example, the extra "Update required" yields the default, two newlines, then
    // "Update required".
    final String editedMessage =
        StringUtils.isNullOrEmpty(message) ? defaultMessage : defaultMessage + "\n\n" + message;

    messageTextView.setText(editedMessage);

    // GONE rather than INVISIBLE, so the hidden button takes no layout space. The click listener
    // is attached either way and opens the Play Store from this activity.
    playStoreButton.setVisibility(playButtonVisible ? View.VISIBLE : View.GONE);
    playStoreButton.setOnClickListener(v -> GooglePlayUtils.openPlaystore(DeactivatedActivity.this));
  }
}
