/*
 * Filters conversations by a case-insensitive substring match on their names within Android's
 * Filter cycle. performFiltering builds the result from the current source list, and
 * publishResults passes it to the listener. setSource changes the list that later filter calls
 * search.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;

public class ConversationFilter extends Filter {
    private ArrayList<Conversation> source;
    private OnResultListener listener;

    public ConversationFilter(ArrayList<Conversation> source, OnResultListener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void setSource(ArrayList<Conversation> source) {
        this.source = source;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Conversation> conversations = new ArrayList<>();

        // An empty or null constraint returns the source list instance itself rather than a copy,
        // so the listener receives the same list.
        if (TextUtils.isEmpty(constraint)) {
            results.values = source;
            results.count = source.size();
        } else {
            for (Conversation value : source) {
                // Both sides are upper-cased, so the constraint "ann" matches the name "Johann".
                if (value.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                    conversations.add(value);
                }
            }
            results.values = conversations;
            results.count = conversations.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering stores an ArrayList of Conversation in values on
        // both branches.
        listener.onResultChanged(constraint, (ArrayList<Conversation>) results.values);
    }

    interface OnResultListener {
        void onResultChanged(CharSequence constraint, ArrayList<Conversation> result);
    }
}
