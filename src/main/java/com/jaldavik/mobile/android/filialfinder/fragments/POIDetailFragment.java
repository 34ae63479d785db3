/*
 * Builds a detail screen for one point of interest, a FiFiObject that onCreate reads from the
 * fragment arguments. onViewCreated clears the container and appends sections in a fixed order:
 * category, address, opening hours, contact, equipment, extended equipment and information. Each
 * section is one header cell from addCellHeader followed by content cells from addCellContent.
 * Sections with nothing to show are skipped, except that the category and address headers are
 * always added. The shared field mLastLine links each content cell to the next one so that
 * dividers appear only between cells. The address, phone, e-mail and web cells start other apps
 * through intents and record a tracking event.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.BaseFragment;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.filialfinder.model.Facility;
import com.jaldavik.mobile.android.filialfinder.model.FiFiAttribut;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;

import app.strings.StringTable;

import java.util.Locale;

public class POIDetailFragment extends BaseFragment {

    /**
     * Argument key that onCreate uses to look up the serialized FiFiObject.
     */
    public static final String KEY_FIFI_OBJECT = "fifiobject";

    protected static final String URI_PREFIX_PHONE = "tel:";
    protected static final String URI_PREFIX_MAIL = "mailto:";
    protected static final String URI_PREFIX_HTTP = "http://";
    protected static final String URI_PREFIX_HTTPS = "https://";
    /**
     * Route request base; createNavigationRequestString appends the destination coordinates to it.
     */
    protected static final String URI_PREFIX_ROUTE = "http://maps.google.com/maps?&daddr=";

    protected FiFiObject mFifiObject;
    /**
     * Divider of the most recently added content cell, which addCellContent reveals when the next
     * cell is added. The address, opening and contact sections reset it to null after their
     * header, so their first cell does not reveal the divider of the previous section's last cell.
     */
    protected LinearLayout mLastLine = null;

    /**
     * Builds the fragment through Fragment.instantiate with an arguments Bundle, so the object is
     * kept with the fragment's arguments. The object is stored as Serializable under a key taken
     * from StringTable.
     */
    public static POIDetailFragment createInstance(Context context, FiFiObject fiFiObject) {
        Bundle args = new Bundle();
        args.putSerializable(StringTable.get(15811), fiFiObject);
        return (POIDetailFragment) Fragment.instantiate(context, POIDetailFragment.class.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every section method dereferences mFifiObject, so it must be present in the arguments
        // before the view is built.
        mFifiObject = (FiFiObject) getArguments().getSerializable(KEY_FIFI_OBJECT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.poi_detail_phone_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container is cleared first so that building the view again does not duplicate
        // sections. The order of the calls below is the on-screen order.
        LinearLayout detailLinearLayout = (LinearLayout) getView().findViewById(R.id.layout_poi_detail_phone_adress);
        detailLinearLayout.removeAllViews();
        addCategory(detailLinearLayout);
        addAddress(detailLinearLayout, false);
        addOpenings(detailLinearLayout, false);
        addContact(detailLinearLayout, false);
        addFacility(detailLinearLayout);
        addAttribute(detailLinearLayout);
        addInformation(detailLinearLayout);
    }

    /**
     * The main line is the getSpkName value, and the two lower lines are street plus number and
     * postcode plus city, each pair joined by concat. A tap opens the route to the stored
     * coordinates.
     */
    protected void addAddress(LinearLayout activity, boolean includenImage) {
        addCellHeader(R.string.fifi_adresse, activity);
        mLastLine = null;
        // Spk-Name
        String spkname = concat(mFifiObject.getSpkName(), "");

        // Additional info
        String officeName;
        if (mFifiObject.getAdditionalInfo() != null) {
            officeName = mFifiObject.getAdditionalInfo();
        }
        else {
            officeName = null;
        }
        // Street
        String streetName = concat(mFifiObject.getStreet(),
                mFifiObject.getStreetNumber());
        // Zip & City
        String city = concat(mFifiObject.getPlz(), mFifiObject.getCity());

        // phoneUI is true, so the street line stays visible even when includenImage adds an icon.
        // If the getSpkName value is blank, addCellContent adds nothing, and street and city are
        // dropped too.
        addCellContent(getString(R.string.fifi_adresse), spkname, streetName, city, true, view -> {
            try {
                Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        createNavigationRequestString()));
                startActivity(route);
                // Tracked only after startActivity returns, so a missing route app records no
                // event.
                TrackingUtils.track(TrackingEvent.FF_ROUTE_STARTEN);
            }
            catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(),
                        getString(R.string.fifi_toast_no_program_route),
                        Toast.LENGTH_LONG).show();
            }
        }, activity, true,
                includenImage, R.drawable.ic_address, null);

        // The label becomes the main line and the text becomes the second line. A non-null but
        // empty value still adds the cell, showing only the label.
        if (officeName != null) {
            addCellContent(getString(R.string.fifi_adresse),
                    getString(R.string.fifi_additional_info), officeName, null,
                    false, null, activity, true, false, 0, null);
        }
    }

    protected void addOpenings(LinearLayout activity, boolean includeImage) {
        // An empty result means there are no opening times, so the whole section, header included,
        // is omitted.
        if (!getOpeningString(mFifiObject).equals("")) {
            addCellHeader(R.string.fifi_oeffnungszeiten, activity);

            mLastLine = null;
            String opening = getOpeningString(mFifiObject);

            String alert = "";
            // Boolean.TRUE.equals treats a null flag like false.
            if (Boolean.TRUE.equals(mFifiObject.isTemporaryClosed())) {
                alert = getString(R.string.fifi_temporary_closed);
            }


            String header = getString(R.string.fifi_oeffnungszeiten);
            // The closed notice goes into the separate theAlert slot, and an empty string hides
            // it.
            addCellContent(header, opening, null, null, false, null, activity, false, includeImage, R.drawable.ic_open, alert);
        }
    }


    protected void addContact(LinearLayout activity, boolean includeImage) {
        // The section appears if phone, fax number, e-mail or web address is non-blank after
        // trimming; a fax preselection on its own does not count. Inside the section,
        // addCellContent skips each of the four cells whose value is empty.
        if (!concat(mFifiObject.getPhonePreselection(), mFifiObject.getPhone()).equals("")
            || !concat(mFifiObject.getFax(), "").equals("")
            || !concat(mFifiObject.getEmail(), "").equals("")
            || !concat(mFifiObject.getSpkUrl(), "").equals("")) {
            addCellHeader(R.string.fifi_kontakt, activity);

            mLastLine = null;
            // With an international prefix the result is "+", the prefix, the preselection and the
            // number, joined by spaces. For example, prefix 49, preselection 030 and phone 1234
            // give "+49 030 1234". Without a prefix, only the preselection and the number are
            // joined, and blank parts are dropped.
            String number = isNotEmpty(mFifiObject.getIntPhonePrefix()) ? concat(concat("+"+mFifiObject.getIntPhonePrefix(),mFifiObject.getPhonePreselection()), mFifiObject.getPhone()) : concat(mFifiObject.getPhonePreselection(), mFifiObject.getPhone());
            String header = getResources().getString(R.string.fifi_phone_num);
            // The cost message fills the third line of the cell.
            String alert = concat(mFifiObject.getPhoneCostMessage(), "");
            // Here the number is the main line, and the label is shown only when no icon is drawn,
            // because phoneUI is false.
            addCellContent(getString(R.string.fifi_kontakt), number, header, alert, true, view -> {

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent call =
                            new Intent(Intent.ACTION_DIAL, Uri.parse(URI_PREFIX_PHONE
                                    + number));
                    try {
                        startActivity(call);
                    } catch (ActivityNotFoundException e) {
                        StarMoneyToast.showToast(getActivity(), R.string.error_no_phone_app_found);
                    }
                    // Tracked whether or not a dialer was found.
                    TrackingUtils.track(TrackingEvent.FF_FILIALE_ANRUFEN);

            }, activity, false, includeImage, R.drawable.ic_tel, null);

            // The fax prefix is chosen in this order: the fax's own international prefix first.
            // Otherwise the phone's prefix is used, but only when a fax number exists. Otherwise
            // the preselection and the fax number are joined with no prefix. For example, an empty
            // fax prefix, phone prefix 49, fax preselection 030 and fax 99 give "+49 030 99".
            String fax = isNotEmpty(mFifiObject.getIntFaxPrefix()) ? concat(concat("+"+mFifiObject.getIntFaxPrefix(),mFifiObject.getFaxPreselection()), mFifiObject.getFax()) : mFifiObject.getIntPhonePrefix() != null && !mFifiObject.getIntPhonePrefix().isEmpty() && mFifiObject.getFax() != null && !mFifiObject.getFax().isEmpty() ? concat(concat("+"+mFifiObject.getIntPhonePrefix(), mFifiObject.getFaxPreselection()), mFifiObject.getFax()) : concat(mFifiObject.getFaxPreselection(), mFifiObject.getFax());
            String headerFax = getResources().getString(R.string.fifi_fax_num);
            // The fax cell has no tap action, but a long press can still copy it.
            addCellContent(getString(R.string.fifi_kontakt), fax, headerFax, null, false, null, activity, false, includeImage, R.drawable.ic_fax, null);

            String email = concat(mFifiObject.getEmail(), "");
            String headerMail = getResources().getString(R.string.fifi_email_num);
            addCellContent(getString(R.string.fifi_kontakt), email, headerMail, null, true, view -> {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + email));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    // No app available to handle mailto; the tap has no effect.
                }
                // Tracked even when no mail app handled the intent.
                TrackingUtils.track(TrackingEvent.FF_FILIALE_EMAIL_SENDEN);

            }, activity, false, includeImage, R.drawable.ic_email, null);

            String url = concat(mFifiObject.getSpkUrl(), "");
            String headerWeb = getResources().getString(R.string.fifi_web_num);
            addCellContent(getString(R.string.fifi_kontakt), url, headerWeb, null, true, view -> {
                final String urlLowerCase = url.toLowerCase(Locale.US);
                Intent intentKurl;
                if (urlLowerCase.startsWith(URI_PREFIX_HTTP) || urlLowerCase.startsWith(URI_PREFIX_HTTPS)) {
                    intentKurl = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                } else {
                    intentKurl = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_PREFIX_HTTP + url));
                }
                startActivity(intentKurl);
                TrackingUtils.track(TrackingEvent.FF_FILIALE_WEBSITE_OEFFNEN);
            }, activity, false, includeImage, R.drawable.ic_web, null);
        }
    }

    /**
     * Shows each attribute as "group: name" on its own line under the extended equipment header,
     * or nothing when there are no attributes. drawableRes -1 is never read because includeImage
     * is false.
     */
    protected void addAttribute(LinearLayout activity) {
        String attributes = getAttribute();
        if (TextUtils.isEmpty(attributes)) {
            return;
        }
        addCellHeader(R.string.fifi_extended_equipment, activity);

        addCellContent(getString(R.string.fifi_extended_equipment), attributes, null, null, false, null, activity, false, false, -1, null);
    }

    /**
     * Lists facility names one per line. This method does not reset mLastLine, so its first cell
     * reveals the divider of the contact section's last cell.
     */
    protected void addFacility(LinearLayout linearLayout) {
        String facility = getFacility();
        if (TextUtils.isEmpty(facility)) {
            return;
        }
        addCellHeader(R.string.fifi_equipment, linearLayout);

        addCellContent(getString(R.string.fifi_equipment), facility, null, null, false, null, linearLayout, false, false, -1, null);
    }

    /**
     * Free-text information, shown as one non-clickable cell only when it is non-empty.
     */
    private void addInformation(LinearLayout linearLayout) {
        if (!TextUtils.isEmpty(mFifiObject.getInfo())) {
            addCellHeader(R.string.informationen, linearLayout);

            addCellContent(getString(R.string.informationen), mFifiObject.getInfo(), null, null, false, null, linearLayout, false, false, -1, null);
        }
    }

    /**
     * Always adds the category header. The content is the type name, followed by a space and the
     * office name when one is set; for example, type "Branch" and office "Centre" give "Branch
     * Centre". getType() must not be null.
     */
    protected void addCategory(LinearLayout activity) {
        addCellHeader(R.string.fifi_category, activity);
        String category = mFifiObject.getType().getName();

        String title;
        if (!TextUtils.isEmpty(mFifiObject.getOfficeName())) {
            title = category + " " + mFifiObject.getOfficeName();
        }
        else {
            title = category;
        }

        addCellContent(getString(R.string.fifi_category), title, null, null, false, null, activity, false, false, -1, null);
    }

    /**
     * Every name gets a trailing newline, and the last newline is deleted afterwards, so
     * facilities A and B give "A\nB". The early return guarantees that at least one newline exists
     * for the delete to remove.
     */
    private String getFacility() {
        if (mFifiObject.getFacility() == null || mFifiObject.getFacility().isEmpty()) {
            return "";
        }
        StringBuilder facility = new StringBuilder();
        for (int counter = 0; counter < mFifiObject.getFacility().size(); counter++) {
            facility.append(((Facility) mFifiObject.getFacility().get(counter)).getName() + "\n");
        }
        facility.delete(facility.length() - 1, facility.length());
        return facility.toString();
    }

    /**
     * Builds "group: name" lines in the same way as getFacility, with the final newline removed.
     */
    private String getAttribute() {
        if (mFifiObject.getAttribute() == null || mFifiObject.getAttribute().isEmpty()) {
            return "";
        }
        StringBuilder attributes = new StringBuilder();
        for (int counter = 0; counter < mFifiObject.getAttribute().size(); counter++) {
            attributes.append(((FiFiAttribut) mFifiObject.getAttribute().get(counter)).getAttributGroupName())
                    .append(": ")
                    .append(((FiFiAttribut) mFifiObject.getAttribute().get(counter)).getName() + "\n");
        }
        attributes.delete(attributes.length() - 1, attributes.length());
        return attributes.toString();
    }

    /**
     * Inflates the same cell layout as content cells, shows only its section part and sets the
     * header text from a string resource. The entry part is left untouched.
     */
    protected void addCellHeader(int res, LinearLayout activity) {
        LinearLayout cell = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.poi_detail_adress_cell, activity, false);
        LinearLayout section = (LinearLayout) cell.findViewById(R.id.layout_poi_detail_section);
        section.setVisibility(View.VISIBLE);
        TextView header = (TextView) cell.findViewById(R.id.textview_poi_detail_sectionheader);
        header.setText(res);
        activity.addView(cell);
    }

    /**
     * Appends a content cell only when header, the main text, is non-empty; otherwise nothing is
     * added and mLastLine keeps pointing at the previous cell. cellHeader is the second line,
     * alert is the third line and theAlert is a separate notice. title is used only as the
     * clipboard label.
     */
    protected void addCellContent(String title, String header, String cellHeader, String alert,
            boolean isClickable, View.OnClickListener onClickListener, LinearLayout activity,
            boolean phoneUI, boolean includeImage, int drawableRes, String theAlert) {
        LinearLayout cell = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.poi_detail_adress_cell, activity, false);

        LinearLayout content = (LinearLayout) cell.findViewById(R.id.layout_poi_detail_entry);
        TextView header2 = (TextView) cell.findViewById(R.id.textview_poi_detail_cellheader);
        LinearLayout thin = (LinearLayout) cell.findViewById(R.id.layout_poi_detail_thinline);
        // A cell's divider starts hidden and is shown only when another cell follows it while it
        // is still mLastLine.
        thin.setVisibility(View.GONE);
        // We set the Last Line to visible everytime a new Line is added.
        // So we still have the bold line at the bottom for the last item
        if (mLastLine != null) {
            mLastLine.setVisibility(View.VISIBLE);
        }

        if (isNotEmpty(header)) {
            content.setVisibility(View.VISIBLE);
            header2.setText(header);

            //Alert
            TextView textAlert = (TextView) cell.findViewById(R.id.textView_poi_detail_alert);
            if (isNotEmpty(theAlert)) {
                textAlert.setText(theAlert);
            } else {
                textAlert.setVisibility(View.GONE);
            }

            //Header
            TextView textview1 = (TextView) cell.findViewById(R.id.textview_poi_detail_cellcontent1);
            // When phoneUI is false and an icon is drawn, the label is hidden; this is how the
            // contact cells behave when icons are on.
            if (isNotEmpty(cellHeader) && (phoneUI || (!includeImage))) {
                textview1.setText(cellHeader);
            }
            else {
                textview1.setVisibility(View.GONE);
            }

            //CellContent
            TextView textview2 = (TextView) cell.findViewById(R.id.textview_poi_detail_cellcontent2);
            if (isNotEmpty(alert)) {
                textview2.setText(alert);
            }
            else {
                textview2.setVisibility(View.GONE);
            }

            ImageView arrow = (ImageView) cell.findViewById(R.id.imageview_poi_detail_arrow);
            arrow.setVisibility(isClickable ? View.VISIBLE : View.GONE);

            if (isClickable) {
                content.setOnClickListener(onClickListener);
            }

            // A long press copies header, cellHeader and alert joined by single spaces. It returns
            // true, so the long click is consumed and the tap action does not also fire.
            content.setOnLongClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // concat drops blank parts, so a cell that has only a main line copies just that
                // line.
                String copied = concat(concat(header, cellHeader), alert);
                clipboard.setPrimaryClip(ClipData.newPlainText(title, copied));
                StarMoneyToast.showToast(getActivity(),
                        String.format(getString(R.string.copied_to_clipboard), copied));
                return true;
            });

            if (includeImage) {
                ImageView icon = (ImageView) cell.findViewById(R.id.imageview_poi_detail_icon);
                // drawableRes is read only here, so callers passing 0 or -1 also pass includeImage
                // false.
                icon.setImageResource(drawableRes);
                icon.setVisibility(View.VISIBLE);
            }

            // Remember this cell's thin line so the next cell can show it
            mLastLine = thin;
            // Add the created Cell to the overall-Detaillayout
            activity.addView(cell);
        }
    }

    /**
     * Unlike concat, this does not trim, so a whitespace-only string counts as non-empty.
     */
    private boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * Puts one formatted entry on each line and removes the final newline, as getFacility does. A
     * null or empty list gives "", which addOpenings uses to skip the section.
     */
    protected String getOpeningString(FiFiObject fiFiObject) {
        if (fiFiObject.getFormatedOpeningTimeString() == null || fiFiObject.getFormatedOpeningTimeString().isEmpty()) {
            return "";
        }
        StringBuilder opening = new StringBuilder();
        for (String openingTime : fiFiObject.getFormatedOpeningTimeString()) {
            opening.append(openingTime + "\n");
        }
        opening.delete(opening.length() - 1, opening.length());
        return opening.toString();
    }

    /**
     * Trims both parts, drops null or blank ones and adds a single space only when both remain.
     * For example, (" Main St ", "5") gives "Main St 5", (null, " Berlin") gives "Berlin", and two
     * blanks give "". Passing "" as the second argument is used throughout to trim a value and
     * turn null into "".
     */
    protected String concat(String concator1, String concator2) {
        StringBuilder result = new StringBuilder();
        String string1 = "";
        String string2 = "";
        int counter = 0;
        if (concator1 != null && !concator1.isEmpty() && !concator1.trim().isEmpty()) {
            counter++;
            string1 = concator1.trim();
        }
        if (concator2 != null && !concator2.isEmpty() && !concator2.trim().isEmpty()) {
            counter++;
            string2 = concator2.trim();
        }

        result.append(string1);
        if (counter == 2) {
            result.append(" ");
        }
        result.append(string2);
        return result.toString();
    }

    /**
     * Appends the coordinates after the route prefix as "latitude,longitude"; for example, 52.5
     * and 13.4 give the prefix followed by "52.5,13.4".
     */
    protected String createNavigationRequestString() {
        StringBuilder request = new StringBuilder();
        request.append(URI_PREFIX_ROUTE);
        request.append(mFifiObject.getLatitude());
        request.append(",");
        request.append(mFifiObject.getLongitude());
        return request.toString();
    }

}
