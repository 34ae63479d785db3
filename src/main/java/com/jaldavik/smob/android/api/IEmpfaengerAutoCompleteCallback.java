package com.jaldavik.smob.android.api;

import com.jaldavik.smob.android.model.AutoCompleteListItem;

import java.util.ArrayList;

/**
 * filterKey comes back with the results so the receiver can match them to the term that produced
 * them.
 */
public interface IEmpfaengerAutoCompleteCallback {
	/**
	 * 
	 * Die Funktion wird aufgerufen, sobald eine Liste mit neuen Vorschlägen bereit ist.
	 * 
	 * @param filteredItems die gefilterten Vorschläge
	 * @param filterKey der verwendete Filterbegriff
	 */
	void onNewSuggestions(ArrayList<AutoCompleteListItem> filteredItems,String filterKey);
}
