package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;

/**
 * The contact header of handy2handy's older screens, in a given layout: its toolbar becomes the
 * screen's action bar; the contact's name, initial on its colour and the registered mark.
 */
public class ContactToolbar {

	private final AppCompatActivity activity;
	private final View layout;

	public ContactToolbar(AppCompatActivity activity, View layout) {
		this.activity = activity;
		this.layout = layout;
	}

	/** Connects the header's toolbar to the screen; the name stands in the header, not the bar. */
	public void init() {
		final Toolbar toolbar = layout.findViewById(R.id.toolbar);
		if (activity instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) activity).attachToolbar(toolbar);
		} else {
			activity.setSupportActionBar(toolbar);
		}
		if (activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
		}
	}

	public void bind(H2HContact contact) {
		((TextView) layout.findViewById(R.id.h2h_title)).setText(contact.getDisplayName());
		((TextView) layout.findViewById(R.id.h2h_toolbar_contact_placeholder_char)).setText(
				PlaceholderGenerator.getCharFromName(contact.getName(), activity.getString(R.string.h2h_group_me)));
		layout.findViewById(R.id.h2h_toolbar_contact_placeholder_color)
				.setBackgroundResource(PlaceholderGenerator.generateConstantColor(contact, false));
		((ImageView) layout.findViewById(R.id.h2h_toolbar_contact_registered_icon))
				.setVisibility(contact.isRegistered() ? View.VISIBLE : View.GONE);
	}
}
