package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.contact.LocalContactDataProvider;
import com.jaldavik.mobile.android.handy2handy.contact.contactdetail.ContactDetailFragment;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import com.jaldavik.mobile.android.handy2handy.R;
import unnamed.StatusBarHelper;

/**
 * This shows details about one contact. The detail fragment reads the device's contacts
 * through this screen (its content resolver and loader manager).
 */
public class ContactDetailActivity extends AbstractH2HActivity implements LocalContactDataProvider.ContentResolverAndLoaderProvider {

	private H2HContact contact;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		StatusBarHelper.apply(this);
        setContentView(R.layout.activity_contact_detail);
		
		// Starts as an empty bundle; on recreation the saved state takes precedence over the
		// launching intent's extras.
		Bundle cache = new Bundle();
        if (getIntent() != null && savedInstanceState == null) {
        	cache = getIntent().getExtras();
        } else {
        	if (savedInstanceState != null){
        		cache = savedInstanceState;
        	}
        }
		contact = (H2HContact) cache.getSerializable("contact");
		// Written back so the fragment arguments always carry the contact under the fragment's
		// key "partner", whichever bundle it came from.
		cache.putSerializable("partner", contact);

		Fragment contactDetailFragment = new ContactDetailFragment();
		if (contactDetailFragment.getArguments() == null) {
			contactDetailFragment.setArguments(cache);
		} else {
			contactDetailFragment.getArguments().putAll(cache);
		}
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container_id, contactDetailFragment, ContactDetailFragment.class.getName()).commit();
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored so that onCreate, on recreation, reads the contact from the saved state rather
		// than from the intent.
		outState.putSerializable("contact", contact);
	}
	
	/**
	 * Invoked from ContactListActivity when a contact is selected.
	 */
	public static void startWithContact(Activity source, H2HContact contact) {
		final Intent intent = new Intent(source, ContactDetailActivity.class);
		intent.putExtra("contact", contact);
		source.startActivity(intent);
	}
}
