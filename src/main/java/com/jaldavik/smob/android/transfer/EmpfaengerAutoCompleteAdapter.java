/*
 * Dropdown adapter for recipient auto-completion whose list mixes non-clickable section headers
 * with suggestion rows. Each FilterEmpfaengerAutoComplete is given this adapter as its callback.
 * Results come in through onNewSuggestions, which swaps in the new list and search term and then
 * refreshes. getView uses that term to bold the matched part of each recipient name. A row shows
 * either a formatted IBAN or account number plus bank code, depending on isSepa; template rows can
 * also show purpose text and amount when the feature flag is on.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.api.IEmpfaengerAutoCompleteCallback;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.databinding.TransferAutocompleteEmpfaengerItemBinding;
import com.jaldavik.smob.android.databinding.TransferAutocompleteEmpfaengerSectionHeaderBinding;
import com.jaldavik.smob.android.filter.FilterEmpfaengerAutoComplete;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.AutoCompleteSection;
import com.jaldavik.smob.android.model.AutoCompleteSuggestion;

import java.util.ArrayList;

import app.strings.StringTable;

public class EmpfaengerAutoCompleteAdapter extends ArrayAdapter<AutoCompleteListItem> implements Filterable, IEmpfaengerAutoCompleteCallback {

    /**
     * getCount, getItem and getView read this field, not the list held by ArrayAdapter, which
     * keeps the constructor's list after onNewSuggestions.
     */
    private ArrayList<AutoCompleteListItem> suggestions;

    private final LayoutInflater inflater;
    private final String currencySymbol;
    /**
     * Must be set by onNewSuggestions before any suggestion row is drawn, because the highlight
     * code calls contains and length on it. It is matched against the lower-cased recipient name,
     * so it is expected in lower case.
     */
    private String searchTerm;

    private static final String TYPE_SUGGESTION = "suggestion";
    private static final String TYPE_SECTION = "section";

    public EmpfaengerAutoCompleteAdapter(Context context,
            ArrayList<AutoCompleteListItem> suggestions) {
        super(context, 0, suggestions);
        this.suggestions = suggestions;
        this.currencySymbol = context.getString(R.string.waehrungssymbol);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers report disabled, so they cannot be clicked or selected in the dropdown.
        return !suggestions.get(position).isSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        AutoCompleteListItem item = suggestions.get(position);

        if (item != null) {
            if (item.isSection()) {
                // inflate the layout into a binding
                String tagSection = StringTable.get(3936);
                TransferAutocompleteEmpfaengerSectionHeaderBinding binding;
                // Tags are compared by reference. A recycled view is reused only when its tag is
                // the identical String object; otherwise a new header is inflated.
                if (itemView == null
                        || itemView.getTag() != tagSection) {
                    binding = TransferAutocompleteEmpfaengerSectionHeaderBinding
                            .inflate(inflater, parent, false);
                    itemView = binding.getRoot();
                    itemView.setTag(tagSection);
                } else {
                    binding = TransferAutocompleteEmpfaengerSectionHeaderBinding
                            .bind(itemView);
                }

                // get header text from resources
                String sectionHeaderText;
                // Any item with isSection true is cast to AutoCompleteSection. The
                // transaction-section text is shown for the Umsatz type, the template-section text
                // for anything else.
                if (((AutoCompleteSection) item).isTypeUmsatz()) {
                    sectionHeaderText = getContext().getString(R.string.autocomplete_umsaetze_section_text);
                } else {
                    sectionHeaderText = getContext().getString(R.string.autocomplete_vorlagen_section_text);
                }

                // set the text to the view
                binding.autocompleteSectionHeader.setText(sectionHeaderText);
            } else {
                // inflate the layout into a binding
                TransferAutocompleteEmpfaengerItemBinding binding;
                if (itemView == null
                        || itemView.getTag() != TYPE_SUGGESTION) {
                    binding = TransferAutocompleteEmpfaengerItemBinding
                            .inflate(inflater, parent, false);
                    itemView = binding.getRoot();
                    itemView.setTag(TYPE_SUGGESTION);
                } else {
                    binding = TransferAutocompleteEmpfaengerItemBinding.bind(itemView);
                }

                // set values to the view binding
                AutoCompleteSuggestion suggestion = (AutoCompleteSuggestion) item;
                binding.autocompleteItemEmpfaenger.setText(
                        createMarkedSpannable(suggestion.getEmpfaenger()));

                // The SEPA and non-SEPA layouts are toggled opposite each other, so a recycled row
                // shows exactly one of them.
                binding.autocompleteItemSepaLayout.setVisibility(suggestion.isSepa()
                        ? View.VISIBLE
                        : View.GONE);
                binding.autocompleteItemNonsepaLayout.setVisibility(suggestion.isSepa()
                        ? View.GONE
                        : View.VISIBLE);
                if (suggestion.isSepa()) {
                    binding.autocompleteItemIban.setText(IbanFormatter.format(suggestion.getIban()));
                } else {
                    binding.autocompleteItemKto.setText(suggestion.getKto());
                    binding.autocompleteItemBlz.setText(suggestion.getBlz());
                    binding.autocompleteItemKtoBlzSeparator.setVisibility(View.VISIBLE);
                }

                // Show Betrag/VWZ Layout only for templates when vorlagensuche is enabled
                boolean showBetragVZW =
                        BankingApplication.getInstance().getFeatureManager().isVorlagensucheInEmpfaengerAutoCompleteEnabled()
                        && suggestion.isVorlage();
                binding.autocompleteItemVorlageLayout.setVisibility(showBetragVZW ? View.VISIBLE : View.GONE);

                if (showBetragVZW) {
                    binding.autocompleteItemVorlageLayout.setVisibility(View.VISIBLE);

                    // Null and empty count alike. Each part is hidden when missing, and the
                    // separator shows only when both parts exist. Example: purpose "Rent" with
                    // amount "12,50" shows "Rent", the separator, and "12,50" followed by a space
                    // and the currency symbol resource.
                    boolean hasVwzText =
                            suggestion.getVwz() != null
                                    && !suggestion.getVwz().isEmpty();
                    boolean hasBetrag =
                            suggestion.getBetrag() != null
                                    && !suggestion.getBetrag().isEmpty();

                    boolean hasVwzAndBetrag = hasVwzText && hasBetrag;

                    // Text is set only when present; a recycled row may keep old text, but only in
                    // a view hidden just below.
                    if (hasVwzText) {
                        binding.autocompleteItemVzw.setText(suggestion.getVwz());
                    }

                    if (hasBetrag) {
                        binding.autocompleteItemBetrag.setText(suggestion.getBetrag() + " " + currencySymbol);
                    }

                    binding.autocompleteItemVzw.setVisibility(hasVwzText ? View.VISIBLE : View.GONE);
                    binding.autocompleteItemBetrag.setVisibility(hasBetrag ? View.VISIBLE : View.GONE);
                    binding.autocompleteItemBetragVzwSeparator.setVisibility(hasVwzAndBetrag ? View.VISIBLE : View.GONE);
                }
            }
        }

        return itemView;
    }

    /**
     * Bolds one span: it starts at the first match of searchTerm in the lower-cased name, or at 0
     * when there is no match, and runs for the term's length, clipped to the name. Example: "Alpha
     * Beta" with "bet" gives 6 to 9, bolding "Bet"; with "xyz" it gives 0 to 3, bolding "Alp".
     */
    private SpannableStringBuilder createMarkedSpannable(String empfaenger) {
        SpannableStringBuilder spannableText = new SpannableStringBuilder(empfaenger);

        int startPosition = determineStartPosition(empfaenger);
        int endPosition = determineEndPosition(empfaenger, startPosition);

        spannableText.setSpan(
                new StyleSpan(Typeface.BOLD),
                startPosition,
                endPosition,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableText;
    }

    private int determineStartPosition(String empfaenger) {
        String empfaengerLowercased = empfaenger.toLowerCase();
        if (empfaengerLowercased.contains(searchTerm)) {
            return empfaengerLowercased.indexOf(searchTerm);
        } else {
            return 0;
        }
    }

    private int determineEndPosition(String empfaenger, int startPosition) {
        int endPosition = startPosition + searchTerm.length();

        // Clips the span to the name. Example: a 5-character name, start 0 and an 8-character term
        // give end 5 instead of 8.
        if (endPosition > empfaenger.length()) {
            return empfaenger.length();
        } else {
            return endPosition;
        }
    }

    @Override
    public int getCount() {
        // Null-safe, so the dropdown is empty when no list is set; getItem follows the same rule.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new filter bound to this adapter as its result callback.
        return new FilterEmpfaengerAutoComplete(this);
    }

    @Override
    public void onNewSuggestions(ArrayList<AutoCompleteListItem> suggestions,
            String searchTerm) {
        // Replaces the list reference, not its contents, together with the highlight term, so rows
        // drawn after the refresh use both.
        this.suggestions = suggestions;
        this.searchTerm = searchTerm;
        notifyDataSetChanged();
    }

    @Override
    public AutoCompleteListItem getItem(int position) {
        return suggestions == null ? null : suggestions.get(position);
    }
}
