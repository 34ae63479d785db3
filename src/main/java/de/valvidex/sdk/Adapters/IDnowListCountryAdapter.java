/*
 * Lists country names in a RecyclerView and narrows them with a case-insensitive prefix filter.
 * Two lists are kept: the full source and the one currently shown. The constructor and setData
 * point both at the same list, and publishResults later replaces only the shown one. Tapping a row
 * stores the country through Util_PhotoDataHolder and writes it into the host activity's search
 * field. It then hides the country list and shows the document-selection fragment, so the Context
 * must be an Activities_VideoLiveStreamActivity_Super.
 */
package de.valvidex.sdk.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.valvidex.sdk.Activities.Activities_VideoLiveStreamActivity_Super;
import de.valvidex.sdk.Activities.Fragment_IDDocument_list;
import de.valvidex.sdk.R;
import de.valvidex.sdk.util.Util_PhotoDataHolder;

import java.util.ArrayList;

import app.strings.StringTable;

public class IDnowListCountryAdapter extends RecyclerView.Adapter<IDnowListCountryAdapter.CountryViewHolder> {

    private CountryItemClickListener countryItemClickListener;
    private final LayoutInflater layoutInflater;
    Context context;
    /**
     * Full country list; the filter always searches this one.
     */
    private ArrayList<String> listCountry = new ArrayList<>();
    /**
     * List actually displayed. Binding and item count read it, so adapter positions index this
     * list.
     */
    private ArrayList<String> listCountryFilter = new ArrayList<>();

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * -1 stands for no selection, and clearSelection restores that value.
     */
    private int selectedPosition = -1;

    public void setCountryItemClickListener(CountryItemClickListener countryItemClickListener) {
        this.countryItemClickListener = countryItemClickListener;
    }

    public IDnowListCountryAdapter(Context context, ArrayList<String> list){

        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.listCountry = list;
        // Both fields start as the same instance, so until a filter runs the shown list is the
        // full list.
        this.listCountryFilter = list;
    }

    public void setData(ArrayList<String> list){
        this.listCountry = list;
        this.listCountryFilter = list;
        // Replacing both lists also drops any earlier filter result, so a full refresh is needed.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }



    public class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView countryText;
        ImageView checkMark;
        CountryViewHolder(View view){
            super(view);
            countryText = view.findViewById(R.id.country_item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("IDnowListCountryAdapter", StringTable.get(679) + getAdapterPosition());
                    notifyDataSetChanged();
                    // The country is read from the bound TextView rather than looked up by
                    // position, so it matches exactly the text the row displays.
                    Util_PhotoDataHolder.setSelectedCountry(countryText.getText().toString(), context);
                    // The cast throws a ClassCastException if the adapter was built with any other
                    // Context.
                    Activities_VideoLiveStreamActivity_Super activity = (Activities_VideoLiveStreamActivity_Super) context;
                    activity.searchCountryEdt.setText(countryText.getText().toString());
                    activity.layout_countries_search.setBackgroundColor(Color.TRANSPARENT);
                    activity.search_bar_country.setBackground(context.getDrawable(R.drawable._vip_search_country_background));
                    // A new fragment is created on each tap and passed to hideIntroFragment and
                    // then showIntroFragment, in that order.
                    Fragment_IDDocument_list documentsList = new Fragment_IDDocument_list();
                    // Hide the country list and show the document selection for the chosen country
                    activity.list_country.setVisibility(View.GONE);
                    activity.id_selection_document_title.setVisibility(View.VISIBLE);
                    activity.listFragment.setVisibility(View.VISIBLE);
                    ((Activities_VideoLiveStreamActivity_Super)context).hideIntroFragment(documentsList);
                    ((Activities_VideoLiveStreamActivity_Super)context).showIntroFragment(documentsList);
                }
            });
        }

        @Override
        public void onClick(View view) {

        }

    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int i){
        View mItemView = layoutInflater.inflate(R.layout._idnow_country_item_layout, parent, false);
        return new CountryViewHolder(mItemView);


    }

    public interface CountryItemClickListener {
        void onCountryItemClick(int position);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder countryViewHolder, int i){
        // The index refers to the filtered list, so the same position can show a different country
        // after filtering.
        String mCurrentText =  listCountryFilter.get(i);
        countryViewHolder.countryText.setText(mCurrentText);
    }

    @Override
    public int getItemCount(){
        return listCountryFilter.size();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint throws here; an empty one takes the branch that returns the
                // full list.
                String filteredString = constraint.toString();
                ArrayList<String> resultList;
                if (filteredString.isEmpty()) {
                    // The full list itself is returned rather than a copy, so the shown and full
                    // lists become one instance again.
                    resultList = listCountry;
                } else {
                    ArrayList<String> listFiltered = new ArrayList<>();
                    for (String country : listCountry) {
                        // Both sides are lowercased with the default locale before a prefix test.
                        // For example, "ge" keeps "Germany" but not "Algeria", since it must match
                        // at the start.
                        if (country.toLowerCase().startsWith(filteredString.toLowerCase())) {
                            listFiltered.add(country);
                        }
                    }
                    resultList = listFiltered;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the UI thread and this method on it. The
                // unchecked cast relies on performFiltering always storing an ArrayList<String>.
                listCountryFilter = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
