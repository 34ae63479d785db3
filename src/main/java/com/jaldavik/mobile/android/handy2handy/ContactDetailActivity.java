package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jaldavik.mobile.android.handy2handy.utils.AbstractH2HActivity;

import unnamed.AppResources;
import unnamed.Contact;
import unnamed.ContactDetailFragment;
import unnamed.StatusBarHelper;

/**
 * This shows details about one contact. 
 */
public class ContactDetailActivity extends AbstractH2HActivity {

	private Contact contact;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		StatusBarHelper.apply(this);
        setContentView(AppResources.layout.activity_contact_detail);
		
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
		contact = (Contact) cache.getSerializable("contact");
		// Written back so the fragment arguments always carry the contact under "contact",
		// whichever bundle it came from.
		cache.putSerializable("contact", contact);

		Fragment contactDetailFragment = new ContactDetailFragment();
		if (contactDetailFragment.getArguments() == null) {
			contactDetailFragment.setArguments(cache);
		} else {
			contactDetailFragment.getArguments().putAll(cache);
		}
        getSupportFragmentManager().beginTransaction().replace(AppResources.id.main_fragment_container_id, contactDetailFragment, ContactDetailFragment.class.getName()).commit();
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored so that onCreate, on recreation, reads the contact from the saved state rather
		// than from the intent.
		outState.putSerializable("contact", contact);
	}
	
	/**
	 * Invoked from ContactListActivity when a contact is selected.
	 */
	public static void startWithContact(Activity source, Contact contact) {
		final Intent intent = new Intent(source, ContactDetailActivity.class);
		intent.putExtra("contact", contact);
		source.startActivity(intent);
	}
}
