/*
 * Feeds a RecyclerView with contacts from a full source list and a separate shown list derived
 * from it. setItems stores the source under a lock, then either runs an Android Filter
 * (case-insensitive name match, optionally registered contacts only) or shows the items directly.
 * Both paths end in refreshShownContacts, which diffs the old and new shown lists, rebuilds the
 * fast-scroll section index, collects lookup keys that occur more than once and toggles the
 * fragment's empty view. Binding bolds the first case-insensitive match of the last filter
 * constraint in each display name. setFragment must be called before items are shown, since
 * refreshing and clicks dereference the fragment.
 */
package com.jaldavik.mobile.android.handy2handy.contact.contactlist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.utils.ImageLoader;
import com.jaldavik.mobile.android.handy2handy.utils.PlaceholderGenerator;
import com.jaldavik.mobile.android.handy2handy.view.CircleColorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.strings.StringTable;

/**
 * Generic over the holder type so subclasses can add their own views; SectionedAdapter supplies
 * the fast-scroll bubble text through getSectionName.
 */
public abstract class ContactListAdapter<CLVH extends ContactListAdapter.ContactViewHolder> extends RecyclerView.Adapter<CLVH> implements FastScrollRecyclerView.SectionedAdapter {

    protected final Context context;
    protected final ImageLoader imageLoader;
    protected final LayoutInflater inflater;
    protected String filterText;
    /**
     * Created once in the constructor; its worker-thread filtering reads allContacts only under
     * that list's lock.
     */
    private final Filter filter;
    /**
     * Sorted first characters of the shown contacts; assigned only by setupAlphabetIndexer, so it
     * stays null until the first refresh.
     */
    private String[] sections;
    /**
     * Maps an uppercase first character to the position of the first shown contact starting with
     * it.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Lookup keys that occur on more than one source contact.
     */
    private final Set<String> contactsWithMultipleNumbers;
    /**
     * Guarded by synchronizing on itself because performFiltering copies it on a background thread
     * while setItems may replace it.
     */
    private final List<H2HContact> allContacts;    // source list
    private List<H2HContact> currentContacts;      // shown list
    /**
     * Text to bold in bound names; publishResults sets it from the filter constraint.
     */
    private String searchTerm;
    private final int itemResId;
    private ContactListFragment fragment;

    public ContactListAdapter(final Context context, ImageLoader imageLoader, final int itemResId) {
        this.context = context;
        this.itemResId = itemResId;
        this.currentContacts = new ArrayList<>();
        this.allContacts = new ArrayList<>();
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
        this.alphaIndexer = new HashMap<>();
        this.contactsWithMultipleNumbers = new HashSet<>();

        filter = getFilter();

        // Also gives searchTerm its starting value before any filtering has run.
        resetValues();
    }

    public void setFragment(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sorts the caller's list in place in last-name mode, so both the source and the shown list
     * follow that order; otherwise the given order is kept.
     */
    public void setItems(final List<H2HContact> items) {
        resetValues();

        if (GiroPayManagerImpl.getInstance().getPersistanceProvider().isContactSortModeLastName()) {
            Collections.sort(items, new H2HContact.LastNameComparator());
        }

        synchronized (allContacts) {
            allContacts.clear();
            allContacts.addAll(items);
        }

        // Filtering is needed only when the registered-only mode or a search text would drop
        // entries; an empty source skips it and is shown as is.
        if (!allContacts.isEmpty() && (GiroPayManagerImpl.getInstance().isShowOnlyRegisteredContactsInFullContactList()
                || !StringUtils.isNullOrEmpty(filterText))) {
            // Asynchronous: the shown list changes later, when publishResults runs on the main
            // thread.
            filter.filter(filterText);
        } else {
            refreshShownContacts(items);
        }
    }

    /**
     * Replaces the shown list with items and brings every derived structure and the empty view in
     * line with it.
     */
    private void refreshShownContacts(List<H2HContact> items) {

        if (currentContacts == null) {
            currentContacts = new ArrayList<>(items);
            notifyDataSetChanged();
        } else {
            // The diff compares the previous shown list with the new one so RecyclerView gets
            // fine-grained change events instead of a full rebind; items is copied so later edits
            // to it cannot alter the shown list.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ContactDiffCallback(currentContacts, items));
            currentContacts = new ArrayList<>(items);
            diffResult.dispatchUpdatesTo(this);
        }

        // Must follow the assignment above, because the indexer reads currentContacts.
        setupAlphabetIndexer();
        // Scans the full source, not the filtered list, and adds without clearing; only
        // resetValues, called from setItems, empties the set.
        checkWhichContactsHaveMultipleNumbers();

        // The empty view is visible only when the new list is empty.
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

            if ((fragment.emptyViewTextResId > 0) && items.isEmpty()) {
                // show custom empty view text in case the list is empty
                fragment.emptyView.setText(fragment.emptyViewTextResId);
            }
        }
    }

