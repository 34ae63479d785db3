/*
 * Looks up autocomplete suggestions for a search term through DataManager and hands non-empty
 * results to the adapter it was built with. performFiltering runs on the Filter's worker thread
 * and publishResults runs on the UI thread.
 */
package com.jaldavik.smob.android.filter;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.jaldavik.smob.android.api.IEmpfaengerAutoCompleteCallback;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.AutoCompleteListItem;

import java.util.ArrayList;

public class FilterEmpfaengerAutoComplete extends Filter{

	private IEmpfaengerAutoCompleteCallback m_Callback;
	private ArrayList<AutoCompleteListItem> m_Suggestions;
	
    /**
     * The cast fails with a ClassCastException when the adapter does not implement
     * IEmpfaengerAutoCompleteCallback.
     */
    public FilterEmpfaengerAutoComplete(ArrayAdapter adapter) {
        this.m_Callback = (IEmpfaengerAutoCompleteCallback) adapter;
    }

    @Override
	protected FilterResults performFiltering(CharSequence constraint){
    	// A null constraint gives empty results with count 0, so publishResults passes nothing on.
    	if(constraint != null){
    		m_Suggestions = new ArrayList<AutoCompleteListItem>(DataManager.getInstance().loadUniqueSuggestionsBySearchTerm(constraint.toString()));
		    FilterResults retFilterResutls = new FilterResults();
		    retFilterResutls.values = m_Suggestions;
		    retFilterResutls.count = m_Suggestions.size();
		    return retFilterResutls;
    	} 
    	return new FilterResults();
	}


	@Override
	protected void publishResults(CharSequence constraint,
			FilterResults results) {
    	// With zero results no callback is made.
    	if(results != null && results.count > 0){
    		// Hands on results.values, not the m_Suggestions field, together with the lowercased
    		// constraint.
    		@SuppressWarnings("unchecked")
    		ArrayList<AutoCompleteListItem> suggestions = (ArrayList<AutoCompleteListItem>) results.values;
    		m_Callback.onNewSuggestions(suggestions, constraint.toString().toLowerCase());
    	}
	}
}
