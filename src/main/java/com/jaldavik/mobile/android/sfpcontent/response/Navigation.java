/*
 * Items stay in the order they were added until sortItems reorders the same list in place.
 * getItems hands out that live list, not a copy.
 */
package com.jaldavik.mobile.android.sfpcontent.response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The content navigation: its items in the order of their sort value once sortItems ran.
 */
public class Navigation extends Versioned {

    private final List<NavigationItem> items = new ArrayList<NavigationItem>();

    public List<NavigationItem> getItems() {
        return items;
    }

    public void addItem(NavigationItem item) {
        items.add(item);
    }

    public void sortItems() {
        Collections.sort(items, new Comparator<NavigationItem>() {
            @Override
            public int compare(NavigationItem a, NavigationItem b) {
                // Ascending by sort value. Collections.sort is stable, so items with equal values
                // keep the order they were added in.
                return Integer.compare(a.getSort(), b.getSort());
            }
        });
    }
}