    private void resetValues() {
        alphaIndexer.clear();
        contactsWithMultipleNumbers.clear();
        searchTerm = StringTable.get(2428);
    }

    @Override
    public CLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        final View view = inflater.inflate(itemResId, parent, false);

        // The subclass builds the holder, then the base fills the shared fields, so every item
        // layout is expected to contain these view ids.
        final CLVH viewHolder = getContactViewHolder(view, parent);
        viewHolder.name = (TextView) view.findViewById(R.id.h2h_primary_text);
        viewHolder.name.setVisibility(View.VISIBLE);
        viewHolder.placeholderColor = view.findViewById(R.id.h2h_contact_list_item_placeholder_color);
        viewHolder.placeholderChar = (TextView) view.findViewById(R.id.h2h_contact_list_item_placeholder_char);
        viewHolder.thumbnail = (ImageView) view.findViewById(R.id.h2h_rounded_image);
        
        return viewHolder;
    }

    protected abstract CLVH getContactViewHolder(final View view, final ViewGroup parent);

    @Override
    public void onBindViewHolder(CLVH holder, int position) {
        // Reads the shown list, so position refers to filtered contacts.
        final H2HContact contact = currentContacts.get(position);

        if (searchTerm != null && !searchTerm.isEmpty()) {
            holder.name.setText(createMarkedSpannable(contact.getDisplayName(), searchTerm));
        } else {
            holder.name.setText(contact.getDisplayName());
        }

        // The placeholder character is taken from getName, while the text above shows
        // getDisplayName.
        holder.placeholderChar.setText(PlaceholderGenerator.getCharFromName(contact.getName(), context.getString(R.string.h2h_group_me)));

        // The same generated value goes to setColor on a CircleColorView and to
        // setBackgroundResource otherwise.
        if (holder.placeholderColor instanceof CircleColorView) {
            ((CircleColorView) holder.placeholderColor).setColor(PlaceholderGenerator.generateConstantColor(contact, false));
        } else {
            holder.placeholderColor.setBackgroundResource(PlaceholderGenerator.generateConstantColor(contact, false));
        }

        imageLoader.loadImage(contact, holder.thumbnail);
        // Set on every bind so a recycled holder reports the contact it currently shows.
        holder.contactView.setOnClickListener(view -> fragment.onContactSelected(view, contact, holder));
    }

    @Override
    public int getItemCount() {
        return currentContacts.size();
    }

    /**
     * Index into the shown list, not the source.
     */
    public H2HContact getItem(int position) {
        return currentContacts.get(position);
    }

    /*
        *** Filter ***
     */

    private Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                final List<H2HContact> results = new ArrayList<>();
                final boolean onlyRegistered = GiroPayManagerImpl.getInstance().isShowOnlyRegisteredContactsInFullContactList();
                final List<H2HContact> source;
                synchronized (allContacts) {
                    source = new ArrayList<>(allContacts);
                }

                // Substring match on getName with both sides uppercased, e.g. constraint "ann"
                // keeps "Joanne"; the registered-only check applies in both branches.
                if ((constraint != null) && constraint.length() != 0) {
                    for (final H2HContact contact : source) {
                        if (!onlyRegistered || contact.isRegistered()) {
                            if (contact.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                                results.add(contact);
                            }
                        }
                    }
                } else {
                    for (final H2HContact contact : source) {
                        if (!onlyRegistered || contact.isRegistered()) {
                            results.add(contact);
                        }
                    }
                }

                oReturn.values = results;
                oReturn.count = results.size();
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread; a null or empty constraint resets the highlight term to
                // the string-table value.
                searchTerm = ((constraint != null) && constraint.length() != 0) ? constraint.toString() : StringTable.get(13876);
                refreshShownContacts((ArrayList<H2HContact>) results.values);
            }
        };
    }


    /**
     * Refilters only on real change, compared ignoring case: "Ann" to "ann" or null to null does
     * nothing, while "Ann" to null or null to "Ann" refilters. With an empty source the text is
     * only stored, and setItems applies it later.
     */
    public void setFilterText(String text) {
        if (text == null && this.filterText != null || text != null && !text.equalsIgnoreCase(this.filterText)) {
            this.filterText = text;

            if (!allContacts.isEmpty()) {
                filter.filter(text);
            }
        }
    }

    /**
     * markColor is the text to find. Scans for the first case-insensitive region match: "Joanne"
     * with "AN" matches at 2, so "an" (2 to 4) is bold. Without a match the whole name gets a
     * normal-style span. onBindViewHolder passes only a non-empty term.
     */
    private SpannableStringBuilder createMarkedSpannable(final String stringToMark, final String markColor) {
        SpannableStringBuilder oSpannableName = new SpannableStringBuilder(stringToMark);
        int start = -1;
        for (int i = 0; i + markColor.length() <= stringToMark.length(); i++) {
            if (stringToMark.regionMatches(true, i, markColor, 0, markColor.length())) {
                start = i;
                break;
            }
        }
        int end = start + markColor.length();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        if (start > -1) {
            oSpannableName.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            oSpannableName.setSpan(new StyleSpan(Typeface.NORMAL), 0, stringToMark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return oSpannableName;
    }

    @Override
    public String getSectionName(final int position) {
        for (int i = sections.length - 1; i >= 0; i--) {
            if (position >= alphaIndexer.get(sections[i])) {
                return sections[i];
            }
        }

        return "";
    }

    /**
     * Keys on the uppercased first code point of the last name or name, so a character outside the
     * BMP stays whole; only its first position is stored, e.g. [Anna, Alex, Ben] gives A→0, B→2.
     */
    private void setupAlphabetIndexer() {
        final boolean sortByLastName = GiroPayManagerImpl.getInstance().getPersistanceProvider().isContactSortModeLastName();
        int position = 0;

        // positions refer to the currently shown list only
        alphaIndexer.clear();

        for (int i = 0; i < currentContacts.size(); i++) {
            final H2HContact contact = currentContacts.get(i);
            final String name = sortByLastName ? contact.getLastName() : contact.getName();
            final String ch = new String(Character.toChars(name.codePointAt(0))).toUpperCase();

            if (!alphaIndexer.containsKey(ch)) {
                alphaIndexer.put(ch, position);
            }

            position++;
        }

        Set<String> sectionLetters = alphaIndexer.keySet();

        // create a list from the set to sort
        ArrayList<String> sectionList = new ArrayList<>(sectionLetters);
        // Natural String order, independent of the list's own order.
        Collections.sort(sectionList);
        sections = new String[sectionList.size()];

        for (int i = 0; i < sectionList.size(); i++) {
            sections[i] = sectionList.get(i);
        }
    }

    /**
     * The first sighting of a key goes into lookUpKeys, later ones into the shared set, e.g. keys
     * k1, k2, k1 yield {k1}.
     */
    private void checkWhichContactsHaveMultipleNumbers() {
        final Set<String> lookUpKeys = new HashSet<>();

        for (final H2HContact contact : allContacts) {
            if (!lookUpKeys.contains(contact.getGoogleLookUpKey())) {
                lookUpKeys.add(contact.getGoogleLookUpKey());
            } else {
                contactsWithMultipleNumbers.add(contact.getGoogleLookUpKey());
            }
        }
    }

    protected boolean hasContactMultipleNumbers(final String lookUpKey) {
        return contactsWithMultipleNumbers.contains(lookUpKey);
    }

    public int getAmountOfContactsWithMultipleNumbers() {
        // Counts distinct keys, not the contacts that carry them.
        return (contactsWithMultipleNumbers != null) ? contactsWithMultipleNumbers.size() : -1;
    }

    /**
     * onCreateViewHolder fills the view fields; contactView is the whole item and takes the click
     * listener.
     */
    public abstract static class ContactViewHolder extends RecyclerView.ViewHolder {

        final View contactView;

        TextView name;
        View  placeholderColor;
        public TextView placeholderChar;
        ImageView thumbnail;

        public ContactViewHolder(final View itemView) {
            super(itemView);
            this.contactView = itemView;
        }
    }

    public static class FullContactViewHolder extends ContactViewHolder {

        public ImageView registeredIcon, badge;
        public TextView phoneNumber;

        public FullContactViewHolder(final View itemView) {
            super(itemView);
        }
    }

    public static class ChooseMembersContactViewHolder extends ContactViewHolder {

        public ImageView markerImage;
        public TextView phoneNumber;
        /**
         * NO_POSITION until a subclass stores a real position.
         */
        public int position = RecyclerView.NO_POSITION;
        public ImageView indicator;

        public ChooseMembersContactViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BlockedContactViewHolder extends ContactViewHolder {

        public SwitchCompat blockedSwitch;
        public TextView phoneNumber;

        /**
         * Enables or disables every shown view and dims the placeholder and thumbnail to 25%
         * opacity when disabled.
         */
        void setEnabled(boolean value) {
            name.setEnabled(value);
            thumbnail.setEnabled(value);
            placeholderColor.setEnabled(value);
            placeholderChar.setEnabled(value);
            blockedSwitch.setEnabled(value);
            phoneNumber.setEnabled(value);
            placeholderColor.setAlpha(value ? 1.0f : 0.25f);
            thumbnail.setAlpha(value ? 1.0f : 0.25f);
        }

        public BlockedContactViewHolder(View itemView) {
            super(itemView);
        }
    }
}
