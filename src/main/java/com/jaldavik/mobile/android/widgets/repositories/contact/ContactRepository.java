/*
 * Builds the contact widget's data from the stored adviser record and the branding service, then
 * always appends a fixed help action and marks the widget valid. Adviser fields and validContact
 * are filled only when adviser data exists and reading it raises no SFSQLiteException. If either
 * check fails, the widget still shows the help action with no contact details.
 */
package com.jaldavik.mobile.android.widgets.repositories.contact;

import android.text.TextUtils;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.berater.Berater;
import com.jaldavik.mobile.android.berater.BeraterDataHelper;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public class ContactRepository extends Repository<ContactData> {

    @Override
    public void init() {

        ContactData contactData = new ContactData();

        try {
            if (BeraterDataHelper.getInstance().getInterface().hasBeraterData()) {
                Berater berater = BeraterDataHelper.getInstance().getBerater();
                contactData.setName(berater.getName());
                contactData.setBitmap(berater.getBild());

                // The group text starts with a string-table prefix, and each non-blank unit name
                // is appended to it. If the prefix is non-empty, the length check below is always
                // true, so the second name goes on a new line. Example: with names "A" and "B",
                // the result is the prefix, then "A", a newline and "B".
                String group = StringTable.get(11438);
                if (berater.getOeBezeichnung1() != null && berater.getOeBezeichnung1().trim().length() > 0) {
                    group += berater.getOeBezeichnung1();
                }

                if (berater.getOeBezeichnung2() != null && berater.getOeBezeichnung2().trim().length() > 0) {
                    if (group.length() > 0) {
                        group += "\n";
                    }
                    group += berater.getOeBezeichnung2();
                }

                // When the adviser has no name, the group text is used as the displayed name and
                // no group is set, so the same text is not shown twice.
                if (!TextUtils.isEmpty(group)) {
                    if (TextUtils.isEmpty(berater.getName())) {
                        contactData.setName(group);
                    } else {
                        contactData.setGroup(group);
                    }
                }

                IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance()
                        .getService(ServiceManager.ServiceType.BRANDING);
                // The bank name becomes the address only when branding is set and its name is
                // non-empty. Otherwise the address stays unset.
                if (brandingService.isBrandingSet() && brandingService.getBranding() != null) {
                    String bankName = brandingService.getBranding().bankName;
                    if (!TextUtils.isEmpty(bankName)) {
                        contactData.setAddress(bankName);
                    }
                }
                contactData.setValidContact(true);
            }
        } catch (SFSQLiteException e) {
            // eat it
        }

        // These action fields are set outside the try block, so the help action and valid = true
        // apply even when no adviser exists or the lookup failed.
        contactData.setActionTrackingEvent(TrackingEvent.ST_CONTACT);
        contactData.setActiomLabelResourceId(R.string.slidemenu_item_kontakt);
        contactData.setActionUrl("inapp://help");
        contactData.setValid(true);

        setData(contactData);
    }

    @Override
    public void refresh() {
        init();
    }
}
